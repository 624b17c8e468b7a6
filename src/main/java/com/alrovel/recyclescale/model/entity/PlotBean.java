/*
 * Wraps the list of weigh units that GarbageTypePresenter.getPlotData returns. The list stays null
 * until it is set. Each unit carries an id and a unitName. It also carries an integralRuleId,
 * which has the name and int type of the argument GarbageTypePresenter.getGarbageTypeData takes.
 */
package com.alrovel.recyclescale.model.entity;

import java.util.List;

public class PlotBean {
    private List<WeighUnitsVOSBean> weighUnitsVOS;

    public List<WeighUnitsVOSBean> getWeighUnitsVOS() {
        return weighUnitsVOS;
    }

    public void setWeighUnitsVOS(List<WeighUnitsVOSBean> weighUnitsVOS) {
        this.weighUnitsVOS = weighUnitsVOS;
    }

    public static class WeighUnitsVOSBean {
        /**
         * id : 21
         * integralRuleId : 31
         * unitName : 小区
         */

        private int id;
        /**
         * Stays 0 until it is set, like id.
         */
        private int integralRuleId;
        private String unitName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIntegralRuleId() {
            return integralRuleId;
        }

        public void setIntegralRuleId(int integralRuleId) {
            this.integralRuleId = integralRuleId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
