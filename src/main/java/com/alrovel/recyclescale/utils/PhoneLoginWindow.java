/*
 * Shows a full-screen, focusable popup for entering a phone number and dims the host window while
 * it is open. The constructor inflates the layout and binds a ViewHolder. Its onClick either
 * passes the typed number to the caller's ClickListener and closes the popup, or, for a tap on
 * phone_login_rl, hides the keyboard first and closes only on a later tap. show and hiden share
 * the host window's LayoutParams to set and undo the dimming.
 */
package com.alrovel.recyclescale.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrovel.recyclescale.R;

public class PhoneLoginWindow extends PopupWindow {

    private Window mWindow;
    /**
     * The host window's own attribute object; show and hiden change its alpha and apply it again
     * with setAttributes.
     */
    private WindowManager.LayoutParams lp;
    private ClickListener mClickListener;
    private Context mContext;

    public PhoneLoginWindow(Context context, Window window, ClickListener clickListener) {
        this.mWindow = window;
        this.mContext = context;
        this.mClickListener = clickListener;
        lp = window.getAttributes();
        View contentView = View.inflate(context, R.layout.popup_phone_login, null);

        // 初始化view
        new ViewHolder(contentView);
        // 设置宽度
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置点击外部不关闭
        setOutsideTouchable(false);
        // Focus lets the EditText receive typing, and INPUT_METHOD_NEEDED with ADJUST_RESIZE lets
        // the keyboard appear and resize the popup's content instead of covering it.
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置contentView
        setContentView(contentView);
        update();
        // The back key dismisses the focusable popup directly; the host window is restored then too.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                hiden();
            }
        });
    }

    public  void show(){
        // Dims the whole host window to half opacity behind the popup; hiden sets it back to 1.0
        // when the popup closes.
        lp.alpha = 0.5F;
        mWindow.setAttributes(lp);
        // Gravity.FILL, MATCH_PARENT size and zero offsets place the popup over the whole decor
        // view.
        showAtLocation(mWindow.getDecorView(), Gravity.FILL, 0, 0);
    }

    /**
     * Restores the host window's alpha and closes the popup; a dismiss from elsewhere ends here too.
     */
    public void hiden(){
        lp.alpha = 1.0F;
        mWindow.setAttributes(lp);
        dismiss();
    }

    public interface ClickListener{
        void login(String phoneLoginNum);
    }

    class ViewHolder{

        @BindView(R.id.phone_login_num)
        EditText phoneLoginNum;
        @BindView(R.id.phone_login_btn)
        TextView phoneLoginBtn;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

        @OnClick({R.id.phone_login_btn, R.id.phone_login_rl})
        public void onClick(View view) {
            // With no listener set, neither click does anything, not even close the popup.
            if (mClickListener != null){
                switch (view.getId()){
                    case R.id.phone_login_btn:
                        // The text is passed exactly as typed, and the popup closes right after
                        // the callback returns.
                        mClickListener.login(phoneLoginNum.getText().toString());
                        hiden();
                        break;
                    case R.id.phone_login_rl:
                        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // A tap on phone_login_rl has two steps: while the keyboard is active on
                        // the number field, the first tap only hides it, and the next tap closes
                        // the popup.
                        if(imm!=null && imm.isActive(phoneLoginNum)){
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }else {
                            hiden();
                        }
                        break;
                }
            }
        }
    }
}
