/*
 * Admin settings screen that shows seven on/off device switches loaded from the stored
 * "deviceinfo" JSON, lets the user flip them, and saves them on exit. Each switch click flips one
 * 0/1 field of mDeviceInfo together with its icon and sets isChange. The exit row then either
 * sends the changed DeviceInfo through AdminPresenter, which answers with showData or showError,
 * or goes straight to showData when nothing changed. showData writes mDeviceInfo back under the
 * same preference key and opens AuthenticationActivity. The screen also shows the app version and
 * the cache size, and clears the cache after a confirmation dialog.
 */
package com.alrovel.recyclescale.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alrovel.recyclescale.R;
import com.alrovel.recyclescale.contract.AdminContract;
import com.alrovel.recyclescale.model.base.BaseActivity;
import com.alrovel.recyclescale.model.entity.DeviceInfo;
import com.alrovel.recyclescale.model.utils.ToastUtils;
import com.alrovel.recyclescale.presenter.AdminPresenter;
import com.alrovel.recyclescale.utils.MyDataCleanManager;
import com.alrovel.recyclescale.utils.SharedPrefUtil;
import com.alrovel.recyclescale.utils.SystemUtil;
import com.alrovel.recyclescale.view.loading.LoadingView;
import com.google.gson.Gson;

public class AdminActivity extends BaseActivity<AdminPresenter> implements AdminContract.View{
    @BindView(R.id.img_admin_face)
    ImageView imgAdminFace;
    @BindView(R.id.img_admin_tourist)
    ImageView imgAdminTourist;
    @BindView(R.id.img_admin_code)
    ImageView imgAdminCode;
    @BindView(R.id.img_admin_phone)
    ImageView imgAdminPhone;
    @BindView(R.id.img_admin_ic)
    ImageView imgAdminIc;
    @BindView(R.id.img_admin_print)
    ImageView imgAdminPrint;
    @BindView(R.id.img_admin_photo)
    ImageView imgAdminPhoto;
    @BindView(R.id.tv_admin_version)
    TextView tvAdminVersion;
    @BindView(R.id.tv_admin_clean)
    TextView tvAdminClean;
    @BindView(R.id.login_out_ll)
    LinearLayout loginOutLl;
    /**
     * Stays 0 until any switch is clicked, then stays 1 even if that switch is flipped back; it
     * decides whether leaving goes through the presenter.
     */
    private int isChange = 0;

