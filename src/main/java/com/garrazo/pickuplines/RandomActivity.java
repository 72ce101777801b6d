/*
 * Shows pick-up lines one at a time from the bundled XML resource in random order, with buttons to
 * step forward and back, save the position and rate the app. Each next step reparses the resource
 * through XMLParser, shuffles the values over the same id keys and reads the key held in the
 * static count, so the line shown is random while count only tracks how many steps were taken.
 * Because count is static it carries over between instances of this screen until save resets it to
 * 0. Saving writes count into an id-1 record through DatabaseHandler and returns to
 * PickUpMainActivity.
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

public class RandomActivity extends Activity {

	/**
	 * Step counter and the id key of the line last shown. At 0 nothing has been shown yet, so the
	 * first next step reads key 1. It is shared by every instance of this class.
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

		TextView joke = (TextView) findViewById(R.id.joke);

		// getNextJoke increments count before the lookup, so starting from 0 this shows key 1,
		// which holds a random line once shuffled.
		joke.setText(getNextJoke(count));

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setTitle(TITLE);

		ActionBar.Action homeAction = new ActionBar.IntentAction(this,
				new Intent(getApplicationContext(), PickUpMainActivity.class),
				R.drawable.home);
		actionBar.addAction(homeAction);

		// Built once from the text shown at creation. Later next and back clicks change the
		// TextView but not what this action shares.
		ActionBar.Action shareAction = new ActionBar.IntentAction(this,
				createShareIntent((String) joke.getText()),
				R.drawable.ic_title_share_default);
		actionBar.addAction(shareAction);

		// Refresh reopens this same screen, which keeps the static count and draws from a fresh
		// shuffle.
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

			    // For example, with count 7 this stores Contact(1, "7", "1", "1"). Then count is
			    // reset to 0 so the next visit starts again at key 1.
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
				// Opens this app's own store page by package name. If nothing handles the market
				// scheme, the toast is shown instead of an uncaught exception.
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
	 * CLEAR_TOP closes the activities above an existing RandomActivity in the task instead of
	 * stacking another copy above them.
	 */
	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, RandomActivity.class);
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

	public String getNextJoke(int position) {
		String joke = "";
		try {
			// count moves before the lookup so that it names the key being shown.
			count++;
			hmap = xmlparser.getEventsFromAnXML(this, position);
			// Shuffling keeps the keys but reassigns the values, so key count yields a random line
			// on each step, and repeats are possible.
			hmap = (HashMap<Integer, String>) shuffleMap(hmap);
			int len = hmap.size();
			Log.i("Count:", "count is:" + count);
			Log.i("jokes in file:", "Len:" + len);
			// Wraps after the last key. For example, with len 10 count runs 1..10, and the step to
			// 11 becomes 1.
			if (count == len + 1) {

				count = 1;
			}

			// Relies on the parsed ids running 1..len. On a parse error this is skipped and the
			// empty string is returned, with count already advanced.
			joke = hmap.get(count).trim();
		} catch (XmlPullParserException e) {
			Log.d("Error:", "" + e);

		} catch (IOException e) {
			Log.d("Error:", "" + e);
		}

		return joke;

	}

	/**
	 * Reparses without shuffling, so a line shown by next may not be the one shown again by back.
	 * At count 1 it stays put and shows key 1.
	 */
	public String getPreviousJoke(int position) {
		String joke = "";
		try {

			// Moves count back before reading. For example, count 3 shows key 2 and leaves count
			// at 2.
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
	 * Keeps every key and randomly redistributes the values. The list and the key set both have
	 * map.size() entries, so valueIt.next() has a value for every key. The result is a new
	 * HashMap, and the argument is left unchanged.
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


}
