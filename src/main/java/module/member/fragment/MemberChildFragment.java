/*
 * Top member screen with a toolbar, a search box, and a three-button toggle group that picks which
 * member list goes into the child container memberChildFragmentFl. onResumeAction places
 * MemberAllFragment there as the root. Later choices go through addFragment onto the child on top:
 * the whole list again, a liveness list in the order of one of the popup's two buttons, or a
 * screen of filtered members. The filter sheet gets its fixed sections at once and the member
 * grade section from a network request. Its selections gather in screenState until confirm turns
 * them into JSON for MemberScreenFragment.
 */
package module.member.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.net.ApiUrls;
import app.net.ResponseParser;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.library.textview.DrawableCenterTextView;

import com.koushikdutta.ion.Ion;
import lib.common.widget.popup.PopupWindowBuilder;
import app.filter.util.FilterBottomSheet;
import app.filter.listener.FilterActionListener;
import app.search.dialog.SearchDialogFragment;
import app.toast.ToastUtils;
import animation.AnimationHelper;
import visibility.VisibilityHelper;

import java.util.ArrayList;
import java.util.List;

import member.filter.UserFilter;

import module.member.bean.MemberGradeBean;
import module.member.bean.MemberScreenBean;

/**
 * desc ：会员子Fragment
 */
public class MemberChildFragment extends BaseNavFragment implements View.OnClickListener {
    /**
     * These fields are package-private so MemberChildFragment_ViewBinding can assign them;
     * memberChildFragmentView is shown with the liveness popup and hidden when the popup closes.
     */
    DrawableCenterTextView memberChildFragmentDctvSearch;
    MaterialToolbar memberChildFragmentMt;
    MaterialButton memberChildFragmentMbWhole;
    MaterialButtonToggleGroup memberChildFragmentMbtg;
    View memberChildFragmentView;

    //搜索对话框
    private SearchDialogFragment searchDialog;
    //活跃度弹窗
    private PopupWindowBuilder popupWindow;
    //从高到低按钮、从低到高
    private MaterialButton btnFromHighToLow, btnFromLowToHigh;
    //筛选
    private FilterBottomSheet filterDialog;
    /**
     * Keeps the filter choices across openings of the sheet until onReset clears them; onEnsure
     * reads its lists.
     */
    private UserFilter screenState;
    //等级数据
    private List<String> gradeList;

    public static MemberChildFragment newInstance() {
        Bundle args = new Bundle();
        MemberChildFragment fragment = new MemberChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_child;
    }

    @Override
    public void setupViews(View view) {
        // Any item of this menu starts the register screen, since the click listener does not
        // check which item was tapped.
        memberChildFragmentMt.inflateMenu(R.menu.book_in_menu);
        memberChildFragmentMbWhole.setChecked(true);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
         /*
          1.绑定用户界面初始化
         */
        initWidgets();
        /*
          2.绑定用户数据初始化
         */
        initExtra();
        /*
          3.加载用户数据
         */
        loadInitialData();
        /*
          4.绑定用户点击交互
         */
        bindListeners();
    }

    @Override
    public void onResumeAction() {
        // Only a resume with an empty container loads the root list; later resumes find a child
        // and leave the stack as it is.
        if (getTopChildFragment() == null) loadRootFragment(R.id.memberChildFragmentFl, MemberAllFragment.newInstance());
    }

    @Override
    public void onPauseCleanup() {

    }

