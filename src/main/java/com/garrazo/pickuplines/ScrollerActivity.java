/*
 * Shows pick-up lines from the bundled XML resource in id order, stepping with next and back
 * buttons, and can save the current position. A launch may pass a saved position in the counter
 * extra: onCreate loads it into the static count and then calls getNextJoke, which advances count
 * and reads that key, so a saved 4 resumes at key 5. Each step reparses the resource through
 * XMLParser without shuffling. Save writes count into an id-1 record and resets count to 0, and
 * the refresh action switches to the random-order RandomActivity.
 */
package com.garrazo.pickuplines;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class ScrollerActivity extends Activity {

	/**
	 * Static, so the position carries over between instances of this screen. It holds the id key
	 * currently shown, and 0 means none yet.
	 */
	public static int count=0;
	String jokes;
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, String> hmap = new HashMap<Integer, String>();
	XMLParser xmlparser = new XMLParser();
	private String TITLE = "10001 Pick Up Lines";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categories);

		
		Bundle extras = getIntent().getExtras();
		Log.d("Intent: ", "Get Intent done");

		// Without extras, count keeps the value it already had, so a reopened screen continues one
		// past the last line shown.
		if (extras != null) {

			// getInt gives 0 when the counter key is absent, so the first line shown is then key
			// 1.
			count = extras.getInt("counter");

		}
		
		TextView joke = (TextView) findViewById(R.id.joke);

		// Shows key count+1, because the next step advances count first.
		joke.setText(getNextJoke(count));

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setTitle(TITLE);

		ActionBar.Action homeAction = new ActionBar.IntentAction(this,
				new Intent(getApplicationContext(), PickUpMainActivity.class),
				R.drawable.home);
		actionBar.addAction(homeAction);

		// Built once from the first text shown. Later next and back clicks do not change what this
		// action shares.
		ActionBar.Action shareAction = new ActionBar.IntentAction(this,
				createShareIntent((String) joke.getText()),
				R.drawable.ic_title_share_default);
		actionBar.addAction(shareAction);

		// Refresh opens the shuffled RandomActivity, not this screen.
		Intent refresh = new Intent(getApplicationContext(),
				RandomActivity.class);
		ActionBar.Action refreshAction = new ActionBar.IntentAction(this,
				refresh, R.drawable.refresh);
		actionBar.addAction(refreshAction);
		

		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);

		ImageButton saveBtn = (ImageButton) findViewById(R.id.save);
		saveBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int level = 1;
				int wrong_tracker = 1;

			    // For example, with count 12 this stores Contact(1, "12", "1", "1"). It then
			    // resets count to 0 so the next plain visit starts at key 1.
			    save(1, "" + count, ""+level, ""+wrong_tracker);
			    Log.d("Saved", "" + count+level+wrong_tracker);
			    count=0;
			    Intent start_again = new Intent(getApplicationContext(), PickUpMainActivity.class);
			    startActivity(start_again);
			    finish();
			}
		});

		ImageButton nextjokeBtn = (ImageButton) findViewById(R.id.next);
		nextjokeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				TextView joke = (TextView) findViewById(R.id.joke);
				joke.setText(getNextJoke(count));
			}
		});

		ImageButton backjokeBtn = (ImageButton) findViewById(R.id.back);
		backjokeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView joke = (TextView) findViewById(R.id.joke);
				joke.setText(getPreviousJoke(count));
			}
		});

		ImageButton rateBtn = (ImageButton) findViewById(R.id.rate);
		rateBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens this app's store page by package name, and shows a toast if no activity
				// handles the market scheme.
				Uri uri = Uri.parse("market://details?id="
						+ getApplicationContext().getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(),
							"Couldn't launch the market", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
	}

	/**
	 * Inserts when getContactsCount reports no rows, and otherwise passes the same id-1 Contact to
	 * updateContact. The count parameter shadows the static field.
	 */
	public void save(int id, String count, String level, String wrong_tracker) {
		DatabaseHandler db = new DatabaseHandler(this);

		int num = db.getContactsCount();
		Log.d("Records:", "Records:" + num);

		if (num == 0) {

			db.addContact(new Contact(id, count, level, wrong_tracker));
		} else {
			db.updateContact(new Contact(id, count, level, wrong_tracker));
		}

	}

	/**
	 * CLEAR_TOP closes the activities above an existing ScrollerActivity in the task instead of
	 * stacking another copy.
	 */
	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, ScrollerActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}
	
	/**
	 * Wraps the plain-text send in a chooser titled Share, so the user picks the target app each
	 * time.
	 */
	private Intent createShareIntent(String joke_to_share) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, joke_to_share);
		return Intent.createChooser(intent, "Share");
	}
	
	public String getNextJoke(int position) {
		String joke = "";
		try {
			// Advancing before the lookup keeps count equal to the key on screen, which is the
			// value that save stores.
			count++;
			// Unlike in RandomActivity the map is not shuffled, so key n gives the description
			// parsed after id n.
			hmap = xmlparser.getEventsFromAnXML(this, position);
			int len = hmap.size();
			Log.i("Count:", "count is:" + count);
			Log.i("jokes in file:", "Len:" + len);
			// Wraps to 1 when count passes len. For example, with len 5 the sequence is 1, 2, 3, 4,
			// 5, then 1.
			if (count == len + 1) {

				count = 1;
			}

			// Assumes the ids run 1..len. On a parse error this is skipped and the empty string is
			// returned with count already advanced.
			joke = hmap.get(count).trim();
		} catch (XmlPullParserException e) {
			Log.d("Error:", "" + e);

		} catch (IOException e) {
			Log.d("Error:", "" + e);
		}

		return joke;

	}

	/**
	 * Decrements only while count is above 1. Otherwise it shows key 1 and leaves count unchanged.
	 */
	public String getPreviousJoke(int position) {
		String joke = "";
		try {

			// For example, count 3 becomes 2 and key 2 is shown. At count 1, key 1 is shown again
			// and count stays at 1.
			if (count > 1) {

				count--;
				hmap = xmlparser.getEventsFromAnXML(this, position);
				joke = hmap.get(count).trim();

			} else {

				hmap = xmlparser.getEventsFromAnXML(this, position);

				joke = hmap.get(1).trim();
			}

		} catch (XmlPullParserException e) {
			Log.d("Error:", "" + e);
		} catch (IOException e) {
			Log.d("Error:", "" + e);
		}

		return joke;

	}

	/**
	 * Keeps every key and randomly redistributes the values, one value per key, and returns a new
	 * HashMap without changing the argument.
	 */
	public static <K, V> Map<K, V> shuffleMap(Map<K, V> map) {
	    List<V> valueList = new ArrayList<V>(map.values());
	    Collections.shuffle(valueList);
	    Iterator<V> valueIt = valueList.iterator();
	    Map<K, V> newMap = new HashMap<K, V>(map.size());
	    for(K key:map.keySet()) {
	        newMap.put(key, valueIt.next());
	    }
	    return newMap;
	}
	
	/**
	 * Back always opens the main screen and finishes. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			Intent back = new Intent(this.getApplicationContext(), PickUpMainActivity.class);
			startActivity(back);
			finish();
			return true;
		} 
	    return super.onKeyDown(keyCode, event);
	}


}
