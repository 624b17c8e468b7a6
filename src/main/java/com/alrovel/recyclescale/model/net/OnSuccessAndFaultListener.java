/*
 * Callbacks from BaseObserver: onSuccees on success, onCodeError on server or request failure.
 */
package com.alrovel.recyclescale.model.net;

/**
 * 描    述：请求结果的处理接口
 */
public interface OnSuccessAndFaultListener<T> {
    void onSuccees(BaseEntity<T> result);

    void onCodeError(BaseEntity<T> result);
}
