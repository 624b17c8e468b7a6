/*
 * Tests the weighing screen, the settlement screen, the receipt printer and the score inquiry for
 * resident 101. The scale is a temp file opened in MyApp's place as the serial port, and the tests
 * append hex frames to it. The printer is a ShadowUsbDevices device that answers only the status
 * query, and printed() searches every byte written to it. Each test starts from the state
 * identified() sets up; a test that opens the scale has closeScale put the app's original port
 * back afterwards. Server data comes from the stub server, reached through the helpers inherited
 * from AppTest.
 */
package com.alrovel.recyclescale;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alrovel.recyclescale.activity.GarbageTypeActivity;
import com.alrovel.recyclescale.activity.InquireActivity;
import com.alrovel.recyclescale.activity.SettlementActivity;
import com.alrovel.recyclescale.model.utils.PreferencesUtils;
import com.alrovel.recyclescale.model.utils.SerialPortUtils;
import com.alrovel.recyclescale.utils.SharedPrefUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Rubbish types, the scale, settlement, the receipt and the score inquiry. */
@Config(shadows = ShadowUsbDevices.class)
public class WeighingTest extends AppTest {
    /**
     * DEVICE with the printer flag switched on.
     */
    private static final String PRINTER = DEVICE.replace("\"printer\":0", "\"printer\":1");
    private static final String WEIGHT_2_5 = "01 06 02 02 00 00 00 FA 00";
    /**
     * A yyyy-MM-dd HH:mm:ss timestamp.
     */
    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
    private static final byte[] STATUS = {0x10, 0x04, 0x04};
    private static final byte[] CUT = {0x1D, 0x56, 0x42, 0x00};
    private static final byte[] LABEL = {0x1B, 0x4C, 0x1B, 0x57, 0, 0, 0, 0};

    /**
     * The app's port before openScale replaced it, restored by closeScale.
     */
    private SerialPortUtils previousScale;
    /**
     * Temp file used as the scale; stays null when a test does not open the scale.
     */
    private File port;

    /** As the operator login and the identification of resident 101 leave them. */
    @Before
    public void identified() {
        pref("deviceinfo", DEVICE);
        loggedIn();
        PreferencesUtils.put("customerId", "101");
        PreferencesUtils.put("unitId", "21");
    }

    @After
    public void closeScale() {
        // Runs only when openScale ran, closing the test port before the original is put back and
        // the file is deleted.
        if (port != null) {
            MyApp.serialPortUtils.closeSerialPort();
            MyApp.serialPortUtils = previousScale;
            port.delete();
        }
    }

