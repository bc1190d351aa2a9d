/*
 * Shows a local HTML policy page full screen in a WebView and closes with a slide-out animation.
 * onCreate drops the title bar before setContentView, finds the WebView, keeps link navigation
 * inside it with a plain WebViewClient, enables zoom and overview fitting, then loads the asset
 * page through refreshWebView. A back press goes through BackScreen, which finishes the activity
 * and sets the exit transition.
 */
package com.lanvilin.knock.exit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvilin.knock.lockscreen.R;

/**
 * our Custom WebView Activity.
 */
public class Policy_web_activity extends Activity {
	
	// Local policy page shipped in the assets folder
	private static final String POLICY_URL = "file:///android_asset/Privacy_Policy/policy.html";

	protected WebView webView;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.policy_exit_web_activity);

		webView = (WebView)findViewById(R.id.webView);
		webView.setWebViewClient(new WebViewClient());

		// fill the screen with the file we load :)
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		
		webView.getSettings().setSupportZoom(true);
	    webView.getSettings().setBuiltInZoomControls(true);
		
		refreshWebView(webView);
		
        
    }
    
    public void refreshWebView(View view) {
    	webView.loadUrl(POLICY_URL);
    }
    
    @Override
    public void onBackPressed() {
    	BackScreen();
    }
    
void BackScreen(){
		
		finish();
		// The transition is set right after finish() so it replaces the default exit animation for
		// this close.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	
	}	
	
}
