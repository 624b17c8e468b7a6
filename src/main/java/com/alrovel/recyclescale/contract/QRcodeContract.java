/*
 * Declares a code lookup whose BaseEntity<AuthBean> result goes to one of two view callbacks. Both
 * callbacks take the same wrapped type.
 */
package com.alrovel.recyclescale.contract;

import com.alrovel.recyclescale.model.base.BasePresenter;
import com.alrovel.recyclescale.model.base.BaseView;
import com.alrovel.recyclescale.model.entity.AuthBean;
import com.alrovel.recyclescale.model.net.BaseEntity;

public interface QRcodeContract {
    interface View extends BaseView {
        void errorQRcodeData(BaseEntity<AuthBean> errorCodeBean);

        void showQRcodeData(BaseEntity<AuthBean> codeData);
    }

    interface Presenter extends BasePresenter<View> {

        void getCodeData(String code);
    }
}
