package com.alrovel.recyclescale.view.loading;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared loading dialog; dismissing is safe when none is open.
 */
public class LoadingView {
    private static ProgressDialog dialog;

    public static void showLoadingDiaLog(Context context, String text) {
        dimissLoadingDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dimissLoadingDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // the window of its activity is already gone
            }
            dialog = null;
        }
    }
}
