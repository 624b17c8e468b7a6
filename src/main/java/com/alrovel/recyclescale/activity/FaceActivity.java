/*
 * Takes one photo with the hidden camera helper and moves it into the upload photo folder under a
 * timestamped temporary name. It writes the photo's Base64 text to a file of the same name in the
 * code folder. It then opens FaceIdActivity with that text, both file paths and both folders. The
 * camera is started and triggered on a worker thread, and the helper answers through
 * onImageCapture or onCameraError. Either path ends by finishing this activity on the main thread.
 */
package com.alrovel.recyclescale.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alrovel.recyclescale.model.utils.ToastUtils;
import com.alrovel.recyclescale.utils.FileUtils;
import com.alrovel.recyclescale.utils.hiddlecamera.CameraCallbacks;
import com.alrovel.recyclescale.utils.hiddlecamera.CameraConfig;
import com.alrovel.recyclescale.utils.hiddlecamera.WDFCameraHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Takes the resident's photo with the hidden camera, keeps it and its Base64 text in the photo and
 * code folders, and hands both to FaceIdActivity for recognition.
 */
public class FaceActivity extends AppCompatActivity implements CameraCallbacks {
    private WDFCameraHelper mWDFCameraHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWDFCameraHelper = new WDFCameraHelper(this, this, 1);
        final CameraConfig config = new CameraConfig().getBuilder(this)
                .setCameraFacing(0)
                .setImageFile("face")
                .build();
        // startCamera runs before takePicture on the same worker thread, so the main thread is not
        // blocked. The result comes back only through the CameraCallbacks methods this activity
        // implements.
        new Thread(() -> {
            mWDFCameraHelper.startCamera(config);
            mWDFCameraHelper.takePicture();
        }).start();
    }

    @Override
    public void onImageCapture(File imageFile, int cid) {
        // The camera is stopped first, so it is released whether the file steps below succeed or
        // fail.
        mWDFCameraHelper.stopCamera();
        // Temporary names are longer than 26 characters, so FaceIdActivity clears them once the
        // files are renamed after the resident.
        String name = "face_" + System.currentTimeMillis() + "_capture_tmp";
        String mainPathPhoto = FileUtils.getUploadCachePath(this, "photo", true);
        String mainPathCode = FileUtils.getUploadCachePath(this, "code", true);
        File photo = new File(mainPathPhoto, name + ".jpg");
        File code = new File(mainPathCode, name);
        String imageData = null;
        // If renameTo returns false, imageData stays null. A failed move and a failed Base64
        // conversion therefore end in the same write-failed error.
        if (imageFile.renameTo(photo)) {
            imageData = SettlementActivity.imageToBase64(photo.getPath());
        }
        if (imageData == null) {
            onCameraError(WDFCameraHelper.ERROR_IMAGE_WRITE_FAILED, cid);
            return;
        }
        try (FileWriter writer = new FileWriter(code)) {
            writer.write(imageData);
        } catch (IOException e) {
            onCameraError(WDFCameraHelper.ERROR_IMAGE_WRITE_FAILED, cid);
            return;
        }
        Intent intent = new Intent(this, FaceIdActivity.class)
                .putExtra("index", "0")
                .putExtra("image_data", imageData)
                .putExtra("photoPath", photo.getPath())
                .putExtra("codePath", code.getPath())
                .putExtra("mainPathPhoto", mainPathPhoto)
                .putExtra("mainPathCode", mainPathCode);
        // runOnUiThread puts startActivity and finish on the main thread, whatever thread delivers
        // this callback.
        runOnUiThread(() -> {
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void onCameraError(int errorCode, int cid) {
        // ToastUtils posts to the main thread itself, so this is safe to call from the camera
        // thread. finish is still sent through runOnUiThread.
        ToastUtils.show("摄像头打开失败ErrorCode：" + errorCode);
        runOnUiThread(this::finish);
    }
}
