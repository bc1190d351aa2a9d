/*
 * Shows a full-screen knock lock screen that opens when the user taps four screen quadrants in a
 * stored order. onCreate reads the default shared preferences to style the name, clock and date
 * labels and to pick the background, loads a banner ad, registers a call-state listener and wires
 * each quadrant to append a digit from 1 to 4 to finalpassword. Three posted tasks share that
 * string and the tap counter: a 300 ms poll compares the code with the stored password after four
 * taps, an 8-second timer started by the first tap clears an unfinished attempt, and a one-second
 * tick refreshes time and date. The screen closes itself on a matching code or when a call goes
 * off hook, and onDestroy stops the poll, the clock and the listener.
 */
package com.lanvilin.knock.lockscreen;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The click listeners, the posted runnables and the call listener are all created on the main
 * thread and run on its looper, so they read and write finalpassword and countercheckfinal without
 * locking.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Lock_Final_Screen extends Activity{

	AdView admob_banner_view;
	AdRequest banner_adRequest;
	/**
	 * Number of taps in the current attempt; the poll checks the code only when this is exactly 4,
	 * and clears the attempt once it reaches 6 or more.
	 */
	int countercheckfinal = 0;


	
	
	/**
	 * Runs the 300 ms password poll held in the runnable field.
	 */
	Handler handlerpassword = new Handler();
	/**
	 * Runs checkzero, the 8-second reset of an unfinished attempt; a wrong entry removes that
	 * reset from here.
	 */
	Handler handlerzero = new Handler();
	
	RelativeLayout realbackground;
	/**
	 * The entered code always starts with the digit 0, and each tap appends 1 to 4, so four taps
	 * give five characters such as 01423.
	 */
	String finalpassword = "0";
	/**
	 * Shake animation played on the main layout after a wrong code.
	 */
	Animation shake;
	Vibrator vib;
	SharedPreferences share;
	boolean passwordbol;
	String passwordset;
	StringBuilder finalstringmatch = new StringBuilder(); 
	
	boolean namebol;
	String nameset;
	int namecolor;
	TextView nameview;
	
	boolean clockbol;
	boolean datebol;
	
	int datecolor;
	
	/**
	 * Ensures the 8-second reset is posted only while this is false. The first tap of an attempt
	 * sets it true; checkzero and a wrong entry set it back, so the next attempt gets its window.
	 */
	boolean checkzeroposted=false;
	
	
	boolean timebol;
	int timecolor;
	TextView timeview;
	TextView dateview;
	boolean lockbol;
	String datestyle;
	String namestyle;

	TextView dispass;
	
	 int width;
	 int height;
	 
	 Bitmap finalbitmap;
	 Bitmap finalbitmapsec;
	 String checktemname;
	 String checktheme;
	 String finaltimepass;
	 
	 String p0,p1,p2,p3,p4,p5,p6,p7,p8,p9;
	 
	 
	 //Change Shap
	 Bitmap shapBitmap;
	 int shapeint;
	 String shapename;
	 Handler handlerrr;
	 Display display ;
	 
	 boolean checkback;
	 String backset;
	 String galbackpath;

	 ImageView imgleft, imgright, imgbleft, imgbright;
 	 ImageView imgleftwrong, imgrightwrong, imgbleftwrong, imgbrightwrong;
 	 
  // TelephonyManager Declaration
  	 TelephonyManager telephonyManager;
  	 /**
  	  * The same listener object is kept so that onDestroy can unregister it.
  	  */
  	 StateListener phoneStateListener;
  	 PowerManager.WakeLock wakeLock;
  	 
  	 LinearLayout mainlinanim;
  	 
  	 RelativeLayout topleft, topright, bottomleft, bottomright;
  	 GestureDetector gestureDetector;
  	 GestureDetector detector;
  	 File file,file1;
  	 String ImagePath;
  	 Bitmap effectBitmap,setbitmap;
  	 ImageView helptext,imagelove,imageset;
  	 
  	 SharedPreferences.Editor editor;
  	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_lock__final__screen);
		
		
		// An intent carrying kill=1 closes the screen. finish() only schedules the close, so the
		// rest of onCreate still runs and sets up the views, timers and listener. The hasExtra
		// check comes first so getExtras() is read only when the extra exists.
		if(this.getIntent() != null && getIntent().hasExtra("kill"))
		{
			
		if(this.getIntent().getExtras().getInt("kill")==1)

		{

		finish();

		}

		}

		
		// The banner lookup needs the layout set just above.
		LoadAd();
		
		
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		handlerrr = new Handler();


		
		// Every setting below comes from the default shared preferences; a missing key falls back
		// to the default given in its call.
		share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		handler = new Handler();

		shake = AnimationUtils.loadAnimation(this, R.anim.shake);

		vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		mainlinanim = (LinearLayout) findViewById(R.id.main);
		
		
		imgleft = (ImageView) findViewById(R.id.imgleft);
		imgright = (ImageView) findViewById(R.id.imgright);
		imgbleft = (ImageView) findViewById(R.id.imgbleft);
		imgbright = (ImageView) findViewById(R.id.imgbright);

		imgleftwrong = (ImageView) findViewById(R.id.imgleftwrong);
		imgrightwrong = (ImageView) findViewById(R.id.imgrightwrong);
		imgbleftwrong = (ImageView) findViewById(R.id.imgbleftwrong);
		imgbrightwrong = (ImageView) findViewById(R.id.imgbrightwrong);
		
		imgbright.setVisibility(View.INVISIBLE);
		imgleft.setVisibility(View.INVISIBLE);
		imgright.setVisibility(View.INVISIBLE);
		imgbleft.setVisibility(View.INVISIBLE);

		imgbrightwrong.setVisibility(View.INVISIBLE);
		imgleftwrong.setVisibility(View.INVISIBLE);
		imgrightwrong.setVisibility(View.INVISIBLE);
		imgbleftwrong.setVisibility(View.INVISIBLE);


		topleft = (RelativeLayout) findViewById(R.id.topleft);
		topright = (RelativeLayout) findViewById(R.id.topright);
		bottomleft = (RelativeLayout) findViewById(R.id.bottomleft);
		bottomright = (RelativeLayout) findViewById(R.id.bottomright);
		

		nameview = (TextView) findViewById(R.id.txtScNamelover);
		timeview = (TextView) findViewById(R.id.txtScTimelover);
		dateview = (TextView) findViewById(R.id.txtScDatelover);
		
		
		
		// The name label is shown only when nameboolean is true, with its text, colour and font
		// taken from preferences.
		namebol = share.getBoolean("nameboolean", false);
		nameset = share.getString("displayname", "My Name");
		namecolor =share.getInt("color", Color.WHITE);
		// Set_Font holds an asset font file name. The same key is read again as datestyle, so the
		// name, time and date labels share one font.
		namestyle = share.getString("Set_Font", "");
		
		
		if (namebol == true) {
			nameview.setText(nameset);
			nameview.setTextColor(namecolor);
			

			// Font names are compared ignoring case; an empty or unknown name falls to the final
			// branch and uses hamburgers.ttf.
			if (namestyle.equalsIgnoreCase("hamburgers.ttf")) {

			    Typeface tf = Typeface.createFromAsset(getAssets(),
						"hamburgers.ttf");
			    nameview.setTypeface(tf);
			} else if (namestyle.equalsIgnoreCase("Amandes Salees.ttf")) {

			    Typeface tf = Typeface.createFromAsset(getAssets(),
						"Amandes Salees.ttf");
			    nameview.setTypeface(tf);
			} else if (namestyle.equalsIgnoreCase("glidessketch.otf")) {

			    Typeface tf = Typeface
						.createFromAsset(getAssets(), "glidessketch.otf");
				nameview.setTypeface(tf);
			} else if (namestyle.equalsIgnoreCase("cashewappleale.ttf")) {

			    Typeface tf = Typeface.createFromAsset(getAssets(),
						"cashewappleale.ttf");
				nameview.setTypeface(tf);
			} else if (namestyle.equalsIgnoreCase("TTMastersBirdsRegular.otf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"TTMastersBirdsRegular.otf");
				nameview.setTypeface(tf);

			} else if (namestyle.equalsIgnoreCase("CherrySwash-Regular.otf")) {

				Typeface tf = Typeface.createFromAsset(getAssets(),
					"CherrySwash-Regular.otf");
				nameview.setTypeface(tf);
			} else if (namestyle.equalsIgnoreCase("jennings.ttf")) {

				Typeface tf = Typeface.createFromAsset(getAssets(),
				"jennings.ttf");
				nameview.setTypeface(tf);
			} else if (namestyle.equalsIgnoreCase("Evelyn.otf")) {

				Typeface tf = Typeface.createFromAsset(getAssets(),
					"Evelyn.otf");
					nameview.setTypeface(tf);
			} else if (namestyle.equalsIgnoreCase("Diner.otf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(), "Diner.otf");
				nameview.setTypeface(tf);
			} else if (namestyle.equalsIgnoreCase("Squimpy.otf")) {
				Typeface tf = Typeface
						.createFromAsset(getAssets(), "Squimpy.otf");
		    	nameview.setTypeface(tf);
			} else if (namestyle.equalsIgnoreCase("Caesar Little SS.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Caesar Little SS.ttf");
				nameview.setTypeface(tf);

			} else if (namestyle.equalsIgnoreCase("HelloKawaii.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"HelloKawaii.ttf");
				nameview.setTypeface(tf);
			} else if (namestyle.equalsIgnoreCase("Thunder Lord.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Thunder Lord.ttf");
				nameview.setTypeface(tf);
			} else if (namestyle.equalsIgnoreCase("Double_Bubble_shadow.otf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Double_Bubble_shadow.otf");
				nameview.setTypeface(tf);
			} else if (namestyle.equalsIgnoreCase("Gravitation Relationships.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Gravitation Relationships.ttf");
				nameview.setTypeface(tf);              
			} else {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"hamburgers.ttf");
				nameview.setTypeface(tf);              
			}
		}
		
		
		if (namebol == false) {
			nameview.setVisibility(TextView.INVISIBLE);
		}
		

		

		
		// timeboolean decides whether the clock is visible, while time decides 12- or 24-hour
		// formatting in updateclock.
		clockbol = share.getBoolean("timeboolean", false);
		timebol = share.getBoolean("time", false);
		// timecolor reads the same color key as namecolor, and updateclock also applies it to the
		// date, so all three labels share one colour.
		timecolor= share.getInt("color",Color.WHITE);
		datestyle = share.getString("Set_Font", "");
		
		// timerun calls updateclock after 10 ms and then posts itself again every second, so the
		// time text keeps up with the clock.
		handler.postDelayed(timerun, 10);
		
		
		// Time Visiblity and font style
		if (clockbol == true) {
			timeview.setVisibility(TextView.VISIBLE);
			if (datestyle.equalsIgnoreCase("hamburgers.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"hamburgers.ttf");
				timeview.setTypeface(tf);

			} else if (datestyle.equalsIgnoreCase("Amandes Salees.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Amandes Salees.ttf");
				timeview.setTypeface(tf);

			} else if (datestyle.equalsIgnoreCase("glidessketch.otf")) {
				Typeface tf = Typeface
						.createFromAsset(getAssets(), "glidessketch.otf");
				timeview.setTypeface(tf);

			} else if (datestyle.equalsIgnoreCase("cashewappleale.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"cashewappleale.ttf");
				timeview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("TTMastersBirdsRegular.otf")) {

				Typeface tf = Typeface.createFromAsset(getAssets(),
						"TTMastersBirdsRegular.otf");
				timeview.setTypeface(tf);

			} else if (datestyle.equalsIgnoreCase("CherrySwash-Regular.otf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"CherrySwash-Regular.otf");
				timeview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("jennings.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"jennings.ttf");
				timeview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Evelyn.otf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Evelyn.otf");
				timeview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Diner.otf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(), "Diner.otf");
				timeview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Squimpy.otf")) {
				Typeface tf = Typeface
						.createFromAsset(getAssets(), "Squimpy.otf");
				timeview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Caesar Little SS.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Caesar Little SS.ttf");
				timeview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("HelloKawaii.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"HelloKawaii.ttf");
				timeview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Thunder Lord.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Thunder Lord.ttf");
				timeview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Double_Bubble_shadow.otf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Double_Bubble_shadow.otf");
				timeview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Gravitation Relationships.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Gravitation Relationships.ttf");
				timeview.setTypeface(tf);              
			} else 
			{
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"hamburgers.ttf");
				timeview.setTypeface(tf);              
			}
		
		}
		if (clockbol == false) {
			timeview.setVisibility(TextView.INVISIBLE);
		}

		datebol = share.getBoolean("dateboolean", false);
		datecolor= share.getInt("datecolor",0);

		// The date label is visible only when dateboolean is true and uses the same font choice as
		// the clock.
		if (datebol == true) {
			dateview.setVisibility(TextView.VISIBLE);
			if (datestyle.equalsIgnoreCase("hamburgers.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"hamburgers.ttf");
				dateview.setTypeface(tf);

			} else if (datestyle.equalsIgnoreCase("Amandes Salees.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Amandes Salees.ttf");
				dateview.setTypeface(tf);

			} else if (datestyle.equalsIgnoreCase("glidessketch.otf")) {
				Typeface tf = Typeface
						.createFromAsset(getAssets(), "glidessketch.otf");
				dateview.setTypeface(tf);

			} else if (datestyle.equalsIgnoreCase("cashewappleale.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"cashewappleale.ttf");
				dateview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("TTMastersBirdsRegular.otf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"TTMastersBirdsRegular.otf");
				dateview.setTypeface(tf);

			} else if (datestyle.equalsIgnoreCase("CherrySwash-Regular.otf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"CherrySwash-Regular.otf");
				dateview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("jennings.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"jennings.ttf");
				dateview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Evelyn.otf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Evelyn.otf");
				dateview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Diner.otf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(), "Diner.otf");
				dateview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Squimpy.otf")) {
				Typeface tf = Typeface
						.createFromAsset(getAssets(), "Squimpy.otf");
				dateview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Caesar Little SS.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Caesar Little SS.ttf");
				dateview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("HelloKawaii.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"HelloKawaii.ttf");
				dateview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Thunder Lord.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Thunder Lord.ttf");
				dateview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Double_Bubble_shadow.otf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Double_Bubble_shadow.otf");
				dateview.setTypeface(tf);
			} else if (datestyle.equalsIgnoreCase("Gravitation Relationships.ttf")) {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"Gravitation Relationships.ttf");
				dateview.setTypeface(tf);              
			} else {
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"hamburgers.ttf");
				dateview.setTypeface(tf);              
			}
		}
		if (datebol == false) {
			dateview.setVisibility(TextView.INVISIBLE);
		}


		realbackground = (RelativeLayout) findViewById(R.id.relPhotoViewlover);
		backset = share.getString("img", "");
		// getwall defaults to true, so with no saved settings a built-in wallpaper is used. img
		// names that wallpaper by an English number word, and any other value, including the empty
		// default, gives background_one.
		checkback = share.getBoolean("getwall", true);
		galbackpath = share.getString("backstorepath", "");
		
		if (checkback==true) {
			if (backset.equals("one")) {
				realbackground.setBackgroundResource(R.drawable.background_one);
				
			} else if (backset.equals("two")) {
				realbackground.setBackgroundResource(R.drawable.background_two);
				
			} else if (backset.equals("three")) {
				realbackground.setBackgroundResource(R.drawable.background_three);
				
			} else if (backset.equals("four")) {
				realbackground
						.setBackgroundResource(R.drawable.background_four);
				
			} else if (backset.equals("five")) {
				realbackground
						.setBackgroundResource(R.drawable.background_five);
				
			} else if (backset.equals("six")) {
				realbackground.setBackgroundResource(R.drawable.background_six);
				
			} else if (backset.equals("seven")) {
				realbackground
						.setBackgroundResource(R.drawable.background_seven);
				
			} else if (backset.equals("eight")) {
				realbackground
						.setBackgroundResource(R.drawable.background_eigth);
				
			} else if (backset.equals("nine")) {
				realbackground
						.setBackgroundResource(R.drawable.background_nine);
				
			} else if (backset.equals("ten")) {
				realbackground.setBackgroundResource(R.drawable.background_ten);
				
			} else if (backset.equals("eleven")) {
				realbackground
						.setBackgroundResource(R.drawable.background_eleven);
				
			}else {
				realbackground.setBackgroundResource(R.drawable.background_one);
				
			}
		}
		
		else if (checkback==false)
		{
			// When getwall is false, the background is decoded on the main thread from the file
			// path stored as backstorepath, with no scaling options.
			Bitmap bitback = BitmapFactory.decodeFile(galbackpath);
		
			Drawable backbitdr = new BitmapDrawable(getResources(), bitback);

			realbackground.setBackground(backbitdr);
		}
		
	// ============== Add Phone State Listener ==============
			phoneStateListener = new StateListener();
			// Registers for call-state changes so that StateListener can close the screen during a
			// call; onDestroy unregisters it with LISTEN_NONE.
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener,
			PhoneStateListener.LISTEN_CALL_STATE);
			
			
			// Quadrant taps map to digits: top-left is 1, top-right 2, bottom-left 3 and
			// bottom-right 4.
			topleft.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only the tapped quadrant's marker is shown, and the 300 ms poll hides it again.
					imgright.setVisibility(View.INVISIBLE);
					imgbleft.setVisibility(View.INVISIBLE);
					imgbright.setVisibility(View.INVISIBLE);
					imgleft.setVisibility(View.VISIBLE);
					
					// Each tap builds a new string, and the counter advances alongside it so the
					// poll knows when four digits are in.
					finalpassword = finalpassword.concat("1");
					++countercheckfinal;
					// Only the first tap of an attempt starts the 8-second window. Later taps do
					// not extend it, so an attempt must be finished within 8 s of its first tap.
					if(checkzeroposted==false)
					{
						handlerzero.postDelayed(checkzero,8*1000);
						checkzeroposted=true;
					}
					
				}
			});
			
			// Appends 2 and shows this quadrant's marker; the counter and timer steps match the
			// top-left handler.
			topright.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					imgbleft.setVisibility(View.INVISIBLE);
					imgbright.setVisibility(View.INVISIBLE);
					imgleft.setVisibility(View.INVISIBLE);
					imgright.setVisibility(View.VISIBLE);
					
					
					finalpassword = finalpassword.concat("2");
					++countercheckfinal;
					if(checkzeroposted==false)
					{
						handlerzero.postDelayed(checkzero,8*1000);
						checkzeroposted=true;
					}
				}
			});
			// Appends 3 and shows the bottom-left marker; the counter and timer steps match the
			// top-left handler.
			bottomleft.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					imgbright.setVisibility(View.INVISIBLE);
					imgleft.setVisibility(View.INVISIBLE);
					imgright.setVisibility(View.INVISIBLE);
					imgbleft.setVisibility(View.VISIBLE);
					
					finalpassword = finalpassword.concat("3");
					++countercheckfinal;
					if(checkzeroposted==false)
					{
						handlerzero.postDelayed(checkzero,8*1000);
						checkzeroposted=true;
					}
				}
			});
			// Appends 4 and shows the bottom-right marker; the counter and timer steps match the
			// top-left handler.
			bottomright.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					imgleft.setVisibility(View.INVISIBLE);
					imgright.setVisibility(View.INVISIBLE);
					imgbleft.setVisibility(View.INVISIBLE);
					imgbright.setVisibility(View.VISIBLE);
					
					
					finalpassword = finalpassword.concat("4");
					++countercheckfinal;
					if(checkzeroposted==false)
					{
						handlerzero.postDelayed(checkzero,8*1000);
						checkzeroposted=true;
					}
				}
			});
				 
		// Starts the password poll, which keeps rescheduling itself every 300 ms until onDestroy
		// removes it.
		handlerpassword.postDelayed(runnable, 300);
		

	}

	/**
	 * Acquires a partial wake lock with a 3500 ms timeout, so it releases itself without a
	 * matching release call. The lock is held in a local variable, not in the wakeLock field.
	 */
	public void wakeDevice() {
		PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

		PowerManager.WakeLock wl = pm.newWakeLock(
			PowerManager.PARTIAL_WAKE_LOCK, "TAG");
		wl.acquire(3500);
	}
	/**
	 * Releases the wakeLock field only when it has been set; wakeDevice does not assign that
	 * field.
	 */
	protected void onPause() {
		super.onPause();
		if (wakeLock != null)
			wakeLock.release();
	}
	@Override
	protected void onDestroy() {
		// The poll, the clock and the call listener would otherwise outlive this screen.
		handlerpassword.removeCallbacks(runnable);
		handler.removeCallbacks(timerun);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
	
	
	/**
	 * Runs the clock tick held in timerun; it is assigned in onCreate, so it is null until then.
	 */
	Handler handler;
	
	
	/**
	 * Rewrites the date and time labels from the current clock. timerun calls this once a second,
	 * but timebol and timecolor are read only in onCreate, so preference changes show only after
	 * the screen is recreated.
	 */
	public void updateclock() {

		
		// The date reads as the full weekday, the full month name and a two-digit day, with a
		// trailing space, in the default locale.
		SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, MMMM dd ");

		Date time = new Date();
		String fdate = dayFormat.format(time);
		dateview.setText(fdate);
		dateview.setTextColor(timecolor);
		
		// check 12 or 24 hour

		if (timebol == false) {
			// With the time preference off, the clock is always 12-hour with no AM/PM marker:
			// 14:05 shows as 02:05.
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
			Calendar calendar = Calendar.getInstance();
			timeview.setText(sdf.format(calendar.getTime()));
			timeview.setTextColor(timecolor);
		}

		if (timebol == true) {

			// With the time preference on, the system 24-hour setting decides: HH:mm gives 14:05,
			// and hh:mm gives 02:05.
			if (android.text.format.DateFormat.is24HourFormat(Lock_Final_Screen.this)) {

				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				Calendar calendar = Calendar.getInstance();
				timeview.setText(sdf.format(calendar.getTime()));
				timeview.setTextColor(timecolor);

			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
				Calendar calendar = Calendar.getInstance();
				timeview.setText(sdf.format(calendar.getTime()));
				timeview.setTextColor(timecolor);

			}

		}
				
		
	}
	
	// Polls the entered knock sequence and checks it against the stored password
	Runnable runnable = new Runnable() { 
		   
        @Override 
        public void run() {

        	// The check runs only on a poll that sees exactly four taps. If a fifth tap lands
        	// before the poll, this block is skipped, and the attempt is cleared once the taps
        	// reach six or when checkzero fires.
        	if(countercheckfinal==4){
    			// The stored code uses the same leading-0 format. The default 01234 means tapping
    			// top-left, top-right, bottom-left, then bottom-right unlocks.
    			String truepass = share.getString("passwordfinal", "01234");
    			if (finalpassword.equalsIgnoreCase(truepass)) {
    				// A match closes the activity, and onDestroy then removes the poll and clock
    				// callbacks.
    				finish();
    				
    			} else {
    			
    				// A miss cancels the pending 8-second reset and clears the attempt at once, so
    				// the next first tap posts a fresh window.
    				handlerzero.removeCallbacks(checkzero);
    				checkzeroposted=false;
    				finalpassword = "0";
					countercheckfinal=0;
	    			
    				// The quadrants stay disabled for one second, so taps during the shake are not
    				// counted toward the next attempt.
    				topleft.setEnabled(false);
	    			topright.setEnabled(false);
	    			bottomleft.setEnabled(false);
	    			bottomright.setEnabled(false);
	    			
	    			// The shake, a 200 ms vibration and the four wrong markers signal the miss
	    			// together.
	    			mainlinanim.setAnimation(shake);
    				mainlinanim.startAnimation(shake);
    					vib.vibrate(200);
    				imgleftwrong.setVisibility(View.VISIBLE);
    				imgrightwrong.setVisibility(View.VISIBLE);
    				imgbleftwrong.setVisibility(View.VISIBLE);
    				imgbrightwrong.setVisibility(View.VISIBLE);
    				
				// After 1000 ms the quadrants are re-enabled, the animation is cleared and the
				// wrong markers are hidden. Any exception here is caught and only printed.
				new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									
					    			topleft.setEnabled(true);
					    			topright.setEnabled(true);
					    			bottomleft.setEnabled(true);
					    			bottomright.setEnabled(true);
									mainlinanim.clearAnimation();
									imgleftwrong.setVisibility(View.INVISIBLE);
									imgrightwrong.setVisibility(View.INVISIBLE);
									imgbleftwrong.setVisibility(View.INVISIBLE);
									imgbrightwrong.setVisibility(View.INVISIBLE);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}, 1000);
    			}	
        	
        	}
        	
       
			// Six or more taps reset the attempt, which clears input that ran past four taps
			// between two polls.
			if(countercheckfinal>=6)
			{ 
				finalpassword = "0";
    			countercheckfinal=0; 
			}
			// Each poll hides the tap markers, so a marker shows for at most about 300 ms.
			imgleft.setVisibility(View.INVISIBLE);
			imgright.setVisibility(View.INVISIBLE);
			imgbleft.setVisibility(View.INVISIBLE);
			imgbright.setVisibility(View.INVISIBLE);
			// Reposting here keeps the poll alive on every path, including a wrong entry; only the
			// removal in onDestroy stops it.
			handlerpassword.postDelayed(this,300); 
        } 
   };
   
   //Time
   Runnable timerun = new Runnable() { 
	   
       @Override 
       public void run() {
    	   // Refreshes the labels first, then reposts itself to run again one second later.
    	   updateclock();
    	   handler.postDelayed(this, 1000);

       }  
       	
   };
   /**
    * Posted 8 s after the first tap of an attempt; it clears the code and the counter and lets the
    * next tap post a new window.
    */
   Runnable checkzero = new Runnable() { 
	   
       @Override 
       public void run() {
       	finalpassword = "0";
			countercheckfinal=0;
			checkzeroposted=false;
       }  
       	
   };
	/**
	 * Returns true for the volume, power, camera and home key codes so they are consumed here;
	 * every other key returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
				|| (keyCode == KeyEvent.KEYCODE_POWER)
				|| (keyCode == KeyEvent.KEYCODE_CAMERA))
			return true;
		// this is for the home button
		if ((keyCode == KeyEvent.KEYCODE_HOME))
			return true;

		return false;
	}

	/**
	 * Answers each key without calling super, so key events are not passed on to the views or to
	 * onKeyDown. Home returns true, and every other key returns false.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
			return false;
		} else if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP))
			return false;

		// this is for the home button
		if (event.getKeyCode() == KeyEvent.KEYCODE_HOME)
			return true;

		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();

		
		
	}
	
	/**
	 * Finds the banner view in the inflated layout and loads a default ad request into it.
	 */
	private void LoadAd() {
		
		admob_banner_view = (AdView) findViewById(R.id.main_adView);
		
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view.loadAd(banner_adRequest);
	} 
	/**
	 * Call-state listener, created and registered in onCreate.
	 */
	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {

			// When a call goes off hook, whether answered or dialled, the lock screen finishes;
			// the ringing and idle states are ignored.
			case TelephonyManager.CALL_STATE_OFFHOOK:
				System.out.println("call Activity off hook");
				finish();
				break;

			}
		}
	}



}
