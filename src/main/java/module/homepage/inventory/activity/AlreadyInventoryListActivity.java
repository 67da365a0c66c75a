/*
 * Shows a paged list of already-inventoried items, filtered by a three-button toggle group, with
 * pull-to-refresh, load-more, barcode scanning and a correction dialog when a row is tapped.
 * onFilterChanged sets filterType, resets paging and both lists, and starts a full-screen load.
 * loadListByFilter maps filterType 0, 1 and 2 to loadList or to loadListWithPick with pick -1 or
 * 1; refresh, load-more, retry and the return from settings all go through it. Both loaders fetch
 * 20 rows per page and append them to newList. They then update the adapter either by binding it
 * or by a DiffUtil pass against oldList, which afterwards mirrors newList. pageIndex is shared
 * state: it advances on load-more and steps back when a later page fails.
 */
package module.homepage.inventory.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortetix.library.textview.DrawableCenterTextView;
import com.tortetix.scancode.activity.ScanBarCodeActivity;
import com.tortetix.utilone.net.NetManager;

import lib.http.client.HttpClient;
import lib.toolkit.util.launch.ActivityLauncher;

import lib.shared.widget.toolbar.helper.ToolbarCollapseHelper;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.list.binder.ListViewBinder;
import common.toolkit.widget.recycler.diff.ListDiffCallback;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;
import module.common.scan.base.ScanCallback;
import visibility.VisibilityHelper;
import permission.PermissionHelper;
import app.toast.ToastUtils;

import app.inventory.scan.InventoryCorrectionPresenter;
import app.net.ApiUrls;
import app.net.ResponseParser;
import app.refresh.RefreshHelper;

import java.util.ArrayList;
import java.util.List;

import module.homepage.inventory.adapter.AlreadyInventoryListAdapter;
import module.homepage.inventory.bean.AlreadyInventoryListBean;
import module.homepage.inventory.bean.AlreadyInventoryListBean.DataBean;

public class AlreadyInventoryListActivity extends BaseActivity implements ScanCallback {
    
    public MaterialToolbar alreadyInventoryListActivityMt;
    public MaterialButton alreadyInventoryListActivityMbWhole;
    public MaterialButton alreadyInventoryListActivityMbHaveAberrant;
    public MaterialButton alreadyInventoryListActivityMbNoAberrant;
    public MaterialButtonToggleGroup alreadyInventoryListActivityMbtg;
    public RecyclerView alreadyInventoryListActivityRv;
    public SmartRefreshLayout alreadyInventoryListActivitySrl;
    public DrawableCenterTextView alreadyInventoryListActivityDctvInventory;
    
    public RefreshHelper refreshHelper;
    
    /**
     * Holds the rows the adapter currently shows and serves as the baseline for the next DiffUtil
     * pass. When it is empty, the adapter has not yet been given data.
     */
    public List<DataBean> oldList;
    
    /**
     * Holds every row loaded so far across pages, and each successful page is appended here before
     * the diff runs.
     */
    public List<DataBean> newList;
    
    public AlreadyInventoryListAdapter adapter;
    
    /**
     * 页码索引值
     */
    public int pageIndex = 1;
    
    /**
     * Besides switching views, it holds errorType and requestCode, which the retry button and
     * onActivityResult read.
     */
    public StatusLayoutManager statusLayout;
    
    /**
     * The values are 0 for all rows, 1 for pick -1 and 2 for pick 1, and only onFilterChanged sets
     * them. Any other value makes loadListByFilter load nothing.
     */
    public int filterType;
    
    public PermissionHelper permissionHelper;
    
    public InventoryCorrectionPresenter presenter;
    
