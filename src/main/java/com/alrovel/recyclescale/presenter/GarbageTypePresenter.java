/*
 * Loads the two lists for choosing a rubbish type: the operator's weigh units and the rubbish
 * types of one integral rule. The two requests are independent, each with its own success and
 * error callback on the view. Nothing here orders them, so a caller that needs a unit's rule id
 * must wait for showPlotData before calling getGarbageTypeData. Both callbacks run on the main
 * thread through RxSchedulerHepler. mView must be attached first and is read when each answer
 * arrives.
 */
package com.alrovel.recyclescale.presenter;

import com.alrovel.recyclescale.contract.GarbageTypeContract;
import com.alrovel.recyclescale.model.entity.GarbageTypeBean;
import com.alrovel.recyclescale.model.entity.PlotBean;
import com.alrovel.recyclescale.model.net.ApiUtils;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.net.BaseObserver;
import com.alrovel.recyclescale.model.net.OnSuccessAndFaultListener;
import com.alrovel.recyclescale.model.net.RxSchedulerHepler;

public class GarbageTypePresenter implements GarbageTypeContract.Presenter {
    private GarbageTypeContract.View mView;

    @Override
    public void attachView(GarbageTypeContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * The units of the operator with this id.
     */
    @Override
    public void getPlotData(int userId) {
        // The user id is passed through unchanged. The answer is a PlotBean whose units each carry
        // an integralRuleId.
        ApiUtils.getBaseUrlApiService().getPlotData(userId)
                .compose(RxSchedulerHepler.io_main())
                .subscribe(new BaseObserver<>(mView, new OnSuccessAndFaultListener<PlotBean>() {
                    @Override
                    public void onSuccees(BaseEntity<PlotBean> result) {
                        mView.showPlotData(result);
                    }

                    @Override
                    public void onCodeError(BaseEntity<PlotBean> result) {
                        mView.showErrorPlotData(result);
                    }
                }));
    }

    /**
     * The rubbish types of this integral rule.
     */
    @Override
    public void getGarbageTypeData(int integralRuleId) {
        // The int taken here has the type of WeighUnitsVOSBean.integralRuleId, so a chosen unit's
        // value can be passed straight in.
        ApiUtils.getBaseUrlApiService().getGarbageTypeData(integralRuleId)
                .compose(RxSchedulerHepler.io_main())
                .subscribe(new BaseObserver<>(mView, new OnSuccessAndFaultListener<GarbageTypeBean>() {
                    @Override
                    public void onSuccees(BaseEntity<GarbageTypeBean> result) {
                        mView.showGarbageTypeData(result);
                    }

                    @Override
                    public void onCodeError(BaseEntity<GarbageTypeBean> result) {
                        mView.showErrorGarbageTypeData(result);
                    }
                }));
    }
}
