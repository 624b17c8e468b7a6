/*
 * Declares two requests for one screen: plot data by user id, and garbage type data by integral
 * rule id. Each result arrives wrapped in BaseEntity at a show or error callback of the matching
 * type, on the view attached through BasePresenter.
 */
package com.alrovel.recyclescale.contract;

import com.alrovel.recyclescale.model.base.BasePresenter;
import com.alrovel.recyclescale.model.base.BaseView;
import com.alrovel.recyclescale.model.entity.GarbageTypeBean;
import com.alrovel.recyclescale.model.entity.PlotBean;
import com.alrovel.recyclescale.model.net.BaseEntity;

public interface GarbageTypeContract {
    interface View extends BaseView {
    void showErrorPlotData(BaseEntity<PlotBean> plotNo);

    void showPlotData(BaseEntity<PlotBean> plotNo);

    void showErrorGarbageTypeData(BaseEntity<GarbageTypeBean> errorGarbageTypeBeanBaseEntity);

    void showGarbageTypeData(BaseEntity<GarbageTypeBean> garbageTypeBeanBaseEntity);

}

    interface Presenter extends BasePresenter<GarbageTypeContract.View> {
    void getPlotData(int userId);

    void getGarbageTypeData(int integralRuleId);
}
}
