/*
 * Lets the user choose how a name is shown over a background image: whether it is visible, its
 * text, its colour and its font. Each choice is saved at once to the default SharedPreferences and
 * applied to a preview TextView. onCreate reads the stored background and name settings, applies
 * them, and wires four tappable labels to the visibility toggle, name(), color() and style(). Each
 * of those dialogs writes its result to both the preview and the preferences. Leaving by back, the
 * up arrow or the done action goes through Close_Activity, which shows the interstitial loaded in
 * LoadAd if it is ready and otherwise finishes.
 */
package com.lanvilin.knock.lockscreen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import yuku.ambilwarna.AmbilWarnaDialog;

@SuppressLint("NewApi")
public class Name_Set extends ActionBarActivity {
	/**
	 * textnameenable and namebox are both bound to R.id.checknamelover in onCreate, so they refer
	 * to the same view: the click listener set on one changes the label text of that same view.
	 */
	TextView textname,textcolor,textstyle,namebox,nametext,textnameenable;
	/**
	 * Assigned in onCreate before any listener is attached, so every dialog callback can read and
	 * write it.
	 */
	SharedPreferences share;
	/**
	 * Reassigned from share.edit() at every save and committed synchronously; no edit is kept open
	 * between saves.
	 */
	SharedPreferences.Editor editor;
	ActionBar actionBar;
	Context mcontext;

	AdView admob_banner_view;
	AdRequest banner_adRequest;
	private InterstitialAd admob_interstitial;

