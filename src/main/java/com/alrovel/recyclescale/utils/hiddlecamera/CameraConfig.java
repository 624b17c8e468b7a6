package com.alrovel.recyclescale.utils.hiddlecamera;

import android.content.Context;

import java.io.File;

/**
 * Settings of one hidden picture: camera id, rotation and the file it is written to.
 */
public class CameraConfig {
    private int facing;
    private int imageRotation;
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

        /** The picture is taken at the camera's default resolution. */
        public Builder setCameraResolution(int cameraResolution) {
            return this;
        }

        /** The picture is written as the JPEG the camera delivers. */
        public Builder setImageFormat(int format) {
            return this;
        }

        public Builder setImageRotation(int rotation) {
            imageRotation = rotation;
            return this;
        }

        /** The camera keeps its default focus mode. */
        public Builder setCameraFocus(int focus) {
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
