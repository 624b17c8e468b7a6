/*
 * Stand-in for the ScanGun library (com.chice.scangun.ScanGun), which no registry serves here.
 * A USB barcode scanner types like a keyboard: fast keys ending with Enter make one code.
 */
package com.chice.scangun;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

public class ScanGun {
    private static final int DEFAULT_MAX_KEYS_INTERVAL = 100;

    /** Longest gap in ms between two keys of the same code; a longer gap starts a new code. */
    private static int sMaxKeysInterval = DEFAULT_MAX_KEYS_INTERVAL;

    private final ScanGunCallBack mCallBack;
    private final StringBuilder mBuffer = new StringBuilder();
    private long mLastKeyTime = 0;

    public ScanGun(ScanGunCallBack callBack) {
        this.mCallBack = callBack;
    }

    public static void setMaxKeysInterval(int interval) {
        sMaxKeysInterval = interval;
    }

    /**
     * Feeds one key event. Returns true when the event was taken as part of a scan (a character,
     * or the Enter that ends a non-empty code).
     */
    public boolean isMaybeScanning(int keyCode, KeyEvent event) {
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        long now = event.getEventTime();
        if (mBuffer.length() > 0 && now - mLastKeyTime > sMaxKeysInterval) {
            mBuffer.setLength(0);
        }
        mLastKeyTime = now;

        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (mBuffer.length() == 0) {
                return false;
            }
            String result = mBuffer.toString();
            mBuffer.setLength(0);
            if (mCallBack != null) {
                mCallBack.onScanFinish(result);
            }
            return true;
        }

        // The event's own meta state (shift, caps lock) picks the character.
        int unicodeChar = event.getUnicodeChar();
        if (unicodeChar == 0 || (unicodeChar & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            return false;
        }
        mBuffer.append((char) unicodeChar);
        return true;
    }

    public interface ScanGunCallBack {
        void onScanFinish(String scanResult);
    }
}