    @Test
    public void showsTheUnitsAndTheirRubbishTypes() throws Exception {
        // Unit 22 is shown first; the grid shows its rubbish types.
        PreferencesUtils.put("unitId", "22");
        GarbageTypeActivity screen = weighing();
        RecyclerView grid = grid(screen);
        assertEquals("第二小区", text(screen, R.id.plot_name_tv));
        assertEquals("玻璃", ((TextView) item(grid, 0).findViewById(R.id.item_title)).getText().toString());
        assertEquals(R.mipmap.icon_bllj, icon(item(grid, 0)));
        item(grid, 0).performClick();
        // Clicking a type switches its icon to the selected drawable.
        assertEquals(R.mipmap.icon_bllj_selected, icon(item(grid, 0)));

        RecyclerView units = openUnits(screen);
        // The unit at position 2 has no rubbish types, so the empty text is shown and the grid is
        // hidden.
        item(units, 2).performClick();
        await(() -> screen.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals("第三小区", text(screen, R.id.plot_name_tv));
        openScale();
        frame(WEIGHT_2_5);
        await(() -> "2.5".equals(text(screen, R.id.garbage_weight_tv)));
        screen.findViewById(R.id.garbage_settlement_btn).performClick();
        // The type chosen under the first unit does not carry over, so settling with a weight but
        // no type starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity()); // the other unit's type is not kept

        // With the server stopped, choosing a unit ends in the timeout toast.
        server.stop();
        item(openUnits(screen), 0).performClick();
        awaitToast("网络连接超时");
    }

    @Test
    public void zeroingTheScaleClearsTheLiveWeight() throws Exception {
        GarbageTypeActivity screen = weighing();
        openScale();
        frame(WEIGHT_2_5);
        await(() -> "2.5".equals(text(screen, R.id.garbage_weight_tv)));
        screen.findViewById(R.id.zeroing_btn).performClick();
        // Zeroing shows a progress dialog until the scale's reply frame arrives.
        ProgressDialog calibrating = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(calibrating.isShowing());
        assertEquals("校准中...", shadowOf(calibrating).getMessage().toString());
        frame("01 64 06 05 00");
        awaitToast("当前重量已归零");
        assertFalse(calibrating.isShowing());
        // After zeroing, the weight display is cleared rather than set to 0.
        assertEquals("", text(screen, R.id.garbage_weight_tv));
    }

    @Test
    public void decodesTheScaleFrames() throws Exception {
        GarbageTypeActivity screen = weighing();
        openScale();
        // Each frame is followed by the toast or weight text the screen must show for it; the
        // final frame produces the zeroing-failure toast.
        frame("01 64 00");
        awaitToast("当前重量已归零");
        frame("01 06 02 03 00 00 01 2C 00");
        await(() -> "3.0".equals(text(screen, R.id.garbage_weight_tv)));
        frame("01 06 02 02 80 00 00 96 00");
        await(() -> "-1.5".equals(text(screen, R.id.garbage_weight_tv)));
        frame("01 06 02 02 00 01 00 00 00");
        await(() -> "655.36".equals(text(screen, R.id.garbage_weight_tv)));
        frame("01 64 00 00");
        awaitToast("当前重量归零失败，请重新操作");
    }

    @Test
    public void settlesTheChosenTypeAndWeightAndEnds() throws Exception {
        // The settlement tests use the stub server's scalevendor path.
        pref("base_url", baseUrl() + "scalevendor/");
        GarbageTypeActivity screen = weighing();
        Intent next = settleFirstType(screen);
        Bundle garbage = next.getBundleExtra("garbage");
        // The settlement intent carries the selected type, its id, the unit and the live weight.
        assertEquals("废纸 41 21 2.5", garbage.getString("type") + " " + garbage.getInt("typeId") + " "
                + garbage.getInt("plotId") + " " + garbage.getDouble("weight"));

        SettlementActivity settlement = start(SettlementActivity.class, next);
        // Confirming the rating dialog without a choice yields 25 points for 2.5 kg.
        ratingsDialog().findViewById(R.id.btn_confirm).performClick();
        awaitPoints(settlement, "25积分");
        // Values of six views, joined by single spaces.
        assertEquals("13800000001 2.5kg admin 可回收 废纸 （每日上限100积分）", text(settlement, R.id.settlement_name_tv,
                R.id.settlement_weight_tv, R.id.settlement_operator_tv, R.id.settlement_type_tv, R.id.rule_tv, R.id.tv_total_score));
        assertTrue(text(settlement, R.id.settlement_time_tv).matches(TIME));

        // The auth button finishes with result "10086", which in turn finishes the weighing
        // screen, ending the resident's visit.
        settlement.findViewById(R.id.settlement_auth_btn).performClick();
        await(settlement::isFinishing);
        Intent result = shadowOf(settlement).getResultIntent();
        assertEquals("10086", result.getStringExtra("result"));
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, result);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theChosenRatingScalesThePoints() {
        pref("base_url", baseUrl() + "scalevendor/");
        SettlementActivity settlement = start(SettlementActivity.class, settlement(2.5));
        Dialog dialog = ratingsDialog();
        RecyclerView ratings = dialog.findViewById(R.id.recyclerView);
        // Choosing the 80% rating gives 25 × 0.8 = 20 points.
        item(ratings, 1).performClick(); // 良 80%
        dialog.findViewById(R.id.btn_confirm).performClick();
        awaitPoints(settlement, "20积分");
    }

    @Test
    public void aTouristSettlesWithoutPoints() {
        pref("base_url", baseUrl() + "scalevendor/");
        SharedPrefUtil.getInstance(null).saveInt("isTourist", 1);
        SettlementActivity settlement = start(SettlementActivity.class, settlement(2.5));
        // A tourist's settlement shows the tourist label instead of a phone number, with 0 points.
        await(() -> "游客".equals(text(settlement, R.id.settlement_name_tv)));
        assertEquals("0积分", text(settlement, R.id.settlement_integral_tv));
    }

    @Test
    public void theWeightButtonReturnsToWeighing() throws Exception {
        GarbageTypeActivity screen = weighing();
        Intent next = settleFirstType(screen);
        SettlementActivity settlement = start(SettlementActivity.class, next);
        awaitPoints(settlement, "25积分");
        settlement.findViewById(R.id.settlement_weight_btn).performClick();
        assertTrue(settlement.isFinishing());
        Intent result = shadowOf(settlement).getResultIntent();
        // The weight button returns "10000", and the weighing screen stays open for another
        // weighing.
        assertEquals("10000", result.getStringExtra("result"));
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, result);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void printsTheReceiptAndTheTestPage() throws Exception {
        pref("deviceinfo", PRINTER);
        // The printer answers the status query with 0x12, and printing goes ahead.
        printer(0x12);
        start(SettlementActivity.class, settlement(2.5));
        // The receipt is complete once the cut bytes have been written; the label bytes, the 0x1D
        // 0x76 0x30 0x00 sequence and the GBK-encoded weight and points lines must appear as well.
        await(() -> printed(CUT));
        assertTrue(printed(LABEL) && printed(new byte[]{0x1D, 0x76, 0x30, 0x00}));
        assertTrue(printed(gbk("垃圾重量:2.5kg")) && printed(gbk("发放积分:25")));

        // The print button on the weighing screen connects to the printer and prints a test page
        // ending with the cut.
        printer(0x12);
        weighing().findViewById(R.id.print_btn).performClick();
        awaitToast("打印机已连接");
        await(() -> printed(new byte[]{0x1F, 0x63}) && printed(CUT));
    }

    @Test
    public void withoutAPrinterAttachedTheProgressDialogCloses() {
        pref("deviceinfo", PRINTER);
        // With no printer attached, the settlement's dialog and the printer search dialog must
        // each close by themselves.
        awaitPoints(start(SettlementActivity.class, settlement(2.5)), "25积分");
        Dialog settling = ShadowDialog.getLatestDialog();
        await(() -> !settling.isShowing());

        weighing().findViewById(R.id.print_btn).performClick();
        Dialog searching = ShadowDialog.getLatestDialog();
        await(() -> !searching.isShowing());
    }

    @Test
    public void noReceiptForZeroKilogramsOrWithoutPaper() throws Exception {
        pref("deviceinfo", PRINTER);
        printer(0x12);
        start(SettlementActivity.class, settlement(0.0));
        // A 0 kg settlement refuses to print, and no receipt bytes are written.
        awaitToast("当前重量为0千克，不允许打印");
        assertFalse(printed(LABEL) || printed(gbk("垃圾重量")));

        // A status of 0x72 produces the no-paper toast: the status query is written, but no
        // receipt follows.
        printer(0x72);
        start(SettlementActivity.class, settlement(2.5));
        awaitToast("设备缺纸");
        assertTrue(printed(STATUS));
        assertFalse(printed(LABEL));
    }

    @Test
    public void theScoreInquiryIncludesTheNewSettlement() {
        GarbageTypeActivity screen = weighing();
        SettlementActivity settlement = start(SettlementActivity.class, settlement(2.5));
        awaitPoints(settlement, "25积分");

        screen.findViewById(R.id.garbage_integral_btn).performClick();
        InquireActivity inquiry = start(InquireActivity.class, awaitStarted(InquireActivity.class));
        // The inquiry shows the total points that include the 25 just settled, along with the
        // phone number and a timestamp.
        await(() -> "75".equals(text(inquiry, R.id.inquire_integral_tv)));
        assertEquals("13800000001", text(inquiry, R.id.inquire_userName_tv));
        assertTrue(text(inquiry, R.id.inquire_time_tv).matches(TIME));

        // An unknown customer id shows the server's message.
        PreferencesUtils.put("customerId", "999");
        start(InquireActivity.class);
        awaitToast("用户不存在 (unknown customer): 999");
    }

    private GarbageTypeActivity weighing() {
        GarbageTypeActivity screen = start(GarbageTypeActivity.class);
        // Returns only after the types have loaded from the server.
        await(() -> grid(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    /** Weighs 2.5 kg, tries to settle without a type, then with the first type. */
    private Intent settleFirstType(GarbageTypeActivity screen) throws IOException {
        openScale();
        frame(WEIGHT_2_5);
        await(() -> "2.5".equals(text(screen, R.id.garbage_weight_tv)));
        screen.findViewById(R.id.garbage_settlement_btn).performClick();
        // Without a selected type, settling starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer lets the next click through
        item(grid(screen), 0).performClick();
        screen.findViewById(R.id.garbage_settlement_btn).performClick();
        return awaitStarted(SettlementActivity.class);
    }

    /**
     * Builds the intent settleFirstType would produce, but for any weight, so that settlement
     * tests can skip the weighing screen.
     */
    private Intent settlement(double weight) {
        Bundle garbage = new Bundle();
        garbage.putString("type", "废纸");
        garbage.putInt("typeId", 41);
        garbage.putInt("plotId", 21);
        garbage.putDouble("weight", weight);
        return new Intent(app, SettlementActivity.class).putExtra("garbage", garbage);
    }

    private static void awaitPoints(Activity settlement, String points) {
        await(() -> points.equals(text(settlement, R.id.settlement_integral_tv)));
    }

    private RecyclerView openUnits(GarbageTypeActivity screen) {
        screen.findViewById(R.id.choose_plot_rl).performClick();
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_rlv);
    }

    private static Dialog ratingsDialog() {
        // Other dialogs can be open first, so this waits until the latest one is the rating
        // AlertDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** The scale: a plain file the app's serial port reads. */
    private void openScale() throws IOException {
        // The app opens this temp file as its serial port at 19200 baud; the original port is
        // saved so closeScale can restore it.
        port = File.createTempFile("scale", ".tty");
        previousScale = MyApp.serialPortUtils;
        MyApp.serialPortUtils = new SerialPortUtils(port.getPath(), 19200);
        MyApp.serialPortUtils.openSerialPort();
        // Reattaches the app's listener to the new port, so frames written to the file reach the
        // screen.
        app.setListener();
    }

    private void frame(String hex) throws IOException {
        // Opens in append mode, so each frame follows the ones the reader has already consumed.
        try (FileOutputStream out = new FileOutputStream(port, true)) {
            out.write(HexFormat.ofDelimiter(" ").parseHex(hex));
        }
    }

    /** A receipt printer that answers the paper status query only. */
    private void printer(int status) {
        // Answers only a request exactly equal to STATUS, replying with the single status byte;
        // every other request goes unanswered.
        ShadowUsbDevices.reset(request -> Arrays.equals(request, STATUS) ? new byte[]{(byte) status} : null);
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE))
                .addOrUpdateUsbDevice(ShadowUsbDevices.usbDevice("/dev/bus/usb/001/002", 4070, 33054), true);
    }

    private static boolean printed(byte[] part) {
        // ISO-8859-1 maps each byte to one char and back, so a substring search here is a byte
        // sequence search over everything written.
        return new String(ShadowUsbDevices.written(), ISO_8859_1).contains(new String(part, ISO_8859_1));
    }

    private static RecyclerView grid(Activity weighing) {
        return weighing.findViewById(R.id.garbage_rlv);
    }

    private static byte[] gbk(String text) {
        return text.getBytes(java.nio.charset.Charset.forName("GBK"));
    }

    private static View item(RecyclerView list, int position) {
        // Measures and lays out the list at 1200 by 1200 pixels so that its view holders are
        // bound; otherwise findViewHolderForAdapterPosition returns null.
        int size = View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1200, 1200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int icon(View cell) {
        // Returns the resource id that the icon's background drawable was created from, so
        // selected and unselected icons can be told apart.
        return shadowOf(((ImageView) cell.findViewById(R.id.item_icon)).getBackground()).getCreatedFromResId();
    }

    /**
     * Joins the texts of the given views with single spaces.
     */
    private static String text(Activity activity, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> ((TextView) activity.findViewById(id)).getText())
                .collect(Collectors.joining(" "));
    }
}
