/*
 * Runs the settings screen of a pattern lock app, where the user turns the lock service on or off
 * and opens the other setup screens, and it also shows two promoted apps fetched from the network.
 * onCreate builds the views, the banner ad and the image loader, then starts
 * GetHomeStaticLeftTask. That task parses a JSON list on a background thread and posts message 0
 * to data_handler, which fills the left slot on the UI thread and only then starts
 * GetHomeStaticRightTask, whose message 1 fills the right slot. onResume reapplies the chosen
 * background from shared preferences and re-registers a repeating alarm on every visit.
 */
package com.lanvilin.knock.lockscreen;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lanvilin.knock.exit.AppClass;
import com.lanvilin.knock.exit.AppHelper;
import com.lanvilin.knock.exit.ExitListActivity;
import com.lanvilin.knock.exit.HomeStaticLeftClass;
import com.lanvilin.knock.exit.HomeStaticRightClass;
import com.lanvilin.knock.exit.Policy_web_activity;
import com.lanvilin.knock.exit.PrivacyPolicy_activity;
import com.lanvilin.knock.exit.RestClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "ResourceAsColor", "InlinedApi", "NewApi" })
public class Settings_Activity extends ActionBarActivity {
	ActionBar actionBar;
	SharedPreferences share;
	Typeface font_type;
	AdView admob_banner_view;
	AdRequest banner_adRequest;
	LinearLayout rowContainer;
	RelativeLayout tempobring;
	SharedPreferences.Editor editor;
	// Stored "lockcheck" value, read once in onCreate to pick the starting icon and label of the
	// lock button and to start the toggle.
	boolean check;
	// In-memory toggle state flipped by lock(); onCreate starts it from check.
	boolean lockcheck = false;
	Button lockbutton;
	TextView textlockview;
	String checktheme;
	RelativeLayout relativeback;
	
	HomeStaticLeftClass home_static_left_data;
	HomeStaticRightClass home_static_right_data;
	// Both lists are cleared and filled on a background thread by the fetch tasks and read on the
	// UI thread by data_handler after the matching message arrives.
	ArrayList<HomeStaticLeftClass> array_home_static_left = new ArrayList<HomeStaticLeftClass>();
	ArrayList<HomeStaticRightClass> array_home_static_right = new ArrayList<HomeStaticRightClass>();
	protected ImageLoader image_loader = ImageLoader.getInstance();
	DisplayImageOptions image_loader_options;
	String static_left_app_name, static_right_app_name;
	String static_left_app_pakage, static_right_app_pakage;
	String static_left_app_icon_url, static_right_app_icon_url;
	GetHomeStaticLeftTask get_home_static_left_task;
	GetHomeStaticRightTask get_home_static_right_task;
	// This app's own package name, set in onPreExecute on the UI thread so the fetch loops can
	// leave this app out of the promoted lists.
	String app_pakage_name;
	RelativeLayout rel_home_static_main, rel_home_static_left, rel_home_static_right;
	ImageView img_home_static_left, img_home_static_right;
	TextView txt_ads_header, txt_ads_footer, txt_home_static_left, txt_home_static_right;
	
	Dialog ad_conform_dialog;
	Button btn_ad_yes, btn_ad_no;
	String ad_header, ad_message;
	TextView txt_ad_header, txt_ad_message;
	
