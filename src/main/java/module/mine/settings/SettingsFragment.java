/*
 * Runs the settings screen: it shows the app version and cache size, mirrors the push state in a
 * switch, and hands each row tap to a SettingsActions object. The generated binding class fills
 * the view fields and routes row clicks to onViewClicked and switch changes to onCheckedChanged.
 * setupViews sets the toolbar and the switch state. initialize runs initData, which creates
 * actions, and then the listener setup.
 */
package module.mine.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import base.BaseNavFragment;

import cache.CacheUtil;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

import app.toast.ToastUtils;

import lib.base.utils.app.AppInfo;

import module.login.settings.SettingsActions;

import module.mine.settings.fragment.FeedBackFragment;

import push.helper.PushHelper;

/**
 * @Description: 设置
 */
public class SettingsFragment extends BaseNavFragment {
    public MaterialToolbar settingsFragmentMt;
    public TextView settingsFragmentTvVersionName;
    public Switch settingsFragmentSwitchMessageNotification;
    public TextView settingsFragmentTvCache;

    /**
     * Null until initData runs. onCheckedChanged checks for this, while onViewClicked calls it
     * without a check, so initData must have run before rows are tapped.
     */
    public SettingsActions actions;

    /**
     * The arguments Bundle is set but left empty.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    public void prepareData() {

    }

    /**
     * initData runs first because it creates actions, which the listeners set up afterwards use.
     */
    public void initialize() {
        initData();
        initViews();
        initObservers();
        initListeners();
    }

    public final void initData() {
        // Both texts are read once here; the cache text later changes only through clearCache,
        // which receives the TextView.
        settingsFragmentTvVersionName.setText(AppInfo.getVersionName(getContext()));
        settingsFragmentTvCache.setText(CacheUtil.getCacheSize(getContext()));
        actions = new SettingsActions();
    }

    public final void initViews() {

    }

    public final void initObservers() {

    }

    public final void initListeners() {
        // The toolbar's navigation icon passes the tap on to the host activity's back handling.
        settingsFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());

    }

    @Override
    public void setupViews(View rootView) {
        activity.setSupportActionBar(settingsFragmentMt);
        // getSupportActionBar can return null, so the title change is guarded.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        //初始化消息通知是否开启
        settingsFragmentSwitchMessageNotification.setChecked(!PushHelper.isPushStopped(activity.getApplicationContext()));//是否关闭推送


    }

    @Override
    public void onResumeAction() {

    }

    public void releaseResources() {

    }

    @Override
    public boolean onBackPressed() {
        // Back hides this fragment, and the true result goes to the base class's back handling.
        hideFragment();
        return true;
    }

    @Override
    public void onPauseCleanup() {

    }

    /**
     * Runs from the binding's change listener, also when setChecked changes the state in code. The
     * actions check keeps such a change from being written before initData runs.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.settingsFragmentSwitchMessageNotification:
                if (actions == null) {
                    return;
                }
                // isChecked true asks for notifications on; the application context is passed
                // rather than the activity.
                actions.setNotificationEnabled(activity.getApplicationContext(), isChecked);
            default:
                break;
        }
    }


    public void onViewClicked(View v) {
        // Each row id maps to one action; the help row only shows a toast.
        switch (v.getId()) {
            case R.id.settingsFragmentRlHelp:
                ToastUtils.show(activity, getString(R.string.featuresAreStillUnderDevelopment));
                break;
            case R.id.settingsFragmentRlVersionUpdate:
                // The version-update row hands the upgrade check to actions with the fragment's
                // context.
                actions.checkUpgrade(getContext());
                break;
            case R.id.settingsFragmentRlFeedback:
                // The feedback row opens a new FeedBackFragment through the base class's
                // startFragment.
                startFragment(FeedBackFragment.newInstance());
                break;
            case R.id.settingsFragmentRlUserAgreement:
                actions.showUserAgreement(getContext());
                break;
            case R.id.settingsFragmentRlPrivacyPolicy:
                actions.showPrivacyPolicy(getContext());
                break;
            case R.id.settingsFragmentRlCleanUpCache:
                // The cache TextView is passed so the action can update the shown size after
                // clearing.
                actions.clearCache(getActivity(),settingsFragmentTvCache);
                break;
            case R.id.settingsFragmentMbLogOff:
                // The log-off row passes the hosting activity to actions.
                actions.logOff(getActivity());
                break;
            default:
                break;
        }
    }
}
