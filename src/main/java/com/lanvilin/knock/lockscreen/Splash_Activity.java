/*
 * Plays a frame animation for 3.4 seconds while an interstitial ad loads, then opens
 * Settings_Activity. When the timer fires and the ad is loaded, the ad is shown and the move to
 * settings waits for onAdClosed. Otherwise the activity moves on at once. Both paths call
 * finish(), so the splash does not stay on the back stack.
 */
package com.lanvilin.knock.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash_Activity extends Activity {
    ImageView img;
    Handler handlerrr = new Handler();

    private InterstitialAd admob_interstitial;
    AnimationDrawable imageAnimation;
    AdRequest banner_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_);
        img = (ImageView) findViewById(R.id.img);
        img.setBackgroundResource(R.drawable.animation);
        // The cast needs the background to be an AnimationDrawable, so R.drawable.animation must
        // stay a frame-animation resource.
        imageAnimation = (AnimationDrawable) img.getBackground();
        imageAnimation.start();
        banner_adRequest = new AdRequest.Builder().build();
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
                Intent i = new Intent(Splash_Activity.this, Settings_Activity.class);
                startActivity(i);
                finish();
            }
        });
        // The 3400 ms delay is all the time the ad gets to load before endSplash decides.
        handlerrr.postDelayed(endSplash, 3400);
    }

    @Override
    protected void onDestroy() {
        // A splash left before the delay ends opens nothing afterwards.
        handlerrr.removeCallbacks(endSplash);
        super.onDestroy();
    }

    /**
     * Checks isLoaded only once: an ad that finishes loading after this point is never shown.
     */
    Runnable endSplash = new Runnable() {
        @Override
        public void run() {
            if (admob_interstitial.isLoaded()) {
                admob_interstitial.show();
            } else {
                Intent i = new Intent(Splash_Activity.this, Settings_Activity.class);
                startActivity(i);
                finish();
            }
        }
    };
}
