/*
 * Shows a result screen whose picture is picked from eighteen drawables by comparing two floats
 * passed in the launching intent against a fixed ladder of thresholds. It also loads a banner ad
 * and an interstitial ad, showing the interstitial as soon as it finishes loading. The share
 * button snapshots the picture into the shared field bm, and only then opens a popup that previews
 * bm and offers save, share or cancel. Save writes bm as a date-named JPEG on external storage,
 * and share writes the same file and sends it through a chooser. The options menu opens sharing
 * text, store pages or web pages.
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

public class ResultFemale extends ActionBarActivity {

	ImageView loveView;
	/**
	 * Values read from the intent extras "x" and "y"; they drive the drawable choice in onCreate.
	 */
	float X,Y;


	private InterstitialAd interstitial;
	ImageView image;
	Dialog captureScreenPopup;

	AdView adView;
	Boolean button=false;

	/**
	 * Snapshot of the result image. The share button click sets it before showScreenShotPopup
	 * runs, and the popup's preview, save and share all read it.
	 */
	Bitmap bm;
	ImageView imageViewPreview;

	/**
	 * Static, so its value is shared by every instance of this activity and is overwritten on each
	 * onCreate.
	 */
	static Boolean isInternetPresent =false;


	Button share1;



	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultfemale);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#127266")));
		image=(ImageView) findViewById(R.id.image1);

		share1=(Button)findViewById(R.id.share);

		// The result is only stored here; nothing in this class reads it to gate the ad requests.
		isInternetPresent=isConnectingToInternet();
		// ADD BANNER AD....... 
		try
		{
			adView = (AdView)findViewById(R.id.adView);
			AdRequest adRequest1 = new AdRequest.Builder().build();		
			adView.loadAd(adRequest1);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// ADD INTERSTITIAL AD......
		try
		{
			interstitial = new InterstitialAd(ResultFemale.this);
			interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);

		}
		catch (Exception e) {
		}
		// Interstitial Ad Listener
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});



		Intent intent=getIntent();
		// Missing extras default to 0, so a launch without "x" and "y" falls into the first branch
		// and shows t1.
		X=intent.getFloatExtra("x",0);
		Y=intent.getFloatExtra("y",0);


		try
		{
			// Branches are tested top to bottom and the first match wins, so order matters. (0,0)
			// would also satisfy the third and fourth tests but gets t1. For X=0, Y=5, the third
			// test fails because Y>0, so the fourth gives t4. For X=30, Y=45, every earlier range
			// test fails, and X<=40 && Y<=50 gives t9. Both bounds must hold, so X=3, Y=50 also
			// lands on t9.
			if(X==0 && Y==0)
				image.setBackgroundResource(R.drawable.t1);

			else if(X<0 && Y<0)
				image.setBackgroundResource(R.drawable.t2);

			else if(X>=0 && Y<=0)
				image.setBackgroundResource(R.drawable.t3);

			else if(X<=0 && Y>=0)
				image.setBackgroundResource(R.drawable.t4);

			else if(X<=5 && Y<=10)
				image.setBackgroundResource(R.drawable.t5);

			else if(X<=7 && Y<=20)
				image.setBackgroundResource(R.drawable.t6);

			else if(X<=10 && Y<=30)
				image.setBackgroundResource(R.drawable.t7);

			else if(X<=20 && Y<=40)
				image.setBackgroundResource(R.drawable.t8);

			else if(X<=40 && Y<=50)
				image.setBackgroundResource(R.drawable.t9);

			else if(X<=50 && Y<=65)
				image.setBackgroundResource(R.drawable.t10);

			else if(X<=60 && Y<=80)
				image.setBackgroundResource(R.drawable.t11);

			else if(X<=70 && Y<=105)
				image.setBackgroundResource(R.drawable.t12);

			else if(X<=80 && Y<=130)
				image.setBackgroundResource(R.drawable.t13);

			else if(X<=100 && Y<=140)
				image.setBackgroundResource(R.drawable.t14);

			else if(X<=120 && Y<=160)
				image.setBackgroundResource(R.drawable.t15);

			else if(X<=150 && Y<=180)
				image.setBackgroundResource(R.drawable.t16);

			else if(X<=160 && Y<=200)
				image.setBackgroundResource(R.drawable.t17);

			else
				image.setBackgroundResource(R.drawable.t18);
		}
		catch(Exception e)

		{

		}

		try
		{

			share1.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The bitmap must be captured before the popup is built, because
					// showScreenShotPopup reads bm for its preview.
					bm=getBitmapOfView(image);
					showScreenShotPopup();
				}
			});   
		}
		catch (Exception e) {
		}

	}




	//TAKE SCREEN_SHOT....
	public Bitmap getBitmapOfView(View yourView)
	{
		Bitmap drawingBitMap = null;
		try
		{
			// The drawing cache must be enabled and built before getDrawingCache returns content.
			yourView.setDrawingCacheEnabled(true);
			yourView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			try
			{
				yourView.buildDrawingCache();
				// createBitmap copies the cache, so the result stays usable after the finally
				// block disables the cache and frees it.
				drawingBitMap  = Bitmap.createBitmap(yourView.getDrawingCache());

			}
			finally
			{
				yourView.setDrawingCacheEnabled(false);

			}
		}
		catch(Exception re)
		{
			Toast.makeText(this, "External Storage not detected.", Toast.LENGTH_LONG).show();
		}
		// Stays null when capturing throws.
		return drawingBitMap;
	}

	//GENERATES IMAGE FROM GIVEN BITMAP.... 
	public void createImageFromBitmap(Bitmap bmp)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Compresses into memory first at JPEG quality 40, so the file is written in one call.
			bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
			String strDate = sdf.format(cal.getTime());

			// The name carries only the day, so saving twice on the same day replaces the earlier
			// file. The share handler rebuilds this exact path, so the prefix, format and
			// extension must stay identical in both places.
			File file = new File(Environment.getExternalStorageDirectory() + "/Blood Pressure_"+strDate+".jpeg");
			try
			{
				// Any earlier file of the same name is deleted before a fresh empty one is
				// created.
				if (file.exists()) {
					file.delete();
				}
				file.createNewFile();

				FileOutputStream fo = new FileOutputStream(file);
				fo.write(bytes.toByteArray());
				fo.close();

				Toast.makeText(getApplicationContext(), "Screen shot has been saved in sdcard.", Toast.LENGTH_LONG).show();
			}
			catch(Exception e)
			{
				Toast.makeText(this, "External Storage not detected.", Toast.LENGTH_LONG).show();
			}
		}
		catch(Exception re)
		{

		}
	}

	// SHOW POPUP TO SAVE SCREEN SHOT......
	public void showScreenShotPopup()
	{

		try
		{
			captureScreenPopup = new Dialog(ResultFemale.this);
			captureScreenPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
			captureScreenPopup.setContentView(R.layout.capturescreenpopup);
			// The dialog cannot be dismissed by back or an outside touch; only the save and cancel
			// buttons close it.
			captureScreenPopup.setCancelable(false);
			captureScreenPopup.setCanceledOnTouchOutside(false);
			captureScreenPopup.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			imageViewPreview= (ImageView) captureScreenPopup.findViewById(R.id.ImageViewPreview);
			Button save=(Button)captureScreenPopup.findViewById(R.id.save);
			Button share=(Button)captureScreenPopup.findViewById(R.id.share);
			Button cancel=(Button)captureScreenPopup.findViewById(R.id.cancel);
			imageViewPreview.setImageBitmap(bm);
			captureScreenPopup.show();

			share.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) 
				{
					try
					{
						Intent shareIntent;
						// Writes the file first, then rebuilds its path from the current date so
						// the stream extra points at the file just saved. The dialog stays open
						// after sharing.
						createImageFromBitmap(bm);
						Calendar cal = Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
						String strDate = sdf.format(cal.getTime());

						shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("image/*");
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Finger Blood Pressure Prank");
						shareIntent.putExtra(Intent.EXTRA_TEXT, "Please Download Finger Blood Pressure Prank App from Google Play: "+"https://play.google.com/store/apps/details?id=com.taldarel.fingerprintbloodpressureprank");

						String imagePath= Environment.getExternalStorageDirectory() + "/Blood Pressure_"+strDate+".jpeg";
						File imageFileToShare = new File(imagePath);
						Uri uri = Uri.fromFile(imageFileToShare);
						shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
						startActivity(Intent.createChooser(shareIntent, "Share Image via"));
					}
					catch(Exception e)
					{
						Toast.makeText(getApplicationContext(), "Exception occured", Toast.LENGTH_SHORT).show();
					}
				}
			});

			save.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) 
				{					
					createImageFromBitmap(bm);
					captureScreenPopup.dismiss();
				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) 
				{					
					captureScreenPopup.dismiss();
				}
			});
		}
		catch(Exception re)
		{

		}
	}


	public void onBackPressed() 
	{
		// super finishes this activity, and then a new Home activity is started in its place.
		super.onBackPressed();
		Intent i1=new Intent(this,Home.class);
		startActivity(i1);
	}  



	// MENU BAR....
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try
		{
			getMenuInflater().inflate(R.menu.menushare, menu);
		}
		catch (Exception ex)
		{}
		// Returning true displays the menu even if inflation failed.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch( item.getItemId() )
		{

		// Cases that return directly and those that break to the final return all report the item
		// as handled. Only unknown ids reach the superclass.
		case R.id.menu_share:
			try
			{
				startActivity( getDefaultIntent() );
			}
			catch (Exception ex)
			{
			}
			return true;


		case R.id.menu_like:			
			try
			{
				Intent i=new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(String.format("market://details?id=%1$s", 
						"com.taldarel.fingerprintbloodpressureprank")));
				startActivity(i);
			}
			catch (Exception ex)
			{
			}
			return true;

		case R.id.menu_more:	

			try
			{
				Intent i=new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(String.format("market://search?q=pub:Example+Developer")));
				startActivity(i);
			}
			catch (Exception ex)
			{
			}
			return true;


		case R.id.aboutus:

			try
			{
				Intent http1=new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(String.format("http://www.developer.example")));
				startActivity(http1);
			}
			catch(Exception e)
			{

			}


			break;




		case R.id.likeus:

			try
			{
				Intent http1=new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(String.format("https://www.facebook.com/exampledeveloper")));
				startActivity(http1);
			}
			catch(Exception e)
			{

			}


			break;	    



		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private Intent getDefaultIntent() {
		Intent intent =new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Finger Blood Pressure Prank App");
		intent.putExtra(Intent.EXTRA_TEXT, "Please Download Finger Blood Pressure Prank App from Google Play: "+"https://play.google.com/store/apps/details?id=com.taldarel.fingerprintbloodpressureprank");
		return intent;
	}




	//Display Interstitial Ad...........
	public void displayInterstitial() {
		// Guards show(), which needs a loaded ad. Here it is reached from onAdLoaded.
		if (interstitial.isLoaded()) {
			interstitial.show();

		}

	}



	// For Checking Internet Connection
	public boolean isConnectingToInternet()
	{


		// Returns true as soon as any network reports CONNECTED. A null manager, a null array or
		// no connected entry gives false.
		ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) 
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}

		}
		return false;



	}



}
