/*
 * Application singleton that opens a serial port at startup, turns each frame it receives into an
 * EventBus event, and scans for USB devices on a background thread to request access and open
 * them. Frames arrive through the serial listener, are stored in mBuffer and size, and are parsed
 * by runnable on the main thread through handler, so the Handler must exist before the listener is
 * attached. The USB scan and the permission receiver share the static mUsbManager and usbfactory,
 * which are assigned in onCreate before SearchUSB starts the scan thread.
 */
package com.alrovel.recyclescale;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.leo.magic.screen.MagicScreenAdapter;

import com.alrovel.recyclescale.model.entity.EventBusCarrier;
import com.alrovel.recyclescale.model.utils.SerialPortUtils;
import com.alrovel.recyclescale.model.utils.ToastUtils;
import com.alrovel.recyclescale.view.loading.LoadingView;
import com.dp.dp_usblist.USBFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class MyApp extends MultiDexApplication {
    /**
     * These two IDs select the second kind of USB device in MyRunnable only as a pair, while
     * vendor ID 4070 matches on its own, whatever the product ID.
     */
    private static final int m_nVID = 1306;
    private static final int m_nPID = 20763;
    private byte[] mBuffer;
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    public static MyApp myApp;
    public static UsbManager mUsbManager;
    public static HashMap<String, UsbDevice> deviceList;
    public static Iterator<UsbDevice> deviceIterator;
    private Handler handler;
    public static USBFactory usbfactory;
    /**
     * Created when the class loads, but the port is opened only in onCreate.
     */
    public static SerialPortUtils serialPortUtils = new SerialPortUtils("/dev/ttyS4", 19200);
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * Byte count of the latest frame, written by the listener and read by runnable; the parser
     * tests only whether it is zero and matches frames by array length.
     */
    int size;
    public static boolean t;

    public static MyApp getInstance() {
        return myApp;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        usbfactory = USBFactory.getUsbFactory();
        // 设置自己项目的基准设计宽度
        MagicScreenAdapter.initDesignWidthInDp(728);
        // Created on the main thread during onCreate, so anything posted to it runs on the main
        // thread; it must exist before setListener, because the callback posts to it.
        handler= new Handler();
        // Order matters here: open the port, attach the listener, then start the USB scan on its
        // own thread.
        serialPortUtils.openSerialPort();
        setListener();
        SearchUSB();
    }

    /**
     * 设置串口util监听器
     */
    public void setListener() {
        // Only stores the frame and hands parsing to the main thread; each new frame overwrites
        // mBuffer and size, so runnable reads whatever the fields hold when it runs.
        serialPortUtils.setReceiveListener(new SerialPortUtils.ReceiveListener() {
            @Override
            public void dataReceive(byte[] buffer, int size) {
                mBuffer = buffer;
                myApp.size = size;
                handler.post(runnable);
            }
        });
    }

    /**
     * Posts exactly one EventBusCarrier per run, or none: "error" when size is 0, "clear" for the
     * 5-byte frame starting 01 64 06 05, and type "1" with a Double value for a 9-byte frame
     * starting 01 06 02 whose fourth byte has bit 1 set.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            int l = mBuffer.length;
            if (size == 0) {
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                eventBusCarrier.setEventType("error");
                EventBus.getDefault().post(eventBusCarrier);
                return;
            }
            if (l == 5 && mBuffer[0] == 0x01 && mBuffer[1] == 0x64 && mBuffer[2] == 0x06 && mBuffer[3] == 0x05) {
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                eventBusCarrier.setEventType("clear");
                EventBus.getDefault().post(eventBusCarrier);
            } else if (l == 9 && mBuffer[0] == 0x01 && mBuffer[1] == 0x06 && mBuffer[2] == 0x02 && (mBuffer[3] & 2) == 2) {
                // Bytes 5 to 7 form a 24-bit unsigned count of hundredths, and bit 7 of byte 4 is
                // the sign. Example: bytes 4 to 7 of 0x80 0x00 0x04 0xD2 give 0*65536 + 4*256 +
                // 210 = 1234, times 0.01 is 12.34, negated to -12.34.
                int b2 = getUnsignedByte(mBuffer[5]);
                int b3 = getUnsignedByte(mBuffer[6]);
                int b4 = getUnsignedByte(mBuffer[7]);
                double result;
                int b1 = getUnsignedByte(mBuffer[4]);
                if ((b1 & 0x80) == 0x80) {
                    result = (b2 * 65536 + b3 * 256 + b4) * 0.01 * -1;
                } else {
                    result = (b2 * 65536 + b3 * 256 + b4) * 0.01;
                }

                // Multiplying by 0.01 can leave binary noise in the last digits, so the value is
                // rounded half-up to two places before it is posted.
                BigDecimal b = new BigDecimal(result);
                result = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                eventBusCarrier.setEventType("1");
                eventBusCarrier.setObject(result);
                EventBus.getDefault().post(eventBusCarrier);
            }
        }
    };

    /**
     * Masking stops sign extension, so a byte of 0xFF reads as 255 rather than -1.
     */
    public int getUnsignedByte(byte data) {      //将data字节型数据转换为0~255 (0xFF 即BYTE)。
        return data & 0xFF;
    }

    // 关闭android P的反射限制
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the thread started by SearchUSB. For each matching device, it either requests
     * access, with the answer going to receiver, or, if access is already held, connects a
     * vendor-4070 device through usbfactory and opens any other match through mUsbManager.
     */
    private static class MyRunnable implements Runnable {

        @Override
        public void run() {
            deviceList = MyApp.mUsbManager.getDeviceList();
            deviceIterator = deviceList.values().iterator();
            if (deviceList.size() > 0) {
                while (deviceIterator.hasNext()) {
                    UsbDevice usbDevice = deviceIterator.next();
                    Log.e("HomeActivity", "VID:" + usbDevice.getVendorId() + " ,  PID:" + usbDevice.getProductId());
                    if ((4070 == usbDevice.getVendorId()) || (m_nVID == usbDevice.getVendorId() && m_nPID == usbDevice.getProductId())) {
                        Intent intent = new Intent(ACTION_USB_PERMISSION);
                        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(MyApp.getInstance(), 0, intent, 0);
                        if (!mUsbManager.hasPermission(usbDevice)) {
                            // The receiver is registered before requestPermission so that it is
                            // already listening when the system replies; this happens once per
                            // device that lacks permission.
                            MyApp.getInstance().registerReceiver(receiver, new IntentFilter(ACTION_USB_PERMISSION));
                            mUsbManager.requestPermission(usbDevice, mPermissionIntent);
                            Log.i("mUsbManager", "--- requestPermission ---");
                        } else {
                            if (usbDevice.getVendorId() == 4070) {
                                usbfactory.connectUsb(mUsbManager, usbDevice);
                            } else {
                                mUsbManager.openDevice(usbDevice);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the system's reply to requestPermission. It acts only on a granted request that
     * carries a device, and it splits on vendor ID 4070 the same way MyRunnable does.
     */
    static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("mUsbManager", "--- requestPermission 2---");
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                boolean hasPermission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                if (hasPermission) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDevice != null) {
                        int vid = usbDevice.getVendorId();
                        if (vid == 4070) {
                            ToastUtils.show("打印机已连接");
                            usbfactory.connectUsb(mUsbManager, usbDevice);
                        } else {
                            ToastUtils.show("ICCARD 已连接");
                            mUsbManager.openDevice(usbDevice);
                        }
                    }
                }
            }
        }
    };


    /**
     * Returns at once; enumeration and any permission requests happen on the new thread.
     */
    public static void SearchUSB() {
        new Thread(new MyRunnable()).start();
    }

    public static void showLoadingDialog(Context context) {
        LoadingView.showLoadingDiaLog(context, "校准中...");
    }

    public static void dissLoadingDialog() {
        LoadingView.dimissLoadingDialog();
    }
}
