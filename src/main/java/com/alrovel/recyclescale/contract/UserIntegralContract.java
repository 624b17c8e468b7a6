/*
 * Declares one request for a user's integral data by string id. It is answered through a success
 * or error callback, and both take BaseEntity<UserIntegralBean>.
 */
package com.alrovel.recyclescale.contract;

import com.alrovel.recyclescale.model.base.BasePresenter;
import com.alrovel.recyclescale.model.base.BaseView;
import com.alrovel.recyclescale.model.entity.UserIntegralBean;
import com.alrovel.recyclescale.model.net.BaseEntity;

public interface UserIntegralContract {

    interface View extends BaseView {
        void showUserIntegraData(BaseEntity<UserIntegralBean> data);

        void errorUserIntegraData(BaseEntity<UserIntegralBean> data);
    }

    interface Presenter extends BasePresenter<UserIntegralContract.View> {

        void getUserIntegralData(String id);

    }
}
