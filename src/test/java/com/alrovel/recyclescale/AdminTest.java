/*
 * Drives the admin and print screens through real clicks against the StubServer set up in AppTest.
 * The switch tests check the icons, the saved deviceinfo preference, the server's copy after
 * saving and the authentication list that follows. The failure test swaps in a deviceId the server
 * refuses. The cache test writes a 12 KB file and follows the size label through a declined and a
 * confirmed dialog. The print tests run with ShadowUsbDevices, which records bytes written to an
 * attached USB device and answers them through a reply function the test installs.
 */
package com.alrovel.recyclescale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alrovel.recyclescale.activity.AdminActivity;
import com.alrovel.recyclescale.activity.AuthenticationActivity;
import com.alrovel.recyclescale.activity.PrintActivity;
import com.alrovel.recyclescale.model.entity.DeviceInfo;
import com.alrovel.recyclescale.model.net.ApiUtils;
import com.alrovel.recyclescale.utils.SharedPrefUtil;
import com.dp.dp_usblist.USBFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The admin settings, cache cleaning and the print screen. */
public class AdminTest extends AppTest {
    /**
     * Resource ids the switch images are created from; icon() reads the same id back to tell the
     * two states apart.
     */
    private static final int ON = R.mipmap.icon_switch_selected;
    private static final int OFF = R.mipmap.icon_switch_default;

