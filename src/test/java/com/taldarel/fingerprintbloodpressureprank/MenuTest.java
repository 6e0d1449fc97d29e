/*
 * Opens each scanner and result screen, builds its options menu and checks the intent each of its
 * five items starts: two store links, a text share, a website and a social page.
 */
package com.taldarel.fingerprintbloodpressureprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Requires the screen to report the item as handled, then takes the intent it started.
	 * getNextStartedActivity removes that intent from the queue, so each call sees only its own
	 * selection, and it returns null if nothing was started.
	 */
	private static Intent select(Activity activity, RoboMenu menu, int item) {
		assertTrue(activity.onOptionsItemSelected(menu.findItem(item)));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachMenuItemStartsItsIntentOnEveryScreen() {
		for (Class<? extends Activity> screen : Arrays.asList(ECGscannerMale.class, ECGscannerFemale.class, ResultMale.class, ResultFemale.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			RoboMenu menu = new RoboMenu(activity);
			assertTrue(activity.onCreateOptionsMenu(menu));
			// Exactly five items are expected, so a new menu entry fails here until it gets its
			// own check below.
			assertEquals(5, menu.size());

			assertEquals("market://details?id=com.taldarel.fingerprintbloodpressureprank",
					select(activity, menu, R.id.menu_like).getDataString());
			// Only prefixes are checked for the publisher search, the website and the social page,
			// so their exact targets are not pinned.
			assertTrue(select(activity, menu, R.id.menu_more).getDataString().startsWith("market://search?q=pub:"));
			Intent share = select(activity, menu, R.id.menu_share);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("text/plain", share.getType());
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(": https://play.google.com/store/apps/details?id=com.taldarel.fingerprintbloodpressureprank"));
			assertTrue(select(activity, menu, R.id.aboutus).getDataString().startsWith("http://www."));
			Intent like = select(activity, menu, R.id.likeus);
			assertEquals(Intent.ACTION_VIEW, like.getAction());
			assertTrue(like.getDataString().startsWith("https://www.facebook.com/"));
		}
	}
}
