/*
 * Shows the signed-in user's profile header and a menu of entries leading to other screens.
 * initHeader picks an avatar drawable by gender and shows the name. An app bar listener records
 * the collapse state in appBarState and shows the name in the toolbar text only while collapsed.
 * Clicks arrive in onViewClicked from the binding class. The edit entries start
 * IndividualCenterFragment with request code 1, and onFragmentResult uses that code to reload the
 * header and, if the bar is collapsed, the toolbar name.
 */
package module.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;
import com.tortetix.library.appbarlayout.listener.BaseAppBarLayoutStateChangeListener;

import imageload.GlideLoader;
import lib.toolkit.util.launch.ActivityLauncher;

import module.mine.individualcenter.IndividualCenterFragment;
import module.mine.myaccount.MyAccountActivity;
import module.mine.myachievement.MyAchievementActivity;
import module.mine.mycollection.MyCollectionFragment;
import module.mine.myintegration.MyIntegrationFragment;
import module.mine.settings.SettingsFragment;

public class MineChildFragment extends BaseNavFragment {
    public AppBarLayout mineChildFragmentAbl;
    public ImageView mineChildFragmentIvHeadPortrait;
    public TextView mineChildFragmentTvName;
    public TextView mineChildFragmentTv;
    public MaterialToolbar mineChildFragmentMt;

    /**
     * Last state reported by the app bar listener; null until the first callback, and read by
     * onFragmentResult.
     */
    public BaseAppBarLayoutStateChangeListener.State appBarState;

    /**
     * 创建 {@link MineChildFragment} 对象
     */
    public static MineChildFragment newInstance() {
        Bundle args = new Bundle();
        MineChildFragment fragment = new MineChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_child;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // initHeader needs the bound views, so this must run after binding; initAppBarListener
        // runs last and starts tracking the collapse state.
        initHeader();
        setupToolbar();
        bindListeners();
        initAppBarListener();
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void onPauseCleanup() {

    }

    public final void setupToolbar() {

    }

    public final void bindListeners() {

    }

    public final void initHeader() {
        // Only "male" or "female" changes the avatar; any other value, including null, leaves the
        // image as it is.
        String gender = App.getInstance().getUserInfo().getGender();

        if ("male".equals(gender)) {
            GlideLoader.loadResource(activity, R.drawable.male_head_portrait,
                    R.color.transparent, mineChildFragmentIvHeadPortrait);
        } else if ("female".equals(gender)) {
            GlideLoader.loadResource(activity, R.drawable.female_head_portrait,
                    R.color.transparent, mineChildFragmentIvHeadPortrait);
        }

        // The name is set whatever the gender is.
        mineChildFragmentTvName.setText(App.getInstance().getUserInfo().getName());
    }

    public final void initAppBarListener() {
        mineChildFragmentAbl.addOnOffsetChangedListener(new BaseAppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                MineChildFragment.this.appBarState = state;

                // The name shows only when fully collapsed; every other state clears the text, so
                // it never duplicates the large name below.
                if (state == State.COLLAPSED) {
                    mineChildFragmentTv.setText(App.getInstance().getUserInfo().getName());
                } else {
                    mineChildFragmentTv.setText("");
                }
            }
        });
    }

    /**
     * Called by the debounced click listeners set up in MineChildFragment_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the edit button and the individual center row use request code 1, which
            // onFragmentResult matches.
            case R.id.mineChildFragmentMbEditData:
            case R.id.mineChildFragmentRlIndividualCenter:
                startFragmentForResult(IndividualCenterFragment.createInstance(), 1);
                break;

            case R.id.mineChildFragmentRlMyCollection:
                startFragment(MyCollectionFragment.newInstance());
                break;

            case R.id.mineChildFragmentRlMyAchievement:
                // Activities start without a result, so returning from them does not refresh the
                // header.
                ActivityLauncher.start(activity, MyAchievementActivity.class);
                break;

            case R.id.mineChildFragmentRlMyIntegration:
                startFragment(MyIntegrationFragment.newInstance());
                break;

            case R.id.mineChildFragmentRlMyAccount:
                ActivityLauncher.start(activity, MyAccountActivity.class);
                break;

            case R.id.mineChildFragmentRlSet:
                startFragment(SettingsFragment.newInstance());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // All three conditions must hold. The bundle's contents are never read; the new values are
        // reloaded from the app's stored user info.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            String gender = App.getInstance().getUserInfo().getGender();

            if ("male".equals(gender)) {
                GlideLoader.loadResource(activity, R.drawable.male_head_portrait,
                        R.color.transparent, mineChildFragmentIvHeadPortrait);
            } else if ("female".equals(gender)) {
                GlideLoader.loadResource(activity, R.drawable.female_head_portrait,
                        R.color.transparent, mineChildFragmentIvHeadPortrait);
            }

            mineChildFragmentTvName.setText(App.getInstance().getUserInfo().getName());
            // When the bar is not collapsed the toolbar text stays empty, as the listener set it.
            if (appBarState == BaseAppBarLayoutStateChangeListener.State.COLLAPSED) {
                mineChildFragmentTv.setText(App.getInstance().getUserInfo().getName());
            }
        }
    }

    @Override
    public void setupViews(View view) {
    }
}
