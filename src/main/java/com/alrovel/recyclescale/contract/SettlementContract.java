/*
 * Declares the settlement screen's view and presenter pair; the presenter is bound to its view
 * through attachView and detachView from BasePresenter.
 */
package com.alrovel.recyclescale.contract;

import com.alrovel.recyclescale.model.base.BasePresenter;
import com.alrovel.recyclescale.model.base.BaseView;
import com.alrovel.recyclescale.model.entity.RatingsDataBean;
import com.alrovel.recyclescale.model.entity.SettlementBean;
import com.alrovel.recyclescale.model.net.BaseEntity;

import java.util.List;

/**
 * Two independent requests: a ratings list fetched by organisation id, and a settlement
 * submission. Each has its own success and error callback.
 */
public interface SettlementContract {
    interface View extends BaseView {
        void showRatingsData(BaseEntity<List<RatingsDataBean>> ratingsData);
        void errorRatingsData(BaseEntity<List<RatingsDataBean>> ratingsData);

        void errorSettlementData(BaseEntity<SettlementBean> settlementDataBaseEntity);
        void showSettlementData(BaseEntity<SettlementBean> settlementDataBaseEntity);

    }

    interface Presenter extends BasePresenter<SettlementContract.View> {
            void getRatings(String organizationId);
            /**
             * Submits one settlement from mainboard, customer, integral, unit and user
             * identifiers, together with a title, weight as a double, an image string and an
             * integer numerical value; the result reaches the settlement callbacks as
             * BaseEntity<SettlementBean>.
             */
            void getSettlementData(String mainboardId,String customerId,int integralId,String title, int unitId,int userId,double weight,String image,
                                   int numerical);

    }
}
