/*
 * Checks how MyApplication.onCreate picks the channel id: a clipboard marker on the first launch
 * wins and is stored, otherwise the manifest id is used, and the stored result fixes every later
 * launch.
 */
package com.ralvenor.huanling;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ralvenor.huanling.application.Constants;
import com.ralvenor.huanling.application.MyApplication;
import com.ralvenor.huanling.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** Puts text on the clipboard and runs MyApplication.onCreate again, as a new launch would. */
    private void launchWithClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip must be set before onCreate, which reads it during start-up.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        app.onCreate();
    }

    @Test
    public void clipboardMarkerGivesTheChannelIdAndIsKept() {
        Preferences.getPrefer().putString("COPY_CPS_ID", ""); // a first launch
        launchWithClipboard("xmsy_cps:1024");
        assertEquals("1024", Constants.CHANNEL_ID);
        assertEquals("1024", Preferences.getPrefer().getString("COPY_CPS_ID", ""));

        // A new marker is ignored once a value is stored.
        launchWithClipboard("xmsy_cps:77");
        assertEquals("1024", Constants.CHANNEL_ID);
    }

    @Test
    public void noMarkerSavesOverAndUsesTheManifestId() {
        Preferences.getPrefer().putString("COPY_CPS_ID", "");
        // Text without the marker still ends the first launch, storing "over".
        launchWithClipboard("hello");
        assertEquals("over", Preferences.getPrefer().getString("COPY_CPS_ID", ""));
        assertEquals("6102", Constants.CHANNEL_ID);

        // With "over" stored, later markers no longer change the id.
        launchWithClipboard("xmsy_cps:1024");
        assertEquals("6102", Constants.CHANNEL_ID);
    }

    @Test
    public void constantsComeFromTheManifest() {
        // The expected values match the meta-data the test build supplies.
        assertEquals("http://localhost:8080/index.html", Constants.WEB_GAME_URL);
        assertEquals("6102", Constants.CHANNEL_ID);
        assertEquals("1001", Constants.APP_ID);
        assertEquals("bugly-app-id", Constants.BUGLY_APPID);
        assertEquals("channel-app-id", Constants.CHANNEL_APP_ID);
        assertEquals("channel-app-key", Constants.CHANNEL_APP_KEY);
    }
}
