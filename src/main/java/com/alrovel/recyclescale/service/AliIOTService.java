/*
 * Runs the device start-up. It reads the Wi-Fi MAC address and stores it as "mac" for the
 * presenters. It then registers the device with that address, the SIM serial and the installed
 * version name. On success it stores the returned DeviceInfo as JSON under "deviceinfo" and asks
 * the server for the latest app version. When that version name is numerically newer than the
 * installed one, it posts an EventBusCarrier of type "C100" carrying the apk url. Failures of
 * either request are only logged.
 */
package com.alrovel.recyclescale.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.alrovel.recyclescale.model.entity.AppVersionInfo;
import com.alrovel.recyclescale.model.entity.DeviceInfo;
import com.alrovel.recyclescale.model.entity.EventBusCarrier;
import com.alrovel.recyclescale.model.net.ApiUtils;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.net.BaseObserver;
import com.alrovel.recyclescale.model.net.OnSuccessAndFaultListener;
import com.alrovel.recyclescale.model.net.RxSchedulerHepler;
import com.alrovel.recyclescale.model.utils.LogUtils;
import com.alrovel.recyclescale.utils.SharedPrefUtil;
import com.alrovel.recyclescale.utils.SystemUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * Device start-up: stores the mainboard id ("mac"), fetches the device's functions ("deviceinfo")
 * and announces a newer app version with EventBusCarrier "C100" and the apk url.
 */
public class AliIOTService extends Service {
    private static final String TAG = "AliIOTService";

    @Override
    public void onCreate() {
        super.onCreate();
        String mac = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .getConnectionInfo().getMacAddress();
        // The address is saved before the request is sent, so "mac" is available even if
        // initDevice fails.
        SharedPrefUtil.getInstance(this).saveString("mac", mac);
        // A SIM serial that cannot be read becomes an empty string, as getSim shows.
        ApiUtils.getBaseUrlApiService().initDevice(mac, getSim(), SystemUtil.getVersionName(this))
                .compose(RxSchedulerHepler.io_main())
                .subscribe(new BaseObserver<>(new OnSuccessAndFaultListener<DeviceInfo>() {
                    @Override
                    public void onSuccees(BaseEntity<DeviceInfo> result) {
                        // Gson turns the whole DeviceInfo into JSON. The version check is chained
                        // here because it needs the device id from this answer.
                        SharedPrefUtil.getInstance(AliIOTService.this).saveString("deviceinfo", new Gson().toJson(result.getData()));
                        checkAppVersion(result.getData().getDeviceId());
                    }

                    @Override
                    public void onCodeError(BaseEntity<DeviceInfo> result) {
                        LogUtils.e(TAG, result.getErrmsg());
                    }
                }));
    }

    private String getSim() {
        try {
            String sim = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
            // Both a null serial and a denied permission give "".
            return sim == null ? "" : sim;
        } catch (SecurityException e) {
            return "";
        }
    }

    private void checkAppVersion(int deviceId) {
        ApiUtils.getBaseUrlApiService().checkAPPVersion(String.valueOf(deviceId))
                .compose(RxSchedulerHepler.io_main())
                .subscribe(new BaseObserver<>(new OnSuccessAndFaultListener<AppVersionInfo>() {
                    @Override
                    public void onSuccees(BaseEntity<AppVersionInfo> result) {
                        AppVersionInfo info = result.getData();
                        // A null data field, or a server version that is equal or older, posts
                        // nothing.
                        if (info != null && isNewer(info.getVersionName(), SystemUtil.getVersionName(AliIOTService.this))) {
                            EventBusCarrier carrier = new EventBusCarrier();
                            carrier.setEventType("C100");
                            carrier.setObject(info.getUrl());
                            // The event goes to the default EventBus, so any subscriber registered
                            // for EventBusCarrier receives it. Subscribers tell it apart by the
                            // "C100" type.
                            EventBus.getDefault().post(carrier);
                        }
                    }

                    @Override
                    public void onCodeError(BaseEntity<AppVersionInfo> result) {
                        LogUtils.e(TAG, result.getErrmsg());
                    }
                }));
    }

    /**
     * Compares dotted version names part by part as numbers: "2.0" is newer than "1.9.3".
     */
    static boolean isNewer(String server, String app) {
        // A null name becomes an empty array, so every part reads as 0. An empty name splits into
        // one empty part, which part also turns into 0.
        String[] s = server == null ? new String[0] : server.split("\\.");
        String[] a = app == null ? new String[0] : app.split("\\.");
        // The loop runs to the longer length, and missing parts count as 0. For example, "1.10"
        // against "1.9" gives 10 − 9 > 0, which is newer. "1.0" against "1" stays equal and
        // returns false.
        for (int i = 0; i < Math.max(s.length, a.length); i++) {
            int diff = part(s, i) - part(a, i);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    /**
     * An index past the end, or a part that is not a whole number, counts as 0. trim lets a part
     * such as " 3" parse as 3.
     */
    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A plain Binder with no methods of its own is returned; clients get nothing to call on it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
