/*
 * Drives both scanner screens with touch events on the finger view. Pressing starts both
 * animations. Lifting stops them and shows a progress dialog, then the matching result screen
 * starts with the finger's move, and the screen resets afterwards. A second test reads each
 * scanner's timer field to check that a new press cancels the previous timer and that destroying
 * the screen cancels the last one.
 */
package com.taldarel.fingerprintbloodpressureprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	@Test
	public void maleScanStartsMaleResultWithTheMove() throws Exception {
		scan(ECGscannerMale.class, ResultMale.class);
	}

	@Test
	public void femaleScanStartsFemaleResultWithTheMove() throws Exception {
		scan(ECGscannerFemale.class, ResultFemale.class);
	}

	private void scan(Class<? extends Activity> scanner, Class<? extends Activity> result) throws Exception {
		Activity activity = Robolectric.buildActivity(scanner).setup().get();
		View finger = activity.findViewById(R.id.finger);
		AnimationDrawable fingerAnimation = (AnimationDrawable) finger.getBackground();
		AnimationDrawable ecgAnimation = (AnimationDrawable) activity.findViewById(R.id.ecg).getBackground();
		TextView text = activity.findViewById(R.id.text);

		finger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		assertEquals("Scanning.....", text.getText().toString());
		assertTrue(fingerAnimation.isRunning() && ecgAnimation.isRunning());

		// The move sent to the result is lift minus press: x is 45 - 10 = 35 and y is 5 - 20 =
		// -15, as checked below.
		finger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 45, 5, 0));
		assertEquals("Scanning Completed", text.getText().toString());
		assertFalse(fingerAnimation.isRunning() || ecgAnimation.isRunning());
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals("Calculating.....", shadowOf(progress).getMessage().toString());

		Intent started = null;
		// The result start may not happen within a single idle, so the loop idles the main looper
		// every 20 ms for up to 10 seconds. If nothing starts, started stays null and the next
		// line fails.
		for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(result.getName(), started.getComponent().getClassName());
		assertEquals(35f, started.getFloatExtra("x", 0), 0);
		assertEquals(-15f, started.getFloatExtra("y", 0), 0);

		// Advancing the main looper's clock by 2.5 seconds runs delayed work, after which the text
		// must be reset and the dialog dismissed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals("Press Finger to Scan", text.getText().toString());
		assertFalse(progress.isShowing());
	}

	@Test
	public void eachPressReplacesTheTimerAndLeavingCancelsIt() throws Exception {
		for (Class<? extends Activity> scanner : Arrays.asList(ECGscannerMale.class, ECGscannerFemale.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(scanner).setup();
			Timer first = timerAfterPress(controller.get());
			Timer second = timerAfterPress(controller.get());
			assertTrue(cancelled(first));
			assertFalse(cancelled(second));
			controller.destroy();
			assertTrue(cancelled(second));
		}
	}

	private static Timer timerAfterPress(Activity activity) throws Exception {
		activity.findViewById(R.id.finger).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		// getDeclaredField only finds a field declared on the scanner class itself, and with no
		// setAccessible call the field must not be private.
		return (Timer) activity.getClass().getDeclaredField("timer").get(activity);
	}

	/**
	 * Timer.schedule throws IllegalStateException once the timer is cancelled or its thread has
	 * ended. The probe task is fresh and set 60 seconds out, so it does not run during the test.
	 */
	private static boolean cancelled(Timer timer) {
		try {
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 60000);
			return false;
		} catch (IllegalStateException e) {
			return true;
		}
	}
}