    /**
     * Working copy of the settings. Each switch field treats 1 as on and any other value as off.
     */
    DeviceInfo mDeviceInfo;
    AdminPresenter adminPresenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_admin;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        mContext = this;
        ButterKnife.bind(this);
        adminPresenter = new AdminPresenter(this);
        // Requires that a "deviceinfo" entry was saved earlier: Gson returns null for null input,
        // and the first getter below would then throw.
        String deviceinfo = SharedPrefUtil.getInstance(this).getString("deviceinfo");
        Gson gson = new Gson();
        mDeviceInfo = gson.fromJson(deviceinfo,DeviceInfo.class);
        // Only the value 1 shows the selected icon; 0 or any other number shows the default icon.
        if (mDeviceInfo.getFaceAuthentication() == 1) {
            imgAdminFace.setImageResource(R.mipmap.icon_switch_selected);
        } else {
            imgAdminFace.setImageResource(R.mipmap.icon_switch_default);
        }
        if (mDeviceInfo.getTourist() == 1) {
            imgAdminTourist.setImageResource(R.mipmap.icon_switch_selected);
        } else {
            imgAdminTourist.setImageResource(R.mipmap.icon_switch_default);
        }
        if (mDeviceInfo.getQrcodeDistinguish() == 1) {
            imgAdminCode.setImageResource(R.mipmap.icon_switch_selected);
        } else {
            imgAdminCode.setImageResource(R.mipmap.icon_switch_default);
        }
        if (mDeviceInfo.getPhoneIsOpen() == 1) {
            imgAdminPhone.setImageResource(R.mipmap.icon_switch_selected);
        } else {
            imgAdminPhone.setImageResource(R.mipmap.icon_switch_default);
        }
        if (mDeviceInfo.getCardReader() == 1) {
            imgAdminIc.setImageResource(R.mipmap.icon_switch_selected);
        } else {
            imgAdminIc.setImageResource(R.mipmap.icon_switch_default);
        }
        if (mDeviceInfo.getPrinter() == 1) {
            imgAdminPrint.setImageResource(R.mipmap.icon_switch_selected);
        } else {
            imgAdminPrint.setImageResource(R.mipmap.icon_switch_default);
        }
        if (mDeviceInfo.getTakingPictures() == 1) {
            imgAdminPhoto.setImageResource(R.mipmap.icon_switch_selected);
        } else {
            imgAdminPhoto.setImageResource(R.mipmap.icon_switch_default);
        }
        String versionName = SystemUtil.getVersionName(this);
        tvAdminVersion.setText(versionName);
        // If computing the cache size throws, the label falls back to 0KB instead of keeping the
        // layout's text.
        try {
            String totalCacheSize = MyDataCleanManager.getTotalCacheSize(this);
            tvAdminClean.setText(totalCacheSize);
        } catch (Exception e) {
            tvAdminClean.setText("0KB");
            e.printStackTrace();
        }
    }

    /**
     * One switch handles every bound view. The version and cache-size text views are bound but
     * have no case, so clicking them does nothing; cleaning starts only from ll_admin_clean.
     */
    @OnClick({R.id.login_out_ll, R.id.img_admin_face, R.id.img_admin_tourist, R.id.img_admin_code, R.id.img_admin_phone, R.id.img_admin_ic, R.id.tv_admin_version, R.id.tv_admin_clean, R.id.img_admin_print, R.id.img_admin_photo, R.id.ll_admin_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_admin_face:
                // Each switch case sets the field and its icon in the same step, so the screen and
                // mDeviceInfo stay in step; any value other than 1 becomes 1.
                if (mDeviceInfo.getFaceAuthentication() == 1) {
                    imgAdminFace.setImageResource(R.mipmap.icon_switch_default);
                    mDeviceInfo.setFaceAuthentication(0);
                } else {
                    imgAdminFace.setImageResource(R.mipmap.icon_switch_selected);
                    mDeviceInfo.setFaceAuthentication(1);
                }
                isChange = 1;
                break;
            case R.id.img_admin_tourist:
                if (mDeviceInfo.getTourist() == 1) {
                    imgAdminTourist.setImageResource(R.mipmap.icon_switch_default);
                    mDeviceInfo.setTourist(0);
                } else {
                    imgAdminTourist.setImageResource(R.mipmap.icon_switch_selected);
                    mDeviceInfo.setTourist(1);
                }
                isChange = 1;
                break;
            case R.id.img_admin_code:
                if (mDeviceInfo.getQrcodeDistinguish() == 1) {
                    imgAdminCode.setImageResource(R.mipmap.icon_switch_default);
                    mDeviceInfo.setQrcodeDistinguish(0);
                } else {
                    imgAdminCode.setImageResource(R.mipmap.icon_switch_selected);
                    mDeviceInfo.setQrcodeDistinguish(1);
                }
                isChange = 1;
                break;
            case R.id.img_admin_phone:
                if (mDeviceInfo.getPhoneIsOpen() == 1) {
                    imgAdminPhone.setImageResource(R.mipmap.icon_switch_default);
                    mDeviceInfo.setPhoneIsOpen(0);
                } else {
                    imgAdminPhone.setImageResource(R.mipmap.icon_switch_selected);
                    mDeviceInfo.setPhoneIsOpen(1);
                }
                isChange = 1;
                break;
            case R.id.img_admin_ic:
                if (mDeviceInfo.getCardReader() == 1) {//IC卡
                    imgAdminIc.setImageResource(R.mipmap.icon_switch_default);
                    mDeviceInfo.setCardReader(0);
                } else {
                    imgAdminIc.setImageResource(R.mipmap.icon_switch_selected);
                    mDeviceInfo.setCardReader(1);
                }
                isChange = 1;
                break;
            case R.id.img_admin_print:
                if (mDeviceInfo.getPrinter() == 1) {
                    imgAdminPrint.setImageResource(R.mipmap.icon_switch_default);
                    mDeviceInfo.setPrinter(0);
                } else {
                    imgAdminPrint.setImageResource(R.mipmap.icon_switch_selected);
                    mDeviceInfo.setPrinter(1);
                }
                isChange = 1;
                break;
            case R.id.img_admin_photo:
                if (mDeviceInfo.getTakingPictures() == 1) {
                    imgAdminPhoto.setImageResource(R.mipmap.icon_switch_default);
                    mDeviceInfo.setTakingPictures(0);
                } else {
                    imgAdminPhoto.setImageResource(R.mipmap.icon_switch_selected);
                    mDeviceInfo.setTakingPictures(1);
                }
                isChange = 1;
                break;
            // With changes, the loading dialog stays up until the presenter calls showData or
            // showError, and both close it. Without changes, showData runs directly and still
            // shows the success toast and rewrites the stored settings.
            case R.id.login_out_ll:
                if (isChange == 1) {
                    showLoadingDialog();
                    adminPresenter.setData(mDeviceInfo);
                } else {
                    showData();
                }
                break;
            case R.id.ll_admin_clean:
                AlertDialog.Builder builder = new AlertDialog.Builder(AdminActivity.this, R.style.AlertDialogCustom);
                builder.setTitle("提示：");
                builder.setMessage("确认退出清空缓存吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clears the cache first, then recomputes the size so the label shows what
                        // is left, again falling back to 0KB on failure.
                        MyDataCleanManager.clearAllCache(AdminActivity.this);
                        try {
                            String totalCacheSize = MyDataCleanManager.getTotalCacheSize(AdminActivity.this);
                            tvAdminClean.setText(totalCacheSize);
                        } catch (Exception e) {
                            tvAdminClean.setText("0KB");
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
                break;
        }
    }

    private void showLoadingDialog() {
        LoadingView.showLoadingDiaLog(AdminActivity.this, "保存设置中...");
    }

    private void closeLoadingDialog() {
        LoadingView.dimissLoadingDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs after a successful save, or directly when nothing changed. The JSON written here with
     * fastjson is read back with Gson in initView, so both libraries must map the DeviceInfo
     * properties the same way. finish() removes this screen, so Back does not return to it.
     */
    @Override
    public void showData() {
        ToastUtils.show("保存成功");
        closeLoadingDialog();
        SharedPrefUtil.getInstance(AdminActivity.this).saveString("deviceinfo", JSON.toJSONString(mDeviceInfo));
        startActivity(new Intent(AdminActivity.this,AuthenticationActivity.class));
        finish();
    }

    /**
     * Leaves mDeviceInfo and isChange as they were, so pressing the exit row again retries the
     * same save.
     */
    @Override
    public void showError() {
        closeLoadingDialog();
        ToastUtils.show("保存失败，请重试");
    }
}
