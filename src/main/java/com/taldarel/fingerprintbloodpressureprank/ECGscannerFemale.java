/*
 * Runs a simulated fingerprint scan screen: a touch-and-hold on the finger image plays two frame
 * animations, and releasing the finger starts a result screen. onCreate builds both
 * AnimationDrawables from drawable resources, loads a banner ad, records connectivity and installs
 * a touch listener. On ACTION_DOWN the listener stores the touch point, starts both animations and
 * a repeating timer. On ACTION_UP it stops them, computes the drag offset, shows a progress dialog
 * for two seconds and then launches ResultFemale with that offset. The options menu opens store,
 * web and share intents.
 */
package com.taldarel.fingerprintbloodpressureprank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.taldarel.fingerprintbloodpressureprank.json.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity whose touch-driven scan is described above; the touch listener, the timer helpers and
 * the menu handler all share the fields declared here.
 */
public class ECGscannerFemale extends ActionBarActivity {

	
	ImageView finger;
	ImageView ecgScan;
	AnimationDrawable Anim;
	AnimationDrawable AnimScan;
	/**
	 * Touch coordinates: DownX/DownY are set on press, UpX/UpY on release, and X/Y hold their
	 * difference, which is sent to ResultFemale.
	 */
	float X,Y,DownX,DownY,UpX,UpY;
	ProgressDialog progress;
	TextView showText;
	Intent i3 = null,i4=null,i5=null,i6=null;
	/**
	 * Created during field initialisation on the thread that constructs the activity, so its
	 * posted runnables run on that thread's looper.
	 */
	final Handler handler = new Handler();
	Timer timer;
	TimerTask mTimerTask;
	Boolean button=false;
	AdView adView;
	static ArrayList<HashMap<String, String>> arraylist;
	JSONObject jsonobject;
	JSONArray jsonarray;
	/**
	 * Key constants held in static fields; COUNTRY and FLAG both hold the same key string.
	 */
	static String RANK = "appname";
	static String COUNTRY = "appimage";
	static String POPULATION = "apppackage";
	static String FLAG = "appimage";
	
