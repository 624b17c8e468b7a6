/*
 * Login screen for the scale. It shows a QR code built from the stored device MAC and a label with
 * the server address and app version. It accepts typed credentials or a code from a keyboard-style
 * scanner gun, and either one goes to LoginPresenter together with the MAC. On success the user's
 * ids and name are saved to preferences and AuthenticationActivity opens. While alive, the screen
 * stays bound to AliIOTService and subscribed on EventBus. An update event downloads a new APK,
 * renames it, checks it against the app's own signing certificates and passes it to AutoInstaller.
 */
package com.alrovel.recyclescale.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrovel.recyclescale.R;
import com.alrovel.recyclescale.contract.LoginContract;
import com.alrovel.recyclescale.model.entity.EventBusCarrier;
import com.alrovel.recyclescale.model.entity.LoginBean;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.utils.PreferencesUtils;
import com.alrovel.recyclescale.model.utils.StringUtils;
import com.alrovel.recyclescale.model.utils.ToastUtils;
import com.alrovel.recyclescale.presenter.LoginPresenter;
import com.alrovel.recyclescale.service.AliIOTService;
import com.alrovel.recyclescale.utils.DownloadHelper;
import com.alrovel.recyclescale.utils.FileUtils;
import com.alrovel.recyclescale.utils.ScannerGunManager;
import com.alrovel.recyclescale.utils.SharedPrefUtil;
import com.alrovel.recyclescale.utils.SystemUtil;
import com.alrovel.recyclescale.view.loading.LoadingView;
import com.google.zxing.WriterException;
import com.zhangke.qrcodeview.QRCodeUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.wuhaojie.installerlibrary.AutoInstaller;

public class LoginActivity extends AppCompatActivity implements LoginContract.View {

