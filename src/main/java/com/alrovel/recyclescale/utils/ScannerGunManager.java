package com.alrovel.recyclescale.utils;

import android.view.KeyEvent;

import com.chice.scangun.ScanGun;

/**
 * Assembles the key events of an external scanner into one code, ended by Enter.
 */
public class ScannerGunManager {
    private final ScanGun scanGun;

    public ScannerGunManager(OnScanListener listener) {
        scanGun = new ScanGun(listener::onResult);
    }

    public void analysisKeyEvent(KeyEvent event) {
        scanGun.isMaybeScanning(event.getKeyCode(), event);
    }

    public interface OnScanListener {
        void onResult(String code);
    }
}
