/*
 * Fetches a resident's score by customer id. The UserIntegralBean answer goes to
 * showUserIntegraData on success or to errorUserIntegraData on a non-zero errcode, both on the
 * main thread. attachView must be called first, because the callbacks read mView when the answer
 * arrives.
 */
package com.alrovel.recyclescale.presenter;

import com.alrovel.recyclescale.contract.UserIntegralContract;
import com.alrovel.recyclescale.model.entity.UserIntegralBean;
import com.alrovel.recyclescale.model.net.ApiUtils;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.net.BaseObserver;
import com.alrovel.recyclescale.model.net.OnSuccessAndFaultListener;
import com.alrovel.recyclescale.model.net.RxSchedulerHepler;

public class UserIntegralPresenter implements UserIntegralContract.Presenter {
    private UserIntegralContract.View mView;

    @Override
    public void attachView(UserIntegralContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * The score of the resident with this customer id.
     */
    @Override
    public void getUserIntegralData(String customerId) {
        // The customer id is passed through unchanged as text.
        ApiUtils.getBaseUrlApiService().getUserIntegralData(customerId)
                .compose(RxSchedulerHepler.io_main())
                .subscribe(new BaseObserver<>(mView, new OnSuccessAndFaultListener<UserIntegralBean>() {
                    @Override
                    public void onSuccees(BaseEntity<UserIntegralBean> result) {
                        mView.showUserIntegraData(result);
                    }

                    @Override
                    public void onCodeError(BaseEntity<UserIntegralBean> result) {
                        mView.errorUserIntegraData(result);
                    }
                }));
    }
}
