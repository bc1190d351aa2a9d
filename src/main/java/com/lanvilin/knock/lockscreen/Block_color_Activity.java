/*
 * Lets the user set a tap pattern on four corner areas, entered twice and saved to the default
 * shared preferences once both entries match. Each corner tap adds its digit to passwordfirst and
 * counts in imgcount. The save button moves a four-tap entry into passwordsecond and switches to
 * the confirm stage, and the confirm button compares the repeated entry with it. Green dots mark
 * the corners tapped in the current entry, and red dots flash when a fifth tap resets it. The
 * background comes from the same preferences, either a built-in drawable or a downsampled gallery
 * image. An interstitial ad is loaded at start and shown on back press.
 */
package com.lanvilin.knock.lockscreen;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class Block_color_Activity extends ActionBarActivity {
    /**
     * The click handlers swap the visibility of these two buttons: savepattern belongs to the
     * first entry and confirmbtn to the repeated one.
     */
    Button savepattern, confirmbtn;
    Handler handler = new Handler();
    SharedPreferences share;
    /**
     * Red dots are all shown together on a fifth tap and hidden 700 ms later; a green dot marks
     * each corner tapped since the last reset.
     */
    ImageView btnlefttopreddot, btnrighttopreddot, btnleftbottomreddot, btnrightbottomreddot, btnlefttopgreendot, btnrighttopgreendot, btnleftbottomgreendot, btnrightbottomgreendot;
    /**
     * Taps in the current entry. Every button click and every fifth tap resets it to 0, so it is
     * between 0 and 4 whenever no handler is running.
     */
    int imgcount = 0;
    /**
     * The first entry, kept while the user repeats it. Only the save button sets it, and only the
     * confirm button reads it.
     */
    String passwordsecond;
    ArrayList<Drawable> arraydrawable = new ArrayList<>();

    /**
     * The current entry always starts with "0", followed by one digit per tap: 1 from
     * relviewlefttoptemp, 2 from relviewrightttoptemp, 3 from relviewleftbotmtemp, 4 from
     * relviewrightbotmtemp. Repeated taps on one area are allowed, so "01111" is a valid entry.
     */
    String passwordfirst = "0";
    RelativeLayout relviewlefttoptemp, relviewrightttoptemp, relviewleftbotmtemp, relviewrightbotmtemp;
    SharedPreferences.Editor editor;
    StringBuilder patterns = new StringBuilder();

    ActionBar actionBar;
    private InterstitialAd admob_interstitial;

    /**
     * Returns the image scaled down by a power of two, keeping memory small, or null when the file
     * cannot be opened. A 1080x1920 image checks 1080/1/2=540, 1080/2/2=270 and 1080/4/2=135, all
     * at least 70, so scale doubles to 8. The check at 8 gives 67, so the loop stops and the
     * result is about 135x240.
     */
    public Bitmap decodeFile(File f) {
        Bitmap b = null;
        try {
            int IMAGE_MAX_SIZE = 70;
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
            // real decode needs separate options.
            o.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;
            // The loop stops as soon as either side, halved once more, would fall under
            // IMAGE_MAX_SIZE. If the bounds could not be read, the sizes are not positive and
            // scale stays 1.
            while (o.outWidth / scale / 2 >= IMAGE_MAX_SIZE && o.outHeight / scale / 2 >= IMAGE_MAX_SIZE)
                scale *= 2;

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // The first stream was consumed by the bounds pass, so the file is opened again for
            // the real decode.
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        } catch (IOException e) {
        }
        return b;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_block_color_);
        getSupportActionBar().setTitle("Select Pattern Password");
        actionBar = getSupportActionBar();

        share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        LoadAd();

        RelativeLayout relativeback = (RelativeLayout) findViewById(R.id.relativeblockback);

        // "getwall" chooses between a built-in background named by "img" and a gallery file at
        // "backstorepath". With nothing stored, the defaults give background_one.
        String backsetfirst = share.getString("img", "one");
        boolean checkback = share.getBoolean("getwall", true);
        String galbackpath = share.getString("backstorepath", "");

        if (checkback) {
            // Values of "img" that match none of the names fall back to background_one, the same
            // as the default.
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
        } else if (!checkback) {
            // The gallery image goes through decodeFile's downsampling; a path that cannot be
            // opened yields a null bitmap here.
            Bitmap bitback = decodeFile(new File(galbackpath));
            Drawable backbitdr = new BitmapDrawable(getResources(), bitback);
            // setBackground needs API 16, which the JELLY_BEAN target annotation on onCreate
            // covers.
            relativeback.setBackground(backbitdr);
        }

        savepattern = (Button) findViewById(R.id.setpasswordpattern);
        confirmbtn = (Button) findViewById(R.id.setpasswordpatternsectime);
        btnlefttopreddot = (ImageView) findViewById(R.id.viewleft);
        btnrighttopreddot = (ImageView) findViewById(R.id.viewright);
        btnleftbottomreddot = (ImageView) findViewById(R.id.viewleftbottom);
        btnrightbottomreddot = (ImageView) findViewById(R.id.viewrightbottom);

        btnlefttopgreendot = (ImageView) findViewById(R.id.relviewlefttop);
        btnrighttopgreendot = (ImageView) findViewById(R.id.relviewrightttop);
        btnleftbottomgreendot = (ImageView) findViewById(R.id.relviewleftbotm);
        btnrightbottomgreendot = (ImageView) findViewById(R.id.relviewrightbotm);

        // All dots start hidden. Green ones appear per tap, and red ones appear only when an entry
        // goes past four taps.
        btnlefttopreddot.setVisibility(View.INVISIBLE);
        btnrighttopreddot.setVisibility(View.INVISIBLE);
        btnleftbottomreddot.setVisibility(View.INVISIBLE);
        btnrightbottomreddot.setVisibility(View.INVISIBLE);

        btnlefttopgreendot.setVisibility(View.INVISIBLE);
        btnrighttopgreendot.setVisibility(View.INVISIBLE);
        btnleftbottomgreendot.setVisibility(View.INVISIBLE);
        btnrightbottomgreendot.setVisibility(View.INVISIBLE);


        // The four tap areas; each click listener below adds its own digit to the entry.
        relviewlefttoptemp = (RelativeLayout) findViewById(R.id.relviewlefttoptemp);
        relviewrightttoptemp = (RelativeLayout) findViewById(R.id.relviewrightttoptemp);
        relviewleftbotmtemp = (RelativeLayout) findViewById(R.id.relviewleftbotmtemp);
        relviewrightbotmtemp = (RelativeLayout) findViewById(R.id.relviewrightbotmtemp);

        // On a match, the pattern is stored under "passwordfinal" with "passdone" set to true and
        // committed synchronously before finish(). On a mismatch, the screen goes back to the
        // first-entry stage. passwordsecond is left as it is and is overwritten by the next save.
        confirmbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string compare also covers length: four taps give "01234", which never
                // equals a three-tap "0123", so no imgcount check is needed. Entries hold only
                // digits, so ignoring case changes nothing.
                if (passwordfirst.equalsIgnoreCase(passwordsecond)) {
                    editor = share.edit();
                    editor.putString("passwordfinal", passwordsecond);
                    editor.putBoolean("passdone", true);
                    editor.commit();
                    finish();

                } else {
                    confirmbtn.setVisibility(View.GONE);
                    savepattern.setVisibility(View.VISIBLE);
                    passwordfirst = "0";
                    imgcount = 0;
                    Toast.makeText(getApplicationContext(), "Miss Match blocks", Toast.LENGTH_SHORT).show();
                }
                // Green dots are cleared in both branches so the next entry starts blank.
                btnlefttopgreendot.setVisibility(View.INVISIBLE);
                btnrighttopgreendot.setVisibility(View.INVISIBLE);
                btnleftbottomgreendot.setVisibility(View.INVISIBLE);
                btnrightbottomgreendot.setVisibility(View.INVISIBLE);
            }
        });

        // Accepts exactly four taps. With fewer, the entry is dropped and a toast is shown; more
        // cannot reach here, because a fifth tap already reset the count. On success, the entry
        // moves to passwordsecond and the confirm stage starts with a fresh "0".
        savepattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgcount == 4) {
                    savepattern.setVisibility(View.GONE);
                    confirmbtn.setVisibility(View.VISIBLE);
                    passwordsecond = passwordfirst;
                    passwordfirst = "0";
                    imgcount = 0;
                } else {
                    passwordfirst = "0";
                    imgcount = 0;
                    Toast.makeText(getApplicationContext(), "Please choose atleast 4 combination", Toast.LENGTH_SHORT).show();
                }
                btnlefttopgreendot.setVisibility(View.INVISIBLE);
                btnrighttopgreendot.setVisibility(View.INVISIBLE);
                btnleftbottomgreendot.setVisibility(View.INVISIBLE);
                btnrightbottomgreendot.setVisibility(View.INVISIBLE);
            }
        });
        // Shows this corner's green dot, counts the tap and adds "1". On the fifth tap, the entry
        // resets to "0" and count 0, all red dots show, and the green dots clear at once. 700 ms
        // later the red dots hide and a toast appears. The other three listeners do the same with
        // 2, 3 and 4.
        relviewlefttoptemp.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                btnlefttopgreendot.setVisibility(View.VISIBLE);
                imgcount++;
                passwordfirst = passwordfirst.concat("1");
                // Example: taps 1, 1, 2, 3 give "01123" with count 4. One more tap makes the count
                // 5, and the whole entry is dropped, not just the extra digit.
                if (imgcount > 4) {
                    passwordfirst = "0";
                    imgcount = 0;
                    btnlefttopreddot.setVisibility(View.VISIBLE);
                    btnrighttopreddot.setVisibility(View.VISIBLE);
                    btnleftbottomreddot.setVisibility(View.VISIBLE);
                    btnrightbottomreddot.setVisibility(View.VISIBLE);

                    // The hide step runs on a Handler created on the main thread; any exception it
                    // raises is printed and ignored.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                btnlefttopreddot.setVisibility(View.INVISIBLE);
                                btnrighttopreddot.setVisibility(View.INVISIBLE);
                                btnleftbottomreddot.setVisibility(View.INVISIBLE);
                                btnrightbottomreddot.setVisibility(View.INVISIBLE);
                                Toast.makeText(getApplicationContext(), "Please choose atleast 4 combination", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, 700);
                    btnlefttopgreendot.setVisibility(View.INVISIBLE);
                    btnrighttopgreendot.setVisibility(View.INVISIBLE);
                    btnleftbottomgreendot.setVisibility(View.INVISIBLE);
                    btnrightbottomgreendot.setVisibility(View.INVISIBLE);
                }
            }
        });

        relviewrightttoptemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnrighttopgreendot.setVisibility(View.VISIBLE);
                // The digit is added before the count here, the reverse of the top-left listener.
                // Both steps happen before the check, so the order makes no difference.
                passwordfirst = passwordfirst.concat("2");
                imgcount++;
                if (imgcount > 4) {
                    passwordfirst = "0";
                    imgcount = 0;
                    btnlefttopreddot.setVisibility(View.VISIBLE);
                    btnrighttopreddot.setVisibility(View.VISIBLE);
                    btnleftbottomreddot.setVisibility(View.VISIBLE);
                    btnrightbottomreddot.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                btnlefttopreddot.setVisibility(View.INVISIBLE);
                                btnrighttopreddot.setVisibility(View.INVISIBLE);
                                btnleftbottomreddot.setVisibility(View.INVISIBLE);
                                btnrightbottomreddot.setVisibility(View.INVISIBLE);
                                Toast.makeText(getApplicationContext(), "Please choose atleast 4 combination", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 700);
                    btnlefttopgreendot.setVisibility(View.INVISIBLE);
                    btnrighttopgreendot.setVisibility(View.INVISIBLE);
                    btnleftbottomgreendot.setVisibility(View.INVISIBLE);
                    btnrightbottomgreendot.setVisibility(View.INVISIBLE);
                }

            }
        });

        relviewleftbotmtemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnleftbottomgreendot.setVisibility(View.VISIBLE);
                // Bottom-left area: same flow as the others, adding digit 3.
                passwordfirst = passwordfirst.concat("3");
                imgcount++;
                if (imgcount > 4) {
                    passwordfirst = "0";
                    imgcount = 0;
                    btnlefttopreddot.setVisibility(View.VISIBLE);
                    btnrighttopreddot.setVisibility(View.VISIBLE);
                    btnleftbottomreddot.setVisibility(View.VISIBLE);
                    btnrightbottomreddot.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                btnlefttopreddot.setVisibility(View.INVISIBLE);
                                btnrighttopreddot.setVisibility(View.INVISIBLE);
                                btnleftbottomreddot.setVisibility(View.INVISIBLE);
                                btnrightbottomreddot.setVisibility(View.INVISIBLE);
                                Toast.makeText(getApplicationContext(), "Please choose atleast 4 combination", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 700);
                    btnlefttopgreendot.setVisibility(View.INVISIBLE);
                    btnrighttopgreendot.setVisibility(View.INVISIBLE);
                    btnleftbottomgreendot.setVisibility(View.INVISIBLE);
                    btnrightbottomgreendot.setVisibility(View.INVISIBLE);
                }
            }
        });

        relviewrightbotmtemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnrightbottomgreendot.setVisibility(View.VISIBLE);
                // Bottom-right area: same flow as the others, adding digit 4.
                passwordfirst = passwordfirst.concat("4");
                imgcount++;
                if (imgcount > 4) {
                    passwordfirst = "0";
                    imgcount = 0;
                    btnlefttopreddot.setVisibility(View.VISIBLE);
                    btnrighttopreddot.setVisibility(View.VISIBLE);
                    btnleftbottomreddot.setVisibility(View.VISIBLE);
                    btnrightbottomreddot.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                btnlefttopreddot.setVisibility(View.INVISIBLE);
                                btnrighttopreddot.setVisibility(View.INVISIBLE);
                                btnleftbottomreddot.setVisibility(View.INVISIBLE);
                                btnrightbottomreddot.setVisibility(View.INVISIBLE);
                                Toast.makeText(getApplicationContext(), "Please choose atleast 4 combination", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 700);
                    btnlefttopgreendot.setVisibility(View.INVISIBLE);
                    btnrighttopgreendot.setVisibility(View.INVISIBLE);
                    btnleftbottomgreendot.setVisibility(View.INVISIBLE);
                    btnrightbottomgreendot.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.block_color_, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item falls through to the default handling.
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the interstitial as soon as the screen opens, so it may be ready by the time back is
     * pressed. The listener only logs load results. Closing the ad finishes the activity,
     * completing the back navigation that showed it.
     */
    private void LoadAd() {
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
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If the ad is loaded, it is shown and finish() waits for onAdClosed; otherwise the
        // activity finishes at once. Only the confirm button writes preferences, so leaving here
        // keeps any earlier "passwordfinal".
        if (admob_interstitial.isLoaded()) {
            admob_interstitial.show();
        } else {
            finish();
        }
    }
}
