/*
 * Acts as the container for the "mine" tab. On resume it loads MineChildFragment into
 * mineFragmentFl, but only when none is already attached, so resuming again does not add
 * duplicates. Its other lifecycle hooks are empty, and initListeners calls four empty helpers in
 * order.
 */
package mine.fragment;

import android.os.Bundle;
import android.view.View;

import base.BaseNavFragment;

import com.lalala.lalala.R;

import member.fragment.MemberFragment;

import module.mine.fragment.MineChildFragment;

//我的fragment嵌套
public class MineFragment extends BaseNavFragment {

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResumeAction() {
        // The child is loaded only when findFragment finds none attached.
        if (findFragment(MineChildFragment.class)==null){
            loadRootFragment(R.id.mineFragmentFl,MineChildFragment.newInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initListeners() {
        // Runs the helpers in the order view, data, listener, event.
        initView();
        prepareData();
        initListener();
        initEvent();
    }

    public final void initView() {

    }

    public final void prepareData() {

    }

    public final void initEvent() {


    }

    public final void initListener() {


    }

    @Override
    public void setupViews(View v) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onPauseCleanup() {

    }
}
