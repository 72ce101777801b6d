package com.garrazo.pickuplines;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen. Every other screen's back key, home action and save return here.
 */
public class PickUpMainActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		open(R.id.view_tips, ScrollerActivity.class);
		open(R.id.random, RandomActivity.class);
		open(R.id.info, PolicyActivity.class);

		// Record 1 is read on each press, so a save made after this screen opened is still seen.
		findViewById(R.id.resume).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ScrollerActivity steps once before it shows a line, so the saved count goes in
				// one less. With nothing saved, counter 0 shows the first line.
				Contact saved = new DatabaseHandler(PickUpMainActivity.this).getContact(1);
				// A saved count of 3 gives counter 2, and ScrollerActivity steps to 3 again. A
				// count that is not a number throws here.
				int counter = saved == null ? 0 : Integer.parseInt(saved.count) - 1;
				Intent resume = new Intent(getApplicationContext(), ScrollerActivity.class);
				resume.putExtra("counter", counter);
				startActivity(resume);
			}
		});
	}

	/**
	 * The screen is final so the listener can still use it after this method returns.
	 */
	private void open(int button, final Class<? extends Activity> screen) {
		findViewById(button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), screen));
			}
		});
	}
}
