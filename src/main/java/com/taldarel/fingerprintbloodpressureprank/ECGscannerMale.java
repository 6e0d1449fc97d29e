/*
 * Runs a pretend fingerprint scan: holding a finger on an image plays two frame-by-frame
 * animations, and lifting it shows a "Calculating" dialog and then opens the result screen. Touch
 * handling is the core: a press records its start point, starts both one-shot animations and
 * (re)starts a repeating timer. A release records its end point, stops the animations and turns
 * the drag into an X/Y displacement. A background thread then waits two seconds, closes the dialog
 * and passes that displacement to the result activity. The options menu opens store or web pages,
 * or a share chooser, and a connectivity check fills a static flag when the screen is created.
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

public class ECGscannerMale extends ActionBarActivity {
	
	AdView adView;
	ImageView finger ,ecgScan;
	Timer timer;
	TextView showText;
	Intent i3,i4,i5,i6;
	
	/**
	 * Created during field initialisation, when the activity is constructed on the main thread, so
	 * runnables posted to it from the timer thread run on the UI thread.
	 */
	final Handler handler = new Handler();
	TimerTask mTimerTask;
	AnimationDrawable Anim,AnimScan;
	
	/**
	 * DownX/DownY hold the touch-down point and UpX/UpY the lift point, both in the finger view's
	 * own coordinates; X and Y hold their difference, which is what the result screen receives.
	 */
	float X,UpX,Y,UpY,DownX,DownY;
    
	ProgressDialog progress;
	 static ArrayList<HashMap<String, String>> arraylist;
	 static ImageLoader imageLoader;
     /**
      * Static, so the value written in onCreate outlives this instance and is shared by every
      * instance of the class.
      */
     static Boolean isInternetPresent = false;
     
     JSONObject jsonobject;
     JSONArray jsonarray;
     static String RANK = "appname";
     static String COUNTRY = "appimage";
     static String POPULATION = "apppackage";
     static String FLAG = "appimage";
     Boolean button = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide the views with ids text, finger, ecg and adView; the three casts
		// below expect a TextView and two ImageViews.
		setContentView(R.layout.fingerprint);
		
		// Gives the action bar a fixed solid background colour parsed from a hex string.
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#127266")));
  		
		showText = (TextView)findViewById(R.id.text);
		finger = (ImageView)findViewById(R.id.finger);
		ecgScan = (ImageView)findViewById(R.id.ecg);
		Anim = new AnimationDrawable();
		AnimScan = new AnimationDrawable(); 
		
		// Checked once per creation; the flag is not refreshed if connectivity changes later.
		isInternetPresent = isConnectingToInternet();
	
        
		// AdMob banner
		try{
			// Look up the AdView as a resource and load a request.
			adView = (AdView) this.findViewById(R.id.adView);
			// A failure anywhere in finding or loading the banner is caught and printed, so the
			// rest of the screen still gets set up.
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
						
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        //-------------------------------- ECG Scan Animation ----------------------------------------
		try{
	        
        	// All 19 drawables are fetched before any frame is added, so if one fetch or cast
        	// throws, the empty catch leaves this animation with no frames at all.
        	BitmapDrawable frameA1 = (BitmapDrawable)getResources().getDrawable(R.drawable.a1);
	        BitmapDrawable frameB2 = (BitmapDrawable)getResources().getDrawable(R.drawable.b2);
	        BitmapDrawable frameC3 = (BitmapDrawable)getResources().getDrawable(R.drawable.c3);
	        BitmapDrawable frameD4 = (BitmapDrawable)getResources().getDrawable(R.drawable.d4);
	        BitmapDrawable frameE5 = (BitmapDrawable)getResources().getDrawable(R.drawable.e5);
	        BitmapDrawable frameF6 = (BitmapDrawable)getResources().getDrawable(R.drawable.f6);
	        BitmapDrawable frameG7 = (BitmapDrawable)getResources().getDrawable(R.drawable.g7);
	        BitmapDrawable frameH8 = (BitmapDrawable)getResources().getDrawable(R.drawable.h8);
	        BitmapDrawable frameI9 = (BitmapDrawable)getResources().getDrawable(R.drawable.i9);
	        BitmapDrawable frameJ10 = (BitmapDrawable)getResources().getDrawable(R.drawable.j10);
	        BitmapDrawable frameK11 = (BitmapDrawable)getResources().getDrawable(R.drawable.k11);
	        BitmapDrawable frameL12 = (BitmapDrawable)getResources().getDrawable(R.drawable.l12);
	        BitmapDrawable frameM13 = (BitmapDrawable)getResources().getDrawable(R.drawable.m13);
	        BitmapDrawable frameN14 = (BitmapDrawable)getResources().getDrawable(R.drawable.n14);
	        BitmapDrawable frameO15 = (BitmapDrawable)getResources().getDrawable(R.drawable.o15);
	        BitmapDrawable frameP16 = (BitmapDrawable)getResources().getDrawable(R.drawable.p16);
	        BitmapDrawable frameQ17 = (BitmapDrawable)getResources().getDrawable(R.drawable.q17);
	        BitmapDrawable frameR18 = (BitmapDrawable)getResources().getDrawable(R.drawable.r18);
	        BitmapDrawable frameS19 = (BitmapDrawable)getResources().getDrawable(R.drawable.s19);
	        
	        // Each frame shows for 280 ms, so a full run of the 19 frames takes 19 × 280 = 5320
	        // ms.
	        AnimScan.addFrame(frameA1, 280);
	        AnimScan.addFrame(frameB2, 280);
	        AnimScan.addFrame(frameC3, 280);
	        AnimScan.addFrame(frameD4, 280);
	        AnimScan.addFrame(frameE5, 280);
	        AnimScan.addFrame(frameF6, 280);
	        AnimScan.addFrame(frameG7, 280);
	        AnimScan.addFrame(frameH8, 280);
	        AnimScan.addFrame(frameI9, 280);
	        AnimScan.addFrame(frameJ10, 280);
	        AnimScan.addFrame(frameK11, 280);
	        AnimScan.addFrame(frameL12, 280);
	        AnimScan.addFrame(frameM13, 280);
	        AnimScan.addFrame(frameN14, 280);
	        AnimScan.addFrame(frameO15, 280);
	        AnimScan.addFrame(frameP16, 280);
	        AnimScan.addFrame(frameQ17, 280);
	        AnimScan.addFrame(frameR18, 280);
	        AnimScan.addFrame(frameS19, 280);
		}
		catch(Exception e){
			
		}
		
		// One-shot means the sequence plays once and halts on its last frame instead of looping
		// while the finger stays down.
		AnimScan.setOneShot(true);
		
		// The animation is set as the view's background, which is what start() and stop() below
		// drive.
		ecgScan.setBackgroundDrawable(AnimScan);
        
      //Finger Scan Animation
		try{
       
        // The first and the last frame both use the same image, so an uninterrupted run ends on
        // the picture it started from.
        BitmapDrawable frame1 = (BitmapDrawable)getResources().getDrawable(R.drawable.q);
        BitmapDrawable frame2 = (BitmapDrawable)getResources().getDrawable(R.drawable.a);
        BitmapDrawable frame3 = (BitmapDrawable)getResources().getDrawable(R.drawable.aa);
        BitmapDrawable frame4 = (BitmapDrawable)getResources().getDrawable(R.drawable.b);
        BitmapDrawable frame5 = (BitmapDrawable)getResources().getDrawable(R.drawable.bb);
        BitmapDrawable frame6 = (BitmapDrawable)getResources().getDrawable(R.drawable.c);
        BitmapDrawable frame7 = (BitmapDrawable)getResources().getDrawable(R.drawable.cc);
        BitmapDrawable frame8 = (BitmapDrawable)getResources().getDrawable(R.drawable.d);
        BitmapDrawable frame9 = (BitmapDrawable)getResources().getDrawable(R.drawable.dd);
        BitmapDrawable frame10 = (BitmapDrawable)getResources().getDrawable(R.drawable.e);
        BitmapDrawable frame11 = (BitmapDrawable)getResources().getDrawable(R.drawable.ee);
        BitmapDrawable frame12 = (BitmapDrawable)getResources().getDrawable(R.drawable.f);
        BitmapDrawable frame13 = (BitmapDrawable)getResources().getDrawable(R.drawable.ff);
        BitmapDrawable frame14 = (BitmapDrawable)getResources().getDrawable(R.drawable.g);
        BitmapDrawable frame15 = (BitmapDrawable)getResources().getDrawable(R.drawable.gg);
        BitmapDrawable frame16 = (BitmapDrawable)getResources().getDrawable(R.drawable.h);
        BitmapDrawable frame17 = (BitmapDrawable)getResources().getDrawable(R.drawable.hh);
        BitmapDrawable frame18 = (BitmapDrawable)getResources().getDrawable(R.drawable.i);
        BitmapDrawable frame19 = (BitmapDrawable)getResources().getDrawable(R.drawable.ii);
        BitmapDrawable frame20 = (BitmapDrawable)getResources().getDrawable(R.drawable.j);
        BitmapDrawable frame21 = (BitmapDrawable)getResources().getDrawable(R.drawable.jj);
        BitmapDrawable frame22 = (BitmapDrawable)getResources().getDrawable(R.drawable.k);
        BitmapDrawable frame23 = (BitmapDrawable)getResources().getDrawable(R.drawable.kk);
        BitmapDrawable frame24 = (BitmapDrawable)getResources().getDrawable(R.drawable.l);
        BitmapDrawable frame25 = (BitmapDrawable)getResources().getDrawable(R.drawable.ll);
        BitmapDrawable frame26 = (BitmapDrawable) getResources().getDrawable(R.drawable.m);
        BitmapDrawable frame27 = (BitmapDrawable) getResources().getDrawable(R.drawable.mm);
        BitmapDrawable frame28 = (BitmapDrawable) getResources().getDrawable(R.drawable.n);
        BitmapDrawable frame29 = (BitmapDrawable) getResources().getDrawable(R.drawable.nn);
        BitmapDrawable frame30 = (BitmapDrawable) getResources().getDrawable(R.drawable.o);
        BitmapDrawable frame31 = (BitmapDrawable) getResources().getDrawable(R.drawable.oo);
        BitmapDrawable frame32 = (BitmapDrawable)getResources().getDrawable(R.drawable.p);
        BitmapDrawable frame33 = (BitmapDrawable)getResources().getDrawable(R.drawable.pp);
        BitmapDrawable frame34 = (BitmapDrawable)getResources().getDrawable(R.drawable.q);
        
        // The timings add up to 32 × 150 + 400 + 200 = 5400 ms, the same period the timer in
        // startTimer uses.
        Anim.addFrame(frame1, 150);        
        Anim.addFrame(frame2, 150);
        Anim.addFrame(frame3, 150);
        Anim.addFrame(frame4, 150);
        Anim.addFrame(frame5, 150);
        Anim.addFrame(frame6, 150);
        Anim.addFrame(frame7, 150);
        Anim.addFrame(frame8, 150);
        Anim.addFrame(frame9, 150);
        Anim.addFrame(frame10, 150);
        Anim.addFrame(frame11, 150);
        Anim.addFrame(frame12, 150);
        Anim.addFrame(frame13, 150);
        Anim.addFrame(frame14, 150);
        Anim.addFrame(frame15, 150);
        Anim.addFrame(frame16, 150);
        Anim.addFrame(frame17, 150);
        Anim.addFrame(frame18, 150);
        Anim.addFrame(frame19, 150);
        Anim.addFrame(frame20, 150);
        Anim.addFrame(frame21, 150);
        Anim.addFrame(frame22, 150);
        Anim.addFrame(frame23, 150);
        Anim.addFrame(frame24, 150);
        Anim.addFrame(frame25, 150);
        Anim.addFrame(frame26, 150);  
        Anim.addFrame(frame27, 150); 
        Anim.addFrame(frame28, 150); 
        Anim.addFrame(frame29, 150); 
        Anim.addFrame(frame30, 150);
        Anim.addFrame(frame31, 150);
        Anim.addFrame(frame32, 150);
        Anim.addFrame(frame33, 400);
        Anim.addFrame(frame34, 200);
		}
		catch(Exception e){
			
		}
        
		Anim.setOneShot(true);
		
		finger.setBackgroundDrawable(Anim);
        
		 // Only the down and up actions are acted on; move and other actions fall through the
		 // switch without any change.
		 finger.setOnTouchListener(new View.OnTouchListener() {
	            public boolean onTouch(final View v, MotionEvent event) {

	                switch (event.getAction()) {
	                case MotionEvent.ACTION_DOWN:
	                	
	                	DownX = event.getX();
               		    DownY = event.getY();
               		 // Both animations start together on the press, and the release stops them
               		 // together, so an early lift freezes them mid-sequence.
               		 Anim.start(); //Using AnimationDrawable class
               		 AnimScan.start();
               		showText.setText("Scanning.....");
	                	
               		    // Restarted on every press; the old timer is cancelled first, so at most
               		    // one timer runs at a time.
               		    startTimer();
	                    break;
	                case MotionEvent.ACTION_UP:

	                	UpX = event.getX();
               		    UpY = event.getY();
               		    
               		  showText.setText("Scanning Completed");
               		 
               		Anim.stop();
                    AnimScan.stop();
                    showText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        	showText.setText("Press Finger to Scan");
                        }
                    }, 2500);
					  
					 
               		// Displacement is the lift point minus the press point: a press at (100, 300)
               		// released at (130, 250) gives X = 30 and Y = -50. A tap without movement
               		// gives 0 and 0.
               		X = UpX - DownX;
               		Y = UpY - DownY;
               		
               		// A new dialog is built on each release, using the touched view's context; it
               		// can be cancelled with the back key.
               		progress = new ProgressDialog(v.getContext());
                    progress.setCancelable(true);
                    progress.setMessage("Calculating.....");
                    
                 // Thread initialization
        			final Thread splash = new Thread() {
        				// Runs off the UI thread so the two-second wait does not block the dialog
        				// or touch handling.
        				public void run() {
        					try {
        						// An interrupted sleep is ignored, and the code after it still
        						// dismisses the dialog and opens the results.
        						sleep(2000);
        					} catch (Exception e) {
        					}
        					// Close progress messge box
        					progress.dismiss();
        					
        					// Starting results Activity
        					Intent in = new Intent(ECGscannerMale.this, ResultMale.class);
        					// The result screen reads the displacement under the keys "x" and "y"
        					// as float extras.
        					in.putExtra("x", X);
        					in.putExtra("y", Y);
        					startActivity(in);

        				}
        			};
        			// The thread is started before the dialog is shown; both happen within the
        			// same touch callback.
        			splash.start();
        			//Showing progress message box
        			progress.show();
	               
	             			
	                    break;
	                }
	                // Returning true consumes the event; claiming the down action is what makes
	                // the view go on to deliver the matching up action here.
	                return true;
	            }
	        	
	            // Schedules the task with no initial delay and a 5400 ms period, matching the
	            // length of one full finger animation run.
	            public void startTimer() {
	                //set a new Timer
	                if (timer != null) timer.cancel();
	                timer = new Timer();

	                //initialize the TimerTask's job
	                initializeTimerTask();

	                //schedule the timer to run right away and then every 5400ms
	                timer.schedule(mTimerTask, 0, 5400);
	                }

	             // Each call replaces mTimerTask with a fresh TimerTask, because a TimerTask
	             // cannot be scheduled again once its timer is cancelled. The task only posts a
	             // runnable to the main-thread handler.
	             private void initializeTimerTask() {
	                    mTimerTask = new TimerTask() {
	                            public void run() {
	                                    handler.post(new Runnable() {
	                                            public void run() {

	 // nothing to do on each tick
	                                                                              	                                                         
	                                            }
	                                    });
	                            }
	                    };
	            }
	            
	            
	        });
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling the timer here stops its background thread when the activity is destroyed; if
		// no press ever happened, the timer is still null and nothing is cancelled.
		if (timer != null) timer.cancel();
		super.onDestroy();
	}
	
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	   
	    	// Inflation errors are swallowed and the method still returns true, so the menu is
	    	// shown with whatever was inflated.
	    	try{
		        getMenuInflater().inflate(R.menu.menushare, menu);
		    	
	    		}
		    	catch (Exception e) {
		    		
		    			    	
		    	}
		    		    
	        return true;
	    }
	    
		 
		 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
	        switch (item.getItemId()) {
	            // Every handled item returns true even if startActivity throws, for example when
	            // no app can handle the intent; only unknown ids fall through to the superclass.
	            case R.id.menu_more:
	            	try {
			       		 // Opens a store search by publisher. The format string has no
			       		 // placeholders, so it comes back unchanged.
			       		 Intent i6 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://search?q=pub:Sample+Studio",null)));
			       		 startActivity(i6);
				      				      
					 } catch (Exception e) {
						 
					 }
	                return true;
	            case R.id.menu_like:
	            	try {
	                    // The package name is put into the %1$s placeholder to build this app's
	                    // store details link.
	                    Intent i5 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s","com.taldarel.fingerprintbloodpressureprank")));
	                    startActivity(i5);
                    
	                    }
	                    catch (Exception e) {
                       
	                    }
	            
	                return true;
	            case R.id.menu_share:
	            	try {
     	                // Sends the prepared plain-text share intent, so the user picks the target
     	                // app.
     	                startActivity(getDefaultIntent());
	            	
	            	}catch(Exception e){}
		                return true;
	            case R.id.aboutus:
	            	try{
	            		// The address has no format placeholders, so String.format returns it as
	            		// written before it is parsed into a view intent.
	            		Intent i6 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://www.sample-studio.example", null)));
	            		startActivity(i6);
	                   } catch (Exception e) {
	                	   
	                   }
                    return true;
	            case R.id.likeus:
	            	try{
	            		Intent i6 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/samplestudio", null)));
	            		startActivity(i6);
	                   } catch (Exception e) {
	                	   
	                   }
                    return true;
	          
	           
	            default:
	                // Ids not listed above go to the superclass, which handles standard items such
	                // as home navigation.
	                return super.onOptionsItemSelected(item);
	        }
		 }
		 
		 /**
		  * Builds a plain-text share with a fixed subject and a message that includes the store
		  * link for this app.
		  */
		 private Intent getDefaultIntent() {
		        Intent intent = new Intent(Intent.ACTION_SEND);
		        intent.setType("text/plain");
		        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "FingerPrint BloodPressure Prank App");
		        intent.putExtra(android.content.Intent.EXTRA_TEXT, "Please Download FingerPrint BloodPressure Prank App from Google Play: https://play.google.com/store/apps/details?id=com.taldarel.fingerprintbloodpressureprank");
		        return intent;
		    }
		 /**
		  * Returns true as soon as any network the ConnectivityManager reports is in the CONNECTED
		  * state. It returns false when the service is missing, when the array is null or when no
		  * entry is connected.
		  */
		 public boolean isConnectingToInternet(){
		        ConnectivityManager connectivity = 
		                             (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE); 
		          if (connectivity != null) 
		          {
		              // Every known network is scanned, not only the active one, so a connected
		              // secondary network is also enough.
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