	@Override
	@SuppressLint("ResourceAsColor")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flag is set before setContentView so the screen is laid out without the
		// status bar from the start.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_settings_);
		share=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		rowContainer = (LinearLayout) findViewById(R.id.linbuttom);
		tempobring = (RelativeLayout) findViewById(R.id.tempobring);
		getSupportActionBar().setTitle("Pattern Lock Screen");
		actionBar = getSupportActionBar();
		// LoadAd looks up the AdView by id, so it must run after setContentView.
		LoadAd();
		font_type = Typeface.createFromAsset(getAssets(),AppHelper.font_path);
		// The loader must be initialised before data_handler calls displayImage, which can happen
		// as soon as the left task posts its message.
		image_loader.init(ImageLoaderConfiguration.createDefault(this));
		image_loader_options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.exit_sample_loading)
        .showImageForEmptyUri(R.drawable.exit_sample_loading)
        .showImageOnFail(R.drawable.exit_sample_loading)
      	.cacheInMemory(true)
	    .cacheOnDisc(true)
	    .considerExifParams(true)
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .build();
		// setupBottomView uses font_type, so it has to run after the typeface above is created,
		// and before the fetch starts, because data_handler writes into the views it finds.
		setupBottomView();
		// Only the left fetch starts here; the right fetch is started from data_handler once the
		// left result has been shown.
		if (AppClass.isOnline(Settings_Activity.this)) {
			get_home_static_left_task = new GetHomeStaticLeftTask();
			get_home_static_left_task.execute();
		}
		share=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		lockbutton=(Button)findViewById(R.id.lockenable_disablelover);
		textlockview=(TextView)findViewById(R.id.locktextview);
		check=share.getBoolean("lockcheck", false);
		// Start the toggle from the saved state
		lockcheck = check;
		// The icon and label follow the stored preference; the service itself is not started or
		// stopped here.
		if (!check) {
			lockbutton.setBackgroundResource(R.drawable.ic_unlock);
			textlockview.setText("Lock Disable");
			
		}else {
			lockbutton.setBackgroundResource(R.drawable.ic_lock);
			textlockview.setText("Lock Enable");
		}
		relativeback=(RelativeLayout)findViewById(R.id.mainbacklayout);
		// Raises the tempobring layout above its siblings so it is drawn on top of the views
		// placed after it in the layout.
		tempobring.bringToFront();
	}
	// Loads an image file scaled down by a power of two so a large gallery picture is not decoded
	// at full size; returns null when the file cannot be opened.
	public Bitmap decodeFile(File f){
        Bitmap b = null;
        try {
               //Decode image size
               BitmapFactory.Options o = new BitmapFactory.Options();
               // With inJustDecodeBounds only outWidth and outHeight are filled in and no pixels
               // are allocated, so this first pass just measures the image.
               o.inJustDecodeBounds = true;

               FileInputStream fis = new FileInputStream(f);
               BitmapFactory.decodeStream(fis, null, o);
               fis.close();

               int IMAGE_MAX_SIZE = 70;                                      //Set width/height of recreated image
               int scale = 1;
               // Doubles the scale while half the scaled size still reaches 70 in both directions;
               // for a 1000x800 image the scale goes 1, 2, 4, 8 and stops at 8 because 1000/8/2 is
               // 62, giving a decoded image of about 125x100.
               while(o.outWidth/scale/2>=IMAGE_MAX_SIZE && o.outHeight/scale/2>=IMAGE_MAX_SIZE)
                      scale*=2;

               //decode with current scale values
               BitmapFactory.Options o2 = new BitmapFactory.Options();
               o2.inSampleSize = scale;
               // A fresh stream is opened because the first one was already read through by the
               // bounds pass.
               fis = new FileInputStream(f);
               b = BitmapFactory.decodeStream(fis, null, o2);
               fis.close();
        } catch(IOException e) {
        }
        return b;
  }
	// Click handler for the lock button: it only toggles when a pattern has been saved
	// ("passdone"); otherwise it sends the user to Block_color_Activity to set one.
	public void lock(View e) {
		boolean lock=share.getBoolean("passdone",false);
		if (lock) {
			// The toggle reads the lockcheck field, which onCreate started from the stored state.
			if (lockcheck) {
				
				lockcheck=false;
				lockbutton.setBackgroundResource(R.drawable.ic_unlock);
				textlockview.setText("Lock Disable");
				Intent i=new Intent(this,LockUnlockService.class);
				stopService(i);
			} else {
				
				lockcheck=true;
				lockbutton.setBackgroundResource(R.drawable.ic_lock);
				textlockview.setText("Lock Enable");
				Intent i=new Intent(this,LockUnlockService.class);
				startService(i);
			}
			// The new state is written under "lockcheck", the key onCreate reads to choose the
			// button look next time.
			editor=share.edit();
			editor.putBoolean("lockcheck", lockcheck);
			editor.commit();
		} else {
			Toast.makeText(getApplicationContext(), "Please First set password pattern", Toast.LENGTH_SHORT).show();
			Intent i=new Intent(this,Block_color_Activity.class);
			startActivity(i);
		}
	}
	// Click handlers named in the layout; each opens one setup screen, with datetime gated on a
	// saved pattern the same way as lock().
	public void theme(View e) {
		Intent i=new Intent(this,Block_color_Activity.class);
		startActivity(i);
	}
	public void name(View e) {
		Intent i=new Intent(this,Name_Set.class);
		startActivity(i);
	}
	public void datetime(View e) {
		boolean lock=share.getBoolean("passdone",false);
		if (lock) {
			Intent i=new Intent(this,Lock_Final_Screen.class);
			startActivity(i);
		} else {
			Toast.makeText(getApplicationContext(), "Please First set password pattern", Toast.LENGTH_SHORT).show();
			Intent i=new Intent(this,Block_color_Activity.class);
			startActivity(i);
		}
	}
	public void backgroundimage(View e) {
		Intent i=new Intent(this,Background_Choose.class);
		startActivity(i);
	}
	public void time(View e) {
		
			Intent i=new Intent(this,Time_Set.class);
			startActivity(i);
		
	}
	// Schedules AlarmReceiver as a repeating wake-up broadcast; it is called from every onResume.
	private void handleNotification() {
		Intent alarmIntent = new Intent(this, AlarmReceiver.class);
		// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each call, and
		// AlarmManager drops an earlier alarm for that PendingIntent when a new one is set, so
		// repeated calls replace one alarm instead of adding more.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		// Calendar is lenient by default, so an hour value past 23 is rolled forward into the
		// following day rather than rejected.
		calendar.set(Calendar.HOUR_OF_DAY, 43);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		// repeats every 43 hours
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), 154800000L,
				pendingIntent);
	}
	
	// Reapplies the background each time the screen returns, so a choice made in Background_Choose
	// shows up without recreating the activity.
	@Override
	protected void onResume() {
		String backsetfirst=share.getString("img", "one");
		// "getwall" true means one of the built-in backgrounds named by "img"; false means a
		// picture from the gallery stored at "backstorepath".
		boolean checkback=share.getBoolean("getwall",true);
		String galbackpath=share.getString("backstorepath", "");
		if (checkback) {
			// Each word from "one" to "eleven" selects the matching drawable; any other stored
			// value falls through to background_one.
			if (backsetfirst.equals("one")) {
				relativeback.setBackgroundResource(R.drawable.background_one);
			
			} else if (backsetfirst.equals("two")) {
				relativeback.setBackgroundResource(R.drawable.background_two);
				
			
			} else if (backsetfirst.equals("three")) {
				relativeback.setBackgroundResource(R.drawable.background_three);
				
				
			} else if (backsetfirst.equals("four")) {
				relativeback.setBackgroundResource(R.drawable.background_four);
				
				
			} else if (backsetfirst.equals("five")) {
				relativeback.setBackgroundResource(R.drawable.background_five);
				
				
			} else if (backsetfirst.equals("six")) {
				relativeback.setBackgroundResource(R.drawable.background_six);
				
				
			} else if (backsetfirst.equals("seven")) {
				relativeback.setBackgroundResource(R.drawable.background_seven);
				
				
			} else if (backsetfirst.equals("eight")) {
				relativeback.setBackgroundResource(R.drawable.background_eigth);
				
				
			} else if (backsetfirst.equals("nine")) {
				relativeback.setBackgroundResource(R.drawable.background_nine);
				
				
			} else if (backsetfirst.equals("ten")) {
				relativeback.setBackgroundResource(R.drawable.background_ten);
				
				
			} else if (backsetfirst.equals("eleven")) {
				relativeback.setBackgroundResource(R.drawable.background_eleven);
				
				
			} else {
				relativeback.setBackgroundResource(R.drawable.background_one);
			}
		} else if (checkback==false) {
			// decodeFile returns null when the path cannot be opened, for example an empty
			// "backstorepath", and that null is passed on to the BitmapDrawable.
			Bitmap bitback = decodeFile(new File(galbackpath));
			Drawable backbitdr=new BitmapDrawable(getResources(), bitback);
			relativeback.setBackground(backbitdr);
		}
		super.onResume();
		 // Runs after super.onResume, so the alarm is re-registered on every resume of this
		 // screen.
		 handleNotification();
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settings_, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Rate-us and privacy-policy items are handled here; every other id falls through to the
		// default handling of the superclass.
		switch (item.getItemId()) {
			case R.id.actionrateus:
				AppClass.RateApp(Settings_Activity.this);
				break;
			case R.id.policy_img:
				Intent i = new Intent(getApplicationContext(),PrivacyPolicy_activity.class);
				startActivity(i);
				break;
	
	
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	// Requests a banner for the AdView in the layout with a default request; the view must already
	// be inflated.
	private void LoadAd() {
		admob_banner_view = (AdView)this.findViewById(R.id.main_adView);
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view.loadAd(banner_adRequest);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	// Created as a field on the UI thread, so its messages run on the UI thread; the fetch tasks
	// use it to hand their finished lists back to the views. What 0 means: left list ready; 1
	// means right list ready; any other value, such as 99, lands in the default case and does
	// nothing.
	@SuppressLint("HandlerLeak")
	private Handler data_handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int min, max;
			Random random;
			int random_no;
			
			switch (msg.what) {
				case 0:
					if (array_home_static_left.size() > 0) {
						rel_home_static_main.setVisibility(View.VISIBLE);
	
						min = 0;
						// Picks a uniform index from 0 to size minus 1; with 5 entries max is 4,
						// nextInt(5) gives 0 to 4, and adding min 0 leaves it unchanged.
						max = array_home_static_left.size() - 1;
						random = new Random();
						random_no = random.nextInt((max - min) + 1) + min;
	
						Log.e("Left Random No ::", String.valueOf(random_no));
						static_left_app_name = array_home_static_left.get(random_no).app_name.trim();
						static_left_app_pakage = array_home_static_left.get(random_no).app_pakage_name.trim();
						static_left_app_icon_url = array_home_static_left.get(random_no).app_icon_url.trim();
	
						txt_home_static_left.setText(static_left_app_name);
						// An entry without an icon URL hides the left slot, even though the outer
						// panel was made visible above.
						if (static_left_app_icon_url.length() > 0) {
							rel_home_static_left.setVisibility(View.VISIBLE);
							image_loader.displayImage(static_left_app_icon_url, img_home_static_left, image_loader_options);
						} else {
							rel_home_static_left.setVisibility(View.GONE);
						}
					} else {
						rel_home_static_left.setVisibility(View.GONE);
					}
					
					// Starting the right fetch here makes the two requests run one after the
					// other, and only after the left one has finished.
					if (AppClass.isOnline(Settings_Activity.this)) {
						get_home_static_right_task = new GetHomeStaticRightTask();
						get_home_static_right_task.execute();
					}
					break;
					
				case 1:
					if (array_home_static_right.size() > 0) {
						rel_home_static_main.setVisibility(View.VISIBLE);
						min = 0;
						max = array_home_static_right.size() - 1;
	
						random = new Random();
						random_no = random.nextInt((max - min) + 1) + min;
						Log.e("Right Random No ::", String.valueOf(random_no));
						
						static_right_app_name = array_home_static_right.get(random_no).app_name.trim();
						static_right_app_pakage = array_home_static_right.get(random_no).app_pakage_name.trim();
						static_right_app_icon_url = array_home_static_right.get(random_no).app_icon_url.trim();
	
						txt_home_static_right.setText(static_right_app_name);
						
						if (static_right_app_icon_url.length() > 0) {
							rel_home_static_right.setVisibility(View.VISIBLE);
							image_loader.displayImage(static_right_app_icon_url, img_home_static_right, image_loader_options);
						} else {
							rel_home_static_right.setVisibility(View.GONE);
						}
					} else {
						rel_home_static_right.setVisibility(View.GONE);
					}
					break;
					
				default:
					break;
			}
		}
	};
	
	// Fetches the left list from AppHelper.home_static_left_url on a background thread and reports
	// through data_handler instead of onPostExecute.
	public class GetHomeStaticLeftTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			app_pakage_name = getApplicationContext().getPackageName().trim();
		}

		@Override
		public String doInBackground(String... urls) {
			try {
				// Clearing first means a repeated run replaces the list rather than appending
				// duplicates.
				array_home_static_left.clear();

                RestClient client;
                String responseString;
                JSONObject jsonResultObj = null;
                JSONArray jsonResultArr;
                JSONObject jsonObj;

				client = new RestClient(AppHelper.home_static_left_url);
				client.execute(0);
				responseString = client.getResponse();
				try {
					jsonResultObj = new JSONObject(responseString);
				} catch (Exception e) {
					Log.e("JSON", e.toString());
				}

				// Message 99 is ignored by the handler, and with a null object the next line
				// throws; the outer catch prints it, so message 0 is not sent and the slot stays
				// hidden.
				if (jsonResultObj == null) {
					data_handler.sendMessage(data_handler.obtainMessage(99));
				}

				jsonResultArr = jsonResultObj.optJSONArray("data");
				if (jsonResultArr == null) {
					data_handler.sendMessage(data_handler.obtainMessage(99));
				}

				// optJSONObject returns null for an element that is not an object; the next
				// optString call then throws and the outer catch ends the loop without sending
				// message 0.
				for (int i=0; i <jsonResultArr.length(); i++) {
					jsonObj = jsonResultArr.optJSONObject(i);

					home_static_left_data = new HomeStaticLeftClass();

					String app_name = jsonObj.optString("app_name");
				    String pakage_name = jsonObj.optString("package_name");
				    String icon_url = jsonObj.optString("app_icon");

				    // Entries for this app's own package are left out, so the app never promotes
				    // itself.
				    if (!app_pakage_name.equals(pakage_name)) {
				    	home_static_left_data.app_name = app_name;
					    home_static_left_data.app_pakage_name = pakage_name;
					    home_static_left_data.app_icon_url = icon_url;
					    array_home_static_left.add(home_static_left_data);
				    }
				}
				
				// Sent only after the whole list is built, so the handler never sees a half-filled
				// list.
				data_handler.sendMessage(data_handler.obtainMessage(0));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			
		}
	}
	
	// Same flow as the left task but with AppHelper.home_static_right_url, the right list, and
	// message 1.
	public class GetHomeStaticRightTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			app_pakage_name = getApplicationContext().getPackageName().trim();
		}

		@Override
		public String doInBackground(String... urls) {

			try {
				array_home_static_right.clear();

                RestClient client;
                String responseString;
                JSONObject jsonResultObj = null;
                JSONArray jsonResultArr;
                JSONObject jsonObj;

				client = new RestClient(AppHelper.home_static_right_url);
				client.execute(0);
				responseString = client.getResponse();
				try {
					jsonResultObj = new JSONObject(responseString);
				} catch (Exception e) {
					Log.e("JSON", e.toString());
				}

				if (jsonResultObj == null) {
					data_handler.sendMessage(data_handler.obtainMessage(99));
				}

				jsonResultArr = jsonResultObj.optJSONArray("data");
				if (jsonResultArr == null) {
					data_handler.sendMessage(data_handler.obtainMessage(99));
				}

				for (int i=0; i < jsonResultArr.length(); i++) {
					jsonObj = jsonResultArr.optJSONObject(i);

					home_static_right_data = new HomeStaticRightClass();

					String app_name = jsonObj.optString("app_name");
				    String pakage_name = jsonObj.optString("package_name");
				    String icon_url = jsonObj.optString("app_icon");

				    if (!app_pakage_name.equals(pakage_name)) {
				    	home_static_right_data.app_name = app_name;
					    home_static_right_data.app_pakage_name = pakage_name;
					    home_static_right_data.app_icon_url = icon_url;
					    array_home_static_right.add(home_static_right_data);
				    }
				}
				
				data_handler.sendMessage(data_handler.obtainMessage(1));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			
		}
	}
	
	// Finds the promoted-app views, applies the typeface, hides all three slots until data
	// arrives, starts the pulse animations and wires the click listeners.
	private void setupBottomView() {
		rel_home_static_main = (RelativeLayout) findViewById(R.id.home_static_layout);
		rel_home_static_left = (RelativeLayout) findViewById(R.id.homestatic_app_layout_1);
		img_home_static_left = (ImageView) findViewById(R.id.homestatic_img_icon_1);
		txt_home_static_left = (TextView) findViewById(R.id.homestatic_txt_app_name_1);

		rel_home_static_right = (RelativeLayout) findViewById(R.id.homestatic_app_layout_2);
		img_home_static_right = (ImageView) findViewById(R.id.homestatic_img_icon_2);
		txt_home_static_right = (TextView) findViewById(R.id.homestatic_txt_app_name_2);

		txt_ads_header = (TextView) findViewById(R.id.homestatic_lbl_header);
		txt_ads_footer = (TextView) findViewById(R.id.homestatic_lbl_footer);

		txt_ads_header.setTypeface(font_type);
		txt_ads_footer.setTypeface(font_type);
		
		txt_home_static_left.setTypeface(font_type);
		txt_home_static_right.setTypeface(font_type);
		
		// Everything starts hidden; data_handler makes the panel and each slot visible only once
		// it has a valid entry for it.
		rel_home_static_main.setVisibility(View.GONE);
		rel_home_static_left.setVisibility(View.GONE);
		rel_home_static_right.setVisibility(View.GONE);
		
		// Shrinks the icon to 90 percent around its centre over 600 ms and, with infinite reverse
		// repeat, grows it back, giving a steady pulse.
		Animation anim_image_left = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		img_home_static_left.startAnimation(anim_image_left);
		anim_image_left.setDuration(600);
		anim_image_left.setInterpolator(new LinearInterpolator());
		anim_image_left.setRepeatCount(Animation.INFINITE);
		anim_image_left.setRepeatMode(Animation.REVERSE);
		
		Animation anim_image_right = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		img_home_static_right.startAnimation(anim_image_right);
		anim_image_right.setDuration(600);
		anim_image_right.setInterpolator(new LinearInterpolator());
		anim_image_right.setRepeatCount(Animation.INFINITE);
		anim_image_right.setRepeatMode(Animation.REVERSE);
		
		// The slot is only made visible after data_handler has set static_left_app_name and the
		// package, so a tap always finds them set.
		rel_home_static_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String app_name = static_left_app_name.trim();
				String app_pakage = static_left_app_pakage.trim();
				GotoAppStoreDialog(app_name, app_pakage);
			}
		});

		rel_home_static_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String app_name = static_right_app_name.trim();
				String app_pakage = static_right_app_pakage.trim();
				GotoAppStoreDialog(app_name, app_pakage);
			}
		});
		
		// The footer label opens the policy web screen with a slide-in transition.
		txt_ads_footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Settings_Activity.this, Policy_web_activity.class);
	            startActivity(browserIntent);
	            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}
	
	// Shows a confirmation dialog for the chosen app; on yes it opens that package's Play Store
	// page, on no it just closes.
	public void GotoAppStoreDialog(String appName, String pakageName) {
		final String pakage_name = pakageName;
		
		ad_conform_dialog = new Dialog(this, R.style.TransparentBackground);
		ad_conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad_conform_dialog.setContentView(R.layout.dialog_conform_playstore);

		btn_ad_yes = (Button) ad_conform_dialog.findViewById(R.id.dialog_clear_btn_yes);
		btn_ad_no = (Button) ad_conform_dialog.findViewById(R.id.dialog_clear_btn_no);
		txt_ad_header = (TextView) ad_conform_dialog.findViewById(R.id.dialog_clear_txt_header);
		txt_ad_message = (TextView) ad_conform_dialog.findViewById(R.id.dialog_clear_txt_message);		

		// A local typeface is created here, which hides the font_type field inside this method.
		Typeface font_type = Typeface.createFromAsset(getAssets(),AppHelper.font_path);

		btn_ad_yes.setTypeface(font_type);
		btn_ad_no.setTypeface(font_type);
		txt_ad_header.setTypeface(font_type);
		txt_ad_message.setTypeface(font_type);

		ad_header = appName;
		ad_message = "Are you sure you want to open " + appName + " in Play Store?";

		txt_ad_header.setText(ad_header);
		txt_ad_message.setText(ad_message);

		btn_ad_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The market: scheme needs an installed app that can handle it; when none
					// exists ActivityNotFoundException is thrown and the web address is opened
					// instead.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pakage_name)));
					ad_conform_dialog.dismiss();
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pakage_name)));
					ad_conform_dialog.dismiss();
				}
			}
		});

		btn_ad_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad_conform_dialog.dismiss();
			}
		});

		ad_conform_dialog.show();
	}
	
	// After the default back handling, the exit list screen is opened as well.
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ExitScreen();
	}
	
	// Starts ExitListActivity, finishes this screen so it is not left under it, and plays a
	// slide-out transition.
	private void ExitScreen() {
		Intent i = new Intent(this, ExitListActivity.class);
		startActivity(i);
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
