/*
 * Shows the members of the SLEEPING_BACK classification in a list, loaded by POSTing the current
 * filter to the return-visit list endpoint, and lets the user multi-select members to send them an
 * SMS, locally or over the network. The base class drives setup through initListeners, which
 * creates the components before anything reads them. Filter choices build up in filterCondition
 * from the bottom sheet and are only sent when the user confirms. A status layout switches between
 * loading, content, empty and error views. Selection state lives in the adapter, while
 * selectionHandler records whether a select pass from a bus event may run.
 */
package module.homepage.wakeupindeepsleep;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiUrls;
import app.net.ResponseParser;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.library.floatingactionbutton.CounterFloatingActionButton;
import com.tortetix.utilone.net.NetManager;
import com.tortetix.utilone.rxbus.RxBus;
import com.tortetix.utilone.rxbus.annotation.Subscribe;
import com.tortetix.utilone.rxbus.annotation.Tag;
import com.tortetix.utilone.rxbus.thread.EventThread;

import common.business.bean.screen.ScreenCondition;
import homepage.main.returnvisit.ReturnVisitSelectionHandler;
import homepage.main.returnvisit.SendModeDialog;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Ion;

import lib.toolkit.util.launch.ActivityLauncher;
import app.toast.ToastUtils;
import visibility.VisibilityHelper;
import lib.common.widget.list.binder.ListViewBinder;
import app.util.widget.list.scroll.ScrollHelper;
import lib.common.widget.list.setup.RecyclerViewSetup;
import app.filter.listener.FilterActionListener;
import app.filter.util.FilterBottomSheet;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;
import lib.shared.widget.toolbar.helper.ToolbarCollapseHelper;

import java.util.ArrayList;
import java.util.List;

import module.homepage.adapter.HomepageReturnVisitListAdapter;
import module.homepage.bean.HomepageReturnVisitListBean;
import module.homepage.enumvalue.Classification;
import module.homepage.fragment.HomepageReturnVisitDetailFragment;
import module.homepage.fragment.HomepageReturnVisitSearchFragment;
import module.homepage.wakeupindeepsleep.bean.WakeUpInDeepSleepScreenBean;
import module.sms.SmsLocalFragment;
import module.sms.SmsNetworkActivity;

public class WakeUpInDeepSleepFragment extends BaseNavFragment implements SendModeDialog.SendModeListener {

	//region Widget
	public MaterialToolbar wakeUpInDeepSleepFragmentMt;
	public RecyclerView wakeUpInDeepSleepFragmentRv;
	public BottomAppBar wakeUpInDeepSleepFragmentBab;
	public CounterFloatingActionButton wakeUpInDeepSleepFragmentCfab;
	//endregion

	public ScrollHelper scrollHelper;
	public FilterBottomSheet filterPanel;

	public StatusLayoutManager statusHelper;

	public SendModeDialog sendModeDialog;

	public ReturnVisitSelectionHandler selectionHandler;

	//region Data
	public List<HomepageReturnVisitListBean.DataBean> dataList;

	public HomepageReturnVisitListAdapter adapter;

	public ScreenCondition filterCondition;
	//endregion

	public static WakeUpInDeepSleepFragment newInstance() {
		Bundle args = new Bundle();
		WakeUpInDeepSleepFragment fragment = new WakeUpInDeepSleepFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		// Bus registration happens here, when the base class asks for the layout, and is undone in
		// onDestroyView; homepageRefreshMember only gets events between those two points.
		RxBus.get().register(this);
		return R.layout.fragment_wake_up_in_deep_sleep;
	}

	@Override
	public void initListeners() {
		// Order matters: initComponents creates the filter panel, status manager and adapter that
		// prepareData and setupListeners use, so running either of them first would throw
		// NullPointerException.
		initComponents();
		initExtras();
		prepareData();
		setupListeners();
	}

	public final void initExtras() {
	}