    @BindView(R.id.logo_QRCode)
    ImageView logoQRCode;
    @BindView(R.id.iv_login_image)
    ImageView ivLoginImage;
    @BindView(R.id.userNub_et)
    EditText userNubEt;
    @BindView(R.id.userPsw_et)
    EditText userPswEt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.tv_base_url)
    TextView tvBaseUrl;

    private LoginPresenter loginPresenter;
    /**
     * Same object as this, used inside anonymous classes where this would refer to the listener.
     */
    private LoginActivity instance;
    /**
     * Receives every non-back key from external input devices. It is created in onCreate.
     */
    private ScannerGunManager scannerGunManager;


    /**
     * The callbacks do nothing. The binding only creates AliIOTService and keeps it bound while
     * this activity lives, until onDestroy unbinds.
     */
    private final ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come before any use of the bound view fields below.
        ButterKnife.bind(this);
        instance = this;

        Bitmap mBitmap = null;
        try {
            // The QR code encodes the stored MAC. On a WriterException the image view keeps
            // whatever the layout gave it.
            mBitmap = QRCodeUtil.createQRCode(SharedPrefUtil.getInstance(this).getString("mac"));
            logoQRCode.setImageBitmap(mBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        loginPresenter = new LoginPresenter(this);

        // The label reads as the address, two spaces, then "V." and the version name, for example
        // "V.1.2" for version 1.2. An empty address hides the label.
        String baseUrl = SharedPrefUtil.getInstance(this).getString("base_url",
                "https://scale-server.example/");
        String versionName = SystemUtil.getVersionName(instance);
        if (null != baseUrl && !baseUrl.isEmpty()) {
            tvBaseUrl.setText(baseUrl + "  V." + versionName);
            tvBaseUrl.setVisibility(View.VISIBLE);
        } else {
            tvBaseUrl.setVisibility(View.GONE);
        }
        Intent intent = new Intent(instance, AliIOTService.class);
        // BIND_AUTO_CREATE creates the service if needed. onDestroy unbinds with this same
        // connection object.
        bindService(intent, conn, Context.BIND_AUTO_CREATE);


        // The scanner has to exist before dispatchKeyEvent forwards keys to it.
        initScanner();

        // handleEvent receives events only from this point on, delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Prefills the name saved by showData after the last successful login, so coming back from
        // AuthenticationActivity shows it again. The password is cleared on every resume.
        String userName = PreferencesUtils.getString(this, "managementUserName");
        if (!"".equals(userName)) {
            userNubEt.setText(userName);
        }

        userPswEt.setText("");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration and binding made in onCreate, so neither the bus nor the service
        // connection keeps this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        unbindService(conn);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //如果是返回键,直接执行父类 或者 不是外接设备，而是本机器内置键盘,执行系统默认
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getDeviceId() == -1) {
            return super.dispatchKeyEvent(event);
        }
        //自定义的扫码枪处理工具类，传入按键事件即可
        scannerGunManager.analysisKeyEvent(event);
        // Returning true consumes the key, so characters from an external device never reach the
        // focused EditText and arrive only at the scanner manager.
        return true;

    }

    @OnClick({R.id.iv_login_image, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_image:
                // Tapping the logo image asks for confirmation before finishing this activity. The
                // negative button only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(instance,
                        R.style.AlertDialogCustom);
                builder.setTitle("提示：")
                        .setMessage("确认退出APP吗？")
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                instance.finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                //最后要记得show
                builder.create().show();
                break;
            case R.id.login_btn:
                // Typed credentials are sent together with the device MAC read from shared
                // preferences.
                loginPresenter.getLogin(SharedPrefUtil.getInstance(this).getString("mac"),
                        userNubEt.getText().toString(), userPswEt.getText().toString());
                break;
        }
    }

    @Override
    public void errorCodeBean(BaseEntity<LoginBean> bean) {
        // Only non-empty server messages are shown.
        if (!StringUtils.isEmpty(bean.getErrmsg())) {
            ToastUtils.show(bean.getErrmsg());
        }
    }

    @Override
    public void showData(BaseEntity<LoginBean> bean) {
        if (null != bean.getData()) {
            // These values outlive the screen, and onResume reads managementUserName back. This
            // activity is not finished, so back from AuthenticationActivity returns here.
            PreferencesUtils.put("managementId", bean.getData().getSysUserVO().getId());
            PreferencesUtils.put("organizationId", bean.getData().getSysUserVO().getOrganizationId());
            PreferencesUtils.put("managementUserName", bean.getData().getSysUserVO().getUserName());
            startActivity(new Intent(LoginActivity.this, AuthenticationActivity.class));
        }

    }

    @Override
    public void showProgressDialog() {
        showLoadingDialog();
    }

    @Override
    public void dimissProgressDialog() {
        closeLoadingDialog();
    }

    @Override
    public void errorMessage(String message) {
        if (message.equals("网络异常，请检查您的网络状态") || message.equals("网络连接超时") || message.equals("请求超时")) {
            ToastUtils.show(message);
        } else {
            ToastUtils.show(message);
        }
    }

    private void showLoadingDialog() {
        LoadingView.showLoadingDiaLog(this, "加载中...");
    }

    private void closeLoadingDialog() {
        LoadingView.dimissLoadingDialog();
    }

    private void removeEditTextFouce(EditText editText) {
        // Text is cleared even when the field is not focused. Focus and the soft keyboard are
        // touched only when it is.
        editText.setText("");
        if (editText.hasFocus()) {
            editText.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }


    private void doScannerResult(String qrCode) {
        // Both fields are emptied before the empty check, so any scan, even an empty one, discards
        // manual input.
        removeEditTextFouce(userNubEt);
        removeEditTextFouce(userPswEt);
        if (TextUtils.isEmpty(qrCode)) {
            return;
        }
        // A scan logs in with the MAC and the scanned code instead of a name and password.
        loginPresenter.scanLogin(SharedPrefUtil.getInstance(this).getString("mac"), qrCode);

    }


    private void initScanner() {
        scannerGunManager = new ScannerGunManager(new ScannerGunManager.OnScanListener() {
            @Override
            public void onResult(String qrCodes) {
                doScannerResult(qrCodes);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier event) {
        // Only this event type is handled. Its payload must be the download URL as a String, or
        // the cast throws.
        if ("C100".equals(event.getEventType())) {
            showDownloadDialog(this, (String) event.getObject());
        }
    }

    public void showDownloadDialog(Context context, String path) {

        // Final package location. Any file already under that name is removed first, so only the
        // new download can end up there.
        String upload_Path_apk = FileUtils.getUploadCachePath(context, "apk", true);

        String fileName = "SmartWeight_HK_Update.apk";
        File file = new File(upload_Path_apk, fileName);
        if (file.exists()) {
            file.delete();
        }

        downloadApkFile(context, path, upload_Path_apk, fileName);
    }

    public void downloadApkFile(final Context context, String uri, final String savePath, final String fileName) {

        // The progress dialog is built from a custom layout and made non-cancelable, so it stays
        // until the download succeeds or fails.
        View progressView = LayoutInflater.from(context).inflate(R.layout.dialog_softupdate_progress, null);
        final ProgressBar progressBar = progressView.findViewById(R.id.update_progress);

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature has to run before the dialog's content is added, which is why it precedes
        // show and setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        dialog.getWindow().setContentView(progressView);
        dialog.setCancelable(false);

        // The timestamp gives each attempt its own temporary name, distinct from the final file
        // name.
        String mTemporaryFileName = "smartweight_hk_downloading_" + System.currentTimeMillis() + ".apk";
        DownloadHelper mDownloadHelper = new DownloadHelper(uri, savePath, mTemporaryFileName);
        mDownloadHelper.downloadFile(new DownloadHelper.DownloadListener() {

            @Override
            public void update(long total, long current) {
                progressBar.setMax(Integer.parseInt("" + current));
                progressBar.setProgress(Integer.parseInt("" + total));
            }

            @Override
            public void onSuccess(File file) {
                ToastUtils.show("Installing...");
                dialog.dismiss();
                // The temporary file is renamed to the final name before it is verified. If the
                // rename fails, nothing is installed and the temporary file stays.
                if (file.exists()) {
                    File apkFile = new File(savePath, fileName);
                    if (file.renameTo(apkFile)) {
                        // A package whose signer set differs from the running app's is deleted
                        // instead of installed.
                        if (!hasSameSignatures(context, apkFile)) {
                            ToastUtils.show("Update package signature mismatch");
                            apkFile.delete();
                            return;
                        }
                        AutoInstaller autoInstaller = AutoInstaller.getDefault(instance);

                        // The listener only logs each installer state.
                        autoInstaller.setOnStateChangedListener(new AutoInstaller.OnStateChangedListener() {
                            @Override
                            public void onStart() {
                                Log.i("Update", "onStart");
                            }

                            @Override
                            public void onComplete() {
                                Log.i("Update", "onComplete");
                            }

                            @Override
                            public void onNeed2OpenService() {
                                Log.i("Update", "onNeed2OpenService");
                            }

                            @Override
                            public void needPermission() {
                                Log.i("Update", "needPermission");
                            }
                        });

                        autoInstaller.install(savePath + fileName);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed and the partial temporary file removed. The final-name file
                // was already deleted in showDownloadDialog.
                dialog.dismiss();
                ToastUtils.show("Download failed: " + t.getMessage());

                File file = new File(savePath, mTemporaryFileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        });

    }

    /**
     * Returns true only when the archive and the installed app have the same set of signing
     * certificates. Order is ignored and duplicates collapse, so own {A} matches archive {A} but
     * not archive {A, B}. An unreadable archive, no signatures on either side, or the app's own
     * package not being found all give false.
     */
    private boolean hasSameSignatures(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
