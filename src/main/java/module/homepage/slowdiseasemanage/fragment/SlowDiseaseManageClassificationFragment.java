/*
 * Shows the classification list passed in as an argument. Each tap scrolls to the tapped row and
 * hands a new people fragment for that row's id to the parent SlowDiseaseManageFragment. The bean
 * travels in the argument bundle under a fixed key and is read back once during listener setup.
 */
package module.homepage.slowdiseasemanage.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseNavFragment;

import butterknife.BindView;

import com.lalala.lalala.R;

import lib.common.widget.list.binder.ListViewBinder;
import app.util.widget.list.scroll.ScrollHelper;
import lib.common.widget.list.setup.RecyclerViewSetup;

import module.homepage.slowdiseasemanage.SlowDiseaseManageFragment;
import module.homepage.slowdiseasemanage.adapter.ClassificationListAdapter;
import module.homepage.slowdiseasemanage.bean.ClassificationListBean;

public class SlowDiseaseManageClassificationFragment extends BaseNavFragment {


    @BindView(R.id.slowDiseaseManageClassificationFragmentRv)
    RecyclerView slowDiseaseManageClassificationFragmentRv;

    private ClassificationListAdapter adapter;
    private ScrollHelper scrollHelper;

    /**
     * Stores the bean under the key that loadArgumentData reads, so the two strings must stay
     * equal.
     */
    public static SlowDiseaseManageClassificationFragment newInstance(ClassificationListBean classificationListBean) {

        Bundle args = new Bundle();
        args.putSerializable("SlowDiseaseManageClassificationList", classificationListBean);
        SlowDiseaseManageClassificationFragment fragment = new SlowDiseaseManageClassificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initListeners() {
        // initRecyclerView must run first, because it creates the adapter that loadArgumentData
        // fills and initAdapterCallbacks gives its listener.
        initRecyclerView();
        setupExtras();
        loadArgumentData();
        initAdapterCallbacks();
    }

    private void initRecyclerView() {
        RecyclerViewSetup recyclerViewSetup = new RecyclerViewSetup(getContext(), slowDiseaseManageClassificationFragmentRv);
        recyclerViewSetup.configure(true, 36, false, true, false);
        adapter = new ClassificationListAdapter(getContext());
        scrollHelper = new ScrollHelper();
    }

    private void setupExtras() {

    }

    private void initAdapterCallbacks() {
        // The parent comes from getParentFragment, so showPeople is reached only when this
        // fragment is nested in one; otherwise a tap just scrolls. Each tap builds a new people
        // fragment.
        adapter.setOnItemClickListener((view, position, id) -> {
            scrollHelper.scrollToPosition(slowDiseaseManageClassificationFragmentRv, position);
            SlowDiseaseManageFragment slowDiseaseManageFragment = (SlowDiseaseManageFragment) getParentFragment();

            SlowDiseaseManagePeopleFragment slowDiseaseManagePeopleFragment = SlowDiseaseManagePeopleFragment.newInstance(id);
            if(slowDiseaseManageFragment!=null){
                slowDiseaseManageFragment.showPeople(slowDiseaseManagePeopleFragment);
            }

        });
    }

    /**
     * With no arguments, or no bean under the key, the adapter never gets items and stays unbound.
     */
    private void loadArgumentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ClassificationListBean classificationListBean = (ClassificationListBean) bundle.getSerializable("SlowDiseaseManageClassificationList");
            if (classificationListBean != null) {
                adapter.setItems(classificationListBean.getData());
                ListViewBinder.bind(slowDiseaseManageClassificationFragmentRv, adapter);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_slow_disease_manage_classification;
    }

    @Override
    public void setupViews(View rootView) {

    }

    @Override
    public void onResumeAction() {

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

    /**
     * Returns false, so back presses are not handled here.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

}
