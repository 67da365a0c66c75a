/*
 * Navigation fragment for the home tab that hosts HomepageChildFragment in the homepageFragmentFl
 * container. The base class drives the lifecycle hooks. onResumeAction adds the child on the first
 * resume where none is found, and initListeners runs its four setup steps in a fixed order.
 */
package homepage.main;

import android.os.Bundle;
import android.view.View;

import base.BaseNavFragment;

import com.lalala.lalala.R;

import module.homepage.fragment.HomepageChildFragment;


public class HomepageContainerFragment extends BaseNavFragment {

    public static HomepageContainerFragment newInstance() {
        Bundle bundle = new Bundle();
        HomepageContainerFragment fragment = new HomepageContainerFragment();
        // The arguments bundle is empty but set, so getArguments() on this fragment returns a
        // bundle rather than null.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setupViews(View view) {

    }

    @Override
    public void initListeners() {
        initStatusBar();
        initToolbar();
        initViewListeners();
        initRecycler();
    }

    public final void initStatusBar() {
    }

    public final void initToolbar() {

    }

    public final void initRecycler() {
    }

    public final void initViewListeners() {

    }

    @Override
    public void onResumeAction() {
        HomepageChildFragment childFragment = findFragment(HomepageChildFragment.class);

        // 首次加载时才添加子页面
        if (childFragment == null) {
            // This is reached only when no HomepageChildFragment is found, so a later call adds
            // nothing further once it exists.
            loadRootFragment(R.id.homepageFragmentFl, HomepageChildFragment.newInstance());
        }

    }

    @Override
    public void onPauseCleanup() {

    }

    @Override
    public void initData() {

    }
}
