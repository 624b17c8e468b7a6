/*
 * Sends the device's function switches to the server and reports the outcome to the admin view.
 * The constructor attaches the view at once. setData reads the device id and seven switches from
 * DeviceInfo and sends them in one request. The view is told only whether the request succeeded;
 * the AuthBean data in the answer is not passed on.
 */
package com.alrovel.recyclescale.presenter;

import com.alrovel.recyclescale.contract.AdminContract;
import com.alrovel.recyclescale.model.entity.AuthBean;
import com.alrovel.recyclescale.model.entity.DeviceInfo;
import com.alrovel.recyclescale.model.net.ApiUtils;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.net.BaseObserver;
import com.alrovel.recyclescale.model.net.OnSuccessAndFaultListener;
import com.alrovel.recyclescale.model.net.RxSchedulerHepler;

public class AdminPresenter implements AdminContract.Presenter {
    private AdminContract.View mView;

    public AdminPresenter(AdminContract.View view) {
        // Unlike most presenters here, this one is ready as soon as it is constructed, with no
        // separate attachView call.
        attachView(view);
    }

    @Override
    public void attachView(AdminContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void setData(DeviceInfo devInfo) {
        // The argument order must match the service method: device id, card reader, face
        // authentication, phone, printer, QR code, picture taking, tourist.
        ApiUtils.getBaseUrlApiService().setDeviceFunction(devInfo.getDeviceId(), devInfo.getCardReader(),
                devInfo.getFaceAuthentication(), devInfo.getPhoneIsOpen(), devInfo.getPrinter(),
                devInfo.getQrcodeDistinguish(), devInfo.getTakingPictures(), devInfo.getTourist())
                .compose(RxSchedulerHepler.io_main())
                .subscribe(new BaseObserver<>(mView, new OnSuccessAndFaultListener<AuthBean>() {
                    @Override
                    public void onSuccees(BaseEntity<AuthBean> result) {
                        // mView is read when the answer arrives, not when the request is made.
                        mView.showData();
                    }

                    @Override
                    public void onCodeError(BaseEntity<AuthBean> result) {
                        mView.showError();
                    }
                }));
    }
}
