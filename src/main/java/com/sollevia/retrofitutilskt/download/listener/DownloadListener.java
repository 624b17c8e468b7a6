/*
 * Callbacks reporting download progress, the finished file, or a failure.
 */
package com.sollevia.retrofitutilskt.download.listener;

import java.io.File;

public interface DownloadListener{
    void onSuccess(File file);

    void update(long bytesRead, long contentLength);

    void onFailure(Throwable e);
}