    /**
     * 绑定用户界面初始化
     */
    private void initWidgets() {
        // The tag checked below must match the one used in onViewClicked, or a restored dialog
        // would not be found.
        searchDialog = new SearchDialogFragment("MemberSearchHistory.db");
        // A dialog still shown when the screen was made anew comes back under its tag; that one
        // gets the listeners.
        if (getFragmentManager().findFragmentByTag("SearchDialogFragment") != null) {
            searchDialog = (SearchDialogFragment) getFragmentManager().findFragmentByTag("SearchDialogFragment");
        }
        popupWindow = PopupWindowBuilder.create()
                .setContext(getContext())
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setLayoutId(R.layout.popup_window_member_liveness)
                .setAnimationStyle(R.style.EasyPopupWindowAnimationStyle)
                .setFocusAndOutsideEnable(true)
                .build();
        // This fragment's onClick handles both popup buttons.
        btnFromHighToLow = (MaterialButton) popupWindow.findViewById(R.id.popupWindowMemberLivenessMbFromHighToLow);
        btnFromLowToHigh = (MaterialButton) popupWindow.findViewById(R.id.popupWindowMemberLivenessMbFromLowToHigh);
        btnFromHighToLow.setOnClickListener(this);
        btnFromLowToHigh.setOnClickListener(this);
        gradeList = new ArrayList<>();
        filterDialog = new FilterBottomSheet(getContext());
        screenState = new UserFilter();
    }

    private void initFilterOptions() {
        // The second argument equals each section's option count: 2 for the two-option sections, 5
        // for each visit section and 4 for the age bands; the grade section later passes
        // gradeList.size() the same way.
        filterDialog.addSelection("回访状态", 2, true, new String[]{"是", "否"});
        filterDialog.addSelection("短信已回访", 5, true, new String[]{"节日问候", "生日问候", "用药回访", "活动通知", "沉睡回访"});
        filterDialog.addSelection("电话已回访", 5, true, new String[]{"节日问候", "生日问候", "用药回访", "活动通知", "沉睡回访"});
        filterDialog.addSelection("短信未回访", 5, true, new String[]{"节日问候", "生日问候", "用药回访", "活动通知", "沉睡回访"});
        filterDialog.addSelection("电话未回访", 5, true, new String[]{"节日问候", "生日问候", "用药回访", "活动通知", "沉睡回访"});
        filterDialog.addSelection("性别", 2, false, new String[]{"男", "女"});
        filterDialog.addSelection("年龄段", 4, true, new String[]{"10～18岁", "18～40岁", "40～60岁", "60～90岁"});
        Ion.with(this)
                .load("GET", ApiUrls.MEMBER_GRADE)
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .asJsonObject()
                .setCallback((error, response) -> {
                    if (error == null) {
                        if (ResponseParser.isSuccessCode(response.toString())) {
                            gradeList = new Gson().fromJson(response, MemberGradeBean.class).getData();
                            // A missing data field gives null here; the empty list keeps gradeList
                            // usable in onEnsure and skips the grade section.
                            if (gradeList == null) gradeList = new ArrayList<>();
                            if (gradeList != null && gradeList.size() > 0) {
                                filterDialog.addSelectionList("会员等级", gradeList.size(), false, gradeList);
                            }
                        } else {
                            ToastUtils.show(activity, ResponseParser.getResponseMessage(response.toString()));
                        }
                    } else {
                        ToastUtils.show(activity, getString(R.string.serverException));
                    }
                    // These steps run after success, a failure code or an error alike, so the
                    // sheet's adapter is set up even when no grade section was added. The answer 是
                    // of the visit-status section is tied to both replied sections, and 否 to both
                    // not-replied sections.
                    filterDialog.addNames(new String[]{"年龄段", "短信已回访", "短信未回访", "电话已回访", "电话未回访"});
                    filterDialog.addFilterItem("回访状态","是",new String[]{"短信已回访","电话已回访"});
                    filterDialog.addFilterItem("回访状态","否",new String[]{"短信未回访","电话未回访"});
                    filterDialog.setupAdapter();
                });
    }

