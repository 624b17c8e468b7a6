/*
 * Models the response of getSettlementData: customer mobile and user name, garbage type and
 * integral rule, operation time, score, top limit and weight. Gson fills the eight private fields
 * by name. Declaration order therefore has no effect on parsing, even though userName and weight
 * are declared after the accessors.
 */
package com.alrovel.recyclescale.model.entity;

public class SettlementBean {

    /**
     * customerMobile :
     * garbageType : 纸类
     * integralRule : 废纸
     * operationTime : 2017-10-25 15:26:49
     * score : 7
     * topLimit :
     * userName : 啊
     * weight : 1.4
     */

    private String customerMobile;
    private String garbageType;
    private String integralRule;
    private String operationTime;
    /**
     * The score is an int, so a fractional score in the response makes parsing fail; it is not
     * truncated.
     */
    private int score;
    private int topLimit;

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getGarbageType() {
        return garbageType;
    }

    public void setGarbageType(String garbageType) {
        this.garbageType = garbageType;
    }

    public String getIntegralRule() {
        return integralRule;
    }

    public void setIntegralRule(String integralRule) {
        this.integralRule = integralRule;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The weight is kept as text, while getSettlementData posts it as a double. Gson still reads a
     * JSON number such as 1.4 into this String as "1.4".
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getTopLimit() {
        return topLimit;
    }

    public void setTopLimit(int topLimit) {
        this.topLimit = topLimit;
    }

    private String userName;
    private String weight;
}
