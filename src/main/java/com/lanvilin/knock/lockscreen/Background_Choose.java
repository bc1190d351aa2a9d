/*
 * Lets the user pick the lock screen background, either one of eleven bundled drawables or a
 * cropped gallery image, and saves the choice in default shared preferences. Bundled picks store a
 * name under "img" with "getwall" true; gallery picks store a file path under "backstorepath" with
 * "getwall" false. onCreate reads those keys to paint its own background preview, fills a grid
 * from ImageAdapter, and routes cell clicks either to a save-and-finish or to the image picker,
 * whose result returns through onActivityResult to imageFromGallery. Ads load at start, and
 * leaving goes through the interstitial when one is ready.
 */
package com.lanvilin.knock.lockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("NewApi")
public class Background_Choose extends ActionBarActivity {
	GridView grid = null;
	ImageAdapter adapter = null;
	static int position;
	GridView gridview;
	Button button1;
	 /**
	  * Static copy of the last chosen name, set on every bundled pick alongside the saved
	  * preference.
	  */
	 public static String img;
	 /**
	  * Value written to "getwall": true for a bundled drawable, false for a gallery file.
	  */
	 boolean check_gal_def;
	 public static boolean c=true;
	GridView listViewRingtone;
	AdView admob_banner_view;
	private InterstitialAd admob_interstitial;
	AdRequest banner_adRequest;
	/**
	 * Grid position of the last click, recorded before the click handler branches on it.
	 */
	int pic;
	/**
	 * Request code for the image picker; onActivityResult only acts on this code.
	 */
	int getpic=2;
	/**
	 * Crop output file made by getTempFile; imageFromGallery falls back to it when the picker
	 * result cannot be resolved to a path. onSaveInstanceState keeps it for a recreated screen.
	 */
	File filec;
	File file;
	SharedPreferences share;
	SharedPreferences.Editor editor;
	ActionBar actionBar;
	/**
	 * Decodes a file at a power-of-two sample size that keeps each side at least 70 pixels.
	 * Returns null when the file cannot be read.
	 */
	public Bitmap decodeFile(File f) {
		Bitmap b = null;
		int IMAGE_MAX_SIZE = 70;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// First pass reads only the dimensions into o; no pixels are allocated.
			o.inJustDecodeBounds = true;
			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			int scale = 1;
			// Scale doubles while both halved sides still reach 70. For a 1000x800 image: 500/400
			// pass so scale 2, 250/200 give 4, 125/100 give 8, then 62 fails and 8 is kept, giving
			// roughly 125x100.
			while (true) {
				if (o.outWidth / scale / 2 >= IMAGE_MAX_SIZE
						&& o.outHeight / scale / 2 >= IMAGE_MAX_SIZE)
					scale *= 2;
				else
					break;
			}

			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			// A new stream is opened because the bounds pass already consumed the first one.
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
		} catch (IOException e) {
		}
		return b;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			filec = (File) savedInstanceState.getSerializable("filec");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_background__choose);

		getSupportActionBar().setTitle("Background");
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		LoadAd();
		
		share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		RelativeLayout relativeback = (RelativeLayout) findViewById(R.id.relativebackback);
		 // Defaults make a fresh install show background_one: name "one" with getwall true.
		 String backsetfirst = share.getString("img", "one");
		 boolean checkback = share.getBoolean("getwall",true);
		 String galbackpath = share.getString("backstorepath", "");
		 
		 
		 // Names map to the same drawables the grid offers at positions 1 to 11; any unknown name
		 // falls back to background_one.
		 if(checkback){
			 if(backsetfirst.equals("one")){
				 relativeback.setBackgroundResource(R.drawable.background_one);
			
			}
		else if(backsetfirst.equals("two")){
				 relativeback.setBackgroundResource(R.drawable.background_two);
			}
		else if(backsetfirst.equals("three")){
				 relativeback.setBackgroundResource(R.drawable.background_three);
					
				}
		else if(backsetfirst.equals("four")){
			
			relativeback.setBackgroundResource(R.drawable.background_four);
			
		}
		else if(backsetfirst.equals("five")){
relativeback.setBackgroundResource(R.drawable.background_five);
			
		}
		else if(backsetfirst.equals("six")){
relativeback.setBackgroundResource(R.drawable.background_six);
			
		}
		else if(backsetfirst.equals("seven")){
relativeback.setBackgroundResource(R.drawable.background_seven);

}
		else if(backsetfirst.equals("eight")){
relativeback.setBackgroundResource(R.drawable.background_eigth);

}
		else if(backsetfirst.equals("nine")){
relativeback.setBackgroundResource(R.drawable.background_nine);

}
		else if(backsetfirst.equals("ten")){
relativeback.setBackgroundResource(R.drawable.background_ten);

}
		else if(backsetfirst.equals("eleven")){
relativeback.setBackgroundResource(R.drawable.background_eleven);

}
		
		else{
			relativeback.setBackgroundResource(R.drawable.background_one);
		}
		 }
		 else if (!checkback){
			 
			 // Gallery mode decodes the stored path at reduced size for the preview; an empty path
			 // names a file that cannot be opened, so decodeFile returns null.
			 Bitmap bitback = decodeFile(new File(galbackpath));
			 	
			 	Drawable backbitdr = new BitmapDrawable(getResources(),bitback);
				relativeback.setBackground(backbitdr);
		 }
		
		// The "grid" mode selects the eachimg cell layout in ImageAdapter.
		adapter = new ImageAdapter(Background_Choose.this, "grid");

		gridview = (GridView) findViewById(R.id.gridviewone);
		gridview.setAdapter(adapter);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				pic=position;
				
			// First cell picks and crops an image from the gallery
			if(position==0){
				// The picker is asked to crop to a 400x600 JPEG written to a fresh temp file
				// rather than returned in the intent; getTempUri also sets filec, which the result
				// handler may read.
				Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		        i.setType("image/*");
		        i.putExtra("crop", "true");
		        i.putExtra("aspectX", 0);
		        i.putExtra("aspectY", 0);
		        i.putExtra("outputX", 400);
		        i.putExtra("outputY", 600);
		        i.putExtra("scale", true);
		        i.putExtra("return-data", false);
		        i.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
		        i.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		        i.putExtra("noFaceDetection", false);
		        startActivityForResult(Intent.createChooser(i, "Choose Image"), getpic);
			}
				else if (position == 1){
							       // Positions 1 to 10 save the matching name, keep getwall true,
							       // commit synchronously and close, so the value is stored before
							       // finish() runs.
							       img = "one";
								 editor = share.edit();
								
								 
								 editor.putString("img", img);
								check_gal_def=true;
								editor.putBoolean("getwall", check_gal_def);
									editor.commit();
									
									finish();
						}
				else if (position == 2) {
					 img = "two";
					 editor = share.edit();
					
					 
					 editor.putString("img", img);
					 check_gal_def=true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						
						finish();
				}
				else if (position == 3) {
					 img = "three";
					 editor = share.edit();
						
					 
					 editor.putString("img", img);
					 check_gal_def=true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						
						finish();
				}
				else if (position == 4) {
					 img = "four";
					 editor = share.edit();
						
					 
					 editor.putString("img", img);
					 check_gal_def=true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						
						finish();
				}
				else if (position == 5) {
					 img = "five";
					 editor = share.edit();
						
					 
					 editor.putString("img", img);
					 check_gal_def=true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						
						finish();
			}
				else if (position == 6) {
					 img = "six";
					 editor = share.edit();
						
					 
					 editor.putString("img", img);
					 check_gal_def=true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						
						finish();
				}
				else if (position == 7) {
					 img = "seven";
					 editor = share.edit();
						
					 
					 editor.putString("img", img);
					 check_gal_def=true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						
						finish();
				}
				else if (position == 8) {
					 img = "eight";
					 editor = share.edit();
						
					 
					 editor.putString("img", img);
					 check_gal_def=true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						
						finish();
				}
				else if (position == 9) {
					 img = "nine";
					 editor = share.edit();
						
					 
					 editor.putString("img", img);
					 check_gal_def=true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						
						finish();
				}
				else if (position == 10) {
					 img = "ten";						
					 editor = share.edit();
						
					 
					 editor.putString("img", img);
					 check_gal_def=true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						
						finish();
				}
				else {
					 // Every other position, in practice 11, the last of the 12 cells, is saved as
					 // "eleven".
					 img = "eleven";
					 editor = share.edit();
						
					 
					 editor.putString("img", img);
					 check_gal_def=true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						
						finish();
				
				}
			}
		});
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The picker may return to a new instance, which still needs the crop file.
		outState.putSerializable("filec", filec);
	}
	/**
	 * Each call builds a new timestamped file name, so two calls give different files.
	 */
	public Uri getTempUri() {
		
		return Uri.fromFile(getTempFile());
	}
	private File getTempFile() {

		    try{
	        // Name is "Photo" plus the current milliseconds, inside a ".Image" folder under
	        // external storage that is created on first use.
	        String temp_FILE = "Photo" + String.valueOf(System.currentTimeMillis())
	                + ".jpg";
	String        save_location = Environment.getExternalStorageDirectory()
	                .getAbsolutePath()+"/.Image";
	        File dir = new File(save_location);
	        if (!dir.exists()) {
	            dir.mkdirs();
	        }
	         filec = new File(save_location, temp_FILE);

	    }catch(Exception e){
	    	Toast.makeText(Background_Choose.this, "file not found", Toast.LENGTH_LONG).show();
	    }
	           
			// If building the file throws, a toast is shown and whatever filec held before is
			// returned, which is null on first use.
			return filec;

			
		}


	@Override
			protected void onActivityResult(int requestCode, int resultCode,
					Intent imageReturnedIntent) {
				
				
				// Both branches call imageFromGallery for a successful result on this request
				// code; with a null intent, data.getData() throws NullPointerException inside it
				// and the generic catch uses the temp crop file instead.
				if(requestCode == getpic && resultCode==RESULT_OK && imageReturnedIntent!=null){
					imageFromGallery(resultCode, imageReturnedIntent);
				}
				else if(requestCode == getpic && resultCode==RESULT_OK){
					imageFromGallery(resultCode, imageReturnedIntent);
				}
					    
			}
			/**
			 * Resolves the picked image to a file path through the MediaStore DATA column,
			 * writes a JPEG copy at quality 80 into this app's files, then stores the copy's path
			 * with getwall false.
			 * Any exception other than OutOfMemoryError switches to the temp crop file in filec
			 * and does the same with it; OutOfMemoryError only shows a toast and saves nothing.
			 */
			private void imageFromGallery(int resultCode, Intent data) {

				String backstorepath0;
				Cursor cursor = null;
				Bitmap bitmap;
				File filetee;
				try {
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				cursor.close();
				check_gal_def=false;
				 filetee= new File(picturePath);

				// A path that does not exist stores nothing, leaving the previous choice in place.
				if (filetee.exists())
				{
					 backstorepath0= filetee.getAbsolutePath();
				     bitmap = BitmapFactory.decodeFile(backstorepath0);
				     // The copy goes into this app's files, so the user's picture stays as it was.
				     backstorepath0= new File(getFilesDir(), filetee.getName()).getAbsolutePath();
				FileOutputStream out;
					try{
						out = new FileOutputStream(backstorepath0);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
						out.close();
					}
					catch (IOException e)
					{
					String stre=""+e.toString();
					}

					editor = share.edit();
					editor.putString("backstorepath", backstorepath0);
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
				}

			} catch (OutOfMemoryError e) {
			Toast.makeText(Background_Choose.this, "Image Cann't load.Try Again!!", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				if (cursor != null)
					cursor.close();
				// Fall back to the cropped temp file
				 check_gal_def=false;
					// filec is the file created by getTempUri when the picker was launched.
					filetee= filec;

					if (filetee.exists())
					{
						 backstorepath0= filetee.getAbsolutePath();
					     bitmap = BitmapFactory.decodeFile(backstorepath0);
					FileOutputStream out;
						try{
							out = new FileOutputStream(backstorepath0);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
							out.close();
						}
						catch (IOException ex)
						{
						String stre=""+ex.toString();
						}

						editor = share.edit();
						editor.putString("backstorepath", backstorepath0);
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
					}
				
		    }

					
				}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.background__choose, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.

		switch(item.getItemId()){

		// The action bar's up arrow closes the screen without showing the interstitial.
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Supplies the 12 grid cells: position 0 is the add-image tile, positions 1 to 11 are the
	 * bundled backgrounds in the same order as the names saved by the click handler.
	 */
	public class ImageAdapter extends BaseAdapter {

		// Keep all Images in array
		int[] images = { R.drawable.add_imgwidget, R.drawable.background_one,
				R.drawable.background_two, R.drawable.background_three,
				R.drawable.background_four, R.drawable.background_five,
				R.drawable.background_six, R.drawable.background_seven,
				R.drawable.background_eigth, R.drawable.background_nine,
				R.drawable.background_ten, R.drawable.background_eleven
				};

		private LayoutInflater inflater;
		private Activity activity;
		private String mode = "";

		public ImageAdapter(Activity act, String mode) {
			super();
			inflater = (LayoutInflater) act
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.activity = act;
			this.mode = mode;
		}

		@Override
		public int getCount() {
			return this.images.length;
		}

		@SuppressLint("UseValueOf")
		@Override
		public Object getItem(int position) {
			return new Integer(this.images[position]);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// An existing convertView is reused and only its image is replaced; a mode other than
			// grid or gallery returns convertView unchanged.
			View vi = convertView;
			if (this.mode.equalsIgnoreCase("grid")) {
				if (convertView == null)
					vi = inflater.inflate(R.layout.eachimg, null);
				ImageView iv = (ImageView) vi.findViewById(R.id.imageView);
				
				iv.setImageResource(this.images[position]);
				
			} else if (this.mode.equalsIgnoreCase("gallery")) {
				if (convertView == null)
					vi = inflater.inflate(R.layout.eachimage, null);
				ImageView iv = (ImageView) vi.findViewById(R.id.imageView);
				iv.setImageResource(this.images[position]);
				
			}
			
			return vi;
		}
	}
	
	/**
	 * Loads the bottom banner and preloads an interstitial whose unit id comes from resources; its
	 * listener only logs load results and finishes the activity when the ad is closed.
	 */
	private void LoadAd() {

		admob_banner_view = (AdView) findViewById(R.id.main_adView_bottom);

		banner_adRequest = new AdRequest.Builder().build();
		admob_banner_view.loadAd(banner_adRequest);

		admob_interstitial = new InterstitialAd(this);
		admob_interstitial.setAdUnitId(getResources().getString(
				R.string.Admob_interstitial));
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
				
				// Closing the ad is what ends the screen when onBackPressed showed it.
				finish();
			}

		});
	}
	@Override
	public void onBackPressed() {
		// With an ad ready, back shows it and the close callback finishes; otherwise the screen
		// closes at once, so back never waits on a load.
		if(admob_interstitial.isLoaded()){
			admob_interstitial.show();
		}
		
		else{
			finish();
		}
	}

}
