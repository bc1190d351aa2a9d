/*
 * Shows the bundled privacy policy HTML in a full-screen WebView with zoom and overview fitting,
 * then closes with a slide-out animation. onCreate must remove the title bar before
 * setContentView, then wires the WebView, keeps navigation inside it with a plain WebViewClient,
 * and loads the asset page through refreshWebView. A back press goes through BackScreen, which
 * finishes and overrides the exit transition.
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
public class PrivacyPolicy_activity extends Activity {
	
	// Local privacy policy page shipped in the assets folder
	private static final String POLICY_URL = "file:///android_asset/Privacy_Policy/PrivacyPolicy/privacy_policy.html";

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
    
    /**
     * The view argument is not used; every call reloads the constant asset page into the field.
     */
    public void refreshWebView(View view) {
    	webView.loadUrl(POLICY_URL);
    }
    
    @Override
    public void onBackPressed() {
    	BackScreen();
    }
    
void BackScreen(){
		
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	
	}	
	
}
