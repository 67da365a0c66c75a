/*
 * Hosts a three-page pager under a tab strip, plus a search button that opens the knowledge search
 * screen behind a circular reveal. setupTabs needs the TabLayout and ViewPager fields that the
 * companion binding class fills in. It attaches a listener that enlarges and bolds the selected
 * tab's text and shrinks the previous one. It then builds the adapter from three titles, links the
 * tabs to the pager and replaces each tab with a custom text view. The adapter maps position 0, 1
 * and anything else to three child fragments, so the title list and that mapping have to change
 * together.
 */
package module.study.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.BaseNavFragment;

import com.google.android.material.tabs.TabLayout;
import com.lalala.lalala.R;

import ui.reveal.CircularReveal;
import timber.log.Timber;

import module.study.pharmaceuticalknowledge.PharmaceuticalKnowledgeFragment;
import module.study.pharmaceuticalknowledge.activity.PharmaceuticalKnowledgeSearchActivity;

import module.classroom.ui.MicroClassroomFragment;
import module.health.ui.HealthInquiryFragment;

public class StudyChildFragment extends BaseNavFragment {

    public TabLayout studyChildFragmentTl;
    public ViewPager studyChildFragmentVp;

    public static StudyChildFragment newInstance() {

        Bundle args = new Bundle();
        StudyChildFragment f = new StudyChildFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void setupViews(View root) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        initConfiguration();
        initWidgets();
        initAdapter();
        initEvents();
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void initData() {
        setupTabs();
    }

    /**
     * Adds the listener before setupWithViewPager so selection changes made while the tabs are
     * linked can restyle them.
     */
    public final void setupTabs() {
        studyChildFragmentTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Timber.d("onTabSelected %s", tab.getPosition());
                // The custom view is the inflated tab_item root, cast straight to TextView; a null
                // check covers tabs that have no custom view yet.
                TextView tv = (TextView) tab.getCustomView();
                if (tv != null) {
                    tv.setTextSize(18);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Timber.d("onTabUnselected %s", tab.getPosition());
                TextView tv = (TextView) tab.getCustomView();
                if (tv != null) {
                    tv.setTextSize(14);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Timber.d("onTabReselected %s", tab.getPosition());
            }
        });

        // The title count sets getCount, so these three strings decide how many pages and tabs
        // exist.
        StudyTabAdapter mTabAdapter = new StudyTabAdapter(getChildFragmentManager(), "药品知识", "健康咨询", "微课堂");

        studyChildFragmentVp.setAdapter(mTabAdapter);
        studyChildFragmentTl.setupWithViewPager(studyChildFragmentVp);
        // Runs after setupWithViewPager, which rebuilds the tabs from the adapter, so the custom
        // views set here are not overwritten by that call.
        for (int i = 0; i < studyChildFragmentTl.getTabCount(); i++) {
            TabLayout.Tab tabAt = studyChildFragmentTl.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(mTabAdapter.getTabView(i));
                if (tabAt.getCustomView() != null) {
                    // Tags the tab's container view with its index, for example 0 for the first
                    // title.
                    View parent = (View) tabAt.getCustomView().getParent();
                    parent.setTag(i);
                    // Gives the first tab the selected style (18 and bold) at setup, matching what
                    // onTabSelected applies.
                    if (i == 0) {
                        TextView tv = (TextView) tabAt.getCustomView();
                        tv.setTextSize(18);
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
            }
        }
    }

    @Override
    public void onPauseCleanup() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_child;
    }

    /**
     * Only the search button id is handled; the binding class routes that button's debounced
     * clicks here.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.studyChildFragmentFabSearch) {
            CircularReveal.Builder revealBuilder = CircularReveal.from(activity, view);
            revealBuilder.setDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimary)));
            // The search activity starts only after the reveal animation ends, and then a fade
            // transition replaces the default one.
            revealBuilder.start(() -> {
                startActivity(new Intent(getContext(), PharmaceuticalKnowledgeSearchActivity.class));
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            });
        }
    }

    /**
     * Pager adapter built from a variable list of titles; it serves the pages by position and
     * inflates each tab's label view.
     */
    public class StudyTabAdapter extends FragmentPagerAdapter {

        public String[] titles;

        public StudyTabAdapter(FragmentManager fm, String... titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position above 1 falls through to the classroom fragment, so a fourth title
            // would repeat it.
            if (position == 0) {
                return PharmaceuticalKnowledgeFragment.newInstance();
            } else if (position == 1) {
                return HealthInquiryFragment.newInstance();
            } else {
                return MicroClassroomFragment.newInstance();
            }

        }

        public View getTabView(int position) {
            // Inflates with no parent, so the view gets no layout params until the tab attaches
            // it.
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_item, null);
            ((TextView) tabView.findViewById(R.id.tabItemTv)).setText(titles[position]);
            return tabView;
        }
    }

    public final void initConfiguration() {
    }

    public final void initWidgets() {
    }

    public final void initAdapter() {
    }

    public final void initEvents() {
    }
}
