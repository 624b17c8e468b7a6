/*
 * Progress and error feedback that every MVP view offers its presenter.
 */
package com.alrovel.recyclescale.model.base;

/**
 * 公共view，提供显示进度条，隐藏进度条和错误信息
 */

public interface BaseView {
    void showProgressDialog();

    void dimissProgressDialog();

    void errorMessage(String e);

}
