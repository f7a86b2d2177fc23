/*
 * Base fragment whose view comes from the subclass's ViewBinding. onCreateView stores the binding
 * and the host activity as context and returns the binding's root; onViewCreated then calls init,
 * so init can rely on both. Saving state is passed on to initSavedInstance, which subclasses may
 * override, and onDestroy clears the binding and context.
 */
package com.dallanex.lib_commin_ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseNewFragment<T extends ViewBinding> extends Fragment {

    protected T mBinding;
    protected Context mContext;

    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * 获取binding
     */
    protected abstract T getViewBinding();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getViewBinding receives neither the inflater nor the container, so the subclass inflates
        // the layout itself.
        mBinding = getViewBinding();
        mContext = getActivity();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after the framework has saved its own state into outState.
        initSavedInstance(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding = null;
        mContext = null;
    }

    /**
     * 初始化恢复数据
     * @param outState
     */
    public void initSavedInstance(Bundle outState) {

    }
}
