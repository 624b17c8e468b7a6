/*
 * Looks a resident up by a scanned or typed code. Like FacePresenter, it adds the stored
 * organisation id and the "mac" value that AliIOTService saves. The AuthBean answer goes to
 * showQRcodeData on success or to errorQRcodeData on a non-zero errcode. attachView must come
 * before getCodeData, since the callbacks use mView.
 */
package com.alrovel.recyclescale.presenter;

import com.alrovel.recyclescale.contract.QRcodeContract;
import com.alrovel.recyclescale.model.entity.AuthBean;
import com.alrovel.recyclescale.model.net.ApiUtils;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.net.BaseObserver;
import com.alrovel.recyclescale.model.net.OnSuccessAndFaultListener;
import com.alrovel.recyclescale.model.net.RxSchedulerHepler;
import com.alrovel.recyclescale.model.utils.PreferencesUtils;
import com.alrovel.recyclescale.utils.SharedPrefUtil;

/**
 * Looks a resident up by QR code, card number or phone number.
 */
public class QRcodePresenter implements QRcodeContract.Presenter {
    private QRcodeContract.View mView;

    @Override
    public void attachView(QRcodeContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getCodeData(String code) {
        // The organisation id must have been stored as an int and is 0 if never stored. The mac
        // comes from the key AliIOTService writes.
        ApiUtils.getBaseUrlApiService().getCodeData(code, (int) PreferencesUtils.get("organizationId", 0),
                SharedPrefUtil.getInstance(null).getString("mac"))
                .compose(RxSchedulerHepler.io_main())
                .subscribe(new BaseObserver<>(mView, new OnSuccessAndFaultListener<AuthBean>() {
                    @Override
                    public void onSuccees(BaseEntity<AuthBean> result) {
                        mView.showQRcodeData(result);
                    }

                    @Override
                    public void onCodeError(BaseEntity<AuthBean> result) {
                        mView.errorQRcodeData(result);
                    }
                }));
    }
}
