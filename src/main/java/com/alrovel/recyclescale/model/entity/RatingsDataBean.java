/*
 * One rating in the list that SettlementPresenter.getRatings returns. title and numerical are kept
 * as text exactly as given. selected defaults to false until setSelected is called.
 */
package com.alrovel.recyclescale.model.entity;

public class RatingsDataBean {

    /**
     * title : 优
     * numerical : 80%
     */

    private String title;
    private String numerical;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumerical() {
        return numerical;
    }

    public void setNumerical(String numerical) {
        this.numerical = numerical;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
