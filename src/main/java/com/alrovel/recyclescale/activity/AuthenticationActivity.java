/*
 * Shows a login screen that offers the identification methods switched on by the stored device
 * settings, laid out as a fixed three-column grid. initView reads the device info saved as JSON
 * and builds one entry per enabled method. Taps are routed through the adapter callbacks to face,
 * IC card, phone or tourist login. When tourist login is the only method enabled, the screen jumps
 * straight to the garbage type screen. Phone numbers and scanned codes both go to
 * presenter.getCodeData, whose result comes back through showQRcodeData or errorQRcodeData.
 */
package com.alrovel.recyclescale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chice.scangun.ScanGun;
import com.alrovel.recyclescale.R;
import com.alrovel.recyclescale.adapter.AuthenticationAdapter;
import com.alrovel.recyclescale.contract.QRcodeContract;
import com.alrovel.recyclescale.model.base.BaseActivity;
import com.alrovel.recyclescale.model.entity.AuthBean;
import com.alrovel.recyclescale.model.entity.AuthenticationInfo;
import com.alrovel.recyclescale.model.entity.DeviceInfo;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.utils.PreferencesUtils;
import com.alrovel.recyclescale.model.utils.ToastUtils;
import com.alrovel.recyclescale.presenter.QRcodePresenter;
import com.alrovel.recyclescale.utils.PhoneLoginWindow;
import com.alrovel.recyclescale.utils.SharedPrefUtil;
import com.alrovel.recyclescale.utils.VoiceUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证方式
 */
public class AuthenticationActivity extends BaseActivity<QRcodePresenter> implements QRcodeContract.View {

    @BindView(R.id.auth_rl)
    RecyclerView recyclerView;
    /**
     * Parsed from the deviceinfo preference in initView; its flags equal to 1 decide which methods
     * appear.
     */
    DeviceInfo mDeviceInfo;
    private ScanGun mScanGun = null;
    /**
     * Built at the end of initView, before any adapter callback can run on a tap, so phone() finds
     * it set.
     */
    private PhoneLoginWindow phoneLoginWindow;
    @BindView(R.id.left_tag_ll)
    LinearLayout leftTagLl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // AuthenticationActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        mContext = this;
        mDeviceInfo = new Gson().fromJson(SharedPrefUtil.getInstance(this).getString("deviceinfo"), DeviceInfo.class);
        // Without stored device info no method is switched on.
        if (mDeviceInfo == null) {
            mDeviceInfo = new DeviceInfo();
        }

