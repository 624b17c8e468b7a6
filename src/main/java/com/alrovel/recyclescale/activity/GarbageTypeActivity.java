/*
 * Runs a recycling weighing screen. It loads the plots (units) of a management id through the
 * presenter and picks one, then shows that plot's garbage types in a five-column grid. Weight
 * readings arrive as EventBus events and update the label and the `weight` field; settlement opens
 * SettlementActivity with the chosen type, plot and weight. A Timer sends a serial command every
 * two seconds from initView until onDestroy or a closing settlement result. The print button scans
 * USB devices on a worker thread, asks for permission through a broadcast receiver, then connects
 * and prints, and handlerPrint closes the progress dialog on each path.
 */
package com.alrovel.recyclescale.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovel.recyclescale.MyApp;
import com.alrovel.recyclescale.R;
import com.alrovel.recyclescale.adapter.GarbageTypeAdapter;
import com.alrovel.recyclescale.adapter.PopupAdapter;
import com.alrovel.recyclescale.contract.GarbageTypeContract;
import com.alrovel.recyclescale.model.base.BaseActivity;
import com.alrovel.recyclescale.model.entity.DeviceInfo;
import com.alrovel.recyclescale.model.entity.EventBusCarrier;
import com.alrovel.recyclescale.model.entity.GarbageTypeBean;
import com.alrovel.recyclescale.model.entity.PlotBean;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.utils.PreferencesUtils;
import com.alrovel.recyclescale.model.utils.StringUtils;
import com.alrovel.recyclescale.model.utils.ToastUtils;
import com.alrovel.recyclescale.presenter.GarbageTypePresenter;
import com.alrovel.recyclescale.utils.SharedPrefUtil;
import com.alrovel.recyclescale.utils.SystemUtil;
import com.alrovel.recyclescale.utils.TimeUtils;
import com.alrovel.recyclescale.utils.VoiceUtils;
import com.alrovel.recyclescale.view.loading.GridSpaceItemDecoration;
import com.dp.dp_usblist.USBFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描   述：回收界面
 */

public class GarbageTypeActivity extends BaseActivity<GarbageTypePresenter> implements GarbageTypeContract.View, View.OnClickListener {
    /**
     * Views bound by ButterKnife.bind in onCreate, after super.onCreate has run.
     */
    @BindView(R.id.choose_plot_rl)
    LinearLayout choosePlotRl;
    @BindView(R.id.plot_name_tv)
    TextView plotNameTv;
    @BindView(R.id.plot_img)
    ImageView plotImg;
    @BindView(R.id.garbage_weight_tv)
    TextView garbageWeightTv;
    @BindView(R.id.zeroing_btn)
    Button zeroingBtn;
    @BindView(R.id.garbage_rlv)
    RecyclerView garbageRlv;
    @BindView(R.id.garbage_settlement_btn)
    Button garbageSettlementBtn;
    @BindView(R.id.garbage_integral_btn)
    Button garbageIntegralBtn;
    @BindView(R.id.garbage_auth_btn)
    Button garbageAuthBtn;
    @BindView(R.id.tv_versionname)
    TextView tvVersionName;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    /**
     * Cached unit id read once in initView; showPlotData compares it as a string with each plot id
     * to preselect that plot.
     */
    private String unitId;
    private PopupWindow popupWindow;
    private PopupAdapter popupAdapter;
    /**
     * Shared with popupAdapter; showPlotData appends to it with addAll and does not clear it
     * first.
     */
    private List<PlotBean.WeighUnitsVOSBean> mPlot = new ArrayList<>();
    /**
     * Shared with garbageTypeAdapter; showGarbageTypeData clears and refills it, then notifies the
     * adapter.
     */
    private List<GarbageTypeBean.WeighIntegralVOSBean> mList = new ArrayList<>();
    private GarbageTypeAdapter garbageTypeAdapter;
    /**
     * Set by a grid click; a null or empty type blocks settlement, and choosing another plot
     * resets it together with typeId.
     */
    private String type;
    private int typeId = 0;
    // 小区ID
    private int plotId = 0;
    // 称重的kg
    private double weight = 0.0;

