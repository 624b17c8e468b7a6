/*
 * Declares the admin screen's view and presenter pair. The presenter takes a DeviceInfo, while
 * neither view callback carries any data.
 */
package com.alrovel.recyclescale.contract;

import com.alrovel.recyclescale.model.base.BasePresenter;
import com.alrovel.recyclescale.model.base.BaseView;
import com.alrovel.recyclescale.model.entity.DeviceInfo;

public interface AdminContract {
    interface View extends BaseView {
        void showData();
        void showError();
    }

    interface Presenter extends BasePresenter<AdminContract.View> {
        void setData(DeviceInfo devInfo);
    }
}
