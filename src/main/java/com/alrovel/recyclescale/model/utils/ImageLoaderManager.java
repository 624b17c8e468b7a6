/*
 * Loads a picture from a url into an ImageView, with no cache. Each call starts a new thread that
 * downloads through one shared OkHttpClient, decodes the body, and posts setImageBitmap to the
 * view.
 */
package com.alrovel.recyclescale.model.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描    述：网络图片加载，后台下载后在控件线程显示
 */
public class ImageLoaderManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void loadImage(Context context, String url, ImageView imageView) {
        new Thread(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx response, or bytes BitmapFactory cannot decode, gives null and leaves
                // the view unchanged. Any exception is logged together with the url.
                Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                if (bitmap != null) {
                    imageView.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                LogUtils.e("ImageLoaderManager", url + " " + e.getMessage());
            }
        }).start();
    }
}
