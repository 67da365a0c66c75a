/*
 * Shows a list of NotInventoryListBean.DataBean items passed in the launching intent, each row
 * with a nested list, and routes clicks inside the nested lists to a NotInventoryScanPresenter.
 * initParams binds the views, and initListeners builds the list data, adapter and presenter.
 * initAdditional attaches the click handlers and initStatusBar fills the list, so the adapter and
 * presenter must exist before those two run. refreshList hands the current dataList to the adapter
 * again on each call.
 */
package module.homepage.inventory.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

import app.inventory.scan.NotInventoryScanPresenter;
import app.mmkv.MmkvHolder;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.list.binder.ListViewBinder;

import java.util.ArrayList;
import java.util.List;

import module.homepage.inventory.adapter.NotInventoryListAdapter;
import module.homepage.inventory.bean.NotInventoryListBean;

/**
 * 页面描述：未盘点列表
 */
public class NotInventoryListActivity extends BaseActivity {
    public MaterialToolbar notInventoryListActivityMt;
    public RecyclerView notInventoryListActivityRv;
    public NotInventoryListAdapter adapter;
    public List<NotInventoryListBean.DataBean> dataList;
    public int dataSourceType;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_not_inventory_list);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Needs notInventoryListActivityRv already bound by initParams, otherwise the setup
        // receives null.
        new RecyclerViewSetup(this, notInventoryListActivityRv)
                .configure(true, 36, true, false, false);

        dataList = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The list comes from the intent extra; if that key is missing the field becomes null,
            // which the adapter's item count treats as zero rows.
            dataList = extras.getParcelableArrayList("InventoryNotInventoryList");
            // Read only when extras exist; otherwise dataSourceType keeps its default 0, the same
            // fallback MMKV is given here.
            dataSourceType = MmkvHolder.getDefault().getInt("InventoryDataSourceType", 0);
        }
        adapter = new NotInventoryListAdapter(this, dataSourceType);
        presenter = new NotInventoryScanPresenter(this);
    }
    public NotInventoryScanPresenter presenter;

    @Override
    public void initAdditional() {
        notInventoryListActivityMt.setNavigationOnClickListener(v -> finish());
        adapter.setChildClickListener((v, groupPosition, batches, nestAdapter, childPosition, batch, number, isScan) -> {
            if (isScan) {
                presenter.startScan();
            } else {
                presenter.submitWareNumber(dataList, adapter, groupPosition, batches, nestAdapter, childPosition, batch, number);
            }
        });
    }

    @Override
    public void initStatusBar() {
        refreshList();
    }

    @Override
    public void initViews() {
        setSupportActionBar(notInventoryListActivityMt);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public final void refreshList() {
        adapter.setData(dataList);
        ListViewBinder.bind(notInventoryListActivityRv, adapter);
    }
}
