/*
 * Robolectric tests of the settings screen's version check against the test server. When the
 * server reports a newer version, the screen stores its code and name in ConfigPreference and
 * enqueues the apk with the system DownloadManager, whose Robolectric shadow records the requests.
 * When the version is the same, nothing is stored or downloaded; when the check fails, a toast
 * says so.
 */
package com.seldetec.hb.android.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import com.seldetec.hb.android.AppTest;
import com.seldetec.hb.android.ConfigPreference;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.ui.main.activity.MainActivity;
import com.seldetec.hb.android.ui.setting.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

public class SettingActivityTest extends AppTest {

    /**
     * Robolectric's shadow records each enqueued request instead of downloading it, so tests can
     * count and inspect them.
     */
    private static ShadowDownloadManager downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void theDrawersSettingOpensTheScreenAndANewerVersionIsStoredAndDownloaded() throws Exception {
        keep("南京");
        MainActivity main = launch();
        main.findViewById(R.id.tv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SettingActivity setting = start(SettingActivity.class);
        // The installed version shown is 1.0, while the data file offers version code 2, named
        // 1.1.
        assertEquals("当前版本：1.0", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        setting.findViewById(R.id.bt_check_version).performClick();
        waitFor(() -> downloads(setting).getRequestCount() == 1);
        String apk = shadowOf(downloads(setting).getRequest(0)).getUri().toString();
        assertTrue(apk.endsWith("/download/hb-1.1.apk"));
        // The apk link must point at the running test server, which answers it with 200.
        assertEquals(200, ((HttpURLConnection) new URL(apk).openConnection()).getResponseCode());
        assertEquals(2, ConfigPreference.getInstance(setting).getVersionCode());
        assertEquals("1.1", ConfigPreference.getInstance(setting).getVersionName());
        // The server's version reads back beside the used version the launcher saved.
        assertEquals(2, ConfigPreference.getInstance(setting).getSeverAppVersion());
    }

    @Test
    public void theSameVersionDownloadsNothingAndSaysItIsCurrent() throws Exception {
        Path same = Files.createTempFile("server-data", ".json");
        // The replacement needs the exact text, without spaces, of the data file; if the file is
        // formatted differently, nothing changes and the server still offers 1.1.
        Files.write(same, new String(Files.readAllBytes(DATA), "UTF-8")
                .replace("\"versionCode\":2,\"versionName\":\"1.1\"", "\"versionCode\":1,\"versionName\":\"1.0\"").getBytes("UTF-8"));
        restartServer(same);
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.bt_check_version).performClick();
        waitFor(() -> setting.getString(R.string.version_current).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, downloads(setting).getRequestCount());
        // The version code stays at -1, while the first test reads 2 there after a newer version
        // was found.
        assertEquals(-1, ConfigPreference.getInstance(setting).getVersionCode());
    }

    @Test
    public void aFailedCheckSaysSo() throws Exception {
        stopServer();
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.bt_check_version).performClick();
        waitFor(() -> setting.getString(R.string.check_version_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The left button of the title bar closes the screen.
        setting.findViewById(R.id.bt_left_img).performClick();
        assertTrue(setting.isFinishing());
    }
}
