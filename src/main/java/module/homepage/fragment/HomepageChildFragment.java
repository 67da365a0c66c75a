/*
 * Builds the app's home page. It shows an auto-playing image banner, a menu list of eight entries
 * that each open a feature screen, and three monthly figures (sales, gross profit, passenger
 * flow). It also shows red-dot badges on the first four menu entries, and a guide pointing at the
 * location button. initListeners creates the banner helper, then initAll builds the banner and
 * menu and starts the two HTTP loads, and setupItemClicks then attaches navigation to the menu
 * adapter. Badges are fetched only after the list's first layout, because the callback finds badge
 * views by child position. The view fields are assigned by HomepageChildFragment_ViewBinding.
 */
package module.homepage.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseNavFragment;

import com.amap.api.location.AMapLocation;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lalala.lalala.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.tortetix.amap.library.kit.LocationKit;
import com.tortetix.library.guide.materialintroview.shape.Focus;
import com.tortetix.library.guide.materialintroview.shape.FocusGravity;
import com.tortetix.library.guide.materialintroview.shape.ShapeType;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import app.net.ApiUrls;
import app.net.ResponseParser;
import lib.core.banner.kit.BannerKit;
import lib.common.util.eventbus.EventBusUtils;
import app.text.StringUtils;
import app.toast.ToastUtils;
import visibility.VisibilityHelper;
import lib.core.widget.guide.intro.kit.MaterialShowcaseViewUtils;
import lib.core.widget.guide.intro.listener.GuideListener;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.list.binder.ListViewBinder;
import homepage.main.model.CodeLabel;

import java.util.ArrayList;
import java.util.List;

import module.homepage.activitynotice.ActivityNoticeFragment;
import module.homepage.adapter.HomepageChildAdapter;
import module.homepage.bean.MonthPerformanceBean;
import module.homepage.bean.RedDotBean;
import module.homepage.consumptionranking.ConsumptionRankingFragment;
import module.homepage.dailycare.DailyCareFragment;
import module.homepage.drugreturnvisit.DrugReturnVisitFragment;
import module.homepage.inventory.InventoryFragment;
import module.homepage.memberintegration.MemberIntegrationFragment;
import module.homepage.slowdiseasemanage.SlowDiseaseManageFragment;
import module.homepage.wakeupindeepsleep.WakeUpInDeepSleepFragment;

/**
 * @desc : App首页子 Fragment
 */
public class HomepageChildFragment extends BaseNavFragment implements GuideListener {

    /**
     * Bound by HomepageChildFragment_ViewBinding and set back to null by its unbind, so they are
     * not usable before binding or after unbinding.
     */
    public Banner homepageChildFragmentBanner;
    public ImageButton homepageChildFragmentIb;
    public RecyclerView homepageChildFragmentRv;
    public TextView homepageChildFragmentTvSales, homepageChildFragmentTvGrossProfit, homepageChildFragmentTvPassengerFlow;

    /**
     * Stays null until setupMenu runs. Once non-null it acts as the guard that stops the menu from
     * being built a second time.
     */
    public List<CodeLabel> menuItems;
    public BannerKit bannerKit;
    /**
     * Created in setupMenu. setupItemClicks dereferences it, so setupItemClicks must run after the
     * menu is set up.
     */
    public HomepageChildAdapter adapter;


    /**
     * Takes no parameters and attaches an empty argument bundle.
     */
    public static HomepageChildFragment newInstance() {
        Bundle args = new Bundle();
        HomepageChildFragment fragment = new HomepageChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage_child;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Starts banner paging. onPauseCleanup stops it and onResumeAction restarts it, so the
        // pager does not run while the page is hidden.
        homepageChildFragmentBanner.startAutoPlay();

        EventBusUtils.unregister(activity);
    }

    @Override
    public void initListeners() {
        // Order matters: setupBanner uses bannerKit, and setupItemClicks needs the adapter that
        // setupMenu (inside initAll) creates.
        initBannerKit();
        initPlaceholder();
        initAll();
        setupItemClicks();
    }

    @Override
    public void onResumeAction() {
        homepageChildFragmentBanner.startAutoPlay();

    }

    @Override
    public void onPauseCleanup() {
        // Stops the banner's automatic paging while the fragment is paused.
        homepageChildFragmentBanner.stopAutoPlay();

        EventBusUtils.register(activity);
    }

    /**
     * Shows three local drawables in the order three, one, two, using the DepthPage transition,
     * with 3000 passed to BannerKit as the timing argument. bannerKit must already exist, which is
     * why initBannerKit runs first.
     */
    public final void setupBanner() {
        List<Integer> list = new ArrayList<>(3);
        list.add(R.drawable.banner_three);
        list.add(R.drawable.banner_one);
        list.add(R.drawable.banner_two);
        bannerKit.show(homepageChildFragmentBanner, list, Transformer.DepthPage, 3000);
    }

