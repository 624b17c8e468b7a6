/*
 * Base screen for the MVP layer. onCreate inflates getLayoutId, binds views, builds the presenter
 * named by the subclass's type argument and attaches itself as its view, then runs initView,
 * initLoad and setListener in that order. BaseView progress and error calls go to a shared loading
 * dialog and toasts. It also swaps fragments in a container, needs two back presses within two
 * seconds to leave, and routes most key events straight to onKeyDown and onKeyUp.
 */
package com.alrovel.recyclescale.model.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrovel.recyclescale.model.utils.ToastUtils;
import com.alrovel.recyclescale.view.loading.LoadingView;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基类activity
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Stays null when no presenter could be built from the type argument; onCreate and onDestroy
     * check for that before using it.
     */
    protected T presenter;
    private Unbinder mBind;
    protected Context mContext;

    private boolean isHandleKey = true;

    /**
     * 沉浸式样式库
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Starts at 0, so the first back press always shows the hint.
     */
    private long firstPressedTime;

    BaseFragment lastFragment; // 定义一个变量保存上一个Fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be inflated before ButterKnife.bind, which looks up the bound views in
        // it.
        setContentView(getLayoutId());
        mBind = ButterKnife.bind(this);
        presenter = getPresenter();
        // The presenter is attached before initView and initLoad, so those hooks can already start
        // requests that call back into this view.
        if (presenter != null) {
            presenter.attachView(this);
        }
        // 沉浸式
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initView();
        initLoad();
        setListener();

    }
    protected void setListener() {
    }


    /**
     * 初始化Presenter
     *
     * @return 初始化成功的Presenter
     */
    private T getPresenter() {
        // For a class declared as LoginActivity extends BaseActivity<LoginPresenter>, this is
        // BaseActivity<LoginPresenter>, and params[0] below is LoginPresenter.class. A subclass of
        // the raw BaseActivity gets plain BaseActivity.class and no presenter.
        Type genType = getClass().getGenericSuperclass(); //拿到父类
        if (genType.equals(BaseActivity.class)) {
            return null;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();  //拿到泛型的具体类(多个泛型就有数组)
        if (params.length == 0) {
            return  null;
        }
        Class modelClass = (Class) params[0];  //拿到当前实现泛型类的数据
        try {
            // Needs an accessible no-argument constructor; if creation fails, the trace is printed
            // and null is returned.
            return (T) modelClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        if (mImmersionBar != null) {
            // Only torn down when initImmersionBar ran, which isImmersionBarEnabled decides.
            ImmersionBar.destroy(this, null);
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }


    /**
     * 布局文件id的初始化
     *
     * @return 布局文件
     */
    public abstract int getLayoutId();

    /**
     * 控件视图的初始化
     */
    public abstract void initView();

    public abstract void initLoad();

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)
                .fullScreen(false);
        mImmersionBar.init();
    }

    /**
     * 是否可以使用沉浸式
     * Is it possible to use immersion bar
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    //显示共同进度条
    @Override
    public void showProgressDialog() {
        showLoadingDialog();
    }

    //隐藏共同进度条
    @Override
    public void dimissProgressDialog() {
        closeLoadingDialog();
    }

    //通用失败返回信息框
    @Override
    public void errorMessage(String e) {
        showErrorMsg(e);
    }

    /**
     * Fragment辅助方法
     *
     * @param fragmentClass 需要显示的fragment的Class
     * @param containerId   存放Fragment的容器layout的id
     * @return 显示出来的Fragment
     */
    public BaseFragment setCreateView(Class<? extends BaseFragment> fragmentClass, int containerId) {
        FragmentManager fm = getSupportFragmentManager(); // 得到fragment管理者对象
        FragmentTransaction ft = fm.beginTransaction(); // 开启事务
        // With the simple class name as the tag, each fragment class is created once, and later
        // calls reuse the instance found by that tag.
        String tag = fragmentClass.getSimpleName(); // 传入的字节码文件名就是标记
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(tag); // 得到与Tag对应的fragment
        try {
            if (fragment == null) { // 没有就创建
                fragment = fragmentClass.newInstance(); // 创建新的fragment
                ft.add(containerId, fragment, tag);
            }
            // Hiding the previous fragment and showing the target in the same transaction leaves
            // only the target visible in the container.
            if (lastFragment != null) { // 判断不为空说明是第二次以后跳转
                ft.hide(lastFragment); // 隐藏lastFragment
            }
            ft.show(fragment);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Remembered so the next call can hide it.
        lastFragment = fragment; // 每次调用这个方法后 都会有一个新的fragment 需要记住
        ft.commit();
        return fragment;
    }

    // 通用失败信息
    private void showErrorMsg(String e) {
        // Both branches show the same toast; e must not be null, since e.equals would throw.
        if (e.equals("网络异常，请检查您的网络状态") ||
                e.equals("网络连接超时") ||
                e.equals("请求超时")) {
            ToastUtils.show(e);
        } else {
            //公共部分错误统一提示
            ToastUtils.show(e);
        }
    }

    //关闭提示
    private void closeLoadingDialog() {
        LoadingView.dimissLoadingDialog();
    }

    //打开提示
    private void showLoadingDialog() {
        LoadingView.showLoadingDiaLog(this,
                "加载中...");
    }

    // 返回键点击两次才能退出
    @Override
    public void onBackPressed() {
        // 2 秒
        if (System.currentTimeMillis() - firstPressedTime < 2000) {
            // Example: a press at time t shows the toast and stores t. A second press before
            // t+2000 ms reaches the default back handling, while one at t+2500 ms only shows the
            // toast again and restarts the window.
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            firstPressedTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Codes up to KEYCODE_ENDCALL arrive here from dispatchKeyEvent's default path and take
        // the default handling.
        if (keyCode <= KeyEvent.KEYCODE_ENDCALL) {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * process key accessibility event
     *
     * @param event
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // isHandleKey is never changed here, so this filter always applies.
        if (isHandleKey) {
            // Codes above KEYCODE_ENDCALL, such as volume or digit keys, go straight to onKeyDown
            // or onKeyUp and are consumed, so focused views never receive them. Back, home and
            // call keys have codes up to ENDCALL and keep the default path, which is how
            // onBackPressed is still reached.
            if (event.getKeyCode() > KeyEvent.KEYCODE_ENDCALL) {
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    onKeyDown(event.getKeyCode(), event);
                }else if(event.getAction() == KeyEvent.ACTION_UP){
                    onKeyUp(event.getKeyCode(), event);
                }
                // Returned for any action, so ACTION_MULTIPLE events are consumed without a
                // callback.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