    @Override public void initListeners() {
        // 配置RecyclerView
        new RecyclerViewSetup(this, alreadyInventoryListActivityRv).configure(true, 36, true, false, false);
        
        refreshHelper = new RefreshHelper(alreadyInventoryListActivitySrl);
        refreshHelper.disableRefreshAndLoad();
        
        oldList = new ArrayList<>();
        newList = new ArrayList<>();
        adapter = new AlreadyInventoryListAdapter(this);

        // The status views replace the refresh layout's area, so loading, empty and error screens
        // cover the list.
        statusLayout = StatusLayoutManager.create(alreadyInventoryListActivitySrl, new StatusViewCallback() {
            @Override public void onRetryViewCreated(View view) {
                view.findViewById(R.id.statusRetryMb).setOnClickListener(view1 -> {
                    // 请求失败时重试，否则打开无线设置
                    if (statusLayout.errorType != 1 &&
                            statusLayout.errorType != 2) {
                        // Error type 1 (request exception) and type 2 (failure code) reload the
                        // current filter. Any other type, such as 0 for no network, opens wireless
                        // settings, and onActivityResult reloads once that screen returns with the
                        // same requestCode.
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusLayout.requestCode);
                    } else {
                        // Errors are only shown on page 1, so pageIndex is still 1 and this retry
                        // asks for the first page again.
                        loadListByFilter(true);
                    }
                });
            }
        });
    