    /**
     * 引导视图
     */
    public final void showGuide() {
        // Highlights the location image button with a circular focus. The button's resource id,
        // turned into a string, serves as the guide's id, and this fragment receives the guide
        // callbacks through GuideListener.
        MaterialShowcaseViewUtils.shapeSequence(activity, homepageChildFragmentIb, String.valueOf(R.id.homepageChildFragmentIb), getString(R.string.viewCurrentLocation), ContextCompat.getColor(activity, R.color.fontHint), FocusGravity.CENTER, Focus.MINIMUM, ShapeType.CIRCLE, false, true, this);
    }

    public final void initBannerKit() {
        bannerKit = new BannerKit();
    }

    /**
     * 查看当前位置
     */
    public final void showLocationDialog() {
        // Reads the most recent fix held by the LocationKit singleton rather than requesting a new
        // one. With no fix yet, the dialog shows the no-location text. Otherwise it shows
        // province, city and district joined by single spaces.
        AMapLocation location = LocationKit.getInstance(App.getInstance()).location;
        String content;
        if (location == null) {
            content = getString(R.string.noLocationInformationYet);
        } else {
            content = location.getProvince() + " " + location.getCity() + " " + location.getDistrict();
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle(getString(R.string.currentLocation))
                .setMessage(content)
                .show();
    }

    /**
     * Returns early on repeat calls, so a second initAll does not reconfigure the list or replace
     * the adapter.
     */
    public final void setupMenu() {
        if (menuItems != null) {
            return;
        }
        new RecyclerViewSetup(getContext(), homepageChildFragmentRv).configure(4, 36, true, false, false);

        // Entry order matters. loadRedDots addresses badges by child positions 0 to 3, which are
        // the first four entries here, and setupItemClicks matches these exact label strings.
        menuItems = new ArrayList<>(8);
        menuItems.add(new CodeLabel(R.drawable.ic_activity_notice_40dp_multi_color, "活动通知"));
        menuItems.add(new CodeLabel(R.drawable.ic_daily_care_40dp_multi_color, "日常关怀"));
        menuItems.add(new CodeLabel(R.drawable.ic_drug_return_visit_40dp_multi_color, "用药回访"));
        menuItems.add(new CodeLabel(R.drawable.ic_wake_up_in_deep_sleep_40dp_multi_color, "沉睡唤醒"));
        menuItems.add(new CodeLabel(R.drawable.ic_consumption_ranking_40dp_multi_color, "消费排行"));
        menuItems.add(new CodeLabel(R.drawable.ic_member_integration_40dp_multi_color, "会员积分"));
        menuItems.add(new CodeLabel(R.drawable.ic_slow_disease_manage_40dp_multi_color, "慢病管理"));
        menuItems.add(new CodeLabel(R.drawable.ic_inventory_40dp_multi_color, "盘点"));

        // Hands the finished list to a new adapter and binds it to the RecyclerView, so the list
        // exists before setupItemClicks attaches the click handler.
        adapter = new HomepageChildAdapter(getContext());
        adapter.setItems(menuItems);
        ListViewBinder.bind(homepageChildFragmentRv, adapter);
    }

    /**
     * 加载月销售数据
     */
    public final void loadSalesData() {
        // Sends an authenticated GET with a 5000 ms timeout. Ion.with(this) ties the request to
        // this fragment. On a network or parse exception the callback does nothing. On a
        // non-success response code it toasts the server's message.
        Ion.with(this).load("GET", ApiUrls.SALES_DATA)
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e == null) {
                            if (ResponseParser.isSuccessCode(result.toString())) {
                                // Gson maps the whole response object onto MonthPerformanceBean.
                                // If the data part is null, the three figures keep whatever text
                                // they had.
                                MonthPerformanceBean.DataBean data = new Gson().fromJson(result, MonthPerformanceBean.class).getData();
                                if (data == null) {
                                    return;
                                }
                                // Each figure is first turned into a string with String.valueOf,
                                // then passed through emptyToDefault before it is shown.
                                homepageChildFragmentTvSales.setText(StringUtils.emptyToDefault(String.valueOf(data.getTotalSale())));
                                homepageChildFragmentTvGrossProfit.setText(StringUtils.emptyToDefault(String.valueOf(data.getTotalMaoli())));
                                homepageChildFragmentTvPassengerFlow.setText(StringUtils.emptyToDefault(String.valueOf(data.getTotalhdrtimes())));
                            } else {
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                            }
                        }
                    }
                });
    }

    /**
     * 加载菜单红点
     */
    public final void loadRedDots() {
        // Uses the same request setup as loadSalesData. It is called from the layout listener in
        // initAll, after the menu's child views exist, and it shows or hides the badge view inside
        // each of the first four menu items.
        Ion.with(this).load("GET", ApiUrls.RED_DOT)
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e == null) {
                            if (ResponseParser.isSuccessCode(result.toString())) {
                                RedDotBean.DataBean data = new Gson().fromJson(result, RedDotBean.class).getData();
                                if (data == null) {
                                    return;
                                }

                                // Child 0 is the 活动通知 entry. Its badge reflects the activity flag.
                                if (data.isActivity()) {
                                    VisibilityHelper.show(homepageChildFragmentRv.getChildAt(0).findViewById(R.id.homepageChildItemTvNew));
                                } else {
                                    // GONE, so a hidden badge takes no layout space.
                                    VisibilityHelper.hide(homepageChildFragmentRv.getChildAt(0).findViewById(R.id.homepageChildItemTvNew), View.GONE);
                                }

                                // Child 1 (日常关怀) is lit when either the birthday flag or the
                                // holiday flag is set, and hidden only when both are false.
                                if (data.isBirthday() || data.isJieRi()) {
                                    VisibilityHelper.show(homepageChildFragmentRv.getChildAt(1).findViewById(R.id.homepageChildItemTvNew));
                                } else {
                                    VisibilityHelper.hide(homepageChildFragmentRv.getChildAt(1).findViewById(R.id.homepageChildItemTvNew), View.GONE);
                                }

                                // Child 2 (用药回访) follows the medicine flag.
                                if (data.isMedicine()) {
                                    VisibilityHelper.show(homepageChildFragmentRv.getChildAt(2).findViewById(R.id.homepageChildItemTvNew));
                                } else {
                                    VisibilityHelper.hide(homepageChildFragmentRv.getChildAt(2).findViewById(R.id.homepageChildItemTvNew), View.GONE);
                                }

                                // Child 3 (沉睡唤醒) follows the sleep flag.
                                if (data.isSleep()) {
                                    VisibilityHelper.show(homepageChildFragmentRv.getChildAt(3).findViewById(R.id.homepageChildItemTvNew));
                                } else {
                                    VisibilityHelper.hide(homepageChildFragmentRv.getChildAt(3).findViewById(R.id.homepageChildItemTvNew), View.GONE);
                                }
                            } else {
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                            }
                        }
                    }
                });
    }

    /**
     * Routes a tap by the entry's label text. A label not listed here, for example after renaming
     * one in setupMenu, falls to the default branch and opens nothing.
     */
    public final void setupItemClicks() {
        adapter.setOnItemClickListener((view, codeLabel) -> {
            switch (codeLabel.getLabel()) {
                case "活动通知":
                    startFragment(ActivityNoticeFragment.newInstance());
                    break;
                case "日常关怀":
                    startFragment(DailyCareFragment.newInstance());
                    break;
                case "用药回访":
                    startFragment(DrugReturnVisitFragment.newInstance());
                    break;
                case "沉睡唤醒":
                    startFragment(WakeUpInDeepSleepFragment.newInstance());
                    break;
                case "消费排行":
                    startFragment(ConsumptionRankingFragment.newInstance());
                    break;
                case "会员积分":
                    startFragment(MemberIntegrationFragment.newInstance());
                    break;
                case "盘点":
                    startFragment(InventoryFragment.newInstance());
                    break;
                case "慢病管理":
                    startFragment(SlowDiseaseManageFragment.newInstance());
                    break;
                default:
                    break;
            }
        });
    }

    public final void initAll() {
        // setupMenu must run before loadRedDots, whose callback looks up the menu's child views
        // once the list is laid out; a home page made anew behind another tab lays it out when shown.
        setupBanner();
        setupMenu();
        // The listener removes itself on its first layout change, so each initAll call fetches
        // badges once instead of after every relayout.
        homepageChildFragmentRv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                loadRedDots();
            }
        });
        // Sales figures only write to text views, so they load without waiting for the list's
        // layout.
        loadSalesData();
        showGuide();
    }

    /**
     * No action is taken when the guide is clicked.
     */
    @Override
    public void onGuideClicked(String id) {

    }

    /**
     * Called through the binding class's debounced listener on the location button. Only that
     * button's id opens the location dialog.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.homepageChildFragmentIb) {
            showLocationDialog();
        }
    }

    @Override
    public void setupViews(View view) {

    }

    public final void initPlaceholder() {

    }
}