    @Test
    public void changedSwitchesAreSavedOnTheServerAndShapeTheAuthenticationList() {
        pref("deviceinfo", DEVICE);
        AdminActivity admin = start(AdminActivity.class);
        // DEVICE has faceAuthentication 1 and printer 0, hence on and off before any click.
        assertEquals(ON, icon(admin, R.id.img_admin_face));
        assertEquals(OFF, icon(admin, R.id.img_admin_print));

        click(admin, R.id.img_admin_face);
        click(admin, R.id.img_admin_print);
        assertEquals(OFF, icon(admin, R.id.img_admin_face));
        assertEquals(ON, icon(admin, R.id.img_admin_print));
        click(admin, R.id.login_out_ll);

        // App requests answer on io threads, so the test waits for the next activity before
        // checking the toast and the stored preference.
        Intent next = awaitStarted(AuthenticationActivity.class);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(admin.isFinishing());
        DeviceInfo stored = JSON.parseObject(SharedPrefUtil.getInstance(null).getString("deviceinfo"), DeviceInfo.class);
        // flags order is deviceId, cardReader, faceAuthentication, phoneIsOpen, printer,
        // qrcodeDistinguish, takingPictures, tourist. The expected value is DEVICE with face
        // turned to 0 and printer turned to 1.
        assertEquals("[11, 1, 0, 1, 1, 1, 0, 1]", flags(stored));
        // Reads the device record back from the server to show the save reached it, not only the
        // local preference.
        DeviceInfo onServer = ApiUtils.getBaseUrlApiService().initDevice("02:00:00:00:00:01", "", "1.0").blockingFirst().getData();
        assertEquals(flags(stored), flags(onServer));

        // Started with the Intent the admin screen sent, so the list is built from what that
        // screen passed on.
        RecyclerView list = start(AuthenticationActivity.class, next).findViewById(R.id.auth_rl);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void failedSaveStaysWithAToastAndAnUnchangedSaveLeavesAtOnce() {
        // Only deviceId changes; the awaited toast below shows the server refuses the save for
        // this value.
        String unknownDevice = DEVICE.replace("\"deviceId\":11", "\"deviceId\":99");
        pref("deviceinfo", unknownDevice);
        AdminActivity admin = start(AdminActivity.class);
        click(admin, R.id.img_admin_tourist);
        click(admin, R.id.login_out_ll);
        awaitToast("保存失败，请重试");
        assertFalse(admin.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The preference still holds the exact original string, so a failed save stores nothing.
        assertEquals(unknownDevice, SharedPrefUtil.getInstance(null).getString("deviceinfo"));

        AdminActivity unchanged = start(AdminActivity.class);
        // No switch changed on this fresh screen. The checks follow the click with no await, so
        // this path finishes within the main looper's idle.
        click(unchanged, R.id.login_out_ll);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(unchanged.isFinishing());
        assertEquals(AuthenticationActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cacheSizeIsShownAndClearedOnlyAfterConfirming() throws Exception {
        pref("deviceinfo", DEVICE);
        File cached = new File(app.getCacheDir(), "images/photo.jpg");
        cached.getParentFile().mkdirs();
        // 12 × 1024 bytes, which MyDataCleanManager's formatting shows as "12KB".
        Files.write(cached.toPath(), new byte[12 * 1024]);
        AdminActivity admin = start(AdminActivity.class);
        TextView size = admin.findViewById(R.id.tv_admin_clean);
        assertEquals("12KB", size.getText().toString());

        click(admin, R.id.ll_admin_clean);
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cached.exists());
        assertEquals("12KB", size.getText().toString());

        click(admin, R.id.ll_admin_clean);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(cached.exists());
        // Deletion takes the images folder too, and 0 bytes formats as "0KB".
        assertEquals("0KB", size.getText().toString());
    }

    @Test
    @Config(shadows = ShadowUsbDevices.class)
    public void printButtonsConnectThePrinterAndPrintBarcodesTextsAndCut() {
        assertTrue(app.getPackageManager().resolveActivity(new Intent().setClassName(app, PrintActivity.class.getName()), 0)
                .activityInfo.exported);
        // This status byte differs from the one printWithoutPaperToastsAndPrintsNothing uses,
        // where a toast and no printing follow.
        PrintActivity print = connectedPrinter(0x12);
        click(print, R.id.printBtn);
        byte[] out = ShadowUsbDevices.written();
        // Each call joins its groups and needs them as one contiguous run, so command bytes and
        // their ASCII data must be adjacent.
        assertContains(out, bytes(0x10, 0x04, 0x04));
        assertContains(out, bytes(0x1D, 0x68, 100, 0x1D, 0x77, 3, 0x1D, 0x48, 2, 0x1D, 0x6B, 70, 8), "5A3456A5".getBytes());
        assertContains(out, bytes(0x1D, 0x6B, 71, 8), "6A3456A6".getBytes());
        assertContains(out, bytes(0x1D, 0x6B, 73, 8), "8A3456A8".getBytes());
        assertContains(out, bytes(0x1D, 0x6B, 74, 8), "9A3456A9".getBytes());
        assertContains(out, bytes(0x1B, 0x61, 1, 0x1D, 0x21, 2));
        assertContains(out, bytes(0x0A, 0x1B, 0x4A, 50));
        assertContains(out, bytes(0x1D, 0x56, 0x42, 0x00));
    }

    @Test
    @Config(shadows = ShadowUsbDevices.class)
    public void printWithoutPaperToastsAndPrintsNothing() {
        PrintActivity print = connectedPrinter(0x72);
        click(print, R.id.testprintBtn);
        assertEquals("当前设备没有纸了", ShadowToast.getTextOfLatestToast());
        // Arrays.toString prints signed decimals, so 0x10, 0x04, 0x04 appear as [16, 4, 4], and
        // nothing else was written.
        assertEquals("[16, 4, 4]", Arrays.toString(ShadowUsbDevices.written()));
    }

    /**
     * Opens the print screen with the USB printer attached; a click connects it unless the shared
     * factory is connected already, and a second click waits for the connection to settle.
     */
    private PrintActivity connectedPrinter(int status) {
        // The device function answers only that exact three-byte request, with the one status
        // byte; any other write gets null.
        ShadowUsbDevices.reset(request -> Arrays.equals(request, bytes(0x10, 0x04, 0x04)) ? bytes(status) : null);
        shadowOf(app.getSystemService(UsbManager.class))
                .addOrUpdateUsbDevice(ShadowUsbDevices.usbDevice("usb-printer", 19267, 1), true);
        PrintActivity print = start(PrintActivity.class);
        click(print, R.id.printBtn);
        await(() -> USBFactory.getUsbFactory().is_connecusb());
        click(print, R.id.printBtn);
        ShadowUsbDevices.reset(ShadowUsbDevices.device);
        return print;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper; results from io threads still need
        // await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String flags(DeviceInfo d) {
        return Arrays.toString(new int[]{d.getDeviceId(), d.getCardReader(), d.getFaceAuthentication(), d.getPhoneIsOpen(),
                d.getPrinter(), d.getQrcodeDistinguish(), d.getTakingPictures(), d.getTourist()});
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    private static void assertContains(byte[] data, byte[]... parts) {
        // Parts are joined first, so the whole sequence must appear contiguously, not each part
        // somewhere on its own.
        byte[] part = new byte[0];
        for (byte[] p : parts) {
            byte[] joined = Arrays.copyOf(part, part.length + p.length);
            System.arraycopy(p, 0, joined, part.length, p.length);
            part = joined;
        }
        // Slides over every start offset. For example, part [2, 3] matches data [1, 2, 3] at i =
        // 1, and an empty part matches at once.
        for (int i = 0; i + part.length <= data.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return;
            }
        }
        throw new AssertionError("missing " + Arrays.toString(part) + " in " + Arrays.toString(data));
    }
}
