/*
 * Ties a presenter to its view type: attachView, then detachView.
 */
package com.alrovel.recyclescale.model.base;

/**
 * 基础Presenter接口
 */

public interface BasePresenter<T> {
    void attachView(T view);
    void detachView();
}
