/*
 * Handles the operator's two kinds of login, password and scanned code. Both build a service
 * request and pass it to one shared login method, so they report through the same view callbacks:
 * showData on success and errorCodeBean on a non-zero errcode. The constructor attaches the view.
 * The two check methods only test for null or empty text before a login is tried.
 */
package com.alrovel.recyclescale.presenter;

import com.alrovel.recyclescale.contract.LoginContract;
import com.alrovel.recyclescale.model.entity.LoginBean;
import com.alrovel.recyclescale.model.net.ApiUtils;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.net.BaseObserver;
import com.alrovel.recyclescale.model.net.OnSuccessAndFaultListener;
import com.alrovel.recyclescale.model.net.RxSchedulerHepler;
import com.alrovel.recyclescale.model.utils.StringUtils;

import io.reactivex.Observable;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View mView;

    public LoginPresenter(LoginContract.View view) {
        attachView(view);
    }

    @Override
    public void attachView(LoginContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * mainboardId, user name and password, as LoginActivity passes them.
     */
    @Override
    public void getLogin(String mainboardId, String userName, String passWord) {
        // The mainboard id, user name and password go to the service in the same order they
        // arrive.
        login(ApiUtils.getBaseUrlApiService().getLoginData(mainboardId, userName, passWord));
    }

    @Override
    public void scanLogin(String mainboardId, String code) {
        login(ApiUtils.getBaseUrlApiService().scanLogin(mainboardId, code));
    }

    /**
     * This takes the unsubscribed request and subscribes to it here, so nothing is sent until this
     * method runs.
     */
    private void login(Observable<BaseEntity<LoginBean>> request) {
        request.compose(RxSchedulerHepler.io_main())
                .subscribe(new BaseObserver<>(mView, new OnSuccessAndFaultListener<LoginBean>() {
                    @Override
                    public void onSuccees(BaseEntity<LoginBean> result) {
                        mView.showData(result);
                    }

                    @Override
                    public void onCodeError(BaseEntity<LoginBean> result) {
                        mView.errorCodeBean(result);
                    }
                }));
    }

    @Override
    public boolean checkPsw(String psw) {
        // Only null or empty input is rejected. For example, a single space passes, and the same
        // holds for checkUserName.
        return !StringUtils.isEmpty(psw);
    }

    @Override
    public boolean checkUserName(String userName) {
        return !StringUtils.isEmpty(userName);
    }
}
