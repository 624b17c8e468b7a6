/*
 * Covers the device start-up service, the operator login screen and the app's APK download helper
 * against the stub server and a local MockWebServer. AliIOTService is created directly and is
 * expected to store the board's MAC and, for a known board, its device-info JSON in shared
 * preferences. LoginActivity is driven both through its text fields and through fast key events
 * that imitate a code scanner. The download tests check the progress callbacks and that a rejected
 * or broken download leaves no file behind.
 */
package com.alrovel.recyclescale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.alrovel.recyclescale.activity.AuthenticationActivity;
import com.alrovel.recyclescale.activity.LoginActivity;
import com.alrovel.recyclescale.model.entity.DeviceInfo;
import com.alrovel.recyclescale.model.entity.EventBusCarrier;
import com.alrovel.recyclescale.model.utils.PreferencesUtils;
import com.alrovel.recyclescale.service.AliIOTService;
import com.alrovel.recyclescale.utils.DownloadHelper;
import com.alrovel.recyclescale.utils.FileUtils;
import com.alrovel.recyclescale.utils.SharedPrefUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Device start-up, operator login, scan login, the update download and the exit.
 */
public class LoginJobsTest extends AppTest {

    @Test
    public void startUpStoresTheMainboardIdAndTheDeviceFunctions() {
        // Starts from empty preferences, so the wait below ends only when the service itself
        // writes deviceinfo.
        SharedPrefUtil.getInstance(null).clearSharedPreferences();
        pref("base_url", baseUrl());
        wifiMac("02:00:00:00:00:01");
        Robolectric.buildService(AliIOTService.class).create();
        // Device info is fetched asynchronously; the test waits until the stored JSON is no longer
        // empty.
        await(() -> !SharedPrefUtil.getInstance(null).getString("deviceinfo").isEmpty());

        assertEquals("02:00:00:00:00:01", SharedPrefUtil.getInstance(null).getString("mac"));
        DeviceInfo info = new Gson().fromJson(SharedPrefUtil.getInstance(null).getString("deviceinfo"), DeviceInfo.class);
        // The stub server answers this MAC with device 11, which has tourist access switched on.
        assertEquals(11, info.getDeviceId());
        assertEquals(1, info.getTourist());
    }

    @Test
    public void anUnknownMainboardStoresNoDeviceFunctions() {
        wifiMac("02:00:00:00:00:09");
        Robolectric.buildService(AliIOTService.class).create();
        // Nothing is stored for an unknown board, so the test waits for the service's log line
        // that carries the MAC.
        await(() -> ShadowLog.getLogsForTag("AliIOTService").stream().anyMatch(log -> log.msg.contains("02:00:00:00:00:09")));

        assertEquals("02:00:00:00:00:09", SharedPrefUtil.getInstance(null).getString("mac"));
        assertEquals("", SharedPrefUtil.getInstance(null).getString("deviceinfo"));
    }

