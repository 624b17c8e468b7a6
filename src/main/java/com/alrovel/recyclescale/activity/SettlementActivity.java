/*
 * Shows the outcome of one weighed recycling drop-off and, on devices with a printer, prints a
 * label for it. initView reads the stored device info and the waste type, plot and weight passed
 * in the "garbage" bundle, then either fetches ratings to show a rating dialog or goes straight to
 * doSettlement. doSettlement either takes a camera picture, whose Base64 JPEG goes through
 * mHandler to the presenter, or calls the presenter at once. When the settlement arrives it is
 * shown, and a background thread may find a USB printer, asking for permission through a broadcast
 * receiver, after which the second handler prints a QR label. The two buttons return the result
 * strings "10000" or "10086" to the caller.
 */
package com.alrovel.recyclescale.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovel.recyclescale.MyApp;
import com.alrovel.recyclescale.R;
import com.alrovel.recyclescale.adapter.RatingsAdapter;
import com.alrovel.recyclescale.contract.SettlementContract;
import com.alrovel.recyclescale.model.base.BaseActivity;
import com.alrovel.recyclescale.model.entity.DeviceInfo;
import com.alrovel.recyclescale.model.entity.RatingsDataBean;
import com.alrovel.recyclescale.model.entity.SettlementBean;
import com.alrovel.recyclescale.model.net.ApiUtils;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.net.BaseObserver;
import com.alrovel.recyclescale.model.net.OnSuccessAndFaultListener;
import com.alrovel.recyclescale.model.net.RxSchedulerHepler;
import com.alrovel.recyclescale.model.utils.PreferencesUtils;
import com.alrovel.recyclescale.model.utils.ToastUtils;
import com.alrovel.recyclescale.presenter.SettlementPresenter;
import com.alrovel.recyclescale.utils.SharedPrefUtil;
import com.alrovel.recyclescale.utils.TimeUtils;
import com.alrovel.recyclescale.utils.VoiceUtils;
import com.alrovel.recyclescale.utils.hiddlecamera.CameraCallbacks;
import com.alrovel.recyclescale.utils.hiddlecamera.CameraConfig;
import com.alrovel.recyclescale.utils.hiddlecamera.WDFCameraHelper;
import com.alrovel.recyclescale.view.loading.GridSpaceItemDecoration;
import com.dp.dp_usblist.USBFactory;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the settlement view for its presenter and as the camera callback target, so the picture
 * result and the network results both end in presenter calls made from here.
 */
public class SettlementActivity extends BaseActivity<SettlementPresenter> implements SettlementContract.View, CameraCallbacks {

    private final String TAG = SettlementActivity.class.getSimpleName();

    @BindView(R.id.settlement_weight_btn)
    Button settlementWeightBtn;
    @BindView(R.id.settlement_auth_btn)
    Button settlementAuthBtn;
    @BindView(R.id.settlement_name_tv)
    TextView settlementNameTv;
    @BindView(R.id.settlement_weight_tv)
    TextView settlementWeightTv;
    @BindView(R.id.settlement_operator_tv)
    TextView settlementOperatorTv;
    @BindView(R.id.settlement_integral_tv)
    TextView settlementIntegralTv;
    @BindView(R.id.settlement_type_tv)
    TextView settlementTypeTv;
    @BindView(R.id.settlement_time_tv)
    TextView settlementTimeTv;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;

    @BindView(R.id.rule_tv)
    TextView ruleTv;

    /**
     * Last settlement received; the print handler reads it, so printing only works after
     * showSettlementData has set it.
     */
    private SettlementBean mDataBean;

    /**
     * These request fields are filled once in initView and reused by both settlement paths, the
     * direct call and the one through mHandler.
     */
    String customerId;
    int typeId, plotId, id;
    String type;
    double weight;

    private WDFCameraHelper mWDFCameraHelper;

    private CameraConfig mCameraConfig;
    /**
     * Rating chosen in the dialog; while it is null every settlement request sends a score of 0.
     */
    private RatingsDataBean mRatingsDataBean;
    private List<RatingsDataBean> mRatingsList;

