/*
 * Reads an IC card number from a USB card reader and passes it to the presenter to look up the
 * customer, then opens the garbage-type screen for a known customer or closes with a message. On
 * start, a background thread scans the attached USB devices for one whose vendor and product IDs
 * match. If permission is already held, that thread claims interface 0 and starts a 500 ms polling
 * timer. Otherwise it registers a receiver and requests permission, and the receiver repeats the
 * same setup once permission is granted. Each timer tick opens the driver handle on first use and
 * asks for a card number. A read number is posted through a main-thread handler to the presenter,
 * and carIndex keeps a later read from starting a second lookup.
 */
package com.alrovel.recyclescale.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lotuscard.ILotusCallBack;
import cc.lotuscard.LotusCardDriver;
import cc.lotuscard.LotusCardParam;

import com.alrovel.recyclescale.MyApp;
import com.alrovel.recyclescale.R;
import com.alrovel.recyclescale.contract.QRcodeContract;
import com.alrovel.recyclescale.model.base.BaseActivity;
import com.alrovel.recyclescale.model.entity.AuthBean;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.utils.PreferencesUtils;
import com.alrovel.recyclescale.model.utils.ToastUtils;
import com.alrovel.recyclescale.presenter.QRcodePresenter;
import com.alrovel.recyclescale.utils.VoiceUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the reader driver's callback interface, so the driver built with this activity can do
 * its USB traffic through callBackReadWriteProcess.
 */
public class CarActivity extends BaseActivity<QRcodePresenter> implements QRcodeContract.View, View.OnClickListener, ILotusCallBack {


    /**
     * Set to this in initView before initData starts the USB search, so the search thread and the
     * receiver can pass the activity to the LotusCardDriver constructor.
     */
    private CarActivity instance;

    @BindView(R.id.car_return_tv)
    RelativeLayout carReturnTv;
    /**
     * 1表示已读到卡号并已发起网络查询
     */
    private String carIndex;
    public UsbManager mUsbManager;
    private String m_strDeviceNode;
    /**
     * Used both for the permission PendingIntent and for the receiver's IntentFilter, so the two
     * always match.
     */
    private final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * Null until the USB setup has run; both timer tasks return early while it is null.
     */
    private LotusCardDriver mLotusCardDriver;
    private UsbDevice m_LotusCardDevice = null;
    private UsbInterface m_LotusCardInterface = null;
    private UsbDeviceConnection m_LotusCardDeviceConnection = null;
    /**
     * Each attached device's vendor and product IDs are compared with these two values; only a
     * device matching both is used.
     */
    private final int m_nVID = 0x51A;
    private final int m_nPID = 0x511B;
    private Boolean m_bCanUseUsbHostApi = true;
    /**
     * A value of -1 means the driver device is not open yet, and each timer tick retries
     * OpenDevice while it stays -1.
     */
    private long m_nDeviceHandle = -1;
    private Handler m_Handler = null;
    /**
     * Runs RequestTimerTask every 500 ms once the reader is set up. It is cancelled and cleared
     * when a card is read, and cancelled by the return button and in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * True only after MyRunnable has registered the permission receiver, so onDestroy unregisters
     * it only then. It is volatile because it is written on the search thread and read on the main
     * thread.
     */
    private volatile boolean receiverRegistered;

    /**
     * Created during construction, so this handler is bound to the main thread and the presenter
     * call runs there rather than on the timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 0 carries the zero-padded card number string in obj, as posted by
            // testIcCardReaderNew.
            if (msg.what == 0) {
                //网络获取客户id
                presenter.getCodeData((String) msg.obj);


            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_car;
    }

    @Override
    public void initLoad() {

    }

    /**
     * Resets the lookup guard to "0" and then starts the USB search. It is called from initView
     * after instance has been set.
     */
    public void initData() {
        carIndex = "0";
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        SearchUSB();
    }

    @Override
    public void showQRcodeData(BaseEntity<AuthBean> baseEntity) {


        // Both the data and its customer object must be present; otherwise the card is reported as
        // unknown. Both branches finish this activity.
        if (baseEntity.getData() != null && baseEntity.getData().getBcustomerVO() != null) {

            Intent intent = new Intent(this, GarbageTypeActivity.class);
            // The ids are stored as strings by joining them with an empty string, e.g. id 42 is
            // stored as "42".
            PreferencesUtils.put("customerId", baseEntity.getData().getBcustomerVO().getId() + "");
            PreferencesUtils.put("unitId", baseEntity.getData().getBcustomerVO().getUnitId() + "");
            startActivity(intent);
            finish();
        } else {
            ToastUtils.show("卡号用户不存在");
            finish();
        }


    }

