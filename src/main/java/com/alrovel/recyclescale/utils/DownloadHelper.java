/*
 * Downloads a URL into a file on a new background thread. downloadFile runs a blocking OkHttp call
 * and wraps the body stream, so each read posts the running byte count and the total to update. It
 * hands that stream to the retrofitutilskt FileUtils.saveFile, which the import picks over this
 * package's own FileUtils. Once saving returns, onSuccess gets the File for savePath/fileName; any
 * exception, a non-2xx status included, goes to onFailure. All listener calls are queued on one
 * Handler, so progress posts run before the final callback.
 */
package com.alrovel.recyclescale.utils;

import android.os.Handler;
import android.os.Looper;

import com.sollevia.retrofitutilskt.download.util.FileUtils;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads url into savePath/fileName with OkHttp off the main thread. Progress, success and
 * failure are reported on the main thread.
 */
public class DownloadHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final String savePath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadHelper(String url, String savePath, String fileName) {
        this.url = url;
        this.savePath = savePath;
        this.fileName = fileName;
    }

    public void downloadFile(final DownloadListener listener) {
        new Thread(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // OkHttp gives -1 when the length is unknown, and that value reaches update
                // unchanged.
                final long contentLength = response.body().contentLength();
                InputStream in = new FilterInputStream(response.body().byteStream()) {
                    long bytesRead;

                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        int n = super.read(b, off, len);
                        if (n > 0) {
                            bytesRead += n;
                            // Snapshot for the posted lambda, since bytesRead keeps growing: reads
                            // of 8192 then 4096 bytes post 8192 and 12288.
                            final long current = bytesRead;
                            mainHandler.post(() -> listener.update(current, contentLength));
                        }
                        return n;
                    }
                };
                FileUtils.saveFile(savePath, fileName, in);
                final File file = new File(savePath, fileName);
                mainHandler.post(() -> listener.onSuccess(file));
            } catch (final Exception e) {
                mainHandler.post(() -> listener.onFailure(e));
            }
        }).start();
    }

    public interface DownloadListener extends com.sollevia.retrofitutilskt.download.listener.DownloadListener {
    }
}
