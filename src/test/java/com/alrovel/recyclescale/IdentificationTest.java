/*
 * Drives AuthenticationActivity and the screens it opens through each way of identifying a
 * resident: a scanned code, a phone number, an IC card, a face capture and the tourist entry. Each
 * test stores a device-info JSON string, marks the operator logged in and starts the activity
 * through open, then acts on it the way a user or attached device would. Key events stand in for
 * the code scanner, a popup stands in for phone entry, and ShadowUsbDevices plays the card reader.
 * Success is checked by the start of GarbageTypeActivity and the customerId, unitId and isTourist
 * values it leaves in preferences.
 */
package com.alrovel.recyclescale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrovel.recyclescale.activity.AdminActivity;
import com.alrovel.recyclescale.activity.AuthenticationActivity;
import com.alrovel.recyclescale.activity.CarActivity;
import com.alrovel.recyclescale.activity.FaceActivity;
import com.alrovel.recyclescale.activity.FaceIdActivity;
import com.alrovel.recyclescale.activity.GarbageTypeActivity;
import com.alrovel.recyclescale.model.utils.PreferencesUtils;
import com.alrovel.recyclescale.utils.FileUtils;
import com.alrovel.recyclescale.utils.SharedPrefUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Resident identification from AuthenticationActivity: QR code, phone, IC card, face, tourist. */
@Config(shadows = ShadowUsbDevices.class, qualifiers = "w1280dp-h800dp-land")
public class IdentificationTest extends AppTest {
    /**
     * Visible labels of the five entries, which names() and tap() match against the text of each
     * row.
     */
    private static final String FACE = "人脸识别", QR = "二维码识别", IC = "IC卡识别", TOURIST = "游客登录", PHONE = "手机号验证";

    /**
     * Builds a device-info JSON string with deviceId 11 and one on/off flag per method; for
     * example device(0, 1, 0, 1, 1) switches on only the QR, tourist and phone entries.
     */
    private static String device(int face, int qr, int card, int tourist, int phone) {
        return "{\"deviceId\":11,\"cardReader\":" + card + ",\"faceAuthentication\":" + face + ",\"phoneIsOpen\":" + phone
                + ",\"printer\":0,\"qrcodeDistinguish\":" + qr + ",\"takingPictures\":0,\"tourist\":" + tourist + "}";
    }

