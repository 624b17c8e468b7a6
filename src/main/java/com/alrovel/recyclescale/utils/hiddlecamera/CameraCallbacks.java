package com.alrovel.recyclescale.utils.hiddlecamera;

import java.io.File;

/**
 * Answers of WDFCameraHelper: the picture taken, or an error code.
 */
public interface CameraCallbacks {
    void onImageCapture(File imageFile, int cid);

    void onCameraError(int errorCode, int cid);
}