        // A long press on the left tag opens AdminActivity and finishes this screen. Returning
        // false leaves the long press unconsumed.
        leftTagLl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                startActivity(new Intent(AuthenticationActivity.this, AdminActivity.class));
                finish();
                return false;
            }
        });

        List<AuthenticationInfo> list = new ArrayList<>();
        // Stays true while no method other than tourist is enabled; the tourist block is the only
        // one that leaves it unchanged.
        boolean isOnlyTourist = true;
        if (mDeviceInfo.getFaceAuthentication() == 1) {
            AuthenticationInfo info = new AuthenticationInfo();
            info.setName("人脸识别");
            info.setDetail("已采集人脸用户可用");
            info.setImg(R.mipmap.icon_rlsb);
            info.setTag(true);
            list.add(info);
            isOnlyTourist = false;
        }

        if (mDeviceInfo.getQrcodeDistinguish() == 1) {
            AuthenticationInfo info = new AuthenticationInfo();
            info.setName("二维码识别");
            info.setDetail("无需点击，直接刷码");
            info.setImg(R.mipmap.icon_ewmsb);
            // The QR entry is the only one tagged false.
            info.setTag(false);
            list.add(info);
            isOnlyTourist = false;
        }

        if (mDeviceInfo.getCardReader() == 1) {
            AuthenticationInfo info = new AuthenticationInfo();
            info.setName("IC卡识别");
            info.setDetail("使用IC卡验证");
            info.setImg(R.mipmap.icon_icksb);
            info.setTag(true);
            list.add(info);
            isOnlyTourist = false;
        }

        if (mDeviceInfo.getTourist() == 1) {
            AuthenticationInfo info = new AuthenticationInfo();
            info.setName("游客登录");
            info.setDetail("不需要验证");
            info.setImg(R.mipmap.icon_ykdl);
            info.setTag(true);
            list.add(info);
        }

        if (mDeviceInfo.getPhoneIsOpen() == 1) {
            AuthenticationInfo info = new AuthenticationInfo();
            info.setName("手机号验证");
            info.setDetail("使用手机号验证");
            info.setImg(R.mipmap.icon_sjhyz);
            info.setTag(true);
            list.add(info);
            isOnlyTourist = false;
        }

        // Example: the flags face 0, QR 0, IC 0, tourist 1 and phone 0 keep isOnlyTourist true, so
        // the user goes straight on as a tourist. If every flag is 0, as with a fresh DeviceInfo,
        // isOnlyTourist is still true but tourist is not 1, so the else branch runs and the grid
        // is empty. initView carries on after the jump, so the grid and scanner are still set up.
        if (isOnlyTourist && mDeviceInfo.getTourist() == 1) {
            SharedPrefUtil.getInstance(AuthenticationActivity.this).saveInt("isTourist", 1);
            SharedPrefUtil.getInstance(AuthenticationActivity.this).saveInt("isOnlyTourist", 1);
            startActivity(new Intent(AuthenticationActivity.this, GarbageTypeActivity.class));
        } else {
            SharedPrefUtil.getInstance(AuthenticationActivity.this).saveInt("isOnlyTourist", 0);
        }

        // Three columns with vertical scrolling switched off; the five possible entries fill two
        // rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Each callback sets isTourist before leaving: 0 for phone, face and IC, and 1 for
        // tourist. The QR callback only shows a toast, because scanning already runs once setCode
        // has been called.
        AuthenticationAdapter adapter = new AuthenticationAdapter(list, new AuthenticationAdapter.MyCallBack() {
            @Override
            public void phone() {
                SharedPrefUtil.getInstance(AuthenticationActivity.this).saveInt("isTourist", 0);
                phoneLoginWindow.show();
            }

            @Override
            public void face() {
                SharedPrefUtil.getInstance(AuthenticationActivity.this).saveInt("isTourist", 0);
                startActivity(new Intent(AuthenticationActivity.this, FaceActivity.class));
            }

            @Override
            public void code() {
                ToastUtils.show("二维码扫描已开启");
            }

            @Override
            public void ic() {
                SharedPrefUtil.getInstance(AuthenticationActivity.this).saveInt("isTourist", 0);
                startActivity(new Intent(AuthenticationActivity.this, CarActivity.class));
            }

            @Override
            public void tourist() {
                SharedPrefUtil.getInstance(AuthenticationActivity.this).saveInt("isTourist", 1);
                startActivity(new Intent(AuthenticationActivity.this, GarbageTypeActivity.class));
            }
        });
        recyclerView.setAdapter(adapter);

        if (mDeviceInfo != null) {
            if (mDeviceInfo.getQrcodeDistinguish() == 1) {
                setCode();
            }
        }
        // The login callback sends the entered phone number through the same presenter call as a
        // scanned code, so both end in showQRcodeData or errorQRcodeData.
        phoneLoginWindow = new PhoneLoginWindow(this, getWindow(), new PhoneLoginWindow.ClickListener() {
            @Override
            public void login(String phone) {
                presenter.getCodeData(phone);
            }
        });
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    public void initLoad() {

    }

    @OnClick({R.id.login_out_ll})
    public void onViewClicked(View view) {
        // Only the exit button is handled, and it closes this screen.
        switch (view.getId()) {
            case R.id.login_out_ll: {
                finish();
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner only exists when QR code recognition is enabled
        if (mScanGun != null && mScanGun.isMaybeScanning(keyCode, event)) {
            // Returning true swallows the keys the scanner claims, so scan characters do not reach
            // the default key handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setCode() {
        // Sets ScanGun's maximum key interval to 100 before creating the scanner that onKeyDown
        // feeds.
        ScanGun.setMaxKeysInterval(100);
        mScanGun = new ScanGun(new ScanGun.ScanGunCallBack() {
            @Override
            public void onScanFinish(String result) {
                Log.i("qrcode", "--- scanResult ---" + result);
                // A scan counts as an identified user, so isTourist is set to 0 before the lookup.
                SharedPrefUtil.getInstance(AuthenticationActivity.this).saveInt("isTourist", 0);
                // A leading s is swapped for d before lookup, so s123 becomes d123. Any other code
                // is sent as scanned.
                if (result.startsWith("s")) {
                    result = "d" + result.substring(1);
                    presenter.getCodeData(result);
                } else {
                    presenter.getCodeData(result);
                }
            }
        });
    }

    @Override
    public void showQRcodeData(BaseEntity<AuthBean> entity) {
        ToastUtils.show("认证成功");
        // The customer's id and unit id are saved as strings by prepending an empty string.
        PreferencesUtils.put("customerId", "" + entity.getData().getBcustomerVO().getId());
        PreferencesUtils.put("unitId", "" + entity.getData().getBcustomerVO().getUnitId());
        startActivity(new Intent(this, GarbageTypeActivity.class));
    }

    @Override
    public void errorQRcodeData(BaseEntity<AuthBean> entity) {
        // Shows the server's error message and plays the failure sound. The screen stays open for
        // another attempt.
        ToastUtils.show(entity.getErrmsg());
        VoiceUtils.openRawMusicS(this, R.raw.erweimayanzhengshibai);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the audio that errorQRcodeData may have started.
        VoiceUtils.closeRawMusic();
    }
}
