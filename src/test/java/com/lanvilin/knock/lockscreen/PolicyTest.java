/*
 * Opens each policy screen and checks that its WebView loaded the named asset page and that the
 * page contains "on this device". It also checks that back finishes the screen.
 */
package com.lanvilin.knock.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.lanvilin.knock.exit.Policy_web_activity;
import com.lanvilin.knock.exit.PrivacyPolicy_activity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    private static void assertShowsAssetPage(Class<? extends Activity> type, String page) throws Exception {
        Activity a = Robolectric.buildActivity(type).setup().get();
        WebView web = (WebView) a.findViewById(R.id.webView);
        assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
        // Reads the asset directly to prove that the loaded page exists and has the expected text.
        try (InputStream in = a.getAssets().open(page)) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("on this device"));
        }
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void policyPagesLoadTheirAssetsAndBackCloses() throws Exception {
        assertShowsAssetPage(Policy_web_activity.class, "Privacy_Policy/policy.html");
        assertShowsAssetPage(PrivacyPolicy_activity.class, "Privacy_Policy/PrivacyPolicy/privacy_policy.html");
    }
}