	public final void initComponents() {
		new RecyclerViewSetup(getContext(), wakeUpInDeepSleepFragmentRv).configure(true, 36, true, false, false);
		scrollHelper = new ScrollHelper();

		filterPanel = new FilterBottomSheet(getContext());
		filterCondition = new ScreenCondition();

		dataList = new ArrayList<>();
		adapter = new HomepageReturnVisitListAdapter(getContext(), scrollHelper, wakeUpInDeepSleepFragmentRv);

		statusHelper = StatusLayoutManager.create(wakeUpInDeepSleepFragmentRv, new StatusViewCallback() {
			@Override
			public void onRetryViewCreated(View view) {
				view.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
					// Error types come from loadMembers: 1 is a request failure and 2 a
					// non-success response code, so both simply retry.
					if (statusHelper.errorType == 1 || statusHelper.errorType == 2) {
						loadMembers();
					} else {
						// Type 0 is the no-network case; coming back from settings reaches
						// onActivityResult with this same requestCode, which reloads the list.
						startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusHelper.requestCode);
					}
				});
			}
		});

		sendModeDialog = new SendModeDialog(activity);

		selectionHandler = new ReturnVisitSelectionHandler();
	}

	public final void setupListeners() {
		wakeUpInDeepSleepFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());
		wakeUpInDeepSleepFragmentMt.setOnMenuItemClickListener(item -> {
			filterPanel.show();
			return true;
		});

		// Leaves selection mode the same way onBackPressed does: clears the adapter selection,
		// resets the counter, hides both bars and posts 2 to the main activity's bottom navigation
		// tag.
		wakeUpInDeepSleepFragmentBab.setNavigationOnClickListener(v -> {
			adapter.clearSelection();
			wakeUpInDeepSleepFragmentCfab.reset();
			VisibilityHelper.hide(wakeUpInDeepSleepFragmentBab, View.INVISIBLE);
			VisibilityHelper.hide(wakeUpInDeepSleepFragmentCfab, View.INVISIBLE);
			RxBus.get().post("MainActivityBottomNavigationView", 2);
		});
		wakeUpInDeepSleepFragmentBab.setOnMenuItemClickListener(item -> {
			switch (item.getItemId()) {
				case R.id.homepageMenuSelectAll:
					adapter.selectAll();
					break;
				case R.id.homepageMenuBackToTheTop:
					scrollHelper.scrollToPosition(wakeUpInDeepSleepFragmentRv, 0, -1);
					break;
			}
			return true;
		});

		filterPanel.setListener(new FilterActionListener() {
			@Override
			public void onItemChanged(View v, String title, String value, boolean isSelected) {
				// Only records the choice; nothing is fetched until onEnsure.
				filterCondition.add(title, value, isSelected);
			}

			@Override
			public void onEnsure() {
				filterPanel.dismiss();
				loadMembers();
			}

			@Override
			public void onReset() {
				// Clears the condition and redraws the panel but does not reload, so the list
				// keeps the last confirmed filter until the user confirms again.
				filterCondition.clear();
				filterPanel.refresh();
			}
		});

		adapter.setOnCallListener((v, classification, position, id) -> {
			startFragment(HomepageReturnVisitDetailFragment.newInstance(classification, id));
			// Opening a detail remembers the tapped position and turns selectionEnabled off, so a
			// later type-3 bus event may run handleSelection again.
			selectionHandler.position = position;
			selectionHandler.selectionEnabled = false;
		});

		adapter.setOnSelectionChangeListener(mode -> {
			if (mode == 1) {
				VisibilityHelper.show(wakeUpInDeepSleepFragmentBab);
				VisibilityHelper.show(wakeUpInDeepSleepFragmentCfab);
				// Top padding becomes 0 and bottom padding the bar's height, so the last rows can
				// scroll clear of the bottom bar that has just been shown.
				wakeUpInDeepSleepFragmentRv.setPadding(wakeUpInDeepSleepFragmentRv.getPaddingLeft(), 0, wakeUpInDeepSleepFragmentRv.getPaddingRight(), wakeUpInDeepSleepFragmentBab.getHeight());
			} else if (mode == 0) {
				VisibilityHelper.hide(wakeUpInDeepSleepFragmentBab, View.INVISIBLE);
				VisibilityHelper.hide(wakeUpInDeepSleepFragmentCfab, View.INVISIBLE);
			}
			// Runs for every mode, including values other than 0 and 1.
			wakeUpInDeepSleepFragmentCfab.set(mode);
		});

		sendModeDialog.setListener(this);
	}

	public final void prepareData() {
		initFilterOptions();
		loadMembers();
	}

	public final void initFilterOptions() {
		// The second argument equals the length of each option array (2, 4 and 3), and addNames
		// then repeats the three titles in the same order before the adapter is built.
		filterPanel.addSelection("性别", 2, true, new String[]{"男", "女"});
		filterPanel.addSelection("年龄段", 4, true, new String[]{"18岁以下", "18～40岁", "40～60岁", "60岁以上"});
		filterPanel.addSelection("沉睡时间", 3, true, new String[]{"1个月", "3个月", "6个月"});
		filterPanel.addNames(new String[]{"性别", "年龄段", "沉睡时间"});
		filterPanel.setupAdapter();
	}

	public final void loadMembers() {
		// With no network no request is made and error type 0 is shown, which the retry button
		// turns into a trip to wireless settings.
		if (NetManager.isNetworkConnected(activity)) {
			statusHelper.showLoading();
			GsonBuilder gsonBuilder = new GsonBuilder();
			// serializeNulls makes null fields go out as JSON null instead of being dropped; an
			// empty age-group list is turned into null first, so choosing no age sends null rather
			// than [].
			gsonBuilder.serializeNulls();
			WakeUpInDeepSleepScreenBean screenBean = new WakeUpInDeepSleepScreenBean(
					filterCondition.sex,
					filterCondition.ageGroups.size() > 0 ? filterCondition.ageGroups : null,
					filterCondition.sleepTime
			);
			String json = gsonBuilder.create().toJson(screenBean);
			// The request times out after 5000 ms and carries the app's Authorization header.
			Ion.with(this).load("POST", ApiUrls.RETURN_VISIT_LIST)
					.setTimeout(5000)
					.setLogging("IonLogging", 1)
					.setHeader("Authorization", App.getInstance().getAuthHeader())
					.setJsonObjectBody(new JsonParser().parse(json).getAsJsonObject())
					.asJsonObject()
					.setCallback((error, response) -> {
						// Three outcomes: a transport error gives type 1, a response without a
						// success code gives type 2 plus a toast of the server message, and
						// success with null or empty data gives the empty view.
						if (error == null) {
							if (ResponseParser.isSuccessCode(response.toString())) {
								// Each successful load replaces dataList with a new list, and that
								// list is the one homepageRefreshMember checks before selecting.
								dataList = new Gson().fromJson(response, HomepageReturnVisitListBean.class).getData();
								if (dataList != null && dataList.size() > 0) {
									ToolbarCollapseHelper.setScrollFlags(wakeUpInDeepSleepFragmentMt, 21);
									statusHelper.showContent();
									adapter.setDataList(dataList);
									ListViewBinder.bind(wakeUpInDeepSleepFragmentRv, adapter);
								} else {
									statusHelper.showEmpty();
								}
							} else {
								statusHelper.showError(2);
								ToastUtils.show(activity, ResponseParser.getResponseMessage(response.toString()));
							}
						} else {
							statusHelper.showError(1);
						}
					});
		} else {
			statusHelper.showError(0);
		}
	}

	@Override
	public boolean onBackPressed() {
		// In both branches it returns true.
		if (adapter.isSelecting) {
			adapter.clearSelection();
			VisibilityHelper.hide(wakeUpInDeepSleepFragmentBab, View.INVISIBLE);
			VisibilityHelper.hide(wakeUpInDeepSleepFragmentCfab, View.INVISIBLE);
			RxBus.get().post("MainActivityBottomNavigationView", 2);
		} else {
			hideFragment();
		}
		return true;
	}

	@Subscribe(tags = {@Tag("HomepageRefreshMember")}, thread = EventThread.MAIN_THREAD)
	public void homepageRefreshMember(Integer type) {
		// Acts only on type 3, and only once there is data and no select pass is already enabled;
		// the flag is set first so repeated events are ignored until it is reset.
		if (type == 3) {
			if (dataList != null && dataList.size() > 0 && !selectionHandler.selectionEnabled) {
				selectionHandler.selectionEnabled = true;
				selectionHandler.handleSelection(adapter, dataList, wakeUpInDeepSleepFragmentCfab, wakeUpInDeepSleepFragmentBab);
			}
		}
	}

	@Override
	public void onLocalSend() {
		// Selected ids are Integers in the adapter; the SMS screens take them as Strings, so each
		// one is converted in order.
		ArrayList<String> idArray = new ArrayList<>(adapter.ids.size());
		for (Integer selectedId : adapter.ids) {
			idArray.add(String.valueOf(selectedId));
		}

		ArrayList<String> phoneArray = new ArrayList<>(adapter.mobiles.size());
		phoneArray.addAll(adapter.mobiles);

		// The local send gets the ids and the phone numbers, while onNetworkSend passes only the
		// ids.
		startFragment(SmsLocalFragment.newInstance(Classification.SLEEPING_BACK.getFlag(), idArray, phoneArray));
	}

	@Override
	public void onNetworkSend() {
		ArrayList<String> idArray = new ArrayList<>(adapter.ids.size());
		for (Integer selectedId : adapter.ids) {
			idArray.add(String.valueOf(selectedId));
		}
		Bundle bundle = new Bundle();
		// The network send passes the classification flag and ids to the activity as Bundle extras
		// under these keys.
		bundle.putInt("HomepageClassification", Classification.SLEEPING_BACK.getFlag());
		bundle.putStringArrayList("HomepageMemberListIds", idArray);
		ActivityLauncher.start(activity, SmsNetworkActivity.class, bundle);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the wireless-settings request started by the retry button triggers a reload; other
		// results only reach the superclass.
		if (requestCode == statusHelper.requestCode) {
			loadMembers();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		RxBus.get().unregister(this);
		// Clears the dialog's listener so the dialog no longer points back at this fragment once
		// its views are gone.
		sendModeDialog.clearListener();
	}

	public void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.wakeUpInDeepSleepFragmentCfab:
				// Turning selectionEnabled off here also lets a later type-3 bus event run
				// handleSelection again.
				sendModeDialog.showSendModeDialog();
				selectionHandler.selectionEnabled = false;
				break;
			case R.id.wakeUpInDeepSleepFragmentDctvSearch:
				startFragment(HomepageReturnVisitSearchFragment.newInstance(Classification.SLEEPING_BACK.getFlag()));
				break;
		}
	}


	@Override
	public void setupViews(View cachedView) {
		// The toolbar listener ignores which item was clicked, so every item in this menu opens
		// the filter panel; the bottom bar menu's ids are the ones handled in setupListeners.
		wakeUpInDeepSleepFragmentMt.inflateMenu(R.menu.screen_menu);
		wakeUpInDeepSleepFragmentBab.replaceMenu(R.menu.homepage_menu);
		wakeUpInDeepSleepFragmentBab.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_END);
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onResumeAction() {
	}

	@Override
	public void onPauseCleanup() {
	}
}
