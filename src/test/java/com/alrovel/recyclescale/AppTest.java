/*
 * Base of the app's Robolectric tests. Before each test it starts a new StubServer with port 0 and
 * reads the real port back through port(). It then clears SharedPrefUtil and stores that server's
 * URL and the seeded MAC. After each test it drains the main looper, takes down every activity
 * started through start() and stops the server. The remaining helpers set preferences and the
 * Wi-Fi MAC and wait for app work to settle.
 */
package com.alrovel.recyclescale;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.alrovel.recyclescale.model.utils.PreferencesUtils;
import com.alrovel.recyclescale.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stub server, whose seed (stubs/stubserver/seed.txt)
 * the tests use: device 02:00:00:00:00:01, operator admin/123456, residents 101 and 102.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * AdminTest stores this as deviceinfo and derives from it both its expected flags and a
     * variant with another deviceId.
     */
    protected static final String DEVICE = "{\"deviceId\":11,\"cardReader\":1,\"faceAuthentication\":1,\"phoneIsOpen\":1,"
            + "\"printer\":0,\"qrcodeDistinguish\":1,\"takingPictures\":0,\"tourist\":1}";

    protected StubServer server;
    protected MyApp app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The cast holds only while the manifest's application is MyApp, which AppStartTest also
        // asserts.
        app = (MyApp) RuntimeEnvironment.getApplication();
        server = StubServer.start(0);
        // Runs before the writes below, so those entries survive the clearing.
        SharedPrefUtil.getInstance(app).clearSharedPreferences();
        pref("base_url", baseUrl());
        pref("mac", "02:00:00:00:00:01");
    }

    @After
    public void stopServer() {
        // Runs what the main looper still holds, such as ButterKnife's re-enabling of clicks,
        // whose flag is shared by all tests.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            try {
                // Lifecycle order; an activity that already finished throws here, which is
                // ignored.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // finished already
            }
        }
        server.stop();
    }

    protected String baseUrl() {
        // Ends in "/", as Retrofit requires of a base URL.
        return "http://127.0.0.1:" + server.port() + "/";
    }

    protected static void pref(String key, String value) {
        // null is passed as context; startServer first obtained SharedPrefUtil with app, so call
        // this only after it has run.
        SharedPrefUtil.getInstance(null).saveString(key, value);
    }

    /** What the operator login stores. */
    protected static void loggedIn() {
        PreferencesUtils.put("managementId", 7);
        PreferencesUtils.put("organizationId", 3);
    }

    protected void wifiMac(String mac) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        // Replaces the shadow WifiManager's connection info, so app code asking it for the MAC
        // gets mac.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, resume and visible before returning
        // it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the condition holds; the app's requests answer on io threads. */
    protected static void await(BooleanSupplier condition) {
        // Wall-clock deadline of 15 s, polled every 5 ms with a main-looper idle each round.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever the work that satisfied the condition posted next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app started, of the given class. */
    protected Intent awaitStarted(Class<? extends Activity> type) {
        // A one-slot array lets the lambda pass the match out, since it can capture only
        // effectively final locals.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            // getNextStartedActivity removes each intent it returns, so started activities of
            // other classes are dropped on the way.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
