/*
 * Lists the weigh units of a PlotBean through a BaseQuickAdapter. Each item_popup row shows only
 * the unit name in plot_title_tv, and this class sets no click handling.
 */
package com.alrovel.recyclescale.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovel.recyclescale.R;
import com.alrovel.recyclescale.model.entity.PlotBean;

import java.util.List;

public class PopupAdapter extends BaseQuickAdapter<PlotBean.WeighUnitsVOSBean, BaseViewHolder> {
    public PopupAdapter(List<PlotBean.WeighUnitsVOSBean> data) {
        super(R.layout.item_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlotBean.WeighUnitsVOSBean item) {
        helper.setText(R.id.plot_title_tv, item.getUnitName());
    }
}