    /** Opens the identification screen after a tourist's visit (isTourist left at 1). */
    private AuthenticationActivity open(String deviceInfo) {
        // Stores the device info before the activity starts, because the entry list is built from
        // it.
        pref("deviceinfo", deviceInfo);
        // Sets isTourist to 1 first, so that identification tests can see it reset to 0
        // (assertResident101Identified) and tourist tests can see it set again.
        SharedPrefUtil.getInstance(null).saveInt("isTourist", 1);
        loggedIn();
        AuthenticationActivity activity = start(AuthenticationActivity.class);
        // Runs the posted work on the main looper so the list is populated before the test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Collects the item view of every adapter position; findViewHolderForAdapterPosition gives
     * null for a position that has not been laid out, so this expects every row to be bound.
     */
    private static List<View> entries(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.auth_rl);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.authentication_name)).getText().toString();
    }

    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (View row : entries(activity)) {
            names.add(name(row));
        }
        return names;
    }

    /**
     * Clicks the clickable layout of the first row whose label equals entry, then idles the looper
     * so the click's effects run; fails the test if no row has that label.
     */
    private static void tap(Activity activity, String entry) {
        for (View row : entries(activity)) {
            if (name(row).equals(entry)) {
                row.findViewById(R.id.authentication_rl).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Types the code as a USB scanner does: fast key presses from a keyboard device, then Enter. */
    private static void scan(Activity activity, String code) {
        // Each character becomes a down event and an up event one millisecond apart, and the next
        // key follows two milliseconds later, all with device id 1.
        long time = SystemClock.uptimeMillis();
        for (char c : (code + "\n").toCharArray()) {
            // Only digits and lowercase letters map correctly: 'd' gives KEYCODE_A + 3, which is
            // KEYCODE_D, and '7' gives KEYCODE_0 + 7; the trailing newline becomes Enter, which
            // ends the code.
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER
                    : Character.isDigit(c) ? KeyEvent.KEYCODE_0 + c - '0' : KeyEvent.KEYCODE_A + c - 'a';
            activity.dispatchKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, key, 0, 0, 1, 0));
            activity.dispatchKeyEvent(new KeyEvent(time, time + 1, KeyEvent.ACTION_UP, key, 0, 0, 1, 0));
            time += 2;
        }
    }

    /**
     * Shared success check for resident 101: the weighing screen has been started, the customer
     * and unit ids are stored, and the tourist flag is cleared.
     */
    private void assertResident101Identified() {
        awaitStarted(GarbageTypeActivity.class);
        assertEquals("101", PreferencesUtils.get("customerId", ""));
        assertEquals("21", PreferencesUtils.get("unitId", ""));
        assertEquals(0, SharedPrefUtil.getInstance(null).getInt("isTourist"));
    }

    @Test
    public void listShowsExactlyTheSwitchedOnMethodsInOrder() {
        // DEVICE switches every method on, so all five entries appear in their fixed order.
        assertEquals(Arrays.asList(FACE, QR, IC, TOURIST, PHONE), names(open(DEVICE)));

        AuthenticationActivity some = open(device(0, 1, 0, 1, 1));
        assertEquals(Arrays.asList(QR, TOURIST, PHONE), names(some));
        // The first row's tag view is hidden.
        assertEquals(View.INVISIBLE, entries(some).get(0).findViewById(R.id.authentication_tag).getVisibility());
        // A device offering more than tourist access stores isOnlyTourist as 0 and does not jump
        // straight to weighing.
        assertEquals(0, SharedPrefUtil.getInstance(null).getInt("isOnlyTourist", -1));
        assertNull(shadowOf(app).getNextStartedActivity());

        // With empty device info, no entry is shown.
        assertEquals(List.of(), names(open(""))); // no device info stored yet
    }

    @Test
    public void scannedQrCodeIdentifiesResident() {
        // An 8-character code starting with 'd' identifies resident 101.
        scan(open(DEVICE), "d1234567");
        assertResident101Identified();
    }

    @Test
    public void scannedCodeWithLeadingSIsSentWithD() {
        // A code starting with 's' leads to the same resident as its 'd' counterpart.
        scan(open(DEVICE), "s1234567");
        assertResident101Identified();
    }

    @Test
    public void unknownCodeToastsServerMessageAndStays() {
        AuthenticationActivity activity = open(DEVICE);
        // A code that matches no resident; the server's message is shown as a toast, and no
        // customer id is stored.
        scan(activity, "q42s");
        awaitToast("未找到用户 (unknown code): q42s");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", PreferencesUtils.get("customerId", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void phoneNumberIdentifiesResident() {
        AuthenticationActivity activity = open(DEVICE);
        tap(activity, PHONE);
        // Tapping the phone entry opens a popup window that holds the number field and the confirm
        // button.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.phone_login_num)).setText("13800000001");
        popup.getContentView().findViewById(R.id.phone_login_btn).performClick();
        assertResident101Identified();
        assertFalse(popup.isShowing());
        // Once the popup is dismissed, the window's alpha returns to 1.0.
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);

        tap(activity, PHONE);
        // While the popup is open, the window is dimmed to alpha 0.5; dismissing it by any route
        // has to undo that.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        popup.dismiss(); // what the back key does to the focusable popup
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);
    }

    /** A LotusCard reader: answers each request; GET_CARD_NO answers the next of cards (-1: no card). */
    private void cardReader(long... cards) {
        // Single-element array so that the lambda can advance the index across calls.
        int[] next = {0};
        // Answers with 64 bytes: 0xAA first, then the request's command byte echoed back.
        Function<byte[], byte[]> reader = request -> {
            byte[] answer = new byte[64];
            answer[0] = (byte) 0xAA;
            answer[1] = request[1];
            // For command 0x02 the third byte is 1 when no card is left (or -1 was given) and 0
            // otherwise, followed by the card number in four little-endian bytes; 305419896
            // (0x12345678) comes out as 0x78, 0x56, 0x34, 0x12.
            if (request[1] == 0x02) {
                long card = next[0] < cards.length ? cards[next[0]++] : -1;
                answer[2] = (byte) (card < 0 ? 1 : 0);
                for (int i = 0; i < 4 && card >= 0; i++) {
                    answer[3 + i] = (byte) (card >> (8 * i));
                }
            }
            // Only requests that lead with 0x55 get an answer; for any other request the next IN
            // transfer fails.
            return request[0] == 0x55 ? answer : null;
        };
        // Clears the bytes written, queued answers and calls left by earlier tests, and installs
        // this reader.
        ShadowUsbDevices.reset(reader);
        // Attaches the reader with permission already granted, so CarActivity can open it at once.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE))
                .addOrUpdateUsbDevice(ShadowUsbDevices.usbDevice("lotus-card-reader", 0x51A, 0x511B), true);
    }

    /**
     * Taps the IC entry and starts the CarActivity intent that the tap produced, since Robolectric
     * records started intents without launching them.
     */
    private CarActivity openCarReader() {
        tap(open(DEVICE), IC);
        return start(CarActivity.class, awaitStarted(CarActivity.class));
    }

    @Test
    public void icCardIdentifiesResident() {
        // One card, 305419896, is read on the first poll.
        cardReader(305419896L);
        CarActivity car = openCarReader();
        assertResident101Identified();
        assertTrue(car.isFinishing());
        String written = Arrays.toString(ShadowUsbDevices.written());
        // 85 is 0x55, the leading byte the reader answers; the first request written must be
        // command 1, and a command 2 request must follow later.
        assertTrue(written, written.startsWith("[85, 1, 0") && written.contains("85, 2, 38, 0"));
    }

    /** Leaving before a card is read stops the polling and releases the reader and the receiver. */
    @Test
    public void leavingTheCardReaderStopsPollingAndReleasesIt() throws InterruptedException {
        // No cards, so every poll reports an empty reader and the activity keeps polling.
        cardReader();
        tap(open(DEVICE), IC);
        ActivityController<CarActivity> car = Robolectric.buildActivity(CarActivity.class, awaitStarted(CarActivity.class)).setup();
        // Waits for at least three 64-byte requests, which shows polling has started.
        await(() -> ShadowUsbDevices.written().length >= 3 * 64);
        car.pause().stop().destroy();
        // After destroy, any poll already under way gets time to finish; the byte count taken
        // afterwards must then stay the same over a further 1.1 seconds.
        Thread.sleep(600);
        int written = ShadowUsbDevices.written().length;
        Thread.sleep(1100);
        assertEquals(written, ShadowUsbDevices.written().length);
        // Destroying the activity releases the interface and then closes the connection, each
        // exactly once.
        assertEquals(List.of("release", "close"), ShadowUsbDevices.calls());

        // Attaches the device again without permission, so the activity has to register a receiver
        // and wait for the permission broadcast.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE))
                .addOrUpdateUsbDevice(ShadowUsbDevices.usbDevice("lotus-card-reader", 0x51A, 0x511B), false);
        Intent permission = new Intent("com.android.example.USB_PERMISSION");
        ActivityController<CarActivity> waiting = Robolectric.buildActivity(CarActivity.class).setup();
        // A receiver for the permission action is registered while the activity waits.
        await(() -> !shadowOf(app).getReceiversForIntent(permission).isEmpty());
        waiting.pause().stop().destroy();
        // Destroying the waiting activity unregisters that receiver.
        assertTrue(shadowOf(app).getReceiversForIntent(permission).isEmpty());
    }

    @Test
    public void unknownCardIsPaddedToTenDigitsToastedAndFinishes() {
        // The first poll finds no card, and the second reads card 42.
        cardReader(-1, 42);
        CarActivity car = openCarReader();
        // Card 42 is sent as a ten-digit number with leading zeros, and the server's unknown-code
        // message is shown.
        awaitToast("未找到用户 (unknown code): 0000000042");
        assertTrue(car.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void faceEntryTakesPhotoAndStartsRecognition() throws IOException {
        // The face entry opens FaceActivity, which takes a photo and then starts FaceIdActivity
        // with the capture.
        tap(open(DEVICE), FACE);
        start(FaceActivity.class, awaitStarted(FaceActivity.class));
        Intent recognition = awaitStarted(FaceIdActivity.class);
        assertEquals("0", recognition.getStringExtra("index"));
        String image = recognition.getStringExtra("image_data");
        File photo = new File(recognition.getStringExtra("photoPath"));
        File code = new File(recognition.getStringExtra("codePath"));
        // The photo file holds the decoded image bytes, while the code file holds the Base64 text
        // itself.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Base64.decode(image, Base64.DEFAULT));
        assertEquals(image, new String(Files.readAllBytes(code.toPath()), StandardCharsets.UTF_8));
        // Both main paths are the parent directories of the two files, with a trailing separator.
        assertEquals(recognition.getStringExtra("mainPathPhoto"), photo.getParent() + File.separator);
        assertEquals(recognition.getStringExtra("mainPathCode"), code.getParent() + File.separator);
    }

    /** What FaceActivity hands on for a capture of resident 101's enrolled face. */
    private Intent enrolledFace() throws IOException {
        // The photo and code cache directories, created if missing; the file names below are
        // appended to them directly.
        String photos = FileUtils.getUploadCachePath(app, "photo", true);
        String codes = FileUtils.getUploadCachePath(app, "code", true);
        // The same base name is used for the .jpg photo and for the code file, which has no
        // extension.
        String name = "face_101_enrolled_capture_temporary";
        // The server recognises this image content as resident 101.
        byte[] image = "face-101".getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(photos + name + ".jpg")) {
            out.write(image);
        }
        try (FileOutputStream out = new FileOutputStream(codes + name)) {
            out.write(Base64.encode(image, Base64.DEFAULT));
        }
        // Fills in the extras that faceEntryTakesPhotoAndStartsRecognition shows FaceActivity
        // passing on, all pointing at the files written above.
        return new Intent(app, FaceIdActivity.class).putExtra("index", "0")
                .putExtra("image_data", Base64.encodeToString(image, Base64.DEFAULT))
                .putExtra("photoPath", photos + name + ".jpg").putExtra("codePath", codes + name)
                .putExtra("mainPathPhoto", photos).putExtra("mainPathCode", codes);
    }

    /** A failed recognition keeps its capture; the next match renames its own and clears all others. */
    @Test
    public void faceNoMatchStaysAndMatchIdentifiesResidentAndClearsCaptures() throws IOException {
        // Starts FaceActivity on its own and reuses the intent it hands on, swapping its image for
        // one the server does not recognise.
        loggedIn();
        start(FaceActivity.class);
        Intent capture = awaitStarted(FaceIdActivity.class);
        capture.putExtra("image_data", Base64.encodeToString("face-999".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        FaceIdActivity unknown = start(FaceIdActivity.class, capture);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Recognition is finished once the loading dialog closes; the activity then stays open and
        // starts nothing.
        await(() -> !loading.isShowing());
        assertFalse(unknown.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent known = enrolledFace();
        FaceIdActivity match = start(FaceIdActivity.class, known);
        awaitStarted(GarbageTypeActivity.class);
        assertEquals("101", PreferencesUtils.get("customerId", ""));
        assertTrue(match.isFinishing());
        File photos = new File(known.getStringExtra("mainPathPhoto"));
        File codes = new File(known.getStringExtra("mainPathCode"));
        // After a match, each directory keeps only the capture renamed to the customer id, so the
        // unrecognised capture from the first attempt is gone as well.
        String cleared = "[101.jpg] [101]";
        try {
            await(() -> cleared.equals(Arrays.toString(photos.list()) + " " + Arrays.toString(codes.list())));
        } catch (AssertionError e) {
            assertEquals(cleared, Arrays.toString(photos.list()) + " " + Arrays.toString(codes.list()));
        }
    }

    @Test
    public void touristEntryAndTouristOnlyDevice() {
        AuthenticationActivity activity = open(DEVICE);
        // Clears the flag so that the tap can be seen setting it.
        SharedPrefUtil.getInstance(null).saveInt("isTourist", 0);
        tap(activity, TOURIST);
        awaitStarted(GarbageTypeActivity.class);
        // The tourist entry sets isTourist to 1 and goes to weighing without any identification.
        assertEquals(1, SharedPrefUtil.getInstance(null).getInt("isTourist"));
        assertEquals(0, SharedPrefUtil.getInstance(null).getInt("isOnlyTourist", -1));

        // A device whose only method is tourist access.
        pref("deviceinfo", device(0, 0, 0, 1, 0));
        SharedPrefUtil.getInstance(null).saveInt("isTourist", 0);
        // On such a device the identification screen goes straight on to weighing, storing
        // isOnlyTourist as 1.
        start(AuthenticationActivity.class);
        awaitStarted(GarbageTypeActivity.class);
        assertEquals(1, SharedPrefUtil.getInstance(null).getInt("isTourist"));
        assertEquals(1, SharedPrefUtil.getInstance(null).getInt("isOnlyTourist"));
    }

    /**
     * Sends a full back key press, down and then up.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void longPressOpensAdminAndReturnOrBackTwiceFinishes() {
        AuthenticationActivity first = open(DEVICE);
        // A long press on the left tag area opens the admin screen and finishes this one.
        first.findViewById(R.id.left_tag_ll).performLongClick();
        awaitStarted(AdminActivity.class);
        assertTrue(first.isFinishing());

        AuthenticationActivity second = open(DEVICE);
        // The logout area finishes the screen with a single click.
        second.findViewById(R.id.login_out_ll).performClick();
        assertTrue(second.isFinishing());

        AuthenticationActivity third = open(DEVICE);
        // The first back press only shows a toast; a second press finishes the activity.
        back(third);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(third.isFinishing());
        back(third);
        assertTrue(third.isFinishing());
    }
}