    /**
     * 绑定用户点击交互
     */
    private void bindListeners() {
        memberChildFragmentMt.setOnMenuItemClickListener(item -> {
            startFragment(MemberRegisterFragment.newInstance());
            return true;
        });
        // Submitted search text opens MemberSearchFragment with that text.
        searchDialog.setSearchListener(text -> startFragment(MemberSearchFragment.newInstance(text)));
        // onViewClicked hides the search box with GONE when the dialog opens; on dismiss the box
        // is shown again and its width animated from 0 to getWidth() over 300 ms.
        searchDialog.setDismissListener(() -> {
            VisibilityHelper.show(memberChildFragmentDctvSearch);
            AnimationHelper.animateWidth(memberChildFragmentDctvSearch, 0, memberChildFragmentDctvSearch.getWidth(), 300L, 1);
        });
        memberChildFragmentMbtg.addOnButtonCheckedListener((group, checkedId, isChecked) -> onButtonChecked(checkedId, isChecked));
        popupWindow.setOnDismissListener(() -> VisibilityHelper.hide(memberChildFragmentView, View.GONE));
        filterDialog.setListener(new FilterActionListener() {
            @Override
            public void onItemChanged(View view, String title, String text, boolean isSelected) {
                // Each option toggle is passed on with its section title and option text, so
                // screenState follows the sheet's current picks.
                screenState.applyFilter(title, text, isSelected);
            }

            @Override
            public void onEnsure() {
                filterDialog.dismiss();
                // When no grade was picked, a copy of the whole gradeList is sent: with three
                // grades loaded and none picked, all three go into levelList.
                String json = new Gson().toJson(new MemberScreenBean(screenState.genderList,
                        screenState.ageList,
                        screenState.levelList.size() == 0 ? new ArrayList<>(gradeList) : screenState.levelList,
                        screenState.smsReplied,
                        screenState.smsNotReplied,
                        screenState.phoneReplied,
                        screenState.phoneNotReplied));
                addFragment(MemberScreenFragment.newInstance(json));
            }

            @Override
            public void onReset() {
                // Clears the recorded selections first, then calls filterDialog.refresh().
                screenState.reset();
                filterDialog.refresh();
            }
        });
    }

    /**
     * Reached through the binding's click listener on the search box; other ids are ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.memberChildFragmentDctvSearch) {
            VisibilityHelper.hide(memberChildFragmentDctvSearch, View.GONE);
            searchDialog.showIfNotAdded(getFragmentManager(), "SearchDialogFragment");
        }
    }


    /**
     * 绑定用户数据初始化
     */
    private void initExtra() {

    }


    /**
     * 加载用户数据
     */
    private void loadInitialData() {
        initFilterOptions();
    }

    /**
     * Only checked events act, so the unchecked event for the button being left is ignored.
     * Checking the whole button again pushes a new MemberAllFragment each time.
     */
    private void onButtonChecked(int buttonId, boolean isChecked) {
        switch (buttonId) {
            case R.id.memberChildFragmentMbWhole:
                if (isChecked) {
                    addFragment(MemberAllFragment.newInstance());
                }
                break;
            case R.id.memberChildFragmentMbLiveness:
                if (isChecked) {
                    popupWindow.showAtAnchorView(memberChildFragmentMbtg, 2, 0, 0, 0);
                    VisibilityHelper.show(memberChildFragmentView);
                    VisibilityHelper.show(btnFromHighToLow);
                    VisibilityHelper.show(btnFromLowToHigh);
                }
                break;
            case R.id.memberChildFragmentMbScreen:
                if (isChecked) {
                    filterDialog.show();
                }
                break;
        }
    }

    /**
     * Relies on a child fragment being in memberChildFragmentFl, which onResumeAction puts there.
     */
    private void addFragment(BaseNavFragment fragment) {
        // New screens go onto the fragment returned by getTopChildFragment(), cast to BaseNavFragment.
        BaseNavFragment topChildFragment = (BaseNavFragment) getTopChildFragment();
        topChildFragment.showHideFragment(fragment, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popupWindowMemberLivenessMbFromHighToLow:
                // The high-to-low button passes 1 and the low-to-high button passes -1.
                addFragment(MemberLivenessFragment.newInstance(1));
                break;
            case R.id.popupWindowMemberLivenessMbFromLowToHigh:
                addFragment(MemberLivenessFragment.newInstance(-1));
                break;
            default:
                break;
        }
        // Runs for every click; closing the popup fires the dismiss listener that hides
        // memberChildFragmentView.
        popupWindow.dismiss();
    }
}
