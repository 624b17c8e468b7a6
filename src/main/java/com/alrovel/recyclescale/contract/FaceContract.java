package com.alrovel.recyclescale.contract;

import com.alrovel.recyclescale.model.base.BasePresenter;
import com.alrovel.recyclescale.model.base.BaseView;
import com.alrovel.recyclescale.model.entity.AuthBean;
import com.alrovel.recyclescale.model.net.BaseEntity;

/**
 * The Presenter fetches data by image. The wrapped AuthBean result goes to either showFaceData or
 * errorFaceData.
 */
public interface FaceContract {
    interface View extends BaseView {
        void errorFaceData(BaseEntity<AuthBean> errorCodeBean);
        void showFaceData(BaseEntity<AuthBean> CodeData);
    }

    interface Presenter extends BasePresenter<View> {
        void getFaceData(String image);
    }

}
