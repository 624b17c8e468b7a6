/*
 * Prints a fixed test slip on a USB printer when either button is tapped, or finds and connects
 * the printer on a background thread if no connection exists yet. A tap runs printer1, which gets
 * the shared USBFactory and the system UsbManager. If the factory reports a connection, it checks
 * for paper, prints, and cuts. If not, it starts MyRunnable2 to scan and connect and prints
 * nothing, so a later tap is needed to print.
 */
package com.alrovel.recyclescale.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovel.recyclescale.MyApp;
import com.alrovel.recyclescale.R;
import com.alrovel.recyclescale.model.base.BaseActivity;
import com.alrovel.recyclescale.model.utils.ToastUtils;
import com.dp.dp_usblist.USBFactory;

import java.util.HashMap;
import java.util.Iterator;

public class PrintActivity extends BaseActivity {

    @BindView(R.id.testprintBtn)
    Button testprintBtn;
    @BindView(R.id.printBtn)
    Button printBtn;
    /**
     * Static, so this factory reference is shared at class level and keeps its value across
     * activity instances.
     */
    public static USBFactory usbfactory2;
    private UsbManager mUsbManager2;
    private Iterator<UsbDevice> iterator1;
    HashMap<String, UsbDevice> deviceList1;

    private boolean printerConnected = false;

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_print;
    }


    /**
     * Each call creates and starts a new thread, so every tap made before a connection exists
     * starts its own scan.
     */
    private void SearchUSB1() {
        //线程执行
        Thread T1 = new Thread(new MyRunnable2());
        T1.start();
    }

    /**
     * The connection check comes first because the print commands use the factory's existing USB
     * link.
     */
    private void printer1() {
        // 得到USB打印机对象
        usbfactory2 = USBFactory.getUsbFactory();
        // Must be assigned before SearchUSB1, because MyRunnable2 reads mUsbManager2 from the
        // worker thread.
        mUsbManager2 = (UsbManager) MyApp.getInstance().getSystemService(Context.USB_SERVICE);
        // 判断USB是否已经连接过了
        if (usbfactory2.is_connecusb()) {
            // 检测打印是否有纸
            if (!usbfactory2.Check_Paper()) {
                ToastUtils.show("当前设备没有纸了");
            } else {
                // Four barcodes share the "3456" core, each framed by a different two-character
                // prefix and suffix and given different numeric settings, followed by blank text
                // lines and a cut.
                usbfactory2.PrintBarcode("5A" + "3456" + "A5", 3, 100, 5, 2, 1);
                usbfactory2.PrintBarcode("6A" + "3456" + "A6", 5, 200, 6, 2, 2);
                usbfactory2.PrintBarcode("8A" + "3456" + "A8", 3, 80, 8, 2, 3);
                usbfactory2.PrintBarcode("9A" + "3456" + "A9", 3, 80, 9, 2, 2);
                usbfactory2.PrintText("", 1, 2, 30);

                usbfactory2.PrintText("", 1, 2, 50);
                usbfactory2.PrintText("", 1, 2, 30);

                usbfactory2.PaperCut();

            }
        } else {// 如果USB没有连接，那么跳转至USB连接线程
            // 开启打印连接线程
            SearchUSB1();

        }
    }


    /**
     * Both ids reach printer1, so the two buttons behave identically.
     */
    @OnClick({R.id.testprintBtn, R.id.printBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.testprintBtn:
                printer1();
                break;
            case R.id.printBtn:
                printer1();
                break;
        }
    }


    /**
     * MyRunnable2：查找并连接USB打印机的线程执行对象
     */
    private class MyRunnable2 implements Runnable {
        /**
         * Runs on the worker thread, logs the vendor and product id of each attached device, and
         * acts only on devices whose vendor id equals 19267.
         */
        @Override
        public void run() {
            //获取已连接USB对象，然后去遍历
            deviceList1 = mUsbManager2.getDeviceList();
            // An empty device map skips the loop and leaves printerConnected unchanged.
            iterator1 = deviceList1.values().iterator();
            //这里定义对象遍历，去查找我们的USB设备
            if (deviceList1.size() > 0) {
                // 遍历USB设备
                while (iterator1.hasNext()) {
                    UsbDevice usbDevice = iterator1.next();
                    usbDevice.getInterfaceCount();
                    Log.e("ASssssss", "VID:" + usbDevice.getVendorId() + " ,  PID:" + usbDevice.getProductId());
                    // 过滤VID
                    if (usbDevice.getVendorId() == 19267) {
                        // If permission is missing, the request is sent and the device is skipped
                        // on this scan. A scan started by a later tap then connects once
                        // permission has been granted.
                        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(MyApp.getInstance(), 0, new Intent(MyApp.getInstance().getApplicationInfo().packageName), 0);
                        if (!mUsbManager2.hasPermission(usbDevice)) {
                            mUsbManager2.requestPermission(usbDevice, mPermissionIntent);
                        } else {
                            // printerConnected holds the result of the most recent connect
                            // attempt. The loop stops at the first success, so any later matching
                            // devices are not tried.
                            printerConnected = usbfactory2.connectUsb(mUsbManager2, usbDevice);
                            if (printerConnected) {

                                Log.e("ASssssss", "打印机已连接");
                                break;

                            } else {
                                Log.e("ASssssss", "" + printerConnected);
                            }
                        }
                    }
                }

            }
        }
    }

}
