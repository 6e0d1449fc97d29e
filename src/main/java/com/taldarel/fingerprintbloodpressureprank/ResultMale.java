/*
 * Shows a result picture chosen from two float readings passed in the launching intent, with a
 * banner ad and an interstitial ad that pops up as soon as it loads. onCreate fills the views,
 * starts both ad loads and picks the picture; the share button then snapshots that picture into
 * the shared bm field and opens a preview dialog. The dialog's save and share buttons both write
 * bm to a dated JPEG on external storage, and share also hands that file to other apps. The action
 * bar menu opens store, web and social pages or shares a text message.
 */
package com.taldarel.fingerprintbloodpressureprank;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ResultMale extends ActionBarActivity {
	
	
	ImageView image;
	
	/**
	 * Readings from the intent extras "x" and "y"; both default to 0 when the extra is missing.
	 */
	float X;
	float Y;
	
	/**
	 * Static, so the last connectivity result is kept across instances of this screen.
	 */
	static Boolean isInternetPresent = false;
	AdView adView; 
	private InterstitialAd interstitial;
	
	Button share1;
	Dialog captureScreenPopup;
	ImageView imageViewPreview;
	Boolean button=false;
	ImageView loveView;
	/**
	 * Set by the share button just before the preview dialog opens; the dialog's save and share
	 * handlers read it from here.
	 */
	Bitmap bm;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultmale);
		
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#127266")));
		image = (ImageView) findViewById(R.id.image);
		share1 = (Button) findViewById(R.id.share);
	
		// Reads the connectivity state once, at creation; it is not refreshed later.
		isInternetPresent = isConnectingToInternet();

		try {

			adView = (AdView) findViewById(R.id.adView);
		    // Request for Ads
		    AdRequest adRequest = new AdRequest.Builder().build();

		    // Load ads into Banner Ads
		    adView.loadAd(adRequest);

		}catch(Exception e){
			e.printStackTrace();
		}


		try {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);

		} catch (Exception e) {

		}
		// Shows the interstitial as soon as it finishes loading, with no user action.
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});

	
		Intent intent = getIntent();
		X = intent.getFloatExtra("x", 0);
		Y = intent.getFloatExtra("y", 0);

		// Pick the result picture from the x/y readings
		try{
		// The first four branches take every case where either reading is zero or negative, so the
		// bands below only see X > 0 and Y > 0.
		if(X == 0 && Y == 0 ) {
			image.setBackgroundResource(R.drawable.t1);
		} else if(X < 0 && Y < 0) {
			image.setBackgroundResource(R.drawable.t18);
		} else if(X >= 0 && Y <= 0) {
			image.setBackgroundResource(R.drawable.t17);
		} else if ( X <= 0 && Y >= 0 ) {
			image.setBackgroundResource(R.drawable.t2);
		} else if (X <= 5 && Y <= 10) {
			image.setBackgroundResource(R.drawable.t16);
		} else if (X <= 7 && Y <= 20) {
			image.setBackgroundResource(R.drawable.t3);
		} else if (X <= 10 && Y <= 30) {
			image.setBackgroundResource(R.drawable.t15);
		} else if (X <= 20 && Y <= 40) {
			image.setBackgroundResource(R.drawable.t4);
		} else if (X <= 40 && Y <= 50) {
			image.setBackgroundResource(R.drawable.t14);	
		} else if (X <= 50 && Y <= 65) {
			image.setBackgroundResource(R.drawable.t5);
		} else if (X <= 60 && Y <= 80) {
			image.setBackgroundResource(R.drawable.t13);
		} else if (X <= 70 && Y <= 105) {
			image.setBackgroundResource(R.drawable.t6);
		} else if (X <= 80 && Y <= 130) {
			image.setBackgroundResource(R.drawable.t12);
		} else if (X <= 100 && Y <= 140) {
			image.setBackgroundResource(R.drawable.t7);
		} else if (X <= 120 && Y <= 160) {
			image.setBackgroundResource(R.drawable.t11);
		} else if (X <= 150 && Y <= 180) {
			image.setBackgroundResource(R.drawable.t8);
		} else if (X <= 160 && Y <= 200) {
			image.setBackgroundResource(R.drawable.t10);
		} else {
			image.setBackgroundResource(R.drawable.t9);
		 }  
		}catch(Exception e){
			
		}
		try{
		
		share1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				bm = getBitmapOfView(image);
				showScreenShotPopup();
				
			}
		});
		}catch(Exception e){
			
		}
	}
	/**
	 * Snapshots a view's current drawing; returns null and shows a toast if any step throws.
	 */
	public Bitmap getBitmapOfView(View yourView) {

		Bitmap obm = null;
		try{
		yourView.setDrawingCacheEnabled(true);
		yourView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		try {
			yourView.buildDrawingCache();

			// Copies the cache into a new bitmap, so the result stays valid after the cache is
			// switched off below.
			obm = Bitmap.createBitmap(yourView.getDrawingCache());
		} finally {
			// Runs even if building or copying fails, so the view never keeps its drawing cache
			// enabled.
			yourView.setDrawingCacheEnabled(false);
		}
		
		}catch(Exception e){
			Toast.makeText(ResultMale.this, "External Storage not detected.", Toast.LENGTH_LONG).show();
		}
		return obm;
	}
	
	
	
	/**
	 * Writes the bitmap as a JPEG to the root of external storage; failures while writing show a
	 * toast and nothing is returned to the caller.
	 */
	public void createImageFromBitmap(Bitmap bmp) {
		
		try{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Quality 40 keeps the file small; the whole image is encoded in memory before any
			// file is touched.
			bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
			Calendar now = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
			String nowDate = formatter.format(now.getTime());

			// The name holds only the date, e.g. "Blood Pressure_" followed by the MM-dd-yyyy
			// date, so every save on the same day goes to the same path.
			File file = new File(Environment.getExternalStorageDirectory() + "/Blood Pressure_" + nowDate + ".jpeg");
			try {

				// An earlier file from the same day is deleted and replaced, leaving one image per
				// day.
				if (file.exists()) {
					file.delete();
				}
				file.createNewFile();
				FileOutputStream fo = new FileOutputStream(file);
				fo.write(bytes.toByteArray());
				fo.close();
				
				Toast.makeText(getApplicationContext(), "Screen shot has been saved in sdcard.", Toast.LENGTH_LONG).show();
				
			} catch (Exception e) {
				
				Toast.makeText(ResultMale.this, "External Storage not detected.", Toast.LENGTH_LONG).show();
			}
		}catch(Exception e){
			
		}

	}
	
	/**
	 * Builds a fresh dialog on each call that previews bm; expects bm to be set first.
	 */
	public void showScreenShotPopup() {
		try {
			captureScreenPopup = new Dialog(ResultMale.this);
			captureScreenPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
			captureScreenPopup.setContentView(R.layout.capturescreenpopup);

			// Neither back nor an outside tap closes the dialog; only the save and cancel buttons
			// dismiss it.
			captureScreenPopup.setCancelable(false);
			captureScreenPopup.setCanceledOnTouchOutside(false);
			captureScreenPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			imageViewPreview = (ImageView) captureScreenPopup.findViewById(R.id.ImageViewPreview);

			Button save = (Button) captureScreenPopup.findViewById(R.id.save);
			Button share = (Button) captureScreenPopup
					.findViewById(R.id.share);
			Button cancel = (Button) captureScreenPopup
					.findViewById(R.id.cancel);

			imageViewPreview.setImageBitmap(bm);
			captureScreenPopup.show();

			share.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
					

						// Writes the file first; the path below is rebuilt from the same date
						// pattern so the share points at the file just saved.
						createImageFromBitmap(bm);
						Calendar now = Calendar.getInstance();
						SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
						String nowDate = formatter.format(now.getTime());

						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("image/*");
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Finger Blood Pressure Prank");
						sharingIntent.putExtra(Intent.EXTRA_TEXT, "Please Download Finger Blood Pressure Prank App from Google Play: https://play.google.com/store/apps/details?id=com.taldarel.fingerprintbloodpressureprank");
						String imagePath = Environment.getExternalStorageDirectory() + "/Blood Pressure_" + nowDate + ".jpeg";
						File imageFileToShare = new File(imagePath);        
						// The image is passed as a file URI on external storage.
						Uri uri = Uri.fromFile(imageFileToShare);
						sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
						startActivity(Intent.createChooser(sharingIntent, "Share Image via"));
						
					}
					catch (Exception e) {
						Toast.makeText(getApplicationContext(), "Exception occured", Toast.LENGTH_SHORT).show();
					}
				}
			});

			save.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					// Saves and then closes the dialog; a failed save still closes it after its
					// toast.
					createImageFromBitmap(bm);

					captureScreenPopup.dismiss();
					
				}
			});
			cancel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					captureScreenPopup.dismiss();
					
				}
			});

		
			}catch(Exception e){
				
			}
	}
	
	@Override
	public void onBackPressed() {
		// Lets the activity finish as usual, then opens Home as a new screen.
		super.onBackPressed(); 
		Intent i1 = new Intent(ResultMale.this,Home.class);
		startActivity(i1);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		try{
		getMenuInflater().inflate(R.menu.menushare, menu);
		}catch(Exception e){
			
		}
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for every item handled here; unknown ids take the parent's answer.
		boolean result = true;

		switch (item.getItemId()) {
		case R.id.menu_like: {
			// Each case swallows any exception from startActivity, such as when no app can open
			// the URI, so a tap does nothing rather than crashing.
			try{
				final String appPackageName = "com.taldarel.fingerprintbloodpressureprank";
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("market://details?id=%1$s", appPackageName)));
				startActivity(i);
			}catch (Exception e){}
			break;
		}
			

		case R.id.menu_more: {
			try{
				
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("market://search?q=pub:Sample+Studio")));
				startActivity(i);
			}catch (Exception e){}
			break;
		}

		case R.id.menu_share: {
			try{
				
				startActivity(getDefaultIntent());
			}catch (Exception e){}
			break;
		}
		case R.id.aboutus: {
			try{
			Intent i6 = new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("http://www.studio.example")));
			startActivity(i6);
			}catch (Exception e){}
			break;
		}
		case R.id.likeus: {
			try{
			Intent i6 = new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("https://www.facebook.com/samplestudio")));
			startActivity(i6);
			}catch (Exception e){}
			break;
		}
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	
	/**
	 * Builds a plain-text share message with a subject and a download text; no image is attached.
	 */
	private Intent getDefaultIntent() {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Finger Blood Pressure Prank App");
		intent.putExtra(Intent.EXTRA_TEXT, "Please Download Finger Blood Pressure Prank App from Google Play: https://play.google.com/store/apps/details?id=com.taldarel.fingerprintbloodpressureprank");
		return intent;

	}
	
	
	public void displayInterstitial() {

		// Guards against showing before the ad has loaded.
		if (interstitial.isLoaded()) {

			interstitial.show();
		}
	}

	/**
	 * Returns true as soon as any network reports CONNECTED; returns false when the service or its
	 * network list is null or none is connected.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
