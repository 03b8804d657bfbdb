package com.seldetec.hb.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.seldetec.hb.android.constant.Constants;
import com.seldetec.hb.android.manager.DownLoadManager;
import com.seldetec.hb.android.ui.guide.activity.LauncherActivity;
import com.seldetec.hb.android.ui.main.activity.MainActivity;
import com.seldetec.hb.android.ui.util.SystemUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stub server on this machine with the server setting pointed at
 * it, the app's singletons reset, and the activities started destroyed after each test. Each
 * Robolectric sandbox (one a graphics mode) has its own app classes, so each starts its own server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final Path DATA = Paths.get("stubs/stubserver/server-data.json");
    private static StubServer sServer;
    private static int sPort;
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (sServer == null) {
            sServer = new StubServer(sPort, DATA);
            sPort = Integer.parseInt(sServer.url().replaceAll(".*:", ""));
            System.setProperty("hb.server", sServer.url());
            // Reads the setting now, before another sandbox points it at its own server.
            assertEquals(sServer.url(), Constants.SERVER_HOST);
        }
        ConfigPreference.mConfigPreference = null;
        DownLoadManager.mDownLoadManager = null;
        System.clearProperty("hb.location");
    }

    @After
    public void tearDown() throws Exception {
        while (!mControllers.isEmpty()) {
            destroy(mControllers.get(0).get());
        }
        restartServer(DATA);
    }

    /**
     * Stops the stub server; the next test starts it again.
     */
    protected static void stopServer() {
        if (sServer != null) {
            sServer.stop();
            sServer = null;
        }
    }

    /**
     * Serves another data file at the same address.
     */
    protected static void restartServer(Path data) throws Exception {
        stopServer();
        sServer = new StubServer(sPort, data);
    }

    /**
     * Keeps the named cities, as a pick on the select-city screen does.
     */
    protected static void keep(String... names) {
        for (String name : names) {
            SystemUtils.addToTmpCityTable(RuntimeEnvironment.getApplication(),
                    SystemUtils.getLocationCityFromDB(RuntimeEnvironment.getApplication(), name));
        }
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    /**
     * Starts the app from its launcher, past the guide (as after its button), and returns the
     * main screen the launcher opens.
     */
    protected MainActivity launch() {
        ConfigPreference.getInstance(RuntimeEnvironment.getApplication()).setAppUsedVersion();
        Intent next = shadowOf(start(LauncherActivity.class)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return start(MainActivity.class, next);
    }

    protected void destroy(Activity activity) {
        for (ActivityController<?> controller : new ArrayList<>(mControllers)) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                mControllers.remove(controller);
            }
        }
    }

    /**
     * Runs the main thread's tasks, advancing its clock, until the condition holds (10 s at most).
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached; last toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " of " + org.robolectric.shadows.ShadowToast.shownToastCount());
        }
    }
}
