/*
 * Checks that the package's launch intent opens Home, and that its two buttons start the male and
 * female scanners in turn.
 */
package com.taldarel.fingerprintbloodpressureprank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void launcherOpensHomeWhichStartsTheChosenScanner() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.taldarel.fingerprintbloodpressureprank");
		// The component comes from the launcher entry the package manager resolves, so this fails
		// if another activity becomes the launcher.
		assertEquals(Home.class.getName(), launch.getComponent().getClassName());
		Home home = Robolectric.buildActivity(Home.class, launch).setup().get();

		home.findViewById(R.id.male).performClick();
		// getNextStartedActivity removes the intent it returns, so the female check sees only the
		// second click's intent.
		assertEquals(ECGscannerMale.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.female).performClick();
		assertEquals(ECGscannerFemale.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
