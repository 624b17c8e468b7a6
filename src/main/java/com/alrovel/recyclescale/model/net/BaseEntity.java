/*
 * Generic envelope for every server answer. T is the type of the data field, such as AuthBean or
 * List<RatingsDataBean>. isSuccess looks only at errcode; errmsg and data play no part in the
 * test.
 */
package com.alrovel.recyclescale.model.net;

/**
 * 描    述：服务器返回的统一格式 {errcode, errmsg, data}，errcode 为 0 表示成功
 */
public class BaseEntity<T> {
    private static final int SUCCESS_CODE = 0;

    private int errcode;
    private String errmsg;
    private T data;

    /**
     * Only errcode 0 counts as success. For example, an errcode of 1 with non-null data is still
     * routed as a failure by whoever checks this.
     */
    public boolean isSuccess() {
        return errcode == SUCCESS_CODE;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
