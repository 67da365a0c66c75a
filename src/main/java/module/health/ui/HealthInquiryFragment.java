/*
 * Supplies a navigation fragment that inflates the health-inquiry layout. Its factory attaches an
 * empty argument Bundle, and initListeners runs listener, adapter, toolbar and content setup in
 * that fixed order through final methods that subclasses cannot replace.
 */
package module.health.ui;

import android.os.Bundle;
import android.view.View;

import base.BaseNavFragment;

import com.lalala.lalala.R;

public class HealthInquiryFragment extends BaseNavFragment {

    public static HealthInquiryFragment newInstance() {
        Bundle args = new Bundle();
        HealthInquiryFragment fragment = new HealthInquiryFragment();
        // Attaching an empty Bundle keeps getArguments() non-null for this fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initListeners() {
        // The order is fixed: content loading runs only after listeners, adapters and the toolbar
        // are in place.
        setupListeners();
        setupAdapters();
        setupToolbar();
        loadContent();
    }

    /**
     * 初始化View绑定
     */
    @Override
    public void initViews() {

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    /**
     * 提供布局ID
     *
     * @return 布局资源ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_inquiry;
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void onPauseCleanup() {

    }

    public final void setupListeners() {

    }

    public final void setupAdapters() {

    }

    public final void loadContent() {

    }

    public final void setupToolbar() {

    }

    @Override
    public void setupViews(View view) {

    }

}
