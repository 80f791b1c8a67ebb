package com.ralvenor.huanling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;

import com.ralvenor.huanling.activity.WebViewActivity;
import com.ralvenor.huanling.application.Constants;
import com.ralvenor.huanling.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchLogsInAndLoadsTheGame() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        WebViewActivity activity = Robolectric.setupActivity(WebViewActivity.class);
        View webview = activity.findViewById(R.id.webview);
        String url = shadowOf((android.webkit.WebView) webview).getLastLoadedUrl();
        System.out.println("game WebView loaded: " + url);
        assertNotNull(WebViewActivity.token);
        Uri uri = Uri.parse(url);
        assertTrue(url.startsWith(Constants.WEB_GAME_URL + "?"));
        assertEquals(WebViewActivity.token, uri.getQueryParameter("token"));
        assertEquals("android", uri.getQueryParameter("platform"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_splash).getVisibility());
    }
}
