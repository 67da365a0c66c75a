/*
 * Acts as the container for the member tab. On resume it loads MemberChildFragment into
 * memberFragmentFl, but only when none is already attached, so repeated resumes do not stack
 * copies. Its setup and cleanup hooks are empty, and initListeners only calls four empty helpers
 * in a fixed order.
 */
package member.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import base.BaseNavFragment;

import com.lalala.lalala.R;

import module.member.fragment.MemberChildFragment;

//会员fragment嵌套
public class MemberFragment extends BaseNavFragment {

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static MemberFragment newInstance() {
        Bundle args = new Bundle();
        MemberFragment fragment = new MemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResumeAction() {
        // findFragment returning null means no child is attached yet, so the child is loaded only
        // on the first resume.
        if (findFragment(MemberChildFragment.class)==null){
            loadRootFragment(R.id.memberFragmentFl,MemberChildFragment.newInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member;
    }

    @Override
    public void initListeners() {
        // Runs the helpers in the order view, extras, listener, event.
        initView();
        initExtra();
        initListener();
        initEvent();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only delegates to the superclass.
        super.onActivityCreated(savedInstanceState);
    }

    public final void initView() {

    }

    public final void initExtra() {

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
