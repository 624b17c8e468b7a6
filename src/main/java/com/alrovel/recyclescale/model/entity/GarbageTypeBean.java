/*
 * Models the response of getGarbageTypeData: a list of waste categories, each with ids, an
 * integral value, a metering unit, a top limit and display fields. Gson builds the outer object
 * first, then creates one WeighIntegralVOSBean per array element, matching JSON keys to field
 * names exactly.
 */
package com.alrovel.recyclescale.model.entity;

import java.util.List;

public class GarbageTypeBean {
    /**
     * This list stays null, not empty, when the response has no weighIntegralVOS key, so callers
     * that iterate it need a null check.
     */
    private List<WeighIntegralVOSBean> weighIntegralVOS;

    public List<WeighIntegralVOSBean> getWeighIntegralVOS() {
        return weighIntegralVOS;
    }

    public void setWeighIntegralVOS(List<WeighIntegralVOSBean> weighIntegralVOS) {
        this.weighIntegralVOS = weighIntegralVOS;
    }

    /**
     * Declared static so Gson can construct it on its own, with no enclosing GarbageTypeBean
     * instance.
     */
    public static class WeighIntegralVOSBean {
        /**
         * bakType : 1
         * groupId : 8
         * id : 23
         * integral : 5
         * meteringUnits : 元/kg
         * rubbishId : 1
         * title : 废纸
         * toplimit : 0
         * type : 可回收
         * wxpicUrl :
         */

        private int bakType;
        private int groupId;
        private int id;
        /**
         * This field is parsed as an int: a whole JSON number such as 5 fits, while a fractional
         * one such as 5.5 makes Gson throw during conversion.
         */
        private int integral;
        /**
         * Free text shown next to the value; the sample gives 元/kg, so this field is a unit label
         * and not a number.
         */
        private String meteringUnits;
        private int rubbishId;
        private String title;
        private int toplimit;
        private String type;
        private String wxpicUrl;

        public int getBakType() {
            return bakType;
        }

        public void setBakType(int bakType) {
            this.bakType = bakType;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getMeteringUnits() {
            return meteringUnits;
        }

        public void setMeteringUnits(String meteringUnits) {
            this.meteringUnits = meteringUnits;
        }

        public int getRubbishId() {
            return rubbishId;
        }

        public void setRubbishId(int rubbishId) {
            this.rubbishId = rubbishId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getToplimit() {
            return toplimit;
        }

        public void setToplimit(int toplimit) {
            this.toplimit = toplimit;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWxpicUrl() {
            return wxpicUrl;
        }

        public void setWxpicUrl(String wxpicUrl) {
            this.wxpicUrl = wxpicUrl;
        }
    }
}
