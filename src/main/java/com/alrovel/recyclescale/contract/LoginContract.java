/*
 * Declares login by user name and password, or by a scanned code, both tied to a mainboard id,
 * plus two boolean checks on input. Both login requests report through the same pair of
 * BaseEntity<LoginBean> callbacks.
 */
package com.alrovel.recyclescale.contract;

import com.alrovel.recyclescale.model.base.BasePresenter;
import com.alrovel.recyclescale.model.base.BaseView;
import com.alrovel.recyclescale.model.entity.LoginBean;
import com.alrovel.recyclescale.model.net.BaseEntity;

public interface LoginContract {
    interface View extends BaseView {
        void showData(BaseEntity<LoginBean> loginBean);

        void errorCodeBean(BaseEntity<LoginBean> errorCodeBean);
    }

    interface Presenter extends BasePresenter<View> {

        void getLogin(String mainboardId, String userName, String passWord);

        void scanLogin(String mainboardId, String code);

        boolean checkPsw(String psw);

        boolean checkUserName(String userName);
    }
}
