/*
 * Adapts a Retrofit Observable of BaseEntity to the app's view and listener. Subscribing shows the
 * view's progress dialog, and onNext or onError hides it. onNext routes the entity by isSuccess()
 * to onSuccees or onCodeError. onError maps known network exceptions to a message on the view. For
 * other exceptions, or when no view was given, it shows a toast and passes a new BaseEntity
 * carrying the exception message to onCodeError.
 */
package com.alrovel.recyclescale.model.net;

import com.alrovel.recyclescale.model.base.BaseView;
import com.alrovel.recyclescale.model.utils.LogUtils;
import com.alrovel.recyclescale.model.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * 描    述：具体请求过程中所返回结果的error和成功结果的处理类
 */
public class BaseObserver<T> implements Observer<BaseEntity<T>> {
    private OnSuccessAndFaultListener mOnSuccessAndFaultListener;
    private BaseView baseView;

    public BaseObserver(BaseView baseView, OnSuccessAndFaultListener mOnSuccessAndFaultListener) {
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener;
        this.baseView = baseView;
    }

    /**
     * Without a view, no dialog is shown and every error takes the toast-and-listener path.
     */
    public BaseObserver(OnSuccessAndFaultListener mOnSuccessAndFaultListener) {
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (baseView != null)
            baseView.showProgressDialog();
    }

    @Override
    public void onNext(BaseEntity<T> value) {
        if (baseView != null)
            baseView.dimissProgressDialog();
        value.getErrcode();
        // Only isSuccess() decides the branch; whatever the server put in errcode is left for the
        // listener to read.
        if (value.isSuccess()) {
            mOnSuccessAndFaultListener.onSuccees(value);
        } else {
            mOnSuccessAndFaultListener.onCodeError(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (baseView != null) {
            baseView.dimissProgressDialog();
            try {
                // For these recognized exceptions only the view gets a message and the listener is
                // not called. Code waiting on onCodeError therefore does not hear of a timeout or
                // HTTP error when a view was supplied.
                if (e instanceof SocketTimeoutException) {//请求超时
                    baseView.errorMessage("请求超时");
                } else if (e instanceof ConnectException) {//网络连接超时
                    baseView.errorMessage("网络连接超时");
                } else if (e instanceof SSLHandshakeException) {//安全证书异常
                    baseView.errorMessage("安全证书异常");
                } else if (e instanceof HttpException) {//HTTP错误
                    int code = ((HttpException) e).code();
                    // A 504 status is reported as a network problem and 404 as a missing address.
                    // Any other status, such as 500, is reported as a plain failure.
                    if (code == 504) {
                        baseView.errorMessage("网络异常，请检查您的网络状态");
                    } else if (code == 404) {
                        baseView.errorMessage("请求的地址不存在");
                    } else {
                        baseView.errorMessage("请求失败");
                    }
                } else if (e instanceof UnknownHostException) {//域名解析失败
                    baseView.errorMessage("域名解析失败");
                } else {
                    ToastUtils.show("请求失败" + e.getMessage());
                    if (mOnSuccessAndFaultListener != null) {
                        BaseEntity baseEntity = new BaseEntity();
                        baseEntity.setErrmsg(e.getMessage());
                        mOnSuccessAndFaultListener.onCodeError(baseEntity);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                LogUtils.e("OnSuccessAndFaultSub", "error:" + e.getMessage());
            }
        } else {
            ToastUtils.show("请求失败" + e.getMessage());
            if (mOnSuccessAndFaultListener != null) {
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setErrmsg(e.getMessage());
                mOnSuccessAndFaultListener.onCodeError(baseEntity);
            }
        }
    }

    @Override
    public void onComplete() {
    }

}
