package com.alrovel.recyclescale.utils.hiddlecamera;

import android.app.Activity;
import android.hardware.Camera;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one picture with android.hardware.Camera without showing a preview, writes it to the
 * configured file and answers through CameraCallbacks.
 */
public class WDFCameraHelper {
    public static final int ERROR_CAMERA_OPEN_FAILED = 1;
    public static final int ERROR_IMAGE_WRITE_FAILED = 2;

    private final CameraCallbacks callbacks;
    private final int cid;
    private Camera camera;
    private CameraConfig config;

    /**
     * The pictures are taken off screen, so the activity is not needed past the call.
     */
    public WDFCameraHelper(Activity activity, CameraCallbacks callbacks, int cid) {
        this.callbacks = callbacks;
        this.cid = cid;
    }

    public synchronized void startCamera(CameraConfig cameraConfig) {
        config = cameraConfig;
        try {
            camera = Camera.open(cameraConfig.getFacing());
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(cameraConfig.getImageRotation());
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (RuntimeException e) {
            camera = null;
            callbacks.onCameraError(ERROR_CAMERA_OPEN_FAILED, cid);
        }
    }

    /**
     * Does nothing when startCamera failed (the error has been answered then).
     */
    public synchronized void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, cam) -> {
            try (FileOutputStream out = new FileOutputStream(config.getImageFile())) {
                out.write(data);
            } catch (IOException e) {
                callbacks.onCameraError(ERROR_IMAGE_WRITE_FAILED, cid);
                return;
            }
            callbacks.onImageCapture(config.getImageFile(), cid);
        });
    }

    public synchronized void stopCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