    @Override
    public void errorQRcodeData(BaseEntity<AuthBean> baseEntity) {
        // Shows the server's message, plays the failure sound (stopped in onDestroy) and closes
        // the screen.
        ToastUtils.show(baseEntity.getErrmsg());
        VoiceUtils.openRawMusicS(this, R.raw.icyanzhengshibai);
        finish();
    }


    /**
     * Runs on the timer thread. When no card number is read it returns, and the next tick tries
     * again. On success it beeps, builds a 10-digit decimal string, stops polling and posts the
     * number for lookup.
     */
    private void testIcCardReaderNew(long nDeviceHandle) {
        LotusCardParam LotusCardParam = new LotusCardParam();

        boolean bResult = mLotusCardDriver.GetCardNo(nDeviceHandle, (byte) 0x26, LotusCardParam);
        Log.d("----", "--- bResult ---" + bResult);
        if (bResult == false) {
            return;
        }

        {
            // Only the first four bytes of arrCardNo are used, read as an unsigned little-endian
            // value.
            long mlCardNo = bytes2long(LotusCardParam.arrCardNo);
            mLotusCardDriver.Beep(nDeviceHandle, 10);

            String mlCardNoStr = mlCardNo + "";
            if (!TextUtils.isEmpty(mlCardNoStr)) {
                // Left-pads the number to 10 characters, e.g. 67305985 becomes "0067305985". The
                // largest four-byte value, 4294967295, already has 10 digits.
                mlCardNoStr = addZeroForNum(mlCardNoStr, 10);
            }
            Log.d("MainActivity", "--- mlCardNoStr ---" + mlCardNoStr);

            // Polling stops after a successful read. The timer is also set to null, so the null
            // checks elsewhere skip it.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (task != null) {
                task.cancel();
                task = null;
            }

            // The guard is flipped to "1" before the message is sent, so a later read cannot post
            // a second lookup.
            if (carIndex.equals("0")) {
                carIndex = "1";
                Message message = Message.obtain();
                message.what = 0;
                message.obj = mlCardNoStr;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Prepends one '0' per pass until the length reaches strLength, e.g. ("123", 5) gives "00123".
     * A string that is already as long or longer is returned unchanged.
     */
    public static String addZeroForNum(String str, int strLength) {
        int strLen = str.length();
        if (strLen < strLength) {
            while (strLen < strLength) {
                StringBuffer sb = new StringBuffer();
                sb.append("0").append(str);// 左补0
                str = sb.toString();
                strLen = str.length();
            }
        }
        return str;
    }

    /**
     * Publishes the claimed connection and the interface's endpoints to the driver's static
     * fields, using endpoint 1 as out and endpoint 0 as in. It returns false without touching them
     * when no connection has been claimed.
     */
    private Boolean SetUsbCallBack() {
        Boolean bCanUse = false;
        PendingIntent permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);

        if (this.m_LotusCardDeviceConnection == null) {
            return bCanUse;
        }

        LotusCardDriver.m_UsbDeviceConnection = this.m_LotusCardDeviceConnection;

        if (this.m_LotusCardInterface.getEndpoint(1) != null) {
            LotusCardDriver.m_OutEndpoint = this.m_LotusCardInterface.getEndpoint(1);
        }

        if (this.m_LotusCardInterface.getEndpoint(0) != null) {
            LotusCardDriver.m_InEndpoint = this.m_LotusCardInterface.getEndpoint(0);
        }

        return true;
    }

    /**
     * Reads b[0..3] as an unsigned little-endian 32-bit value: b[3] is shifted in first and ends
     * up in the top byte. For example, {0x01, 0x02, 0x03, 0x04} gives 0x04030201 = 67305985. The
     * array needs at least four bytes, and bytes after index 3 are ignored.
     */
    public long bytes2long(byte[] b) {
        long temp = 0;
        long res = 0;
        for (int i = 3; i >= 0; i--) {
            res <<= 8;
            // Maps a negative byte into 0..255, e.g. (byte) 0xF0, which is -16, becomes 240.
            temp = b[i] < 0 ? b[i] + 256 : b[i];
            res |= temp & 0xff;
        }
        return res;
    }

    /**
     * getDeviceList and the device setup run on a new thread. Later work is carried by the timer
     * and the main-thread handler.
     */
    private void SearchUSB() {
        MyRunnable myRunnable = new MyRunnable();
        Thread thread = new Thread(myRunnable);
        thread.start();
    }

    /**
     * Every attached device whose two IDs both match is processed.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
            Iterator<UsbDevice> iterator = deviceList.values().iterator();

            if (deviceList.size() > 0) {
                while (iterator.hasNext()) {
                    UsbDevice device = iterator.next();
                    Log.e("HomeActivity", "VID:" + device.getVendorId() + " ,  PID:" + device.getProductId());
                    if (m_nVID == device.getVendorId() && m_nPID == device.getProductId()) {
                        m_LotusCardDevice = device;
                        m_strDeviceNode = m_LotusCardDevice.getDeviceName();
                        // The PendingIntent uses the application context and the action the
                        // receiver filters on.
                        PendingIntent permissionIntent = PendingIntent.getBroadcast(MyApp.getInstance(), 0, new Intent(ACTION_USB_PERMISSION), 0);

                        // Without permission, setup waits for the receiver to get the user's
                        // answer; with permission, it is done at once on this thread.
                        if (mUsbManager.hasPermission(m_LotusCardDevice) == false) {
                            registerReceiver(receiver, new IntentFilter(ACTION_USB_PERMISSION));
                            receiverRegistered = true;
                            mUsbManager.requestPermission(m_LotusCardDevice, permissionIntent);
                            Log.i("mUsbManager", "--- requestPermission ---");
                        } else {
                            // Interface 0 is claimed with force set to true, which detaches a
                            // kernel driver if needed. If the claim fails, the new connection is
                            // closed and m_LotusCardDeviceConnection keeps its previous value.
                            m_LotusCardInterface = m_LotusCardDevice.getInterface(0);

                            UsbDeviceConnection usbDeviceConnection = mUsbManager.openDevice(m_LotusCardDevice);
                            if (usbDeviceConnection.claimInterface(m_LotusCardInterface, true)) {
                                m_LotusCardDeviceConnection = usbDeviceConnection;
                            } else {
                                usbDeviceConnection.close();
                            }

                            // The driver's USB access goes through these static fields, and
                            // callBackReadWriteProcess checks them before each transfer.
                            LotusCardDriver.m_UsbDeviceConnection = m_LotusCardDeviceConnection;

                            if (m_LotusCardInterface.getEndpoint(1) != null) {
                                LotusCardDriver.m_OutEndpoint = m_LotusCardInterface.getEndpoint(1);
                            }

                            if (m_LotusCardInterface.getEndpoint(0) != null) {
                                LotusCardDriver.m_InEndpoint = m_LotusCardInterface.getEndpoint(0);
                            }

                            // The driver is created only after its static USB fields are set, and
                            // it is handed this activity.
                            mLotusCardDriver = new LotusCardDriver(instance);

                            // The first tick comes 500 ms after scheduling, then one every 500 ms.
                            timer.schedule(new RequestTimerTask(), 500, 500);
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the answer to the permission request. On a grant for a device with matching IDs, it
     * runs the same setup as MyRunnable for m_LotusCardDevice, here on the main thread. A denial
     * leaves mLotusCardDriver null, so nothing is polled.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("mUsbManager", "--- requestPermission 2---");
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // The default of false means a missing extra counts as a denial.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (device != null) {
                        if (m_nVID == device.getVendorId() && m_nPID == device.getProductId()) {
                            m_LotusCardInterface = m_LotusCardDevice.getInterface(0);

                            UsbDeviceConnection usbDeviceConnection = mUsbManager.openDevice(m_LotusCardDevice);
                            if (usbDeviceConnection.claimInterface(m_LotusCardInterface, true)) {
                                m_LotusCardDeviceConnection = usbDeviceConnection;
                            } else {
                                usbDeviceConnection.close();
                            }

                            LotusCardDriver.m_UsbDeviceConnection = m_LotusCardDeviceConnection;

                            if (m_LotusCardInterface.getEndpoint(1) != null) {
                                LotusCardDriver.m_OutEndpoint = m_LotusCardInterface.getEndpoint(1);
                            }

                            if (m_LotusCardInterface.getEndpoint(0) != null) {
                                LotusCardDriver.m_InEndpoint = m_LotusCardInterface.getEndpoint(0);
                            }

                            mLotusCardDriver = new LotusCardDriver(instance);

                            timer.schedule(new RequestTimerTask(), 500, 500);
                        }
                    }
                }
            }
        }
    };

    /**
     * On each tick it does nothing until the driver exists, then opens the device handle once and
     * tries a card read while the handle is valid. If OpenDevice returns -1, a toast is shown and
     * the next tick tries again.
     */
    class RequestTimerTask extends TimerTask {
        @Override
        public void run() {
            if (mLotusCardDriver == null) {
                return;
            }

            if (m_nDeviceHandle == -1) {
                m_nDeviceHandle = mLotusCardDriver.OpenDevice("", 0, 0, 0, 0, true);
            }
            if (m_nDeviceHandle != -1) {

                testIcCardReaderNew(m_nDeviceHandle);

            } else {
                ToastUtils.show("RequestTimerTask error");
            }
        }
    }


    /**
     * Runs the same steps as RequestTimerTask with a different toast text; testIcCardReaderNew
     * cancels and clears it.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (mLotusCardDriver == null) {
                return;
            }

            if (m_nDeviceHandle == -1) {
                m_nDeviceHandle = mLotusCardDriver.OpenDevice("", 0, 0, 0, 0, true);
            }
            if (m_nDeviceHandle != -1) {
                testIcCardReaderNew(m_nDeviceHandle);

            } else {
                ToastUtils.show("task error");
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Stops polling and releases the receiver and the reader, however the screen is left.
     */
    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick reaches the driver after the screen is gone. The
        // receiver is unregistered only if it was registered, since unregistering an unknown
        // receiver throws.
        super.onDestroy();
        VoiceUtils.closeRawMusic();
        if (timer != null) {
            timer.cancel();
        }
        if (receiverRegistered) {
            unregisterReceiver(receiver);
        }
        if (m_LotusCardDeviceConnection != null) {
            // The claimed interface is released before its connection is closed.
            m_LotusCardDeviceConnection.releaseInterface(m_LotusCardInterface);
            m_LotusCardDeviceConnection.close();
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void initView() {
        // instance must be set before initData, because the search thread and the receiver pass it
        // to the driver.
        instance = this;
        initData();
    }


    @OnClick(R.id.car_return_tv)
    public void onViewClicked() {
        // Stops polling before returning to the authentication screen.
        if (timer != null) {
            timer.cancel();
        }
        startActivity(new Intent(this, AuthenticationActivity.class));
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    //-----------------------------------------------------------------------
    //  USB回调函数
    //-----------------------------------------------------------------------
    @Override
    public boolean callBackReadWriteProcess(long nDeviceHandle, boolean bRead, byte[] pBuffer) {
        // Driver callback for one 64-byte USB exchange. pBuffer must hold at least 65 bytes and
        // all three static USB fields must be set; otherwise it returns false without any
        // transfer.
        int nLength = pBuffer.length;

        if (LotusCardDriver.m_UsbDeviceConnection == null) {
            return false;
        }

        if (LotusCardDriver.m_OutEndpoint == null) {
            return false;
        }

        if (LotusCardDriver.m_InEndpoint == null) {
            return false;
        }

        if (nLength < 64 + 1) {
            return false;
        }

        boolean bResult = true;
        // A read bulk-reads up to 64 bytes with a 3000 ms timeout until a packet with a nonzero
        // first byte arrives, trying at most 1001 times (nCount 0 to 1000). The data is then
        // shifted right by one and pBuffer[0] holds the received length, e.g. a full packet leaves
        // 64 in pBuffer[0] and the data in pBuffer[1..64].
        if (true == bRead) {
            // 读设备返回
            pBuffer[0] = 0;

            int nCount = 0;
            int nRet = 0;

            do {
                nRet = LotusCardDriver.m_UsbDeviceConnection.bulkTransfer(LotusCardDriver.m_InEndpoint, pBuffer, 64, 3000);
                // A timeout or error (nRet <= 0) ends the read as a failure.
                if (nRet <= 0) {
                    bResult = false;
                    nRet = 0;
                    break;
                }

                if (pBuffer[0] != 0) {
                    System.arraycopy(pBuffer, 0, pBuffer, 1, nRet);
                    pBuffer[0] = (byte) nRet;
                    break;
                }

                nCount += 1;
            } while (nCount <= 1000);

            // Any final transfer size other than 64 bytes is reported as a failure.
            if (nRet != 64) {
                bResult = false;
                nRet = 0;
            }
        } else {
            //发送指令数据
            if (LotusCardDriver.m_UsbDeviceConnection.bulkTransfer(LotusCardDriver.m_OutEndpoint, pBuffer, 64, 3000) != 64) {
                // The write fails unless all 64 bytes from the start of pBuffer are sent within
                // 3000 ms.
                bResult = false;
            }
        }
        Log.d("----", "--- callBackReadWriteProcess ---" + bResult);
        return bResult;

    }

    //----------------------------------------------------------------------
//  USB回调函数
//----------------------------------------------------------------------
    @Override
    public boolean callBackExtendIdDeviceProcess(Object extendID, byte[] pBuffer) {
        // Returns false on every call; this class provides no extended-ID processing.
        return false;
    }

}
