/*
 * Hosts the app's four tabs in one container and switches between them on the bottom bar's item
 * clicks. On first creation it builds the four tab fragments and loads them all as roots. After
 * recreation it takes back the fragments the fragment manager kept and works out which one is
 * shown. It also listens on the event bus so a list can hide or show the bar, and starts the
 * upgrade check and location updates. The bus registration is undone in onDestroy.
 */
package com.lalala.lalala;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortetix.amap.library.kit.LocationKit;
import com.tortetix.utilone.rxbus.RxBus;
import com.tortetix.utilone.rxbus.annotation.Subscribe;
import com.tortetix.utilone.rxbus.annotation.Tag;
import com.tortetix.utilone.rxbus.thread.EventThread;

import app.base.BaseActivity;
import app.swipeback.SwipeBackHost;
import app.upgrade.UpgradeChecker;
import base.BaseNavFragment;
import homepage.main.HomepageContainerFragment;
import member.fragment.MemberFragment;
import mine.fragment.MineFragment;
import module.study.ui.StudyFragment;
import visibility.VisibilityHelper;

/**
 * 主页: the four tabs (首页, 会员, 学习, 我的) in one container, switched by the bottom bar. Back
 * goes to the shown tab's fragments: on another tab it returns to 首页, on 首页 a second press
 * within 2 s leaves (BaseNavFragment).
 */
public class MainActivity extends BaseActivity implements BaseNavFragment.OnBackToFirstListener {
    /**
     * The bar's items, in the order of tabs.
     */
    public static final int[] TAB_ITEMS = {R.id.mainBottomNavigationMenuHomepage, R.id.mainBottomNavigationMenuMember,
            R.id.mainBottomNavigationMenuStudy, R.id.mainBottomNavigationMenuMine};
    /**
     * The bar is looked up after setContentView, because the view only exists once the layout is
     * inflated.
     */
    public BottomNavigationView mainActivityBnv;
    /**
     * The tab fragments, in the same order as TAB_ITEMS, so an index means the same tab in both
     * arrays.
     */
    public SwipeBackHost[] tabs;
    /**
     * Index of the tab now shown; it starts at 0, the home tab, which is the one loadRootFragments
     * is given to show first.
     */
    public int currentTab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivityBnv = findViewById(R.id.mainActivityBnv);

        // Looks for the home tab among the fragments the fragment manager kept; if it is missing,
        // the activity is starting fresh.
        HomepageContainerFragment homepage = findFragment(HomepageContainerFragment.class);
        if (homepage == null) {
            tabs = new SwipeBackHost[]{HomepageContainerFragment.newInstance(), MemberFragment.newInstance(),
                    StudyFragment.newInstance(), MineFragment.newInstance()};
            // All four tabs are loaded at once, and the second argument makes index 0 the one
            // shown.
            loadRootFragments(R.id.mainActivityFl, 0, tabs);
        } else {
            // Recreated: the tabs came back with the fragment manager, the shown one included.
            tabs = new SwipeBackHost[]{homepage, findFragment(MemberFragment.class),
                    findFragment(StudyFragment.class), findFragment(MineFragment.class)};
            for (int i = 0; i < tabs.length; i++) {
                // SwipeBackHost is the array's type, so the cast is needed to ask whether the
                // fragment is hidden; the tab that is not hidden becomes currentTab.
                if (!((androidx.fragment.app.Fragment) tabs[i]).isHidden()) {
                    currentTab = i;
                }
            }
        }
        // Maps the clicked item back to its tab index through TAB_ITEMS; an item that is not in
        // the array changes nothing.
        mainActivityBnv.setOnNavigationItemSelectedListener(item -> {
            for (int i = 0; i < TAB_ITEMS.length; i++) {
                if (TAB_ITEMS[i] == item.getItemId()) {
                    showTab(i);
                }
            }
            // Returning true lets the bar mark the item as selected.
            return true;
        });

        // Registers the @Subscribe methods of this activity; onDestroy unregisters them.
        RxBus.get().register(this);
        new UpgradeChecker(this).checkUpgrade(false);
        LocationKit.getInstance(getApplication()).start();
    }

    public void showTab(int index) {
        // Picking the tab already shown does nothing. Otherwise the shown tab is passed first and
        // the new one second, and then the index is updated, so the next switch starts from the
        // right fragment.
        if (index != currentTab) {
            startFragment(tabs[currentTab], tabs[index]);
            currentTab = index;
        }
    }

    @Override
    public void onBackToFirst() {
        // Selecting the item programmatically also goes through the bar's item listener, so
        // showTab(0) runs just as it would on a tap.
        mainActivityBnv.setSelectedItemId(R.id.mainBottomNavigationMenuHomepage);
    }

    /**
     * 1: a list entered multi-select, which brings its own bottom bar, so this one hides; 2: the
     * list left it.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("MainActivityBottomNavigationView")})
    public void mainActivityBottomNavigationView(Integer state) {
        // Any value other than 1 or 2 leaves the bar as it is.
        if (state == 1) {
            // GONE rather than INVISIBLE, so the bar frees its space for the list's own bar.
            VisibilityHelper.hide(mainActivityBnv, View.GONE);
        } else if (state == 2) {
            VisibilityHelper.show(mainActivityBnv);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no bus event reaches the activity while it is
        // torn down.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
