/*
 * A resident's score as UserIntegralPresenter.getUserIntegralData returns it. The phone number and
 * query time stay strings, with no date parsing, and score is an int that is 0 until set.
 */
package com.alrovel.recyclescale.model.entity;

public class UserIntegralBean {

    /**
     * mobile : 13800000000
     * score : 50
     * queryTime : 2017-10-25 15:26:49
     */

    private String mobile;
    private int score;
    private String queryTime;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }
}
