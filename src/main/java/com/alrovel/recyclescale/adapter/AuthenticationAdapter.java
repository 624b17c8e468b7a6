/*
 * Binds a list of AuthenticationInfo entries to item_authentication rows, showing each entry's
 * name, detail text, tag visibility and image. Tapping a row dispatches on the entry's name to one
 * of the five MyCallBack methods. The callback passed to the constructor is what carries out the
 * action for that row; the adapter only routes the tap.
 */
package com.alrovel.recyclescale.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovel.recyclescale.R;
import com.alrovel.recyclescale.model.entity.AuthenticationInfo;

import java.util.List;

public class AuthenticationAdapter extends BaseQuickAdapter<AuthenticationInfo, BaseViewHolder> {
    private MyCallBack myCallBack;

    public AuthenticationAdapter(List<AuthenticationInfo> data, MyCallBack myCallBack) {
        super(R.layout.item_authentication, data);
        this.myCallBack = myCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthenticationInfo item) {
        helper.setText(R.id.authentication_name, item.getName())
                .setText(R.id.authentication_detail, item.getDetail())
                .setVisible(R.id.authentication_tag, item.getTag())
                .setImageResource(R.id.authentication_img, item.getImg());

        helper.getView(R.id.authentication_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing depends on the exact name string. A name that matches none of the five
                // labels makes the tap do nothing, and renaming an entry changes which callback,
                // if any, it reaches.
                switch (item.getName()) {
                    case "二维码识别":
                        myCallBack.code();
                        break;
                    case "IC卡识别":
                        myCallBack.ic();
                        break;
                    case "人脸识别":
                        myCallBack.face();
                        break;
                    case "游客登录":
                        myCallBack.tourist();
                        break;
                    case "手机号验证":
                        myCallBack.phone();
                        break;
                }
            }
        });
    }

    /**
     * Has one method per routed row name. The host implements all five and receives no row data,
     * only which kind of row was tapped.
     */
    public interface MyCallBack {
        void code();

        void ic();

        void face();

        void tourist();

        void phone();
    }

}
