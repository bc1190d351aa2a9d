/*
 * Lets the user configure the lock screen's date and time preview: whether each is shown, 12- or
 * 24-hour style, text color and font. Every choice is written at once to the default
 * SharedPreferences under keys such as "timeboolean", "dateboolean", "time", "color" and
 * "Set_Font". onCreate reads the same keys back, so the preview TextViews open in the saved state.
 * A background thread posts updateclock() to the UI thread every 100 ms to keep the preview
 * current. Back, up and the done menu item all leave through Close_Activity, which shows a loaded
 * interstitial ad instead of finishing; closing that ad calls Close_Activity again.
 */
package com.lanvilin.knock.lockscreen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Holds the widgets looked up in onCreate plus in-memory copies of the saved flags. The handlers
 * toggle time, timeboolean and dateboolean and store them, so each copy must stay in step with its
 * stored key.
 */
@SuppressLint("NewApi")
public class Time_Set extends ActionBarActivity {
	RadioGroup clockgrp, timegrp;
	int clockid, timeid, radiobtnid;
	RadioButton clockselected, timeselected, digital, analog, fulltime,
			halftime;
	/**
	 * Default shared preferences, fetched in onCreate before any click handler is attached; every
	 * handler writes through it, so none of them can run before onCreate.
	 */
	SharedPreferences share;
	/**
	 * time mirrors the stored "time" key: true sends updateclock down its 24-hour branch, false
	 * down the 12-hour one.
	 */
	Boolean lock = false, clock = false, time = false;
	/**
	 * Re-obtained with share.edit() before each write and committed synchronously, so no write is
	 * left pending between handlers.
	 */
	SharedPreferences.Editor editor;
	Boolean timebol, clockbol;
	/**
	 * dateboolean and timeboolean hold the current visibility of the date and time previews;
	 * date() and time() flip them and store them.
	 */
	boolean dateboolean = false, datecheck = false, timeboolean = false,timecheck,timecheckenable;
	TextView timeview, dateview, timecheckbox, datecheckbox, timecolortext,fontstyle;
	/**
	 * Last color chosen in the picker; the previews themselves take their starting color from the
	 * stored "color" key, not from this field.
	 */
	int timecolor = Color.BLACK;

	AdView admob_banner_view;
	AdRequest banner_adRequest;

	/**
	 * Interstitial created in LoadAd; Close_Activity shows it instead of finishing once it has
	 * loaded.
	 */
	private InterstitialAd admob_interstitial;

	// Nav bar var
	ActionBar actionBar;
	// Preview refresh thread, interrupted in onDestroy
	Thread refresh;

	private InterstitialAd interstitialAd;

	/**
	 * Decodes an image at reduced size in two passes: the first reads only the dimensions, the
	 * second decodes pixels using a power-of-two sample size. If the file cannot be read, the
	 * IOException is caught and null is returned.
	 */
	public Bitmap decodeFile(File f) {
		Bitmap b = null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixel
			// memory is allocated.
			o.inJustDecodeBounds = true;
			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();
			// Halve the sample size while both sides stay at least 70 px
			int scale = 1;
			// Example for a 1000x600 image: 500/300 pass (scale 2), 250/150 pass (scale 4), 125/75
			// pass (scale 8), then 62 fails. Scale stays 8, so the bitmap decodes at about 125x75.
			while (o.outWidth / scale / 2 >= 70 && o.outHeight / scale / 2 >= 70) {
				scale *= 2;
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			// A fresh stream is opened because the bounds pass has already read from the first
			// one.
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
		} catch (IOException e) {
		}
		return b;
	}