	/**
	 * Stored visibility flag, read once in onCreate and used only to set the initial label and
	 * visibility.
	 */
	boolean nameb;
	String displayname;
	/**
	 * Replaced in onCreate by the stored "color" value and updated by color(); name() reapplies it
	 * to the preview after changing the text.
	 */
	int Selectedtextcolor=Color.WHITE;
	Typeface tfTypeface[] = new Typeface[16];
	Typeface Selectedtextstyle = Typeface.SERIF;
	/**
	 * Live toggle state, copied from nameb in onCreate and flipped on each tap of the enable
	 * label.
	 */
	boolean nameboolean = false;
	private InterstitialAd interstitialAd;
	
	
	/**
	 * Decodes an image file at reduced resolution in two passes, reading bounds first and then
	 * pixels with a power-of-two sample size, so a large gallery picture can serve as a background
	 * without loading it at full size. Returns null when the file cannot be opened.
	 */
	public Bitmap decodeFile(File f) {
		Bitmap b = null;
		// Smallest edge, in pixels, that the sampled image is allowed to shrink toward; halving
		// stops before either side would drop below it.
		int IMAGE_MAX_SIZE = 70;
		try {

			BitmapFactory.Options o = new BitmapFactory.Options();

			// 1. First decode the dimensions of the file without loading the
			// bitmap.

			o.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no bitmap
			// is returned, so the stream is opened a second time for the real decode.
			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			// 2. Compute the scale. Images are decoded at the size closest to
			// 70px.

			int scale = 1;

			// Doubles scale while both halved sides stay at least 70. Example: 1000x800 gives
			// 500x400 (scale 2), 250x200 (scale 4), 125x100 (scale 8); at scale 8 the next halving
			// gives 62 < 70, so the loop stops and the image decodes at about 125x100.
			while (o.outWidth / scale / 2 >= IMAGE_MAX_SIZE
					&& o.outHeight / scale / 2 >= IMAGE_MAX_SIZE) {
				scale *= 2;
			}

			// Decode with given inSampleSize.
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// The sample size is always a power of two, as produced by the loop above; a scale of
			// 1 decodes at full size.
			o2.inSampleSize = scale;
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();

		} catch (IOException e) {
		}

		// Still null here if an IOException was caught, or if the second decode could
		// not produce a bitmap.
		return b;
		
}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fullscreen flags are set before setContentView so the layout is measured without the
		// status bar.
		this.getWindow().setFlags( 
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_name__set);
		textnameenable = (TextView) findViewById(R.id.checknamelover);
		textname = (TextView) findViewById(R.id.button1lover);
		textcolor = (TextView) findViewById(R.id.colorlover);
		textstyle = (TextView) findViewById(R.id.textstyle);	
		// The title is set on the support action bar, and the same bar is then kept in actionBar
		// to enable the up arrow handled as android.R.id.home in onOptionsItemSelected.
		getSupportActionBar().setTitle("Name Editing");
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		LoadAd();
		// Loaded after LoadAd but before anything reads a preference; every listener below depends
		// on this field.
		share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	/*get background*/
		RelativeLayout relativeback=(RelativeLayout)findViewById(R.id.relativetopcback);
		// "img" names one of the bundled backgrounds and is used only when "getwall" is true;
		// otherwise "backstorepath" gives the image file to decode.
		String backsetfirst = share.getString("img", "one");
		boolean checkback=share.getBoolean("getwall", true);
		String galbackpath =share.getString("backstorepath", "");			
		// With "getwall" unset the default is true, so a first run always shows a bundled
		// background.
		if(checkback){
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
				// Any stored name outside "one" to "eleven" falls back to the same image as the
				// default "one".
				relativeback.setBackgroundResource(R.drawable.background_one);
			}
		}else if(!checkback){
			// The picked image goes through decodeFile, so it is downsampled before being wrapped
			// as the layout background.
			Bitmap bitback = decodeFile(new File(galbackpath));
			Drawable backbitdr = new BitmapDrawable(getResources(), bitback);
			relativeback.setBackground(backbitdr);
		}

	/*get name settings*/
		nametext=(TextView)findViewById(R.id.nametextview1lover);
		namebox = (TextView) findViewById(R.id.checknamelover);
		nameb = share.getBoolean("nameboolean", false);
		// Start the toggle from the saved state
		nameboolean = nameb;
		nametext.setHintTextColor(getResources().getColor(R.color.white));
		// "My Name" appears only when the key is absent; a previously saved empty string is shown
		// as empty text.
		nametext.setText(share.getString("displayname", "My Name"));
		// The same stored colour feeds both the field and the preview, so a later name() call
		// repaints with the saved colour and not with white.
		Selectedtextcolor = share.getInt("color", this.getResources().getColor(R.color.white));
		nametext.setTextColor(share.getInt("color", this.getResources().getColor(R.color.white)));
		// "Set_Font" holds the asset file name that style() saves; it is matched ignoring case
		// against the same fifteen names that the picker offers.
		String namestyle=share.getString("Set_Font", "");
		if(namestyle.equalsIgnoreCase("hamburgers.ttf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "hamburgers.ttf");
			nametext.setTypeface(tf);
		}
		else if(namestyle.equalsIgnoreCase("Amandes Salees.ttf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "Amandes Salees.ttf");
			nametext.setTypeface(tf);
		}
		else if(namestyle.equalsIgnoreCase("glidessketch.otf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "glidessketch.otf");
			nametext.setTypeface(tf);	
		}
		else if(namestyle.equalsIgnoreCase("cashewappleale.ttf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "cashewappleale.ttf");
			nametext.setTypeface(tf);
		}
		else if(namestyle.equalsIgnoreCase("TTMastersBirdsRegular.otf")){Typeface tf = Typeface.createFromAsset(getAssets(), "TTMastersBirdsRegular.otf");
			nametext.setTypeface(tf);
		}
		else if(namestyle.equalsIgnoreCase("CherrySwash-Regular.otf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "CherrySwash-Regular.otf");
			nametext.setTypeface(tf);
		}
		else if(namestyle.equalsIgnoreCase("jennings.ttf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "jennings.ttf");
			nametext.setTypeface(tf);
		}
		else if(namestyle.equalsIgnoreCase("Evelyn.otf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "Evelyn.otf");
			nametext.setTypeface(tf);
		}
		else if(namestyle.equalsIgnoreCase("Diner.otf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "Diner.otf");
			nametext.setTypeface(tf);
		}
		else if(namestyle.equalsIgnoreCase("Squimpy.otf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "Squimpy.otf");
			nametext.setTypeface(tf);
		}
		else if(namestyle.equalsIgnoreCase("Caesar Little SS.ttf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "Caesar Little SS.ttf");
			nametext.setTypeface(tf);
		}
		else if(namestyle.equalsIgnoreCase("HelloKawaii.ttf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "HelloKawaii.ttf");
			nametext.setTypeface(tf);
		}
		else if(namestyle.equalsIgnoreCase("Thunder Lord.ttf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "Thunder Lord.ttf");
			nametext.setTypeface(tf);
		}
		else if(namestyle.equalsIgnoreCase("Double_Bubble_shadow.otf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "Double_Bubble_shadow.otf");
			nametext.setTypeface(tf);
		}
		else if(namestyle.equalsIgnoreCase("Gravitation Relationships.ttf")){
			Typeface tf = Typeface.createFromAsset(getAssets(), "Gravitation Relationships.ttf");
			nametext.setTypeface(tf);
		}// default set font
		else{
			// An empty or unknown stored name falls back to hamburgers.ttf, which is also the
			// first entry in the picker.
			Typeface tf = Typeface.createFromAsset(getAssets(), "hamburgers.ttf");
			nametext.setTypeface(tf);
		}
		// INVISIBLE rather than GONE, so the preview keeps its place in the layout when hidden.
		if (nameb) {
			namebox.setText("Name Enable");
			nametext.setVisibility(View.VISIBLE);
		} else {
			namebox.setText("Name Disable");
			nametext.setVisibility(View.INVISIBLE);
		}
		textnameenable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the live flag and updates the label and preview together, so the three
				// always agree.
				if (!nameboolean) {
					nameboolean = true;
					namebox.setText("Name Enable");
					nametext.setVisibility(View.VISIBLE);
				}else{
					nameboolean = false;
					namebox.setText("Name Disable");
					nametext.setVisibility(View.INVISIBLE);
				}
				// Saved on every tap, so the stored flag always matches the label without needing
				// an explicit save step.
				editor = share.edit();
				editor.putBoolean("nameboolean", nameboolean);
				editor.commit();
			}
		});
		textname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				name();
			}
		});
		
		textcolor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				color();
			}
		});
		
		textstyle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				style();
			}
		});
	}
	public void color(){
		// The picker always opens on this fixed initial colour, not on the saved one; only onOk
		// changes anything, and onCancel leaves the preview and the preference as they were.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(Name_Set.this, Color.BLUE, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				Selectedtextcolor = color;
				nametext.setTextColor(Selectedtextcolor);
				editor = share.edit();
				editor.putInt("color", Selectedtextcolor);
				editor.commit();
			}
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {

			}
		});
		dialog.show();
	}
	/**
	 * Public with a single View parameter, the form used for click handlers bound from a layout;
	 * it finishes at once and does not pass through Close_Activity, so no interstitial is shown.
	 */
	public void done(View view) {
		finish();
	}
	/**
	 * Prompts for the display name in a dialog built from R.layout.edittext and applies it on OK.
	 */
	public void name(){
		LayoutInflater li = LayoutInflater.from(this);
		View promptsView = li.inflate(R.layout.edittext, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setView(promptsView);
		final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInputlover);
		// Not cancelable, so back and outside taps do nothing and only OK or the negative button
		// close the dialog. OK saves whatever was typed, including an empty string.
		alertDialogBuilder.setCancelable(false).setPositiveButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				displayname= userInput.getText().toString();
				nametext.setText(displayname);
				editor = share.edit();
				editor.putString("displayname", displayname);
				editor.commit();		
				// Reapplies the current colour after the text change, keeping the preview in step
				// with the stored "color" value.
				nametext.setTextColor(Selectedtextcolor);		
			}
		}).setNegativeButton("Cancle",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}	
	
	
	/** Shows the font picker dialog **/
	public void style() {
		// A new dialog is built on each call. Its window background is replaced with a transparent
		// ColorDrawable so that only the layout's own drawing shows.
		final Dialog localDialog = new Dialog(this,android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		localDialog.setContentView(R.layout.textfontstyle);
		Typeface.createFromAsset(getAssets(), "FONT1.TTF");
		// For view font 1
		TextView localTextView1 = (TextView) localDialog.findViewById(R.id.font1);
		// Each of the fifteen entries previews its own font. The file names here must match those
		// in the onCreate chain, apart from letter case, or a saved choice falls back to
		// hamburgers.ttf on the next start.
		Typeface tf1 = Typeface.createFromAsset(getAssets(),"hamburgers.ttf");
		localTextView1.setTypeface(tf1);
		// For view font 2
		TextView localTextView2 = (TextView) localDialog.findViewById(R.id.font2);
		Typeface tf2 = Typeface.createFromAsset(getAssets(),"Amandes Salees.ttf");
		localTextView2.setTypeface(tf2);
		// For view font 3
		TextView localTextView3 = (TextView) localDialog.findViewById(R.id.font3);
		Typeface tf3 = Typeface.createFromAsset(getAssets(),"glidessketch.otf");
		localTextView3.setTypeface(tf3);
		// For view font 4
		TextView localTextView4 = (TextView) localDialog.findViewById(R.id.font4);
		Typeface tf4 = Typeface.createFromAsset(getAssets(),"cashewappleale.ttf");
		localTextView4.setTypeface(tf4);
		// For view font 5
		TextView localTextView5 = (TextView) localDialog.findViewById(R.id.font5);
		Typeface tf5 = Typeface.createFromAsset(getAssets(),"TTMastersBirdsRegular.otf");
		localTextView5.setTypeface(tf5);
		// For view font 6
		TextView localTextView6 = (TextView) localDialog.findViewById(R.id.font6);
		Typeface tf6 = Typeface.createFromAsset(getAssets(),"CherrySwash-Regular.otf");
		localTextView6.setTypeface(tf6);
		// For view font 7
		TextView localTextView7 = (TextView) localDialog.findViewById(R.id.font7);
		Typeface tf7 = Typeface.createFromAsset(getAssets(),"jennings.ttf");
		localTextView7.setTypeface(tf7);
		// For view font 8
		TextView localTextView8 = (TextView) localDialog.findViewById(R.id.font8);
		Typeface tf8 = Typeface.createFromAsset(getAssets(),"Evelyn.otf");
		localTextView8.setTypeface(tf8);
		// For view font 9
		TextView localTextView9 = (TextView) localDialog.findViewById(R.id.font9);
		Typeface tf9 = Typeface.createFromAsset(getAssets(),"Diner.otf");
		localTextView9.setTypeface(tf9);
		// For view font 10
		TextView localTextView10 = (TextView) localDialog.findViewById(R.id.font10);
		Typeface tf10 = Typeface.createFromAsset(getAssets(),"Squimpy.otf");
		localTextView10.setTypeface(tf10);
		// For view font 11
		TextView localTextView11 = (TextView) localDialog.findViewById(R.id.font11);
		Typeface tf11 = Typeface.createFromAsset(getAssets(),"Caesar Little SS.ttf");
		localTextView11.setTypeface(tf11);
		// For view font 12
		TextView localTextView12 = (TextView) localDialog.findViewById(R.id.font12);
		Typeface tf12 = Typeface.createFromAsset(getAssets(),"HelloKawaii.ttf");
		localTextView12.setTypeface(tf12);
		// For view font 13
		TextView localTextView13 = (TextView) localDialog.findViewById(R.id.font13);
		Typeface tf13 = Typeface.createFromAsset(getAssets(),"Thunder Lord.ttf");
		localTextView13.setTypeface(tf13);
		// For view font 14
		TextView localTextView14 = (TextView) localDialog.findViewById(R.id.font14);
		Typeface tf14 = Typeface.createFromAsset(getAssets(),"Double_Bubble_shadow.otf");
		localTextView14.setTypeface(tf14);
		// For view font 15
		TextView localTextView15 = (TextView) localDialog.findViewById(R.id.font15);
		Typeface tf15 = Typeface.createFromAsset(getAssets(),"Gravitation Relationships.ttf");
		localTextView15.setTypeface(tf15);
		
		// ================ Set Font Type
		localTextView1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"hamburgers.ttf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "hamburgers.ttf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// ================= Set Font Type
		localTextView2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"Amandes Salees.ttf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "Amandes Salees.ttf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		
		// ================ Set Font Type
		localTextView3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"glidessketch.otf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "glidessketch.otf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// =================== Set Font Type
		localTextView4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"cashewappleale.ttf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "cashewappleale.ttf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// ============== Set Font Type
		localTextView5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"TTMastersBirdsRegular.otf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "TTMastersBirdsRegular.otf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// ==================== Set Font Type
		localTextView6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"CherrySwash-Regular.otf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "CherrySwash-Regular.otf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// ================= Set Font Type
		localTextView7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"jennings.ttf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "jennings.ttf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// ==================== Set Font Type
		localTextView8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"Evelyn.otf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "Evelyn.otf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// ================= Set Font Type
		localTextView9.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"Diner.otf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "Diner.otf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// ==================== Set Font Type
		localTextView10.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"Squimpy.otf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "Squimpy.otf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// ================= Set Font Type
		localTextView11.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"Caesar Little SS.ttf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "Caesar Little SS.ttf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// ==================== Set Font Type
		localTextView12.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"HelloKawaii.ttf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "HelloKawaii.ttf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// ======================= Set Font Type
		localTextView13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"Thunder Lord.ttf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "Thunder Lord.ttf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// =============== Set Font Type
		localTextView14.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"Double_Bubble_shadow.otf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "Double_Bubble_shadow.otf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// ===================== Set font Type
		localTextView15.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Typeface tf = Typeface.createFromAsset(Name_Set.this.getAssets(),"Gravitation Relationships.ttf");
				nametext.setTypeface(tf);
				editor = share.edit();
				editor.putString("Set_Font", "Gravitation Relationships.ttf");
				editor.commit();
				localDialog.dismiss();
			}
		});
		// Cancelling leaves both the preview font and the saved preference unchanged.
		Button btncancel = (Button) localDialog.findViewById(R.id.setFontBtnCancel);
		// ================ Set Cancel button
		btncancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				localDialog.cancel();
			}
		});
		localDialog.show();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the menu that supplies R.id.actiondone, which onOptionsItemSelected treats like
		// the up arrow.
		getMenuInflater().inflate(R.menu.name__set, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both the up arrow and the done action go through Close_Activity, so either may show the
		// interstitial before closing.
		switch (item.getItemId()) {
			case android.R.id.home:
				{
					Close_Activity();
					break;
				}
			case R.id.actiondone:
				{
					Close_Activity();
					break;
				}
			default:
			break;
		}					
		// The superclass result is returned for every item, including the two handled above.
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Starts loading the banner into R.id.adView and requests an interstitial whose unit id comes
	 * from string resources. Loading runs asynchronously, so Close_Activity may find the
	 * interstitial not yet loaded and simply finish.
	 */
	private void LoadAd() {
		admob_banner_view = (AdView) findViewById(R.id.adView);
		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view.loadAd(banner_adRequest);
		admob_interstitial = new InterstitialAd(this);
		admob_interstitial.setAdUnitId(getResources().getString(R.string.Admob_interstitial));
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		admob_interstitial.loadAd(interstitialRequest);
		// The listener is attached after loadAd is called. The load and failure callbacks only
		// log, and onAdClosed routes back through Close_Activity.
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
				// Runs when the user dismisses the interstitial shown by Close_Activity, so
				// closing the ad is what ends the activity.
				Close_Activity();
			}
		});

		}
		@Override
		public void onBackPressed() {
				Close_Activity();
			}
		/**
		 * Single exit path: shows the interstitial when one is loaded, and leaves finishing to
		 * onAdClosed; otherwise it finishes directly.
		 */
		private void Close_Activity() {
		if (admob_interstitial.isLoaded()) {
		admob_interstitial.show();
		} else {
		finish();
		}
		}
		
}
