/*
 * Robolectric test of a cold start: the application must be MyApplication, and once the activity
 * is set up its WebView must have loaded the game URL built from the login token and the manifest
 * values.
 */
package com.ralvenor.huanling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.ralvenor.huanling.activity.WebViewActivity;
import com.ralvenor.huanling.application.Constants;
import com.ralvenor.huanling.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Also the README's start command: it prints what the game WebView loaded. */
    @Test
    public void launchLogsInAndLoadsTheGame() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // setupActivity drives create, start and resume, and MiCommplatform's default login
        // succeeds at once, so the URL is loaded by the time it returns.
        WebViewActivity activity = Robolectric.setupActivity(WebViewActivity.class);
        WebView webview = activity.findViewById(R.id.webview);
        String url = shadowOf(webview).getLastLoadedUrl();
        System.out.println("game WebView loaded: " + url);

        assertNotNull(WebViewActivity.token);
        assertTrue(url.startsWith(Constants.WEB_GAME_URL + "?"));
        Uri uri = Uri.parse(url);
        // Compared as a list, so the query parameters must appear in exactly this order; adding,
        // dropping or reordering one fails the test.
        List<String> names = Arrays.asList("platform", "app_id", "channel_id", "notch_height",
                "bottom_height", "token", "uuid", "ext", "phone_model", "sys_ver", "cpu_name");
        assertEquals(names, Arrays.asList(uri.getQueryParameterNames().toArray()));
        // notch_height, uuid, ext, phone_model, sys_ver and cpu_name are checked only for
        // presence.
        assertEquals("android", uri.getQueryParameter("platform"));
        assertEquals("1001", uri.getQueryParameter("app_id"));
        assertEquals("6102", uri.getQueryParameter("channel_id"));
        assertEquals("0", uri.getQueryParameter("bottom_height"));
        assertEquals(WebViewActivity.token, uri.getQueryParameter("token"));
        // No progress has been reported, so the splash still shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_splash).getVisibility());
    }
}