	/**
	 * Builds the screen in a fixed order: layout, action bar, ads, background, views, saved font,
	 * saved flags, then the refresh thread and click handlers. The views must be looked up before
	 * the stored settings are applied to them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_time__set);
		getSupportActionBar().setTitle("Date & Time");
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Must follow setContentView, because LoadAd finds the banner view in the inflated layout.
		LoadAd();

		share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		RelativeLayout relativeback = (RelativeLayout) findViewById(R.id.tempbackrlativ);
		String backsetfirst = share.getString("img", "one");
		// getwall true (the default) selects a bundled background named by "img"; false selects a
		// gallery image whose path is stored under "backstorepath".
		boolean checkback = share.getBoolean("getwall", true);
		if(checkback)
		{
			// Each stored word maps to one drawable; any unrecognized value falls back to
			// background_one, the same as the default "one".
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
		}else if(!checkback)
		{
			String galbackpath = share.getString("backstorepath", "");
			File imgFile = new  File(galbackpath);
			// The gallery image goes through decodeFile, so it is loaded downsampled rather than
			// at full resolution.
			Bitmap bmp = decodeFile(imgFile);
			Drawable bmpdraw = new BitmapDrawable(getResources(),bmp);
			relativeback.setBackground(bmpdraw);
		}
		timeview = (TextView) findViewById(R.id.datetimelover);
		dateview = (TextView) findViewById(R.id.datetime1lover);
		timecolortext = (TextView) findViewById(R.id.timecolorlover);
		fontstyle = (TextView) findViewById(R.id.textstyle);
		fulltime = (RadioButton) findViewById(R.id.fulltimelover);
		halftime = (RadioButton) findViewById(R.id.halftimelover);
		timegrp = (RadioGroup) findViewById(R.id.timegrplover);

		timecheckbox = (TextView) findViewById(R.id.timebtnlover);
		datecheckbox = (TextView) findViewById(R.id.datebtnlover);

		timeview.setHintTextColor((getResources().getColor(R.color.white)));
		// Both previews take the stored "color" int, defaulting to the white resource; this is the
		// same key timecolor() writes.
		timeview.setTextColor(share.getInt("color",(getResources().getColor(R.color.white))));

		dateview.setHintTextColor((getResources().getColor(R.color.white)));
		dateview.setTextColor(share.getInt("color", (getResources().getColor(R.color.white))));

		 // "Set_Font" holds the asset file name that textstyle() stored. Each branch loads that
		 // asset into both previews, and a missing or unrecognized value falls back to
		 // hamburgers.ttf. The names compared here must match the names textstyle() stores.
		 String datestyle = share.getString("Set_Font", "");

		// The comparison ignores case, but the asset is then opened with the exact name written in
		// the branch.
		if (datestyle.equalsIgnoreCase("hamburgers.ttf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "hamburgers.ttf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);
		} else if (datestyle.equalsIgnoreCase("Amandes Salees.ttf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "Amandes Salees.ttf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);

		} else if (datestyle.equalsIgnoreCase("glidessketch.otf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "glidessketch.otf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);
		} else if (datestyle.equalsIgnoreCase("cashewappleale.ttf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "cashewappleale.ttf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);
		} else if (datestyle.equalsIgnoreCase("TTMastersBirdsRegular.otf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "TTMastersBirdsRegular.otf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);
		} else if (datestyle.equalsIgnoreCase("CherrySwash-Regular.otf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "CherrySwash-Regular.otf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);
		} else if (datestyle.equalsIgnoreCase("jennings.ttf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "jennings.ttf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);
		} else if (datestyle.equalsIgnoreCase("Evelyn.otf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "Evelyn.otf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);
		} else if (datestyle.equalsIgnoreCase("Diner.otf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "Diner.otf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);
		} else if (datestyle.equalsIgnoreCase("Squimpy.otf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "Squimpy.otf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);
		} else if (datestyle.equalsIgnoreCase("Caesar Little SS.ttf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "Caesar Little SS.ttf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);
		} else if (datestyle.equalsIgnoreCase("HelloKawaii.ttf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "HelloKawaii.ttf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);
		} else if (datestyle.equalsIgnoreCase("Thunder Lord.ttf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "Thunder Lord.ttf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);
		} else if (datestyle.equalsIgnoreCase("Double_Bubble_shadow.otf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "Double_Bubble_shadow.otf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);

		} else if (datestyle.equalsIgnoreCase("Gravitation Relationships.ttf")) {
			Typeface tf = Typeface.createFromAsset(
					getAssets(), "Gravitation Relationships.ttf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);

		} else {

			Typeface tf = Typeface.createFromAsset(
					getAssets(), "hamburgers.ttf");
			timeview.setTypeface(tf);
			dateview.setTypeface(tf);

		}

		// Read from the group before the saved choice is applied below, so this reflects the
		// layout's initial check state.
		timeid = timegrp.getCheckedRadioButtonId();
		timeselected = (RadioButton) findViewById(timeid);
		// Seeding timeboolean from storage makes the first tap in time() flip the saved state
		// rather than a default.
		timecheckenable = share.getBoolean("timeboolean", false);
		timeboolean = timecheckenable;
		if(timecheckenable)
		{
			timecheckbox.setText("Time Enable");
			timeview.setVisibility(View.VISIBLE);
		}else
		{
			timecheckbox.setText("Time Disable");
			timeview.setVisibility(View.INVISIBLE);
		}
		// true checks fulltime; false, which is also the default, checks halftime. time is set
		// too, because updateclock reads it.
		timecheck = share.getBoolean("time", false);
		time = timecheck;
		if(timecheck)
		{
			fulltime.setChecked(true);
		}else
		{
			halftime.setChecked(true);
		}
		// Same pattern as the time flag: the stored value seeds dateboolean and sets the label and
		// visibility.
		datecheck = share.getBoolean("dateboolean", false);
		dateboolean = datecheck;
		if(datecheck)
		{
			datecheckbox.setText("Date Enable");
			dateview.setVisibility(View.VISIBLE);
		}else
		{
			datecheckbox.setText("Date Disable");
			dateview.setVisibility(View.INVISIBLE);
		}

		// Refresh loop: every 100 ms it posts updateclock() to the UI thread, since the TextViews
		// may only be touched there. It keeps looping until onDestroy interrupts its thread.
		refresh = new Thread(new Runnable() {
			public void run() {
				while (!Thread.interrupted())
					try {
						Thread.sleep(100);
						runOnUiThread(new Runnable() // start actions in UI
														// thread
								{

									public void run() {
										updateclock();
									}
								});
					} catch (InterruptedException e) {
						// sleep clears the flag; set it again so the loop ends
						Thread.currentThread().interrupt();
					}
			}
		});
		refresh.start();

		// The time and date labels act as toggles; the font and color labels open dialogs.
		timecheckbox.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				time();
			}
		});
		datecheckbox.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				date();
			}
		});
		fontstyle.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				textstyle();
			}
		});
		timecolortext.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				timecolor();
			}
		});
	}

	/**
	 * Records the digital clock choice by storing false under "clock".
	 */
	public void digital(View view) {
		clock = false;
		editor = share.edit();
		editor.putBoolean("clock", clock);
		editor.commit();

	}

