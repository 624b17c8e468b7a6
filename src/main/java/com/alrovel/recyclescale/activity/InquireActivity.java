/*
 * Shows the points balance of the customer whose id was saved in preferences: the presenter's
 * answer fills in the phone number, score and query time, or the server's error message is shown
 * as a toast. Of its two buttons, one posts an event on the bus and then hands the flow back to
 * AuthenticationActivity, and the other just closes the screen.
 */
package com.alrovel.recyclescale.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovel.recyclescale.R;
import com.alrovel.recyclescale.contract.UserIntegralContract;
import com.alrovel.recyclescale.model.base.BaseActivity;
import com.alrovel.recyclescale.model.entity.EventBusCarrier;
import com.alrovel.recyclescale.model.entity.UserIntegralBean;
import com.alrovel.recyclescale.model.net.BaseEntity;
import com.alrovel.recyclescale.model.utils.PreferencesUtils;
import com.alrovel.recyclescale.model.utils.StringUtils;
import com.alrovel.recyclescale.model.utils.ToastUtils;
import com.alrovel.recyclescale.presenter.UserIntegralPresenter;

import org.greenrobot.eventbus.EventBus;

public class InquireActivity extends BaseActivity<UserIntegralPresenter> implements UserIntegralContract.View {

    @BindView(R.id.inquire_userName_tv)
    TextView inquireUserNameTv;
    @BindView(R.id.inquire_integral_tv)
    TextView inquireIntegralTv;
    @BindView(R.id.inquire_time_tv)
    TextView inquireTimeTv;
    @BindView(R.id.inquire_auth_btn)
    Button inquireAuthBtn;
    @BindView(R.id.inquire_weight_btn)
    Button inquireWeightBtn;


    @Override
    public void initView() {
        mContext = this;
    }

    @Override
    public void initLoad() {
        // The customer id must have been stored as a String or the cast throws. A missing entry
        // gives an empty id, which is still sent to the presenter.
        String userNub = (String) PreferencesUtils.get("customerId","");
        presenter.getUserIntegralData(userNub);
    }


    @OnClick({R.id.inquire_auth_btn, R.id.inquire_weight_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inquire_auth_btn:
                // Subscribers to this event type are notified before this screen starts
                // AuthenticationActivity and closes itself.
                EventBusCarrier eventBusBean = new EventBusCarrier();
                eventBusBean.setEventType("10086");
                EventBus.getDefault().post(eventBusBean);
                startActivity(new Intent(InquireActivity.this, AuthenticationActivity.class));
                finish();
                break;
            case R.id.inquire_weight_btn:
                finish();
                break;
        }
    }

    @Override
    public void showUserIntegraData(BaseEntity<UserIntegralBean> bean) {
        // A response without data leaves the text views as the layout set them.
        if(bean.getData() != null){
            inquireUserNameTv.setText( bean.getData().getMobile());
            // Appending an empty string turns the score into text, so setText never treats a
            // number as a string resource id.
            inquireIntegralTv.setText(bean.getData().getScore()+ "");
            inquireTimeTv.setText(bean.getData().getQueryTime());
        }
    }

    @Override
    public void errorUserIntegraData(BaseEntity<UserIntegralBean> bean) {
        // An empty message produces no toast.
        if(!StringUtils.isEmpty(bean.getErrmsg())){
            ToastUtils.show(bean.getErrmsg());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inquire;
    }



}
