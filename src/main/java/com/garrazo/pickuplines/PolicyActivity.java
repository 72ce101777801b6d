package com.garrazo.pickuplines;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.markupartist.android.widget.ActionBar;

/**
 * Screen that shows the instructions layout under the shared app title.
 */
public class PolicyActivity extends Activity {
	private String TITLE = "10001 Pick Up Lines";
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructions);
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setTitle(TITLE);
	}

	/**
	 * Back always returns to PickUpMainActivity and closes this screen. Other keys get the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent back = new Intent(this.getApplicationContext(),
					PickUpMainActivity.class);
			startActivity(back);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