	/**
	 * Static, so the value is shared by every instance of this activity and overwritten on each
	 * onCreate.
	 */
	static Boolean isInternetPresent = false;
	static ImageLoader imageLoader; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fingerprint);
		// The action bar colour is parsed from a hex string; Color.parseColor throws
		// IllegalArgumentException for a malformed value.
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#127266")));
		
		showText = (TextView) findViewById(R.id.text);
		finger=(ImageView)findViewById(R.id.finger);
		ecgScan=(ImageView)findViewById(R.id.ecg);
		Anim=new  AnimationDrawable();
		AnimScan=new  AnimationDrawable();
		
		// Stored before the ad load and animations are set up.
		isInternetPresent = isConnectingToInternet();
		
		
		
		// Ad loading is wrapped so that a missing or failing AdView only prints a stack trace and
		// does not stop onCreate.
		try {
			adView = (AdView) this.findViewById(R.id.adView);

			// Initiate a generic request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Load the adView with the ad request.
			adView.loadAd(adRequest);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// All nineteen frames are loaded before any is added, so an exception in loading or in the
		// BitmapDrawable cast leaves AnimScan with no frames rather than a partial set.
		try {
			final BitmapDrawable frameA=(BitmapDrawable)getResources().getDrawable(
					    R.drawable.a1);
			final BitmapDrawable frameB=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.b2);
			final BitmapDrawable frameC=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.c3);
			final BitmapDrawable frameD=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.d4);
			final BitmapDrawable frameE=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.e5);
			final BitmapDrawable frameF=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.f6);
			final BitmapDrawable frameG=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.g7);
			final BitmapDrawable frameH=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.h8);
			final BitmapDrawable frameI=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.i9);
			final BitmapDrawable frameJ=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.j10);
			final BitmapDrawable frameK=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.k11);
			final BitmapDrawable frameL=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.l12);
			final BitmapDrawable frameM=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.m13);
			final BitmapDrawable frameN=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.n14);
			final BitmapDrawable frameO=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.o15);
			final BitmapDrawable frameP=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.p16);
			final BitmapDrawable frameQ=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.q17);
			final BitmapDrawable frameR=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.r18);
			final BitmapDrawable frameS=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.s19);
			
			
			
			// Nineteen frames at 280 ms each make one pass last 19 × 280 = 5320 ms.
			AnimScan.addFrame(frameA,280);
			AnimScan.addFrame(frameB,280);
			AnimScan.addFrame(frameC,280);
			AnimScan.addFrame(frameD,280);
			AnimScan.addFrame(frameE,280);
			AnimScan.addFrame(frameF,280);
			AnimScan.addFrame(frameG,280);
			AnimScan.addFrame(frameH,280);
			AnimScan.addFrame(frameI,280);
			AnimScan.addFrame(frameJ,280);
			AnimScan.addFrame(frameK,280);
			AnimScan.addFrame(frameL,280);
			AnimScan.addFrame(frameM,280);
			AnimScan.addFrame(frameN,280);
			AnimScan.addFrame(frameO,280);
			AnimScan.addFrame(frameP,280);
			AnimScan.addFrame(frameQ,280);
			AnimScan.addFrame(frameR,280);
			AnimScan.addFrame(frameS,280);
			
			
		}
		catch(Exception e)
		{
			
		}
		

		// One-shot, so the scan animation plays once per start and stays on its last frame instead
		// of looping.
		AnimScan.setOneShot(true);
		ecgScan.setBackgroundDrawable(AnimScan);
		
		
		// Same pattern as the block above: thirty-four drawables are loaded first and only then
		// added, so a failure leaves Anim empty.
		try {
			final BitmapDrawable frame1=(BitmapDrawable)getResources().getDrawable(
					    R.drawable.q);
			final BitmapDrawable frame2=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.a);
			final BitmapDrawable frame3=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.aa);
			final BitmapDrawable frame4=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.b);
			final BitmapDrawable frame5=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.bb);
			final BitmapDrawable frame6=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.c);
			final BitmapDrawable frame7=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.cc);
			final BitmapDrawable frame8=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.d);
			final BitmapDrawable frame9=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.dd);
			final BitmapDrawable frame10=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.e);
			final BitmapDrawable frame11=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.ee);
			final BitmapDrawable frame12=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.f);
			final BitmapDrawable frame13=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.ff);
			final BitmapDrawable frame14=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.g);
			final BitmapDrawable frame15=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.gg);
			final BitmapDrawable frame16=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.h);
			final BitmapDrawable frame17=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.hh);
			final BitmapDrawable frame18=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.i);
			final BitmapDrawable frame19=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.ii);
			final BitmapDrawable frame20=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.j);
			final BitmapDrawable frame21=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.jj);
			final BitmapDrawable frame22=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.k);
			final BitmapDrawable frame23=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.kk);
			final BitmapDrawable frame24=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.l);
			final BitmapDrawable frame25=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.ll);
			final BitmapDrawable frame26=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.m);
			final BitmapDrawable frame27=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.mm);
			final BitmapDrawable frame28=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.n);
			final BitmapDrawable frame29=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.nn);
			final BitmapDrawable frame30=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.o);
			final BitmapDrawable frame31=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.oo);
			final BitmapDrawable frame32=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.p);
			final BitmapDrawable frame33=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.pp);
			final BitmapDrawable frame34=(BitmapDrawable)getResources().getDrawable(
				    R.drawable.q);
			
			
			// Thirty-three frames last 200 ms and frame33 lasts 400 ms, giving 33 × 200 + 400 =
			// 7000 ms per pass; frame1 and frame34 are the same drawable, so the animation ends on
			// the image it started with.
			Anim.addFrame(frame1,200);
			Anim.addFrame(frame2,200);
			Anim.addFrame(frame3,200);
			Anim.addFrame(frame4,200);
			Anim.addFrame(frame5,200);
			Anim.addFrame(frame6,200);
			Anim.addFrame(frame7,200);
			Anim.addFrame(frame8,200);
			Anim.addFrame(frame9,200);
			Anim.addFrame(frame10,200);
			Anim.addFrame(frame11,200);
			Anim.addFrame(frame12,200);
			Anim.addFrame(frame13,200);
			Anim.addFrame(frame14,200);
			Anim.addFrame(frame15,200);
			
			Anim.addFrame(frame16,200);
			Anim.addFrame(frame17,200);
			Anim.addFrame(frame18,200);
			Anim.addFrame(frame19,200);
			Anim.addFrame(frame20,200);
			Anim.addFrame(frame21,200);
			Anim.addFrame(frame22,200);
			Anim.addFrame(frame23,200);
			Anim.addFrame(frame24,200);
			Anim.addFrame(frame25,200);
			Anim.addFrame(frame26,200);
			Anim.addFrame(frame27,200);
			Anim.addFrame(frame28,200);
			Anim.addFrame(frame29,200);
			Anim.addFrame(frame30,200);
			
			Anim.addFrame(frame31,200);
			Anim.addFrame(frame32,200);
			Anim.addFrame(frame33,400);
			Anim.addFrame(frame34,200);
			
		}
		catch(Exception e)
		{
			
		}
		
		// Also one-shot; with both animations set this way, holding the finger longer than 7 s
		// leaves both on their final frames until release.
		Anim.setOneShot(true);
		
		finger.setBackgroundDrawable(Anim);
		
		// The listener handles only press and release; other actions such as ACTION_MOVE fall
		// through the switch and change nothing.
		finger.setOnTouchListener(new View.OnTouchListener()
        {
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
				// Release ends the scan: both animations stop wherever they are, and the status
				// text is reset after a delay.
				case MotionEvent.ACTION_UP:
					UpX = event.getX();
					UpY = event.getY();
					showText.setText("Scanning Completed");
					 Anim.stop();
					 AnimScan.stop();
					    // Resets the label 2500 ms after release, by which time the 2000 ms wait
					    // below has already started ResultFemale.
					    showText.postDelayed(new Runnable() {
					        public void run() {
					    	showText.setText("Press Finger to Scan");
					        }
					    }, 2500);
					
					
					// Offset from press to release, e.g. down at (100, 200) and up at (130, 180)
					// gives X = 30 and Y = -20.
					X=UpX-DownX;
					Y=UpY-DownY;
					
				     // The dialog is built from the touched view's context and is cancelable, so
				     // the back key can close it; the thread below still starts ResultFemale after
				     // its sleep either way.
				     progress = new ProgressDialog(v.getContext());
		        	   progress.setCancelable(true);
		        	   progress.setMessage("Calculating.....");
		        	   // Background thread: it sleeps 2000 ms while the dialog is shown, then
		        	   // dismisses it and starts the result activity with the float extras "x" and
		        	   // "y".
		        	   new Thread()
		     	       {
		     	           public void run()
		     	           {
		     	        	   try 
		     	        	   {
		     	        		sleep(2000);
		     	        	   }

		     	        	   catch (Exception e) {}
		     	        	   
		     	        	   progress.dismiss();
		     	        	   Intent in=new Intent(ECGscannerFemale.this,ResultFemale.class);
		     				 in.putExtra("x", X);
		     				 in.putExtra("y", Y);
		     				 startActivity(in);
		     	           }
		     	       }.start();
		     	       progress.show();
					    
					break;
					
				// Press starts a scan: the start point is recorded for the offset computed on
				// release, and both animations start together.
				case MotionEvent.ACTION_DOWN:
					DownX = event.getX();
					DownY = event.getY();
					Anim.start();	
					AnimScan.start();
					showText.setText("Scanning.....");
					
					// startTimer cancels any earlier timer first, so repeated presses keep at most
					// one timer running.
					startTimer();	
						
					break;
					
				
				}
				
				// Returning true for ACTION_DOWN claims the gesture, which is what makes the view
				// receive the later ACTION_UP handled above.
				return true;
		}
		// Replaces the timer on every press: the old Timer is cancelled, a fresh task is built,
		// and it runs immediately and then every 5400 ms.
		public void startTimer() {
	        if (timer != null) timer.cancel();
	        timer = new Timer();
	        initializeTimerTask();
	        timer.schedule(mTimerTask, 0, 5400);
	    }
	    // Periodic task that posts an empty runnable to the handler
	    private void initializeTimerTask() {
	        mTimerTask = new TimerTask() {
	            public void run() {
	                handler.post(new Runnable() {
	                    public void run() {
	                    	
	                     
	                        
	                    }
	                });
	            }
	        };
	    }
	
           
        });
	
		
	}
	
	/**
	 * Cancels the timer before the activity is torn down; a Timer thread otherwise keeps running
	 * its schedule after onDestroy.
	 */
	@Override
	protected void onDestroy() {
		if (timer != null) timer.cancel();
		super.onDestroy();
	}
	
	/**
	 * Inflation errors are swallowed and true is still returned, so the menu is shown even if it
	 * ends up empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try
		{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menushare, menu);
		
		}
		catch (Exception e1)
		{
			
		}
		return true;
	}
	
	/**
	 * Each recognised item starts an ACTION_VIEW or ACTION_SEND intent inside its own try block,
	 * so a missing handler app is ignored, and returns true to mark the item handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle action bar item clicks here.
	    switch(item.getItemId()){  
        case R.id.menu_like: 
        			try {
        				final String appPackageName = "com.taldarel.fingerprintbloodpressureprank";
        		        Intent i5 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", appPackageName)));
        		        startActivity(i5);
        		            
        			}
        			catch(Exception e)
        			{
        				
        			}
        			
                    return true;          
        case R.id.menu_more:
        	try {
				final String publisherName = "Sample+Apps";
		        // The publisher name is concatenated into the query before String.format runs;
		        // with no format specifiers the string is passed through unchanged.
		        Intent i5 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://search?q=pub:"+publisherName)));
		        startActivity(i5);
		            
			}
			catch(Exception e)
			{
				
			}
        
            return true;  
        case R.id.menu_share:
        	try {
        	// The send intent is started directly, without a chooser wrapper.
        	Intent sendIntent = getDefaultIntent();
			startActivity(sendIntent);
        	}
        	catch(Exception e)
        	{
        		
        	}    
            return true;
        case R.id.aboutus:
        	try {
				Intent i6 = new Intent(Intent.ACTION_VIEW,
						Uri.parse(String.format("http://www.sampleapps.example")));
				startActivity(i6);
			} catch (Exception e) {

			}
            return true; 
        case R.id.likeus:
        	try {
        	
				Intent i6 = new Intent(Intent.ACTION_VIEW,
						Uri.parse(String.format("https://www.facebook.com/sampleapps")));
				startActivity(i6);
		        	
        	}
        	catch(Exception e)
        	{
        		
        	}
        	
            return true;              
    }  
	    
	    // Items not matched above go to the superclass handler.
	    return super.onOptionsItemSelected(item);
	    
	}
	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; it returns
	 * false when the ConnectivityManager or the network array is null, or when no network is
	 * connected.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

		}
		return false;
	}
	/**
	 * Builds a plain-text ACTION_SEND intent whose subject is the app title and whose body carries
	 * the store link, for the share menu item.
	 */
	private Intent getDefaultIntent(){
	    Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.setType("text/plain");
	    intent.putExtra(Intent.EXTRA_SUBJECT, "FingerPrint BloodPressure Prank App");
	      intent.putExtra(Intent.EXTRA_TEXT, "Please Download FingerPrint BloodPressure Prank App from Google Play: https://play.google.com/store/apps/details?id=com.taldarel.fingerprintbloodpressureprank");
	    return intent;
	}

	
}