    @BindView(R.id.left_tag_ll)
    LinearLayout leftTagLl;
    /**
     * Self reference used as the Context for SystemUtil.getVersionName.
     */
    private GarbageTypeActivity instance;

    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_garbage_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate so that the layout from getLayoutId is already
        // inflated when the fields are looked up.
        ButterKnife.bind(this);
    }

    private static final long MIN_CLICK_INTERVAL = 600;
    private long mLastClickTime;

    /**
     * Read by the USB worker thread and by the permission receiver, not only on the UI thread.
     */
    public UsbManager mUsbManager;
    public USBFactory usbfactory;
    DeviceInfo mDeviceInfo;
    private Button printBtn;
    @Override
    public void initView() {
        this.mContext = this;
        instance = this;
        unitId = (String) PreferencesUtils.get("unitId", "");
        mUsbManager = (UsbManager) this.getSystemService(Context.USB_SERVICE);
        usbfactory = USBFactory.getUsbFactory();
        // Registration pairs with the unregister call in onDestroy; handleEvent then receives
        // weight events on the main thread.
        EventBus.getDefault().register(this);
        // The stored JSON is parsed once; mDeviceInfo stays null when nothing was saved under
        // "deviceinfo".
        mDeviceInfo = new Gson().fromJson(SharedPrefUtil.getInstance(this).getString("deviceinfo"), DeviceInfo.class);
        printBtn = findViewById(R.id.print_btn);
        // The print button stays visible unless device info exists with printer equal to 0; for
        // example printer 1 or missing info shows it, printer 0 hides it.
        printBtn.setVisibility(mDeviceInfo == null || mDeviceInfo.getPrinter() != 0 ? View.VISIBLE : View.GONE);
        printBtn.setOnClickListener(this);
        initPopup();
        garbageRlv.setLayoutManager(new GridLayoutManager(this, 5));
        // Spacing decoration sized for the same five columns as the grid manager.
        garbageRlv.addItemDecoration(new GridSpaceItemDecoration(5, 10, 20));
        garbageTypeAdapter = new GarbageTypeAdapter(mList, this);
        garbageRlv.setAdapter(garbageTypeAdapter);
        // Only records the chosen type; settlement reads type and typeId later, so a plot change
        // must reset them.
        garbageTypeAdapter.setOnItemClickListener(new GarbageTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                type = mList.get(position).getTitle();
                typeId = mList.get(position).getId();
            }
        });

        tvVersionName.setText(getResources().getString(R.string.app_name) + "" + SystemUtil.getVersionName(instance));
        // 不只游客显示认证绑定、积分排行
        if (SharedPrefUtil.getInstance(this).getInt("isOnlyTourist", 0) == 1) {
            garbageAuthBtn.setText("");
            garbageIntegralBtn.setVisibility(View.GONE);
        } else {
            garbageAuthBtn.setText("");
            garbageIntegralBtn.setVisibility(View.VISIBLE);
        }

        // 游客不显示积分排行
        if (SharedPrefUtil.getInstance(this).getInt("isTourist", 0)
                == 1) {
            garbageIntegralBtn.setVisibility(View.GONE);
        } else {
            garbageIntegralBtn.setVisibility(View.VISIBLE);
        }

        // 长按左上角区域跳转管理员界面
        leftTagLl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                startActivity(new Intent(GarbageTypeActivity.this, AdminActivity.class));
                finish();
                return false;
            }
        });

        // Guarded so the timer starts once; the task runs at once and then every 2000 ms on the
        // Timer's own thread, not the UI thread.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, 0, 2000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void initLoad() {
        // The managementId defaults to 0 when not cached; the reply arrives in showPlotData or
        // showErrorPlotData.
        int managementId = (int) PreferencesUtils.get("managementId", 0);
        // 获取小区数据
        presenter.getPlotData(managementId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any voice prompt so audio does not go on while the screen is hidden.
        VoiceUtils.closeRawMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceUtils.closeRawMusic();
        // Nulling the timer after cancel keeps onActivityResult and this method from cancelling it
        // twice.
        if (timer != null) {
            // 关闭定时器
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
        // The receiver exists only after a first permission request, so it is unregistered only
        // then.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * 弹出框
     */
    private void initPopup() {
        final View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        RecyclerView popupRlv = view.findViewById(R.id.popup_rlv);
        // 设置布局管理器
        popupRlv.setLayoutManager(new LinearLayoutManager(this));
        popupAdapter = new PopupAdapter(mPlot);
        popupRlv.setAdapter(popupAdapter);
        popupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching plots loads that plot's types by its integral rule id and clears the
                // old selection, since type ids belong to a plot's rule.
                plotId = mPlot.get(position).getId();
                // 换小区后需重新选择垃圾类型
                type = null;
                typeId = 0;
                plotNameTv.setText(mPlot.get(position).getUnitName());
                plotImg.setImageResource(R.mipmap.icon_xiala);
                presenter.getGarbageTypeData(mPlot.get(position).getIntegralRuleId());
                popupWindow.dismiss();
            }
        });

        // Runs on every dismiss, whether by a selection or an outside tap, so the arrow icon
        // always returns to its closed state.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                plotImg.setImageResource(R.mipmap.icon_xiala);
            }
        });
    }

    @OnClick({R.id.choose_plot_rl, R.id.zeroing_btn, R.id.garbage_settlement_btn, R.id.garbage_auth_btn, R.id.garbage_integral_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 选择小区
            case R.id.choose_plot_rl:
                plotImg.setImageResource(R.mipmap.icon_sahngla);
                showAsDropDown(popupWindow, choosePlotRl, 0, 0);
                break;
            // 重量归零
            case R.id.zeroing_btn:
                // The loading dialog is closed in handleEvent when a "clear" or "error" event
                // arrives.
                MyApp.showLoadingDialog(this);
                // 向串口发送指令
                MyApp.serialPortUtils.sendData(new byte[]{});
                break;
            // 回收结算
            case R.id.garbage_settlement_btn:
                // Checks run in order: a type must be chosen, then the weight label must be
                // filled, then the stored weight must be positive.
                if (StringUtils.isEmpty(type)) {
                    ToastUtils.show("");
                    VoiceUtils.openRawMusicS(this, R.raw.qingxuanzelajileixing);
                    return;
                }
                String weightStr = garbageWeightTv.getText().toString();
                // 没称重
                if (weightStr.equals("") || weightStr.equals("")) {
                    ToastUtils.show("请把回收物放到称重平台上");
                    VoiceUtils.openRawMusicS(this, R.raw.qingjianglajifangdaochengzhongpingtai);
                    return;
                }
                // Uses the last value from a "1" event, not the label text; for example 0.0 or a
                // negative reading shows the anomaly toast instead.
                if (weight > 0.0) {
                    // SettlementActivity reads these values from the bundle under the "garbage"
                    // key; its result returns through onActivityResult with request code 0.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putInt("typeId", typeId);
                    bundle.putInt("plotId", plotId);
                    bundle.putDouble("weight", weight);
                    Intent intent = new Intent(this, SettlementActivity.class);
                    intent.putExtra("garbage", bundle);
                    startActivityForResult(intent, 0);
                } else {
                    ToastUtils.show("当前重量异常，请清零操作");
                }
                break;
            // 切换认证绑定
            case R.id.garbage_auth_btn:
                // 只游客不显示认证绑定、积分排行
                if (SharedPrefUtil.getInstance(this).getInt("isOnlyTourist", 0) != 1) {
                    startActivity(new Intent(this, AuthenticationActivity.class));
                }
                finish();
                break;
            // 积分排行
            case R.id.garbage_integral_btn:
                startActivity(new Intent(this, InquireActivity.class));
                break;
        }
    }

    // 结算返回结果为10086时关闭当前界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the "result" extra from data without a null check, so the settlement screen must
        // always return an Intent with extras.
        super.onActivityResult(requestCode, resultCode, data);
        String result = data.getExtras().getString("result");
        if ("10086".equals(result)) {
            if (timer != null) {
                // 关闭定时器
                timer.cancel();
                timer = null;
            }
            finish();
        }
    }

    /**
     * 处理称重的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier event) {
        // Three event types are handled: "clear" confirms zeroing, "1" carries a Double weight,
        // and "error" reports a zeroing failure; any other type is ignored.
        if (event.getEventType().equals("clear")) {
            MyApp.dissLoadingDialog();
            ToastUtils.show("当前重量已归零");
            VoiceUtils.openRawMusicS(this, R.raw.audio_zero);
            garbageWeightTv.setText("");
        } else if (event.getEventType().equals("1")) {
            // The event object must be a Double or the cast throws; the value feeds both the label
            // and the settlement bundle.
            weight = (Double) event.getObject();
            garbageWeightTv.setText(weight + "");
        } else if ("error".equals(event.getEventType())) {
            // Both the error and the clear branches close the loading dialog opened by the zeroing
            // button.
            MyApp.dissLoadingDialog();
            // The message chosen depends on the current label text rather than on the stored
            // weight.
            if ("".equals(garbageWeightTv.getText().toString())) {
                ToastUtils.show("当前重量已归零");
            } else {
                ToastUtils.show("当前重量归零失败，请重新操作");
            }
        }
    }

    /**
     * 适配7.0及以上的showAsDropDown
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        // From API 24 on, the popup height is set to the space below the anchor; for example a
        // 1920 px screen height with the anchor bottom at 300 gives 1620.
        if (Build.VERSION.SDK_INT >= 24) {
            //7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            //7.0以下
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    @Override
    public void showPlotData(BaseEntity<PlotBean> data) {
        // With no plots, the chooser is disabled and neither type loading nor preselection
        // happens.
        if (data.getData().getWeighUnitsVOS().size() == 0) {
            choosePlotRl.setEnabled(false);
            ToastUtils.show("暂无绑定小区");
        } else {
            choosePlotRl.setEnabled(true);
            mPlot.addAll(data.getData().getWeighUnitsVOS());
            popupAdapter.notifyDataSetChanged();

            // 游客
            if (SharedPrefUtil.getInstance(this).getInt("isTourist", 0)
                    == 1) {
                plotNameTv.setText(mPlot.get(0).getUnitName());
                plotId = mPlot.get(0).getId();
                presenter.getGarbageTypeData(mPlot.get(0).getIntegralRuleId());
            } else {
                int i;
                // After the loop, i equals mPlot.size() only when no id matched; for example three
                // plots and no match leave i at 3, which triggers the fallback below.
                for (i = 0; i < mPlot.size(); i++) {
                    // 取缓存Id和遍历小区Id比较，如果有就更新对应小区
                    if (unitId.equals(mPlot.get(i).getId() + "")) {
                        plotNameTv.setText(mPlot.get(i).getUnitName());
                        plotId = mPlot.get(i).getId();
                        presenter.getGarbageTypeData(mPlot.get(i).getIntegralRuleId());
                        break;
                    }
                }
                // 没绑定默认显示第一个
                if (i == mPlot.size()) {
                    ToastUtils.show("用户没有绑定小区");
                    plotNameTv.setText(mPlot.get(0).getUnitName());
                    plotId = mPlot.get(0).getId();
                    presenter.getGarbageTypeData(mPlot.get(0).getIntegralRuleId());
                }
            }
        }
    }

    @Override
    public void showErrorPlotData(BaseEntity<PlotBean> data) {
        ToastUtils.show("获取小区列表失败");
    }

    @Override
    public void showGarbageTypeData(BaseEntity<GarbageTypeBean> data) {
        // On an empty reply only visibility changes; mList keeps the types from the previously
        // chosen plot.
        if (data.getData().getWeighIntegralVOS().size() == 0) {
            emptyTv.setVisibility(View.VISIBLE);
            garbageRlv.setVisibility(View.GONE);
        } else {
            emptyTv.setVisibility(View.GONE);
            garbageRlv.setVisibility(View.VISIBLE);
            mList.clear();
            mList.addAll(data.getData().getWeighIntegralVOS());
            garbageTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorGarbageTypeData(BaseEntity<GarbageTypeBean> data) {
        ToastUtils.show("");
    }

    @Override
    public void onClick(View v) {
        // This listener is attached only to printBtn; the progress dialog shown here is closed by
        // handlerPrint.
        showProgressDialog();
        SearchUSB();
    }

    private void PrintTest(USBFactory usbfactory1) {
        // Sends a fixed byte command to the printer, then cuts the paper.
        usbfactory1.Sendbyte(new byte[]{0x1F, 0x63});
        usbfactory1.PaperCut();
    }

    private void SearchUSB() {
        // Scanning and connecting run off the UI thread; results return to the UI through
        // handlerPrint.
        new Thread(new MyRunnable()).start();
    }

    private final String TAG = GarbageTypeActivity.class.getSimpleName();

    private int mSecretNumber = 0;

    /**
     * Walks every attached USB device; each one with an accepted vendor id either gets a
     * permission request or, when already permitted, is connected and printed to.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            boolean found = false;
            if (deviceList.size() > 0) {
                while (deviceIterator.hasNext()) {

                    UsbDevice device = deviceIterator.next();
                    device.getInterfaceCount();
                    Log.e("HomeActivity", "" + device.getVendorId() + " ,  --- PID:" + device.getProductId());

                    // The same three vendor ids are accepted again in the permission receiver.
                    if ((device.getVendorId() == 4070) || (device.getVendorId() == 19267) || (device.getVendorId() == 1155)) {
                        found = true;
                        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(MyApp.getInstance(), 0, new Intent(ACTION_USB_PERMISSION), 0);
                        if (!mUsbManager.hasPermission(device)) {
                            // 只注册一次，onDestroy 时注销
                            if (receiver == null) {
                                createReceiver();
                                registerReceiver(receiver, new IntentFilter(ACTION_USB_PERMISSION));
                            }
                            mUsbManager.requestPermission(device, mPermissionIntent);
                            Log.i("mUsbManager", "--- requestPermission ---");
                        } else {
                            ToastUtils.show("打印机已连接");
                            Log.i(TAG, "--- time ---" + TimeUtils.getNowString());
                            usbfactory.connectUsb(mUsbManager, device);
                            Log.i(TAG, "--- time2 ---" + TimeUtils.getNowString());
                            // The dismiss message is sent before printing, so the dialog closes
                            // while the print command is still going out.
                            handlerPrint.sendMessage(handlerPrint.obtainMessage());
                            PrintTest(usbfactory);
                        }
                    }
                }
            }
            // 没有打印机时关闭进度框
            if (!found) {
                handlerPrint.sendMessage(handlerPrint.obtainMessage());
            }
        }
    }

    private BroadcastReceiver receiver;

    /**
     * The receiver handles the permission reply: when granted for an accepted vendor id it
     * connects and prints; when denied or for another action it only closes the dialog.
     */
    private void createReceiver() {
        receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                Log.i("mUsbManager", "--- requestPermission 2---");
                String action = intent.getAction();
                if (ACTION_USB_PERMISSION.equals(action)
                        && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if ((usbDevice != null)
                            && ((usbDevice.getVendorId() == 4070) || (usbDevice.getVendorId() == 19267) || (usbDevice.getVendorId() == 1155))) {
                        ToastUtils.show("打印机已连接");
                        usbfactory.connectUsb(mUsbManager, usbDevice);
                        handlerPrint.sendMessage(handlerPrint.obtainMessage());
                        PrintTest(usbfactory);
                    }
                } else {
                    // 拒绝权限时关闭进度框
                    handlerPrint.sendMessage(handlerPrint.obtainMessage());
                }
            }
        };
    }

    /**
     * The same action string must be used by the PendingIntent and the IntentFilter for the
     * permission reply to reach the receiver.
     */
    private final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    Timer timer;

    // 下发定时任务
    TimerTask timerTask = new TimerTask() {
        public void run() {
            MyApp.serialPortUtils.sendData(new byte[] {});
        }
    };

    /**
     * Built on the main thread during construction, so handleMessage runs there; the messages
     * carry no data and only close the dialog.
     */
    Handler handlerPrint = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            dimissProgressDialog();
        }
    };

}
