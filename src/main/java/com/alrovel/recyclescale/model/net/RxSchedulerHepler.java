/*
 * Transformer used with compose by each presenter and AliIOTService. The request subscribes on the
 * io scheduler, and its results and errors are delivered on the Android main thread.
 */
package com.alrovel.recyclescale.model.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描    述：请求在io线程执行，结果回到主线程
 */
public class RxSchedulerHepler {

    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
