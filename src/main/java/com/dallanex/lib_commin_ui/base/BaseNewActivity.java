/*
 * Base activity that puts a subclass's ViewBinding content under a shared title bar and keeps the
 * screen on while it is shown. onCreate builds the root layout, asking the subclass through
 * isShowTitle, setTitle and getViewBinding, and then calls init once the content view is set.
 * Fragments are tracked in two lists: fragmentList holds all fragments that showFragment has
 * added, and backStackfragmentList records the order they were shown in, which backPressed pops to
 * bring back the previous one. The hardware back key does nothing; the title bar's back icon and
 * text call goBack, which finishes the activity.
 */
package com.dallanex.lib_commin_ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.dallanex.lib_commin_ui.R;
import com.dallanex.lib_commin_ui.utils.StringUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseNewActivity<T extends ViewBinding> extends RxAppCompatActivity {
    /**
     * Assigned in getRootView before init runs, so subclasses can use it inside init; cleared
     * again in onDestroy.
     */
    public T mBinding;
    /**
     * Fragments added through showFragment and not yet passed to removeFragment; hideFragment
     * hides every one of them.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Fragments in the order they were shown, with the last on top; showing a fragment again
     * appends it again, so entries can repeat.
     */
    private List<Fragment> backStackfragmentList = new ArrayList<>();
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private OnclickListener mOnclickListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // setContentView runs before init so that mBinding and the title views exist when the
        // subclass initialises.
        setContentView(getRootView());
        init();
    }

    /**
     * 创建rootView
     */
    private View getRootView() {
        // The shared layout holds the title bar; the subclass content is appended after it as the
        // last child.
        LinearLayout rootLayout = (LinearLayout) View.inflate(this, R.layout.activity_root_view, null);
        FrameLayout titleView = rootLayout.findViewById(R.id.ll_title_view);
        TextView tvTitle = rootLayout.findViewById(R.id.tv_title);
        ImageView ivBack = rootLayout.findViewById(R.id.iv_back);
        TextView tvBack = rootLayout.findViewById(R.id.tv_back);
        titleView.setVisibility(isShowTitle() ? View.VISIBLE : View.GONE);
        // An empty string is shown whenever StringUtil reports the subclass title as empty.
        tvTitle.setText(StringUtil.isEmpty(setTitle()) ? "" : setTitle());
        mOnclickListener = new OnclickListener();
        ivBack.setOnClickListener(mOnclickListener);
        tvBack.setOnClickListener(mOnclickListener);
        mBinding = getViewBinding();
        View view = mBinding.getRoot();
        rootLayout.addView(view);
        // addView hands the child LinearLayout params, so this cast holds; forcing MATCH_PARENT
        // makes the content fill the space beside the title bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);

        return rootLayout;
    }

    class OnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both back views lead to goBack; clicks from any other view are ignored.
            if(v.getId() == R.id.iv_back || v.getId() == R.id.tv_back){
                goBack();
            }
        }
    }
    /**
     * 是否显示头部tiltle
     */
    public abstract boolean isShowTitle();

    /**
     * 设置头部文字
     */
    public abstract String setTitle();

    /**
     * 初始化数据
     */
    public abstract void init();

    /**
     * 获取对应ViewBinding
     */
    public abstract T getViewBinding();

    /**
     * fragment 显示
     *
     * @param targetFragment
     */
    public void showFragment(Fragment targetFragment, int id) {
        // A null target is ignored, which leaves both lists and the visible fragments untouched.
        if (targetFragment == null) {
            return;
        }
        // All tracked fragments are hidden first, so only the target stays visible after this
        // commit.
        hideFragment();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // A fragment that is already added is only shown again, so fragmentList gains only
        // fragments that are new.
        if (targetFragment.isAdded()) {
            ft.show(targetFragment);
        } else {
            ft.add(id, targetFragment);
            fragmentList.add(targetFragment);
        }
        // The target is pushed either way, so showing A, then B, then A gives the stack [A, B, A].
        backStackfragmentList.add(targetFragment);
        ft.commit();
    }

    /**
     * 显示上一层fragment
     */
    public void backPressed() {
        // With one entry or none there is nothing left to return to, so the activity finishes.
        if (backStackfragmentList.size() <= 1) {
            finish();
        } else {
            hideFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Example: with [A, B, C], C is dropped and B is shown, while A and C stay hidden.
            backStackfragmentList.remove(backStackfragmentList.size() - 1);
            Fragment fragment = backStackfragmentList.get(backStackfragmentList.size() - 1);
            if (fragment != null && fragment.isAdded()) {
                ft.show(fragment);
            }
            ft.commit();
        }
    }

    /**
     * 移除fragment
     *
     * @param fragment
     */
    public void removeFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Every entry of the fragment leaves the back stack, and only while the fragment is added.
        if (fragment.isAdded()) {
            backStackfragmentList.removeAll(Collections.singleton(fragment));
        }
        // The fragment leaves fragmentList whether or not it was added.
        fragmentList.remove(fragment);
        ft.remove(fragment);
        ft.commit();
    }

    /**
     * 隐藏fragment
     */
    public void hideFragment() {
        // Each fragment is hidden in its own committed transaction.
        if (fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(fragment);
                ft.commit();
            }
        }
    }

    /**
     * 返回上一层
     */
    public void goBack() {
        // Finishes straight away, unlike backPressed, which first steps back through the shown
        // fragments.
        finish();
    }

    /**
     * 屏蔽物理返回键
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding and listener so views are not held after destruction.
        mBinding = null;
        mOnclickListener = null;
    }
}
