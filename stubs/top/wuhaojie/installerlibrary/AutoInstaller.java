/*
 * Stand-in for the AutoInstaller library (top.wuhaojie.installerlibrary.AutoInstaller), which no
 * registry serves here. Hands an apk file to the system package installer.
 */
package top.wuhaojie.installerlibrary;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class AutoInstaller {
    private static final String TAG = "AutoInstaller";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private static AutoInstaller sInstance;

    private Context mContext;
    private OnStateChangedListener mOnStateChangedListener;

    private AutoInstaller(Context context) {
        this.mContext = context;
    }

    public static synchronized AutoInstaller getDefault(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (sInstance == null) {
            sInstance = new AutoInstaller(appContext);
        } else {
            sInstance.mContext = appContext;
        }
        return sInstance;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.mOnStateChangedListener = listener;
    }

    /**
     * In this stub, install only opens the system installer screen and reports onComplete once it
     * starts; the library also tries root and accessibility-service installs, asking for the
     * service through onNeed2OpenService, which this stub never calls.
     */
    public void install(String apkPath) {
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStart();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "install: no package installer for " + apkPath, e);
            return;
        }
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onComplete();
        }
    }

    public interface OnStateChangedListener {
        void onStart();

        void onComplete();

        void onNeed2OpenService();

        void needPermission();
    }
}