    @Test
    public void loginOpensTheAuthenticationScreenAndAWrongPasswordToastsTheServersMessage() {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.userNub_et)).setText("admin");
        ((EditText) activity.findViewById(R.id.userPsw_et)).setText("000000");
        activity.findViewById(R.id.login_btn).performClick();
        // A wrong password shows the server's message as a toast and leaves the screen open.
        awaitToast("密码错误 (wrong password)");

        ((EditText) activity.findViewById(R.id.userPsw_et)).setText("123456");
        activity.findViewById(R.id.login_btn).performClick();
        awaitStarted(AuthenticationActivity.class);
        // A correct login stores the management and organisation ids returned by the server.
        assertEquals(7, PreferencesUtils.get("managementId", 0));
        assertEquals(3, PreferencesUtils.get("organizationId", 0));

        LoginActivity again = start(LoginActivity.class);
        // The user name is remembered and filled in on the next start.
        assertEquals("admin", ((EditText) again.findViewById(R.id.userNub_et)).getText().toString());
    }

    @Test
    public void scannerKeysMakeOneScanLoginWithTheCode() {
        LoginActivity activity = start(LoginActivity.class);
        type(activity, "OP-0009");
        // An unknown operator code is sent to the server as a whole, and the server's message
        // names it.
        awaitToast("未知的操作员码 (unknown operator code): OP-0009");

        type(activity, "OP-0002");
        awaitStarted(AuthenticationActivity.class);
        assertEquals(8, PreferencesUtils.get("managementId", 0));
        // Only one authentication screen is started, so each code gives exactly one login.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // The scanner's keys are not typed into the user name field.
        assertEquals("", ((EditText) activity.findViewById(R.id.userNub_et)).getText().toString());
    }

    /**
     * Unlike the scan helper in IdentificationTest, this one handles uppercase letters (KEYCODE_A
     * plus the offset from 'A', with shift held) and '-'; each event is timed one millisecond
     * after the one before.
     */
    private static void type(LoginActivity activity, String code) {
        long time = SystemClock.uptimeMillis();
        for (char c : (code + "\n").toCharArray()) {
            int keyCode = c == '\n' ? KeyEvent.KEYCODE_ENTER : c == '-' ? KeyEvent.KEYCODE_MINUS
                    : Character.isDigit(c) ? KeyEvent.KEYCODE_0 + c - '0' : KeyEvent.KEYCODE_A + c - 'A';
            int meta = Character.isUpperCase(c) ? KeyEvent.META_SHIFT_ON : 0;
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                // The down time and event time are both the current value, which is then
                // incremented for the next event.
                activity.dispatchKeyEvent(new KeyEvent(time, time++, action, keyCode, 0, meta, 1, 0));
            }
        }
    }

    @Test
    public void anUpdateAnnouncementDownloadsTheApkAndRejectsItsSignature() {
        LoginActivity activity = start(LoginActivity.class);
        EventBusCarrier carrier = new EventBusCarrier();
        // An update announcement posted on the default EventBus, carrying the APK's URL on the
        // stub server.
        carrier.setEventType("C100");
        carrier.setObject(baseUrl() + "download/recyclescale-2.0.apk");
        EventBus.getDefault().post(carrier);
        // The update dialog's progress bar is looked up while the dialog is still the latest one.
        ProgressBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.update_progress);
        awaitToast("Update package signature mismatch");

        // The file the stub server sends; the progress bar's maximum and final value both equal
        // its length.
        long size = new File("stubs/stubserver/files/recyclescale-2.0.apk").length();
        assertEquals(size, bar.getMax());
        assertEquals(size, bar.getProgress());
        // The APK whose signature does not match is deleted from the APK cache directory.
        assertEquals(0, new File(FileUtils.getUploadCachePath(activity, "apk", false)).list().length);
    }

    @Test
    public void progressIsReportedInOrderAndAFailedDownloadLeavesNoFile() throws Exception {
        MockWebServer web = new MockWebServer();
        // Responses are served in the order enqueued: first a complete 10000-byte body, then a
        // 100000-byte body whose connection drops part way through.
        web.enqueue(new MockResponse().setBody(new Buffer().write(new byte[10000])));
        web.enqueue(new MockResponse().setBody(new Buffer().write(new byte[100000]))
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        // Binds to the loopback address on a free port.
        web.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            String dir = FileUtils.getUploadCachePath(app, "test", true);
            List<long[]> updates = new ArrayList<>();
            // Single-element array so that the listener can hand the downloaded file back to the
            // test.
            File[] saved = new File[1];
            new DownloadHelper(web.url("/a.apk").toString(), dir, "a.apk").downloadFile(new DownloadHelper.DownloadListener() {
                @Override
                public void onSuccess(File file) {
                    saved[0] = file;
                }

                @Override
                public void update(long bytesRead, long contentLength) {
                    updates.add(new long[]{bytesRead, contentLength});
                }

                @Override
                public void onFailure(Throwable e) {
                }
            });
            await(() -> saved[0] != null);
            assertEquals(10000, saved[0].length());
            // Progress arrives in several steps, each carrying the full length of 10000, with
            // bytesRead strictly increasing until it reaches 10000.
            assertTrue(updates.size() > 1);
            for (int i = 0; i < updates.size(); i++) {
                assertEquals(10000, updates.get(i)[1]);
                assertTrue(i == 0 || updates.get(i)[0] > updates.get(i - 1)[0]);
            }
            assertEquals(10000, updates.get(updates.size() - 1)[0]);

            LoginActivity activity = start(LoginActivity.class);
            // The second download is cut off; its failure message is shown as a toast.
            activity.downloadApkFile(activity, web.url("/b.apk").toString(), dir, "b.apk");
            awaitToast("Download failed: unexpected end of stream");
            // Only a.apk remains in the directory, so the partial b.apk has been removed.
            assertEquals(1, new File(dir).list().length);
        } finally {
            web.shutdown();
        }
    }

    @Test
    public void theExitImageAsksAndFinishes() {
        LoginActivity activity = start(LoginActivity.class);
        // Clicking the logo image asks for confirmation before leaving.
        activity.findViewById(R.id.iv_login_image).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work so that the finish takes effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