        permissionHelper = new PermissionHelper();
        presenter = new InventoryCorrectionPresenter(this);
    }
    
    @Override public void initAdditional() {
        alreadyInventoryListActivityMt.setNavigationOnClickListener(view -> finish());
        // This reacts to the search menu inflated in initViews. Returning true consumes the click.
        alreadyInventoryListActivityMt.setOnMenuItemClickListener(menuItem -> {
            ActivityLauncher.start(this, InventorySearchActivity.class);
            return true;
        });
    
        // This listener must be registered before the next line, because checking a button fires
        // it.
        alreadyInventoryListActivityMbtg.addOnButtonCheckedListener((group, checkedId, isChecked) -> onFilterChanged(checkedId, isChecked));
        
        // This starts the first load: onFilterChanged sets filterType to 0, resets the lists and
        // calls loadList(true).
        alreadyInventoryListActivityMbWhole.setChecked(true);
    
        // RecyclerView每个条目点击回调
        adapter.setOnItemClickListener((view, alreadyInventoryListBean) -> {
            // Tapping a row opens the correction dialog for that row's bean.
            presenter.showCorrectionDialog(alreadyInventoryListBean);
        });
        
        // 刷新加载
        alreadyInventoryListActivitySrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 还原起始页索引值
                pageIndex = 1;
                // Clearing the no-more-data flag re-enables load-more after an earlier page ran
                // out.
                alreadyInventoryListActivitySrl.setNoMoreData(false);
                // 加载数据
                loadListByFilter(false);
            }
            
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 递增页码索引值
                pageIndex++;
                // 加载数据
                loadListByFilter(false);
            }
        });
    }
    
    /**
     * Runs before a filter switch so that rows from the previous filter are neither diffed against
     * nor appended to.
     */
    public final void resetList() {
        // 重置页码
        pageIndex = 1;
        alreadyInventoryListActivitySrl.setNoMoreData(false);
        
        if (!oldList.isEmpty()) {
            oldList.clear();
        }
        if (!newList.isEmpty()) {
            newList.clear();
        }
    }
    
    
    @Override public void initData() {
    
    }
    
    /**
     * The search menu inflated here is what the menu listener in initAdditional responds to.
     */
    @Override public void initViews() {
        // 解析选项菜单
        alreadyInventoryListActivityMt.inflateMenu(R.menu.search_menu);
    }
    
    public void onViewClicked(@NonNull View view) {
        switch (view.getId()) {
            case R.id.alreadyInventoryListActivityDctvInventory:
                requestCameraScan();
                break;
            default:
                break;
        }
    }
    
    public final void requestCameraScan() {
        // The scanner opens only after CAMERA is granted. A rationale or a denial is shown to the
        // user as a toast.
        permissionHelper.requestPermission(this, Manifest.permission.CAMERA, permissionHelper, false, new PermissionHelper.SettingsCallback() {
            @Override
            public void onGranted() {
                // The callback is set on the scanner class before it starts, so onResult and
                // onOpenCameraError here receive the outcome.
                ScanBarCodeActivity.setCallback(AlreadyInventoryListActivity.this);
                Intent intent = new Intent(AlreadyInventoryListActivity.this, ScanBarCodeActivity.class);
                startActivity(intent);
                // Fade animations replace the default activity transition.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        
            @Override
            public void onRationale(String rationaleMessage) {
                ToastUtils.show(AlreadyInventoryListActivity.this, rationaleMessage);
            }
        
            @Override
            public void onDenied(String deniedMessage) {
                ToastUtils.show(AlreadyInventoryListActivity.this, deniedMessage);
            }
        });
    }
    
    /**
     * isLoading shows the full-screen loading view; refresh and load-more pass false. Without a
     * network device no request is sent and status 0 is shown on page 1.
     */
    public final void loadList(boolean isLoading) {
        if (NetManager.isNetworkConnected(this)) {
            if (isLoading) {
                // 显示加载中视图
                statusLayout.showLoading();
                // A full-screen load shows page 1 afresh: the rows of an earlier list go, not shown twice.
                oldList.clear();
                newList.clear();
            }
            
            // pageIndex goes out as the page query, with a fixed page_size of 20.
            HttpClient request = HttpClient.with(this)
                    .load("GET", ApiUrls.alreadyInventoryUrl)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .addQuery("page", String.valueOf(pageIndex))
                    .addQuery("page_size", "20");
            
            request.asJsonObject()
                  .setCallback((exception, response) -> {
                      if (exception == null) {
                          List<DataBean> beans = null;
                          // The success check and the message both read the response as a string.
                          if (ResponseParser.isSuccessCode(response.toString())) {
                              AlreadyInventoryListBean alreadyInventoryListBean = new Gson().fromJson(response, AlreadyInventoryListBean.class);
                              beans = alreadyInventoryListBean.getData();
    
                              // 显示悬浮按钮
                              VisibilityHelper.show(alreadyInventoryListActivityDctvInventory);
    
                              // 设置AppBar折叠范围
                              if (beans != null && beans.size() > 0) {
                                  // The toolbar's collapse flags are set only when the page
                                  // actually has rows.
                                  ToolbarCollapseHelper.setScrollFlags(alreadyInventoryListActivityMt, 21);
                                  // newList is handed to refreshHelper before this page's rows are
                                  // appended.
                                  refreshHelper.clearIfRefreshing(newList);
                                  // newList now holds every row so far. For example, after two
                                  // full pages it has 40.
                                  newList.addAll(beans);
    
                                  // 展示内容视图
                                  statusLayout.showContent();
    
                                  // 为RecyclerView添加列表数据
                                  if (oldList.size() == 0) {
                                      // On the first data oldList is empty, so the adapter is
                                      // given newList and attached to the RecyclerView instead of
                                      // being diffed.
                                      adapter.setData(newList);
                                      ListViewBinder.bind(alreadyInventoryListActivityRv, adapter);
                                  } else {
                                      // On later data DiffUtil compares the previous snapshot with
                                      // the grown list and dispatches only the changed positions
                                      // to the adapter.
                                      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback<>(oldList, newList));
                                      diffResult.dispatchUpdatesTo(adapter);
                                      oldList.clear();
                                  }
    
                                  // oldList is refilled with newList's rows and becomes the
                                  // baseline for the next diff.
                                  oldList.addAll(newList);
                              } else {
                                  // An empty page 1 means there are no rows at all, while an empty
                                  // later page keeps the rows already shown.
                                  if (pageIndex == 1) {
                                      statusLayout.showEmpty();
                                  } else {
                                      statusLayout.showContent();
                                  }
                              }
                          } else {
                              // On a failure code, page 1 shows error type 2. A later page keeps
                              // the content and steps pageIndex back so load-more retries it.
                              if (pageIndex == 1) {
                                  statusLayout.showError(2);
                              } else {
                                  statusLayout.showContent();
                                  pageIndex--;
                              }
                              // The server's message is shown as a toast in both cases.
                              ToastUtils.show(this, ResponseParser.getResponseMessage(response.toString()));
                          }
                          
                          // The helper receives the success flag and this page's row count, which
                          // is 0 when the code failed or the data was null.
                          refreshHelper.finishWithResult(ResponseParser.isSuccessCode(response.toString()), beans != null ? beans.size() : 0);
    
                      } else {
                          // On a request exception, page 1 shows error type 1. A later page is
                          // stepped back the same way as a failure.
                          if (pageIndex == 1) {
                              statusLayout.showError(1);
                          } else {
                              statusLayout.showContent();
                              pageIndex--;
                          }
    
                          // No result is passed here; the helper only stops the running refresh or
                          // load.
                          refreshHelper.stopRefreshOrLoad();
                      }
                  });
            
        } else {
            if (pageIndex == 1) {
                statusLayout.showError(0);
            } else {
                statusLayout.showContent();
                // A later page without a network is undone the same way as a failed one.
                pageIndex--;
            }
            refreshHelper.stopRefreshOrLoad();
        }
        
    }
    
    /**
     * Follows the same flow as loadList against the pick endpoint, where pick is -1 or 1 as chosen
     * by loadListByFilter. The difference is that the floating view is shown only when the page
     * has rows, whereas loadList shows it on any success code.
     */
    public final void loadListWithPick(boolean isLoading, int pick) {
        if (NetManager.isNetworkConnected(this)) {
            if (isLoading) {
                // 显示加载中视图
                statusLayout.showLoading();
                // A full-screen load shows page 1 afresh: the rows of an earlier list go, not shown twice.
                oldList.clear();
                newList.clear();
            }
            
            HttpClient request = HttpClient.with(this)
                                   .load("GET", ApiUrls.alreadyInventoryPickUrl + "?pick=" + pick)
                                   .setTimeout(5000)
                                   .setLogging("IonLogging", 1)
                                   .setHeader("Authorization", App.getInstance().getAuthHeader())
                                   .addQuery("page", String.valueOf(pageIndex))
                                   .addQuery("page_size", "20");
            
            request.asJsonObject()
                  .setCallback((exception, response) -> {
                      if (exception == null) {
                          List<DataBean> beans = null;
                          if (ResponseParser.isSuccessCode(response.toString())) {
                              AlreadyInventoryListBean alreadyInventoryListBean = new Gson().fromJson(response, AlreadyInventoryListBean.class);
                              beans = alreadyInventoryListBean.getData();
                              
                              // 设置AppBar折叠范围
                              if (beans != null && beans.size() > 0) {
                                  ToolbarCollapseHelper.setScrollFlags(alreadyInventoryListActivityMt, 21);
                                  refreshHelper.clearIfRefreshing(newList);
                                  newList.addAll(beans);
    
                                  // 显示悬浮按钮
                                  VisibilityHelper.show(alreadyInventoryListActivityDctvInventory);
    
                                  // 展示内容视图
                                  statusLayout.showContent();
                                  // 为RecyclerView添加列表数据
                                  if (oldList.size() == 0) {
                                      // Makes the same choice between a first bind and a diff as
                                      // loadList does.
                                      adapter.setData(newList);
                                      ListViewBinder.bind(alreadyInventoryListActivityRv, adapter);
                                  } else {
                                      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback<>(oldList, newList));
                                      diffResult.dispatchUpdatesTo(adapter);
                                      oldList.clear();
                                  }
    
                                  oldList.addAll(newList);
                              } else {
                                  if (pageIndex == 1) {
                                      statusLayout.showEmpty();
                                  } else {
                                      statusLayout.showContent();
                                  }
                              }
                          } else {
                              if (pageIndex == 1) {
                                  statusLayout.showError(2);
                              } else {
                                  statusLayout.showContent();
                                  pageIndex--;
                              }
                              ToastUtils.show(this, ResponseParser.getResponseMessage(response.toString()));
                          }
    
                          // The page's count goes to the helper exactly as in loadList.
                          refreshHelper.finishWithResult(ResponseParser.isSuccessCode(response.toString()), beans != null ? beans.size() : 0);
                          
                      } else {
                          if (pageIndex == 1) {
                              statusLayout.showError(1);
                          } else {
                              statusLayout.showContent();
                              pageIndex--;
                          }
    
                          refreshHelper.stopRefreshOrLoad();
                      }
                  });
            
        } else {
            if (pageIndex == 1) {
                statusLayout.showError(0);
            } else {
                statusLayout.showContent();
                pageIndex--;
            }
            refreshHelper.stopRefreshOrLoad();
        }
        
    }
    
    /**
     * This is the single dispatch point used by refresh, load-more, retry and the return from
     * settings.
     */
    public final void loadListByFilter(boolean isLoading) {
        switch (filterType) {
            case 0:
                loadList(isLoading);
                break;
            case 1:
                loadListWithPick(isLoading, -1);
                break;
            case 2:
                loadListWithPick(isLoading, 1);
                break;
            default:
                break;
        }
    }
    
    /**
     * A button's unchecked event only resets its background to transparent. Its checked event sets
     * filterType, highlights the button, resets paging and lists, and then starts a full-screen
     * load for that filter.
     */
    public final void onFilterChanged(int checkedId, boolean isChecked) {
        switch (checkedId) {
            case R.id.alreadyInventoryListActivityMbWhole:
                if (isChecked) {
                    filterType = 0;
                    alreadyInventoryListActivityMbWhole.setBackgroundColor(ContextCompat.getColor(this, R.color.black60));
                    // resetList runs before the load so that page 1 of the new filter replaces the
                    // old rows rather than extending them.
                    resetList();
                    loadList(true);
                } else {
                    alreadyInventoryListActivityMbWhole.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                }
                break;
            case R.id.alreadyInventoryListActivityMbHaveAberrant:
                if (isChecked) {
                    filterType = 1;
                    alreadyInventoryListActivityMbHaveAberrant.setBackgroundColor(ContextCompat.getColor(this, R.color.black60));
                    resetList();
                    loadListWithPick(true, -1);
                } else {
                    alreadyInventoryListActivityMbHaveAberrant.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                }
                break;
            case R.id.alreadyInventoryListActivityMbNoAberrant:
                if (isChecked) {
                    filterType = 2;
                    alreadyInventoryListActivityMbNoAberrant.setBackgroundColor(ContextCompat.getColor(this, R.color.black60));
                    resetList();
                    loadListWithPick(true, 1);
                } else {
                    alreadyInventoryListActivityMbNoAberrant.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                }
                break;
            default:
                break;
        }
    }
    
    @Override public void initParams(final Bundle parms) {
        // The layout must be set before ButterKnife.bind, which fills the view fields through
        // AlreadyInventoryListActivity_ViewBinding.
        setContentView(R.layout.activity_already_inventory_list);
        ButterKnife.bind(this);
    }
    
    @Override public void initStatusBar() {
    
    }
    
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断请求码是否相匹配
        if (requestCode == statusLayout.requestCode) {
            loadListByFilter(true);
        }
    }
    
    @Override public void onResult(String barcodeContent) {
        // The scanned text goes straight to the presenter's barcode search.
        presenter.searchByBarcode(barcodeContent);
    }
    
    @Override public void onOpenCameraError() {
        // Shown when the scanner reports it could not open the camera.
        ToastUtils.show(this, getString(R.string.errorOpeningTheCamera));
    }
}
