/*
 * Looks a resident up by the Base64 text of a face photo. Each request also carries the
 * organisation id from PreferencesUtils and the "mac" value that AliIOTService saves through
 * SharedPrefUtil. The answer goes to showFaceData on success or to errorFaceData on a non-zero
 * errcode. attachView must be called before getFaceData, because the callbacks use mView.
 */
package com.alrovel.recyclescale.presenter;

import com.alrovel.recyclescale.contract.FaceContract;
import com.alrovel.recyclescale.model.entity.AuthBean;
import com.alrovel.recyclescale.model.net.ApiUtils;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.net.BaseObserver;
import com.alrovel.recyclescale.model.net.OnSuccessAndFaultListener;
import com.alrovel.recyclescale.model.net.RxSchedulerHepler;
import com.alrovel.recyclescale.model.utils.PreferencesUtils;
import com.alrovel.recyclescale.utils.SharedPrefUtil;

/**
 * Looks a resident up by the Base64 photo of the face.
 */
public class FacePresenter implements FaceContract.Presenter {
    private FaceContract.View mView;

    @Override
    public void attachView(FaceContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getFaceData(String image) {
        // organizationId is read with an Integer default, so it must have been stored as an int.
        // If it was never stored, the request carries 0. The mac value is read from the same key
        // that AliIOTService.onCreate writes.
        ApiUtils.getBaseUrlApiService().getFaceData(image, (int) PreferencesUtils.get("organizationId", 0),
                SharedPrefUtil.getInstance(null).getString("mac"))
                .compose(RxSchedulerHepler.io_main())
                .subscribe(new BaseObserver<>(mView, new OnSuccessAndFaultListener<AuthBean>() {
                    @Override
                    public void onSuccees(BaseEntity<AuthBean> result) {
                        mView.showFaceData(result);
                    }

                    @Override
                    public void onCodeError(BaseEntity<AuthBean> result) {
                        mView.errorFaceData(result);
                    }
                }));
    }
}
