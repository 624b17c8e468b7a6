package com.alrovel.recyclescale.model.base;

import androidx.fragment.app.Fragment;

/**
 * 基类fragment, shown and hidden by BaseActivity.setCreateView
 */
public abstract class BaseFragment extends Fragment {
}
