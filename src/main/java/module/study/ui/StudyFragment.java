/*
 * Supplies a navigation fragment that inflates the study layout and hosts StudyChildFragment in
 * the studyFragmentFl container. Its factory attaches an empty argument Bundle, and initListeners
 * runs listener, adapter, toolbar and content setup in that order through final methods.
 */
package module.study.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import base.BaseNavFragment;

import com.lalala.lalala.R;

import module.study.fragment.StudyChildFragment;

public class StudyFragment extends BaseNavFragment {

    public static StudyFragment newInstance() {
        Bundle args = new Bundle();
        StudyFragment fragment = new StudyFragment();
        // Setting an empty Bundle keeps getArguments() non-null.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initListeners() {
        setupListeners();
        setupAdapters();
        setupToolbar();
        loadContent();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child is loaded only when findFragment finds none, so an instance that is already
        // attached, for example after the activity is recreated, is not added a second time.
        if (findFragment(StudyChildFragment.class) == null) {
            loadRootFragment(R.id.studyFragmentFl, StudyChildFragment.newInstance());
        }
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
        return R.layout.fragment_study;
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
