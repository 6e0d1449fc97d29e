/*
 * Drives the two result screens with a move passed as the x and y float extras, which the scanners
 * also send. It checks the picture each move selects, and the snapshot popup's cancel, save and
 * share paths together with the JPEG file they write. It also checks that the back key returns to
 * Home, that banner views are bound, and that the interstitial is shown once after its load
 * completes.
 */
package com.taldarel.fingerprintbloodpressureprank;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	/**
	 * setup() takes the activity through create, start and resume, so its onCreate already sees
	 * the extras.
	 */
	private static <T extends Activity> T open(Class<T> result, float x, float y) {
		Intent intent = new Intent().putExtra("x", x).putExtra("y", y);
		return Robolectric.buildActivity(result, intent).setup().get();
	}

	@Test
	public void eachChainPicksItsPictureFromTheMove() {
		// Both screens get the same move, and each position in male and female gives the resource
		// expected for that move. Any change in how a move maps to a picture therefore fails, with
		// the move printed in the message.
		float[][] moves = { { 0, 0 }, { -4, -9 }, { 30, -2 }, { -30, 2 }, { 6, 15 }, { 90, 135 }, { 161, 10 } };
		int[] male = { R.drawable.t1, R.drawable.t18, R.drawable.t17, R.drawable.t2, R.drawable.t3, R.drawable.t7, R.drawable.t9 };
		int[] female = { R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4, R.drawable.t6, R.drawable.t14, R.drawable.t18 };
		for (int i = 0; i < moves.length; i++) {
			ImageView maleImage = open(ResultMale.class, moves[i][0], moves[i][1]).findViewById(R.id.image);
			ImageView femaleImage = open(ResultFemale.class, moves[i][0], moves[i][1]).findViewById(R.id.image1);
			assertEquals(Arrays.toString(moves[i]), male[i], shadowOf(maleImage.getBackground()).getCreatedFromResId());
			assertEquals(Arrays.toString(moves[i]), female[i], shadowOf(femaleImage.getBackground()).getCreatedFromResId());
		}
	}

	/**
	 * Opens the snapshot popup through the share button and requires it to show a non-null preview
	 * bitmap. It then presses the given popup button and returns the dialog, so callers can check
	 * whether it closed.
	 */
	private static Dialog pressInPopup(Activity activity, int button) {
		activity.findViewById(R.id.share).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		ImageView preview = popup.findViewById(R.id.ImageViewPreview);
		assertNotNull(((BitmapDrawable) preview.getDrawable()).getBitmap());
		popup.findViewById(button).performClick();
		return popup;
	}

	@Test
	public void snapshotIsSavedSharedOrCancelled() throws Exception {
		for (Class<? extends Activity> result : Arrays.asList(ResultMale.class, ResultFemale.class)) {
			Activity activity = open(result, 40, 45);
			// The expected name carries today's date as MM-dd-yyyy. The file is deleted first so
			// the cancel check starts from no file and the save check reads a file written by this
			// run.
			File file = new File(Environment.getExternalStorageDirectory(),
					"Blood Pressure_" + new SimpleDateFormat("MM-dd-yyyy").format(new Date()) + ".jpeg");
			file.delete();

			assertFalse(pressInPopup(activity, R.id.cancel).isShowing());
			assertFalse(file.exists());

			assertFalse(pressInPopup(activity, R.id.save).isShowing());
			byte[] jpeg = Files.readAllBytes(file.toPath());
			// The file must open with the JPEG start-of-image marker.
			assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, Arrays.copyOf(jpeg, 2));
			assertEquals("Screen shot has been saved in sdcard.", ShadowToast.getTextOfLatestToast());

			// Deleting again shows that share writes the snapshot itself rather than reusing the
			// saved one.
			file.delete();
			pressInPopup(activity, R.id.share);
			assertTrue(file.exists());
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Share Image via", chooser.getStringExtra(Intent.EXTRA_TITLE));
			// The chooser wraps the actual send intent, which must point at that same file.
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/*", send.getType());
			assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(": https://play.google.com/store/apps/details?id=com.taldarel.fingerprintbloodpressureprank"));
		}
	}

	@Test
	public void backStartsHome() {
		for (Class<? extends Activity> result : Arrays.asList(ResultMale.class, ResultFemale.class)) {
			Activity activity = open(result, 1, 1);
			activity.onBackPressed();
			assertEquals(Home.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/**
	 * These are public static subclasses so Robolectric can instantiate them. Each counts
	 * displayInterstitial calls and still runs the inherited method.
	 */
	public static class CountingResultMale extends ResultMale {
		int interstitialsShown;

		@Override
		public void displayInterstitial() {
			interstitialsShown++;
			super.displayInterstitial();
		}
	}

	public static class CountingResultFemale extends ResultFemale {
		int interstitialsShown;

		@Override
		public void displayInterstitial() {
			interstitialsShown++;
			super.displayInterstitial();
		}
	}

	@Test
	public void screensLoadTheirBannerAndResultsShowTheInterstitialOnceLoaded() {
		// Only create() is run. Idling the main looper then runs posted work, such as an
		// interstitial load completing, and that must lead to exactly one display per screen.
		CountingResultMale male = Robolectric.buildActivity(CountingResultMale.class).create().get();
		CountingResultFemale female = Robolectric.buildActivity(CountingResultFemale.class).create().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, male.interstitialsShown);
		assertEquals(1, female.interstitialsShown);

		// Each screen's adView field must be the very view inflated under R.id.adView.
		assertSame(male.findViewById(R.id.adView), male.adView);
		assertSame(female.findViewById(R.id.adView), female.adView);
		ECGscannerMale maleScanner = Robolectric.buildActivity(ECGscannerMale.class).setup().get();
		assertSame(maleScanner.findViewById(R.id.adView), maleScanner.adView);
		ECGscannerFemale femaleScanner = Robolectric.buildActivity(ECGscannerFemale.class).setup().get();
		assertSame(femaleScanner.findViewById(R.id.adView), femaleScanner.adView);
	}
}
