/*
 * Loads an organisation's ratings and sends one settlement. Both results come back on the main
 * thread to the attached view through success and error callbacks. getRatings takes the
 * organisation id as a String, while the face and code look-ups read it as an int.
 * getSettlementData passes the weighed rubbish, the chosen type and unit, the operator, an
 * optional photo and a rating percentage in one request.
 */
package com.alrovel.recyclescale.presenter;

import com.alrovel.recyclescale.contract.SettlementContract;
import com.alrovel.recyclescale.model.entity.RatingsDataBean;
import com.alrovel.recyclescale.model.entity.SettlementBean;
import com.alrovel.recyclescale.model.net.ApiUtils;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.net.BaseObserver;
import com.alrovel.recyclescale.model.net.OnSuccessAndFaultListener;
import com.alrovel.recyclescale.model.net.RxSchedulerHepler;

import java.util.List;

public class SettlementPresenter implements SettlementContract.Presenter {
    private SettlementContract.View mView;

    @Override
    public void attachView(SettlementContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * The ratings of the organisation with this id.
     */
    @Override
    public void getRatings(String organizationId) {
        // The id is passed as text exactly as given; no conversion happens here.
        ApiUtils.getBaseUrlApiService().getRatings(organizationId)
                .compose(RxSchedulerHepler.io_main())
                .subscribe(new BaseObserver<>(mView, new OnSuccessAndFaultListener<List<RatingsDataBean>>() {
                    @Override
                    public void onSuccees(BaseEntity<List<RatingsDataBean>> result) {
                        mView.showRatingsData(result);
                    }

                    @Override
                    public void onCodeError(BaseEntity<List<RatingsDataBean>> result) {
                        mView.errorRatingsData(result);
                    }
                }));
    }

    /**
     * The arguments in the order SettlementActivity passes them: mainboard id, customer id, type
     * id, type title, unit id, operator id, weight, Base64 photo (or null) and rating percentage.
     */
    @Override
    public void getSettlementData(String mainboardId, String customerId, int integralId, String title, int unitId,
                                  int userId, double weight, String image, int numerical) {
        // The service takes customerId and integralId before mainboardId. This order differs from
        // the method's own parameter list, so the two must be kept in step when either changes.
        // image may be null, as the method's comment allows.
        ApiUtils.getBaseUrlApiService().getSettlementData(customerId, integralId, mainboardId, title, unitId,
                userId, weight, image, numerical)
                .compose(RxSchedulerHepler.io_main())
                .subscribe(new BaseObserver<>(mView, new OnSuccessAndFaultListener<SettlementBean>() {
                    @Override
                    public void onSuccees(BaseEntity<SettlementBean> result) {
                        mView.showSettlementData(result);
                    }

                    @Override
                    public void onCodeError(BaseEntity<SettlementBean> result) {
                        mView.errorSettlementData(result);
                    }
                }));
    }
}
