package com.alrovel.recyclescale.utils.hiddlecamera;

import android.content.Context;

import java.io.File;

/**
 * Settings of one hidden picture: camera id, resolution, image format, rotation, focus and the file
 * it is written to.
 */
public class CameraConfig {
    private int facing;
    private int resolution;
    private int imageFormat;
    private int imageRotation;
    private int focusMode;
    private File imageFile;

    public Builder getBuilder(Context context) {
        return new Builder(context);
    }

    public int getFacing() {
        return facing;
    }

    public int getImageRotation() {
        return imageRotation;
    }

    public File getImageFile() {
        return imageFile;
    }

    public class Builder {
        private final Context context;
        private String imageName = "picture";

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCameraFacing(int cameraFacing) {
            facing = cameraFacing;
            return this;
        }

        public Builder setCameraResolution(int cameraResolution) {
            resolution = cameraResolution;
            return this;
        }

        public Builder setImageFormat(int format) {
            imageFormat = format;
            return this;
        }

        public Builder setImageRotation(int rotation) {
            imageRotation = rotation;
            return this;
        }

        public Builder setCameraFocus(int focus) {
            focusMode = focus;
            return this;
        }

        public Builder setImageFile(String name) {
            imageName = name;
            return this;
        }

        public CameraConfig build() {
            imageFile = new File(context.getCacheDir(), imageName + ".jpg");
            return CameraConfig.this;
        }
    }
}