	/**
	 * Selects the 24-hour style: stores "time" true and redraws at once instead of waiting up to
	 * 100 ms for the refresh loop.
	 */
	public void fulltime(View view) {
		time = true;
		editor = share.edit();
		editor.putBoolean("time", time);
		editor.commit();
		updateclock();

	}

	/**
	 * Selects the 12-hour style: stores "time" false and redraws immediately.
	 */
	public void halftime(View view) {
		time = false;
		editor = share.edit();
		editor.putBoolean("time", time);
		editor.commit();
		updateclock();

	}
	
	/**
	 * Opens the color picker starting at blue. On OK the chosen color is applied to both previews
	 * and stored under "color", which onCreate reads next time; cancel changes nothing.
	 */
	public void timecolor() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {

					public void onOk(AmbilWarnaDialog dialog, int color) {
						timecolor = color;
						dateview.setTextColor(timecolor);
						timeview.setTextColor(timecolor);
						editor = share.edit();
						editor.putInt("color", color);
						editor.commit();

					}

					public void onCancel(AmbilWarnaDialog dialog) {
					}
				});
		dialog.show();

	}

	/**
	 * Flips the time preview between visible and invisible, updates the label to match, and stores
	 * the new state under "timeboolean". INVISIBLE keeps the view's space, so the layout does not
	 * shift.
	 */
	public void time() {
		if (timeboolean == false) {
			timeboolean = true;
			timecheckbox.setText("Time Enable");
			timeview.setVisibility(View.VISIBLE);
		} else {
			timeboolean = false;
			timecheckbox.setText("Time Disable");
			timeview.setVisibility(View.INVISIBLE);
		}

		editor = share.edit();
		editor.putBoolean("timeboolean", timeboolean);
		editor.commit();

	}

	/**
	 * Same toggle for the date preview, stored under "dateboolean".
	 */
	public void date() {
		if (dateboolean == false) {
			dateboolean = true;
			datecheckbox.setText("Date Enable");
			dateview.setVisibility(View.VISIBLE);
		} else {
			dateboolean = false;
			datecheckbox.setText("Date Disable");
			dateview.setVisibility(View.INVISIBLE);
		}

		editor = share.edit();
		editor.putBoolean("dateboolean", dateboolean);
		editor.commit();

	}

	/**
	 * Fills the date preview with the current weekday, month and day, and the time preview in the
	 * style chosen by time.
	 */
	public void updateclock() {
		// Example: on a Monday, 5 March this gives "Monday, March 05 " with a trailing space;
		// names come from the default locale.
		String getdate = new SimpleDateFormat("EEEE, MMMM dd ")
				.format(new Date());
		dateview.setText(getdate);

		// When time is true, the text is HH:mm (e.g. 14:05) if the device itself uses 24-hour
		// format, and hh:mm otherwise, as on the lock screen.
		if (time) {
			
			if (DateFormat.is24HourFormat(this)) {
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

				Calendar cal = Calendar.getInstance();
				timeview.setText(sdf.format(cal.getTime()));
			} else {
				timeview.setText(new SimpleDateFormat("hh:mm").format(Calendar.getInstance().getTime()));
			}
			
		} else {
			// 12-hour pattern with no AM/PM marker, so 14:05 shows as 02:05.
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
			Calendar cal = Calendar.getInstance();
			timeview.setText(sdf.format(cal.getTime()));
		}
	}

	/**
	 * Finishes directly, skipping the interstitial step that Close_Activity adds.
	 */
	public void done(View view) {
		finish();
	}

	@Override
	protected void onDestroy() {
		refresh.interrupt();
		super.onDestroy();
	}
	/**
	 * Builds a font picker dialog with fifteen entries, each drawn in its own font. Tapping an
	 * entry applies that font to both previews, stores its asset name under "Set_Font", and
	 * dismisses the dialog. The stored names must stay identical to those onCreate compares
	 * against.
	 */
	public void textstyle() {
		final Dialog fontdialog = new Dialog(Time_Set.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		// Setting dialogview
		Window window = fontdialog.getWindow();
		// A transparent window background leaves only the layout's own background visible.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		fontdialog.setContentView(R.layout.textfontstyle);
		Typeface.createFromAsset(getAssets(), "FONT1.TTF");
		TextView txtfont1 = (TextView) fontdialog.findViewById(R.id.font1);
		txtfont1.setTypeface(Typeface.createFromAsset(getAssets(), "hamburgers.ttf"));
		TextView txtfont2 = (TextView) fontdialog.findViewById(R.id.font2);
		txtfont2.setTypeface(Typeface.createFromAsset(getAssets(), "Amandes Salees.ttf"));
		TextView txtfont3 = (TextView) fontdialog.findViewById(R.id.font3);
		txtfont3.setTypeface(Typeface.createFromAsset(getAssets(), "glidessketch.otf"));
		TextView txtfont4 = (TextView) fontdialog.findViewById(R.id.font4);
		txtfont4.setTypeface(Typeface.createFromAsset(getAssets(), "cashewappleale.ttf"));
		TextView txtfont5 = (TextView) fontdialog.findViewById(R.id.font5);
		txtfont5.setTypeface(Typeface.createFromAsset(getAssets(), "TTMastersBirdsRegular.otf"));
		TextView txtfont6 = (TextView) fontdialog.findViewById(R.id.font6);
		txtfont6.setTypeface(Typeface.createFromAsset(getAssets(), "CherrySwash-Regular.otf"));
		TextView txtfont7 = (TextView) fontdialog.findViewById(R.id.font7);
		txtfont7.setTypeface(Typeface.createFromAsset(getAssets(), "jennings.ttf"));
		TextView txtfont8 = (TextView) fontdialog.findViewById(R.id.font8);
		txtfont8.setTypeface(Typeface.createFromAsset(getAssets(), "Evelyn.otf"));
		TextView txtfont9 = (TextView) fontdialog.findViewById(R.id.font9);
		txtfont9.setTypeface(Typeface.createFromAsset(getAssets(), "Diner.otf"));
		TextView txtfont10 = (TextView) fontdialog.findViewById(R.id.font10);
		txtfont10.setTypeface(Typeface.createFromAsset(getAssets(), "Squimpy.otf"));
		TextView txtfont11 = (TextView) fontdialog.findViewById(R.id.font11);
		txtfont11.setTypeface(Typeface.createFromAsset(getAssets(), "Caesar Little SS.ttf"));
		TextView txtfont12 = (TextView) fontdialog.findViewById(R.id.font12);
		txtfont12.setTypeface(Typeface.createFromAsset(getAssets(), "HelloKawaii.ttf"));
		TextView txtfont13 = (TextView) fontdialog.findViewById(R.id.font13);
		txtfont13.setTypeface(Typeface.createFromAsset(getAssets(), "Thunder Lord.ttf"));
		TextView txtfont14 = (TextView) fontdialog.findViewById(R.id.font14);
		txtfont14.setTypeface(Typeface.createFromAsset(getAssets(), "Double_Bubble_shadow.otf"));
		TextView txtfont15 = (TextView) fontdialog.findViewById(R.id.font15);
		txtfont15.setTypeface(Typeface.createFromAsset(getAssets(), "Gravitation Relationships.ttf"));
		
		

		// Every entry's listener follows the same steps: load the font, apply it to both previews,
		// commit the name, then dismiss.
		txtfont1.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 1
				Typeface tf = Typeface.createFromAsset(getAssets(), "hamburgers.ttf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "hamburgers.ttf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		txtfont2.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 2
				Typeface tf = Typeface.createFromAsset(getAssets(), "Amandes Salees.ttf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "Amandes Salees.ttf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		txtfont3.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 3
				Typeface tf = Typeface.createFromAsset(getAssets(), "glidessketch.otf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "glidessketch.otf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		txtfont4.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 4
				Typeface tf = Typeface.createFromAsset(getAssets(), "cashewappleale.ttf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "cashewappleale.ttf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		txtfont5.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 5
				Typeface tf = Typeface.createFromAsset(getAssets(), "TTMastersBirdsRegular.otf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "TTMastersBirdsRegular.otf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		txtfont6.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 6
				Typeface tf = Typeface.createFromAsset(getAssets(), "CherrySwash-Regular.otf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "CherrySwash-Regular.otf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		txtfont7.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 7
				Typeface tf = Typeface.createFromAsset(getAssets(), "jennings.ttf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "jennings.ttf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		txtfont8.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 8
				Typeface tf = Typeface.createFromAsset(getAssets(), "Evelyn.otf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "Evelyn.otf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		txtfont9.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 9
				Typeface tf = Typeface.createFromAsset(getAssets(), "Diner.otf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "Diner.otf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		txtfont10.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 10
				Typeface tf = Typeface.createFromAsset(getAssets(), "Squimpy.otf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "Squimpy.otf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		txtfont11.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 11
				Typeface tf = Typeface.createFromAsset(getAssets(), "Caesar Little SS.ttf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "Caesar Little SS.ttf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		txtfont12.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 12
				Typeface tf = Typeface.createFromAsset(getAssets(), "HelloKawaii.ttf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "HelloKawaii.ttf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		txtfont13.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 13
				Typeface tf = Typeface.createFromAsset(getAssets(), "Thunder Lord.ttf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "Thunder Lord.ttf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		txtfont14.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 14
				Typeface tf = Typeface.createFromAsset(getAssets(), "Double_Bubble_shadow.otf");
				timeview.setTypeface(tf);
				dateview. setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "Double_Bubble_shadow.otf");
				editor.commit();
				fontdialog.dismiss();
				
			}
		});
		txtfont15.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Font Style 15
				Typeface tf = Typeface.createFromAsset(getAssets(), "Gravitation Relationships.ttf");
				timeview.setTypeface(tf);
				dateview.setTypeface(tf);
				editor=share.edit();
				editor.putString("Set_Font", "Gravitation Relationships.ttf");
				editor.commit();
				fontdialog.dismiss();
			}
		});
		
		
		// Cancel closes the dialog without writing anything, so the previous font stays applied
		// and stored.
		final Button btncancel = (Button) fontdialog.findViewById(R.id.setFontBtnCancel);

		btncancel.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				fontdialog.cancel();
			}
		});

		fontdialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.time__set, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Home (up) and the done item both leave through Close_Activity; the call still passes on to
	 * the superclass afterwards.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
			case android.R.id.home :
				Close_Activity();
			break;
			case R.id.actiontimedone :
				Close_Activity();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Loads the banner, then starts loading an interstitial whose unit id comes from a string
	 * resource. The listener only logs load success or failure; when a shown ad is closed, it
	 * calls Close_Activity to leave the screen.
	 */
	private void LoadAd() {
		// Look up the AdView as a resource and load a request.
		admob_banner_view = (AdView) this.findViewById(R.id.adView);
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view.loadAd(banner_adRequest);
		admob_interstitial = new InterstitialAd(this);
		admob_interstitial.setAdUnitId(getResources().getString(R.string.Admob_interstitial));
		admob_interstitial.loadAd(new AdRequest.Builder().build());
		admob_interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.e("Ad mob", "Ad loading...");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.e("Ad mob", "Ad Failed to Load...");
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdClosed() {
				Close_Activity();
			}
		});
	}

	/**
	 * Back is routed through Close_Activity instead of the default behavior, so the interstitial
	 * can appear first.
	 */
	@Override
	public void onBackPressed() {
		Close_Activity();
	}

	/**
	 * If the interstitial has finished loading, it is shown and the activity stays open until the
	 * ad's close callback. Otherwise the activity finishes right away.
	 */
	private void Close_Activity() {
		if (admob_interstitial.isLoaded()) {
			admob_interstitial.show();
		} else {
			finish();
		}
	}
}