    private DeviceInfo mDeviceInfo;

    public USBFactory usbfactory;

    public UsbManager mUsbManager;

    /**
     * The same action string builds the permission PendingIntent and the receiver's IntentFilter,
     * so both must stay equal or the permission reply is never received.
     */
    private final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * Created lazily on the first permission request and kept for later ones.
     */
    private BroadcastReceiver receiver;

    /**
     * A value of 1, read from shared preferences, makes initView send customerId "-2" and hide the
     * auth button.
     */
    public int isTourist = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement;
    }

    @Override
    public void initView() {
        mContext = this;
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        usbfactory = USBFactory.getUsbFactory();
        String json = SharedPrefUtil.getInstance(this).getString("deviceinfo");
        // mDeviceInfo is used right away below, so a device info JSON must already be stored under
        // "deviceinfo" before this screen opens.
        mDeviceInfo = new Gson().fromJson(json, DeviceInfo.class);

        Bundle b = getIntent().getBundleExtra("garbage");
        // Falls back to 0 for the management id and an empty customer id when nothing is stored.
        id = (int) PreferencesUtils.get("managementId", 0);
        customerId = (String) PreferencesUtils.get("customerId", "");
        // The camera helper exists only when picture taking is 1; doSettlement checks the same
        // flag before using it.
        if (mDeviceInfo.getTakingPictures() == 1) {
            mWDFCameraHelper = new WDFCameraHelper(this, this, 0);
        }
        if (b != null) {
            type = b.getString("type");
            typeId = b.getInt("typeId");
            plotId = b.getInt("plotId");
            weight = b.getDouble("weight");
            String baseURL = SharedPrefUtil.getInstance(null).getString("base_url", "https://scalevendor.example/");

            isTourist = SharedPrefUtil.getInstance(this).getInt("isTourist", 0);
            if (isTourist == 1) {
                customerId = "-2";
                settlementAuthBtn.setVisibility(View.GONE);
            }

            // The auth button's final visibility is set here from isOnlyTourist.
            int isOnlyTourist = SharedPrefUtil.getInstance(this).getInt("isOnlyTourist", 0);
            if (isOnlyTourist == 1) {
                settlementAuthBtn.setVisibility(View.GONE);
            } else {
                settlementAuthBtn.setVisibility(View.VISIBLE);
            }

            // Ratings are fetched only when the stored base URL contains "scalevendor" and the
            // user is not a tourist; in all other cases settlement starts without a rating.
            if (!TextUtils.isEmpty(baseURL) && baseURL.contains("scalevendor") && isTourist == 0) {
                presenter.getRatings(String.valueOf(PreferencesUtils.get("organizationId", 0)));
            } else {
                doSettlement();
            }
        } else {
            // Without the bundle there is nothing to settle, so the screen closes after the toast.
            ToastUtils.show("回收信息及重量获取失败");
            finish();
        }
    }

    /**
     * Starts the settlement request. The rating's numerical text loses its percent sign before
     * parsing, so "80%" is sent as 80; with no rating 0 is sent.
     */
    private void doSettlement() {
        if (mDeviceInfo.getTakingPictures() == 1) {
            // The camera is opened and triggered on a worker thread; the result returns through
            // onImageCapture or onCameraError, and both post to mHandler, which sends the request.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mWDFCameraHelper.startCamera(initCameraConfig(SettlementActivity.this, 0));
                    mWDFCameraHelper.takePicture();
                }
            }).start();
        } else {
            // The direct path passes null in place of a picture.
            presenter.getSettlementData(SharedPrefUtil.getInstance(this).getString("mac"), customerId,
                    typeId, type, plotId, id, weight, null, mRatingsDataBean == null ? 0 : Integer.parseInt(mRatingsDataBean.getNumerical().replace("%", "")));
        }
    }

    /**
     * Selecting the first entry up front lets the confirm button work even if the user taps no
     * item; an empty or null list skips the dialog and settles at once.
     */
    @Override
    public void showRatingsData(BaseEntity<List<RatingsDataBean>> entity) {
        mRatingsList = entity.getData();
        if (mRatingsList != null && mRatingsList.size() > 0) {
            mRatingsList.get(0).setSelected(true);
            showRatingDialog(this, mRatingsList);
        } else {
            doSettlement();
        }
    }

    /**
     * A failed ratings fetch still settles, with no rating, so a score of 0 is sent.
     */
    @Override
    public void errorRatingsData(BaseEntity<List<RatingsDataBean>> msg) {
        ToastUtils.show(msg.getErrmsg());
        doSettlement();
    }

    /**
     * Returns the first selected entry in list order, or null when the list is empty or nothing is
     * selected.
     */
    private RatingsDataBean getSelectedRatingsData() {
        if (mRatingsList != null && mRatingsList.size() > 0) {
            for (RatingsDataBean ratingsDataBean : mRatingsList) {
                Log.i(TAG, "--- mRatingsDataBean isSelected ---" + ratingsDataBean.isSelected());
                if (ratingsDataBean.isSelected()) {
                    return ratingsDataBean;
                }
            }
        }

        return null;
    }

    /**
     * The dialog cannot be cancelled by back or by touching outside, so settlement only goes on
     * through the confirm button.
     */
    private void showRatingDialog(Context context, List<RatingsDataBean> ratingsList) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = getLayoutInflater().inflate(R.layout.layout_ratings, null);
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        TextView confirmButton = view.findViewById(R.id.btn_confirm);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, 21, 21));
        mRecyclerView.setAdapter(new RatingsAdapter(context, ratingsList, new RatingsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RatingsDataBean dataBean, int position) {
                // Selection is matched by title, so entries sharing a title become selected
                // together, and getSelectedRatingsData then takes the first of them.
                for (RatingsDataBean ratingsDataBean : ratingsList) {
                    if (ratingsDataBean.getTitle().equals(dataBean.getTitle())) {
                        ratingsDataBean.setSelected(true);
                    } else {
                        ratingsDataBean.setSelected(false);
                    }
                }
                ((RatingsAdapter) mRecyclerView.getAdapter()).refreshList(ratingsList);
            }
        }));

        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the choice in mRatingsDataBean before dismissing, since doSettlement and
                // mHandler read the score from that field.
                mRatingsDataBean = getSelectedRatingsData();
                if (mRatingsDataBean == null) {
                    ToastUtils.show("请评分");
                    return;
                }
                alertDialog.dismiss();
                doSettlement();
            }
        });
        alertDialog.show();
    }

    private CameraConfig initCameraConfig(Context context, int cid) {
        // The facing to match is Camera.CameraInfo.CAMERA_FACING_BACK. The cid parameter is used
        // only as the image file name.
        Log.i(TAG, "--- Camera id --- " + (Camera.getNumberOfCameras() - 1));
        return new CameraConfig()
                .getBuilder(context)
                .setCameraFacing(getCameraId(Camera.CameraInfo.CAMERA_FACING_BACK))
                .setCameraResolution(7821)
                .setImageFormat(849)
                .setImageRotation(180)
                .setCameraFocus(0)
                .setImageFile(String.valueOf(cid))
                .build();
    }

    /**
     * Stops the camera before encoding so the device is released, then posts the Base64 text to
     * mHandler, which runs on the thread that built the activity, so the presenter is called
     * there.
     */
    @Override
    public void onImageCapture(File imageFile, int cid) {
        if (mWDFCameraHelper != null) {
            mWDFCameraHelper.stopCamera();
        }
        Log.i(TAG, "--- mCameraCallbacks imageFile ---" + imageFile.getPath());
        // May be null if the image cannot be decoded; the request is then sent without a picture.
        String fileToByte = getFileToByte(imageFile.getPath());
        Message msg = new Message();
        msg.obj = fileToByte;
        mHandler.sendMessage(msg);
    }

    /**
     * A camera failure still settles: a message with a null picture is posted, so the request goes
     * out without one.
     */
    @Override
    public void onCameraError(int error, int cid) {
        ToastUtils.show("摄像头打开失败ErrorCode：" + error);
        Message msg = new Message();
        msg.obj = null;
        mHandler.sendMessage(msg);
    }

    // 将图片压缩为JPEG后转为Base64字符串
    public static String getFileToByte(String imagePath) {

        try {
            // decodeFile gives null for an unreadable file; the compress call then throws, the
            // catch returns null, and callers treat it as no picture.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encodes at JPEG quality 70, so the sent data is usually smaller than the stored
            // file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            byte[] bytes = baos.toByteArray();
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //根据图片路径，获取base64数据字符串
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        FileInputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            result = Base64.encodeToString(data, Base64.NO_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    // 未找到对应朝向时返回摄像头数量
    private int getCameraId(int facing) {
        // Returns the index of the first camera whose facing matches; with two cameras and the
        // back one at index 1 the loop breaks at 1 and returns 1.
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId;
        for (cameraId = 0; cameraId < numberOfCameras; cameraId++) {
            Camera.getCameraInfo(cameraId, info);
            Log.i(TAG, "--- cameraInfo ---" + info.facing);
            if (info.facing == facing) {
                break;
            }
        }
        return cameraId;
    }

    /**
     * The weight button returns "10000" and closes at once; the auth button sets "10086" and waits
     * for the end call before closing.
     */
    @OnClick({R.id.settlement_weight_btn, R.id.settlement_auth_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settlement_weight_btn:
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result", "10000");
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                break;
            case R.id.settlement_auth_btn:
                Intent intent = new Intent();
                intent.putExtra("result", "10086");
                setResult(Activity.RESULT_OK, intent);
                // The device id is turned into text by concatenation before it is sent.
                end(customerId, mDeviceInfo.getDeviceId() + "");
                break;
        }
    }

    /**
     * Runs the end request on an IO thread with callbacks on the main thread; both the success and
     * the code-error callback set "10086" and finish, so the screen closes in either case.
     */
    private void end(String customerId, String deviceId) {
        ApiUtils.getInstance(SharedPrefUtil.getInstance(this).getString("base_url", "https://scalevendor.example/")).getApiService().end(customerId, deviceId)
                .compose(RxSchedulerHepler.io_main())
                .subscribe(new BaseObserver(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccees(BaseEntity bean) {
                        Intent intent = new Intent();
                        intent.putExtra("result", "10086");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onCodeError(BaseEntity bean) {
                        Intent intent = new Intent();
                        intent.putExtra("result", "10086");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }));
    }

    @Override
    public void initLoad() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops any voice prompt still playing and unregisters the USB receiver only if a permission
     * request created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceUtils.closeRawMusic();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void showSettlementData(BaseEntity<SettlementBean> bean) {
        mDataBean = bean.getData();
        setData2View(mDataBean);
    }

    @Override
    public void errorSettlementData(BaseEntity<SettlementBean> msg) {
        ToastUtils.show(msg.getErrmsg());
    }

    /**
     * A null settlement leaves the views as they are. The daily cap line shows only when topLimit
     * is above 0, for example a topLimit of 50 shows "（每日上限50积分）".
     */
    private void setData2View(SettlementBean data) {
        if (data != null) {
            settlementNameTv.setText(data.getCustomerMobile());
            settlementWeightTv.setText(data.getWeight());
            settlementOperatorTv.setText(data.getUserName());
            settlementIntegralTv.setText(data.getScore() + "积分");
            settlementTypeTv.setText(data.getGarbageType());
            settlementTimeTv.setText(data.getOperationTime());
            ruleTv.setText(data.getIntegralRule());
            tvTotalScore.setVisibility(data.getTopLimit() > 0 ? View.VISIBLE : View.GONE);
            tvTotalScore.setText("（每日上限" + data.getTopLimit() + "积分）");
            if (mDeviceInfo != null && mDeviceInfo.getPrinter() == 1) {
                // The progress dialog is dismissed by handler once a printer connection is made,
                // or when no printer is found or its permission is denied.
                showProgressDialog();
                Log.i(TAG, "--- time ---" + TimeUtils.getNowString());
                SearchUSB();
            }
        }
    }

    /**
     * Each message triggers one settlement request; msg.obj is the Base64 picture or null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            presenter.getSettlementData(SharedPrefUtil.getInstance(mContext).getString("mac"), customerId,
                    typeId, type, plotId, id, weight, msg.obj == null ? null : (String) msg.obj, mRatingsDataBean == null ? 0 : Integer.parseInt(mRatingsDataBean.getNumerical().replace("%", "")));
        }
    };

    /**
     * Runs on a worker thread from SearchUSB. It lists USB devices, skips those whose vendor id is
     * not one of the three listed values, connects any matching device that already has permission
     * and posts one print message per device connected; for the others it asks for permission and
     * leaves the rest to the receiver.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            HashMap<String, UsbDevice> deviceList = mUsbManager
                    .getDeviceList();
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            boolean found = false;
            if (deviceList.size() > 0) {
                while (deviceIterator.hasNext()) {
                    UsbDevice device = deviceIterator.next();
                    device.getInterfaceCount();
                    Log.e("HomeActivity", "VID:" + device.getVendorId()
                            + " ,  PID:" + device.getProductId());
                    if (device.getVendorId() != 4070
                            && device.getVendorId() != 19267
                            && device.getVendorId() != 1155
                    ) {
                        continue;
                    }
                    found = true;
                    PendingIntent mPermissionIntent = PendingIntent
                            .getBroadcast(
                                    MyApp.getInstance(),
                                    0,
                                    new Intent(ACTION_USB_PERMISSION), 0);
                    // Devices without permission are not connected here; the receiver connects
                    // them after the user grants access.
                    if (!mUsbManager.hasPermission(device)) {
                        // One receiver serves every request, so onDestroy unregisters it.
                        if (receiver == null) {
                            createReceiver();
                            registerReceiver(receiver, new IntentFilter(
                                    ACTION_USB_PERMISSION));
                        }
                        mUsbManager.requestPermission(device, mPermissionIntent);
                        Log.i("mUsbManager", "--- requestPermission ---");
                        continue;
                    }
                    usbfactory.connectUsb(mUsbManager, device);

                    // handler was built on the main thread, so the dismiss and the printing run
                    // there.
                    handler.sendMessage(handler.obtainMessage());
                }
            }
            // Without a printer nothing is printed, and the progress dialog is closed here.
            if (!found) {
                // With no matching device the progress dialog is closed on the UI thread, since
                // this code runs on the worker thread.
                runOnUiThread(SettlementActivity.this::dimissProgressDialog);
            }
        }
    }

    /**
     * Builds the listener for permission replies. A grant for a matching device connects it and
     * posts a print message, just like the direct path in MyRunnable.
     */
    private void createReceiver() {
        receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                Log.i("mUsbManager", "--- requestPermission 2---");
                if (ACTION_USB_PERMISSION.equals(intent.getAction())) { // 接受到自定义广播
                    // A denied request closes the progress dialog, and nothing is printed. A
                    // device not in the vendor list is ignored.
                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED, false)) { // 允许权限申请
                        UsbDevice usbDevice = intent
                                .getParcelableExtra(UsbManager.EXTRA_DEVICE);

                        if (usbDevice != null && (
                                usbDevice.getVendorId() == 4070 ||
                                        usbDevice.getVendorId() == 19267 ||
                                        usbDevice.getVendorId() == 1155
                        )) {
                            // 找到USB设备
                            ToastUtils.show("打印机已连接");

                            usbfactory.connectUsb(mUsbManager, usbDevice);

                            handler.sendMessage(handler.obtainMessage());

                        }
                    } else {
                        dimissProgressDialog();
                    }
                }
            }
        };
    }

    /**
     * Runs after a printer connects: closes the progress dialog, then prints unless the weight
     * text is exactly "0.0kg". It reads mDataBean, which setData2View's caller has already set.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dimissProgressDialog();
            Log.i(TAG, "--- time 2---" + TimeUtils.getNowString());
            if (mDataBean.getWeight().equals("0.0kg")) {
                ToastUtils.show("当前重量为0千克，不允许打印");
            } else {
                printerQ587_2(mDataBean.getGarbageType(), mDataBean.getCustomerMobile(), mDataBean.getWeight(),
                        mDataBean.getScore() + "", mDataBean.getOperationTime(), mDataBean.getUserName(), mDataBean.getIntegralRule());
            }
        }
    };

    /**
     * Checks paper before anything else; if paper is missing, a voice prompt plays and nothing is
     * printed. The time is reformatted from "yyyy-MM-dd HH:mm:ss" to "yy/MM/dd HH:mm:ss" for the
     * label text, while the QR content keeps the original string.
     */
    private void printerQ587_2(String garbageType, String customerName, String weight, String integral, String operationTime,
                               String operator, String rule) {
        if (!usbfactory.Check_Paper()) {//判断执行是否缺纸
            ToastUtils.show("设备缺纸");
            VoiceUtils.openRawMusicS(this, R.raw.audio_print_pager);
            return;
        }
        VoiceUtils.openRawMusicS(this, R.raw.zhengzaidayinpingtiao);
        //开始打印小票
        String strs = TimeUtils.millis2String(TimeUtils.string2Millis(operationTime,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())),
                new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.getDefault()));
        // If encoding throws, qrBitmap stays null and that value is passed on to LableImage.
        Bitmap qrBitmap = null;
        try {
            qrBitmap = CreateQRCode("垃圾类型：" + garbageType + "\n" +
                    "用户信息：" + customerName + "\n" +
                    "垃圾重量：" + weight + "\n" +
                    "发放积分：" + integral + "\n" +
                    "操作时间：" + operationTime + "\n" +
                    "操作员：" + operator + "\n" +
                    "积分规则：" + rule, 720);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Label size is 384 by 240 dots. The QR image is 140 dots high at the top left, four text
        // lines start at x 145 and are 40 dots apart from y 10 to 130, and the rule and time lines
        // run from x 0 at y 165 and 200.
        int labelW = 384;
        int labelH = 240;
        usbfactory.LabelBegin(labelW, labelH);//设置标签纸宽384,高240
        //  开始写入

        usbfactory.LableImage(0, 0, 140, qrBitmap);//从X 坐标0， Y 坐标0开始， 打印 高度为140点。

        usbfactory.LableText(145, 10, 0, 0, "垃圾类型:" + garbageType);
        usbfactory.LableText(145, 50, 0, 0, "用户信息:" + customerName);
        usbfactory.LableText(145, 90, 0, 0, "垃圾重量:" + weight);
        usbfactory.LableText(145, 130, 0, 0, "发放积分:" + integral);

        usbfactory.LableText(0, 165, 0, 0, "积分规则:" + rule);
        usbfactory.LableText(0, 200, 0, 0, "操作时间:" + strs);


        usbfactory.Labelend();

        //切纸指令
        usbfactory.PaperCut();
    }

    /**
     * The second encode, whose result is used, passes the UTF-8 bytes re-read as ISO-8859-1, so
     * each byte of the Chinese text becomes one character in the QR data. Set bits become opaque
     * black and clear bits opaque white, stored row by row: with width 720, cell x 3 in row 2 goes
     * to index 2*720+3 = 1443.
     */
    public static Bitmap CreateQRCode(String content, int QR_WIDTH) throws WriterException {
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(
                    content,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_WIDTH);
            matrix = new MultiFormatWriter().encode(new String(content.getBytes("UTF-8"), "ISO-8859-1"), BarcodeFormat.QR_CODE, QR_WIDTH, QR_WIDTH);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }

            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * USB listing and connecting are done on a new thread each time a printer search starts.
     */
    private void SearchUSB() {
        Thread th = new Thread(new MyRunnable());
        th.start();
    }
}
