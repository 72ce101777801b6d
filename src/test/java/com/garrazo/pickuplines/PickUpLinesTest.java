/*
 * Robolectric tests that drive the app the way a user would. Each test opens the launcher from the
 * package manager, presses a view, takes the intent that press recorded and starts the activity it
 * names. Screens are reached only through real intents, never built directly. Expected text comes
 * from LINES, which must follow the data file's order. The static position counts are reset before
 * each test, so every test begins at the first line.
 */
package com.garrazo.pickuplines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each feature from the launcher screen on, through the app's own screens, on the shipped data file.
 */
@RunWith(RobolectricTestRunner.class)
public class PickUpLinesTest {
	/**
	 * Six lines, read by index: position 0 is the first line, and stepping past index 5 wraps back
	 * to 0.
	 */
	private static final List<String> LINES = Arrays.asList(
			"Are you a sunrise? My whole day starts when you walk in.",
			"I must be a compass, because I keep pointing your way.",
			"Is this seat taken, or was it saving itself for me?",
			"You must be a good song, because you are stuck in my head.",
			"Are you a lighthouse? I was lost until I saw you.",
			"If smiles were stars, yours would light the whole sky.");

	@Before
	public void freshCounts() {
		// The counts are static and outlive a screen, as they would in one run of the app.
		ScrollerActivity.count = 0;
		RandomActivity.count = 0;
	}

	/** Opens the screen that an intent names, as the system would. */
	private static Activity start(Intent intent) throws ClassNotFoundException {
		// asSubclass throws ClassCastException if the named class is not an Activity; setup()
		// takes the activity through create, start and resume.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The launcher screen, started from the manifest's MAIN/LAUNCHER entry. */
	private static Activity launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no launcher entry exists, which would make
		// start fail on getComponent.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Presses a view and returns the intent that it started. */
	private static Intent press(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns and gives null when nothing was
		// started.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Presses the action of the action bar at this place: 1 home, 2 share, 3 refresh. */
	private static Intent action(Activity activity, int place) {
		((ViewGroup) activity.findViewById(R.id.actionbar)).getChildAt(place).performClick();
		// Child 0 is the title view the bar adds in its constructor, so actions start at index 1
		// in the order they were added.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String shown(Activity activity) {
		return ((TextView) activity.findViewById(R.id.joke)).getText().toString();
	}

	private static String pressShown(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shown(activity);
	}

	private static void assertOpens(Class<?> screen, Intent intent) {
		// The intent holds only a component name, so the test compares class names.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void mainButtonsOpenTheirScreens() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof PickUpMainActivity);
		assertOpens(ScrollerActivity.class, press(main, R.id.view_tips));
		assertOpens(RandomActivity.class, press(main, R.id.random));
		// Resume opens the same screen as view_tips, with a start counter added.
		assertOpens(ScrollerActivity.class, press(main, R.id.resume));
		assertOpens(PolicyActivity.class, press(main, R.id.info));
	}

	@Test
	public void linesInFileOrderStepForwardAndBack() throws Exception {
		Activity lines = start(press(launch(), R.id.view_tips));
		assertEquals(LINES.get(0), shown(lines));
		assertEquals(LINES.get(1), pressShown(lines, R.id.next));
		assertEquals(LINES.get(2), pressShown(lines, R.id.next));
		// Back steps from index 2 to index 1.
		assertEquals(LINES.get(1), pressShown(lines, R.id.back));
	}

	@Test
	public void nextWrapsAfterTheLastLineAndBackStopsAtTheFirst() throws Exception {
		Activity lines = start(press(launch(), R.id.view_tips));
		// Indexes 1 to 5 in turn, five presses.
		for (int i = 1; i < LINES.size(); i++) {
			assertEquals(LINES.get(i), pressShown(lines, R.id.next));
		}
		// A sixth press after index 5 wraps to index 0, and back at index 0 stays there.
		assertEquals(LINES.get(0), pressShown(lines, R.id.next));
		assertEquals(LINES.get(0), pressShown(lines, R.id.back));
	}

	@Test
	public void randomShowsOnlyLinesOfTheFile() throws Exception {
		Activity random = start(press(launch(), R.id.random));
		assertTrue(LINES.contains(shown(random)));
		// The order is random, so only membership in the file is checked.
		for (int i = 0; i < 50; i++) {
			assertTrue(LINES.contains(pressShown(random, R.id.next)));
		}
	}

	@Test
	public void saveKeepsOneRecordAndResumeShowsTheSavedLine() throws Exception {
		Activity random = start(press(launch(), R.id.random));
		assertOpens(PickUpMainActivity.class, press(random, R.id.save));
		assertTrue(random.isFinishing());

		Activity lines = start(press(launch(), R.id.view_tips));
		lines.findViewById(R.id.next).performClick();
		lines.findViewById(R.id.next).performClick();
		assertOpens(PickUpMainActivity.class, press(lines, R.id.save));
		// Two saves were made, the random one and this one after two presses, yet there is still
		// one record.
		assertEquals(1, new DatabaseHandler(lines).getContactsCount());

		// Resume reads record 1 and passes its count less one. The screen then steps once, which
		// lands on the line at index 2.
		assertEquals(LINES.get(2), shown(start(press(launch(), R.id.resume))));
	}

	@Test
	public void resumeWithNothingSavedShowsTheFirstLine() throws Exception {
		// With no record, getContact gives null, the counter is 0, and the first line shows.
		assertEquals(LINES.get(0), shown(start(press(launch(), R.id.resume))));
	}

	@Test
	public void shareSendsTheLineShownOnOpening() throws Exception {
		Activity lines = start(press(launch(), R.id.view_tips));
		lines.findViewById(R.id.next).performClick();
		Intent chooser = action(lines, 2);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		// The screen now shows index 1, but the shared text is index 0, because the share intent
		// is built when the screen opens.
		assertEquals(LINES.get(0), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheMarketOrSaysItCannot() throws Exception {
		Activity lines = start(press(launch(), R.id.view_tips));
		assertEquals("market://details?id=com.garrazo.pickuplines",
				press(lines, R.id.rate).getDataString());

		// From here, startActivity throws ActivityNotFoundException when no activity can take the
		// intent, so the second press reaches the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		lines.findViewById(R.id.rate).performClick();
		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void actionBarGoesHomeAndRefreshOpensRandomLines() throws Exception {
		Activity lines = start(press(launch(), R.id.view_tips));
		assertOpens(PickUpMainActivity.class, action(lines, 1));
		assertOpens(RandomActivity.class, action(lines, 3));
	}

	@Test
	public void backKeyOnEveryScreenReturnsToTheMainScreen() throws Exception {
		// The launcher buttons for the three screens; on each, the back key must start the main
		// screen and finish.
		for (int button : new int[] { R.id.view_tips, R.id.random, R.id.info }) {
			Activity screen = start(press(launch(), button));
			screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_BACK));
			assertOpens(PickUpMainActivity.class, shadowOf(screen).getNextStartedActivity());
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void instructionsShowTheTitleAndText() throws Exception {
		Activity policy = start(press(launch(), R.id.info));
		ViewGroup bar = (ViewGroup) policy.findViewById(R.id.actionbar);
		assertEquals("10001 Pick Up Lines", ((TextView) bar.getChildAt(0)).getText().toString());
		// The instructions are the second child of the action bar's parent, so this depends on the
		// layout's order.
		TextView text = (TextView) ((ViewGroup) bar.getParent()).getChildAt(1);
		assertEquals(policy.getString(R.string.how_to_play_game), text.getText().toString());
	}
}
