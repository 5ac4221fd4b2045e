/*
 * Drives MainActivity under Robolectric only through its visible widgets and checks the counter,
 * the phrase, vibration and the menu. Most tests first seed the default shared preferences with
 * start and then build the activity. They use tap to click the count and read back the count and
 * the phrase together. Menu items are reached through openMenu and choose, which find the popup
 * list and return the intent its click started. Settings, store and mail actions are checked only
 * through those intents and a received result.
 */
package com.elrilin.tesbih;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static MainActivity start(String imame, String tamtur, String tesbihler) {
		// Uses commit rather than apply so the values are stored before the activity is built;
		// booleans are left as they were, which the vibration tests rely on.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("imame", imame).putString("tamtur", tamtur).putString("tesbihler", tesbihler).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Clicks the count view the given number of times (zero only reads) and returns the count
	 * text, a space and the phrase text, so an empty phrase yields for example "2 ".
	 */
	private static String tap(Activity a, int times) {
		for (int i = 0; i < times; i++) a.findViewById(R.id.textView1).performClick();
		return ((TextView) a.findViewById(R.id.textView1)).getText() + " " + ((TextView) a.findViewById(R.id.textView2)).getText();
	}

	/** Opens the menu with button1 and returns the list of the panel that it shows. */
	private static ListView openMenu(Activity a) {
		a.findViewById(R.id.button1).performClick();
		// Runs the queued main-thread work so the popup is attached before its window is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
		// Takes the newest root view as the popup and assumes its first child is the item list.
		return (ListView) ((ViewGroup) WindowManagerGlobal.getInstance().getRootView(roots[roots.length - 1])).getChildAt(0);
	}

	private static Intent choose(Activity a, int item) {
		openMenu(a).performItemClick(null, item, 0);
		// Returns the next intent the activity started, or null if it started none.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void startShowsTheCounterAndTheBeadAnimation() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Menu", ((TextView) a.findViewById(R.id.button1)).getText().toString());
		assertEquals("0", ((TextView) a.findViewById(R.id.textView1)).getText().toString());
		assertTrue(((ImageView) a.findViewById(R.id.imageView1)).getDrawable() instanceof AnimationDrawable);
	}

	@Test
	public void tapsOnTheCountAndTheBeadRaiseTheCount() {
		// With empty settings the phrase stays blank. A click on the bead image counts like a
		// click on the count, so one more tap gives 2.
		MainActivity a = start("", "", "");
		a.findViewById(R.id.imageView1).performClick();
		assertEquals("2 ", tap(a, 1));
		assertTrue(a.beadAnimation.isRunning());
	}

	@Test
	public void phraseFollowsTheCountAndTheCountWrapsAfterARound() {
		// A round of 6 with three phrases: counts 1, 3 and 6 show A, B and C, and the seventh tap
		// wraps back to 1 with A.
		MainActivity a = start("2", "6", "A,B,C");
		assertEquals("1 A", tap(a, 1));
		assertEquals("3 B", tap(a, 2));
		assertEquals("6 C", tap(a, 3));
		assertEquals("1 A", tap(a, 1));
	}

	@Test
	public void phraseStaysWhenTheCountPassesTheLastOne() {
		// With two phrases, the third tap still shows B. With "1.5" and "x" the taps still count,
		// but no phrase is shown.
		assertEquals("3 B", tap(start("1", "5", "A,B"), 3));
		assertEquals("2 ", tap(start("1.5", "x", "A"), 2));
	}

	@Test
	public void vibratesAtEachPhraseAndAtTheEndOfARound() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("aratitre", true).putBoolean("tamtitre", true).commit();
		// With 2 and 4 the first tap gives no vibration and the second a single 100 ms pulse. The
		// fourth, at the end of the round of 4, gives the three-pulse pattern.
		MainActivity a = start("2", "4", "A,B");
		ShadowVibrator v = shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE));
		tap(a, 1);
		assertFalse(v.isVibrating());
		tap(a, 1);
		assertEquals(100, v.getMilliseconds());
		tap(a, 2);
		assertArrayEquals(new long[] { 0, 200, 50, 200, 50, 200 }, v.getPattern());
	}

	@Test
	public void noVibrationWhenTheSettingsAreOff() {
		// Leaves aratitre and tamtitre unwritten, so even passing the end of a one-tap round gives
		// no vibration.
		MainActivity a = start("1", "1", "A");
		tap(a, 2);
		assertFalse(shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void menuButtonShowsTheSixItems() {
		ListAdapter items = openMenu(Robolectric.buildActivity(MainActivity.class).setup().get()).getAdapter();
		String titles = "";
		// The trailing comma after each title makes the assertion check both the order and the
		// number of items.
		for (int i = 0; i < items.getCount(); i++) titles += items.getItem(i) + ",";
		assertEquals("Reset,Settings,Rate,Other apps,Contact,Exit,", titles);
	}

	@Test
	public void resetClearsTheCountAndThePhrase() {
		MainActivity a = start("1", "3", "A,B");
		tap(a, 2);
		// Item 0 is Reset: afterwards the count reads 0 with no phrase, and the next tap starts
		// again at 1 with A.
		choose(a, 0);
		assertEquals("0 ", tap(a, 0));
		assertEquals("1 A", tap(a, 1));
	}

	@Test
	public void settingsItemOpensTheFivePreferencesWhoseValuesAreReadOnResult() {
		MainActivity a = start("", "", "");
		Intent i = choose(a, 1);
		PreferenceScreen screen = Robolectric.buildActivity(UserSettings.class, i).setup().get().getPreferenceScreen();
		assertEquals(5, screen.getPreferenceCount());
		((EditTextPreference) screen.findPreference("imame")).setText("1");
		((EditTextPreference) screen.findPreference("tamtur")).setText("2");
		((EditTextPreference) screen.findPreference("tesbihler")).setText("X,Y");
		assertTrue(screen.findPreference("aratitre") instanceof CheckBoxPreference);
		assertTrue(screen.findPreference("tamtitre") instanceof CheckBoxPreference);
		// A canceled result still makes the activity pick up the edited values: with 1 and X,Y the
		// second tap shows Y.
		shadowOf(a).receiveResult(i, Activity.RESULT_CANCELED, null);
		assertEquals("2 Y", tap(a, 2));
	}

	@Test
	public void rateItemOpensTheAppsStorePage() {
		assertEquals("market://details?id=com.elrilin.tesbih", choose(start("", "", ""), 2).getDataString());
	}

	@Test
	public void otherAppsItemOpensTheStoresSearch() {
		assertTrue(choose(start("", "", ""), 3).getDataString().startsWith("market://search?q="));
	}

	@Test
	public void contactItemOpensTheMailChooserOrTellsThatNoAppTakesIt() {
		Intent mail = choose(start("", "", ""), 4).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Sanal Tesbih", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("android@samplepublisher.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// Makes startActivity fail when no installed activity handles the intent, so the second
		// Contact click shows the no-client toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		choose(start("", "", ""), 4);
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitItemFinishesTheActivity() {
		MainActivity a = start("", "", "");
		// Exit is the last item, at index 5; the test only needs the activity to be finishing, not
		// destroyed.
		choose(a, 5);
		assertTrue(a.isFinishing());
	}
}
