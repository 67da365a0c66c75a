/*
 * Shows the first-level categories that were passed in as a serialized bean; no request is made
 * here. When a category is tapped, its row is scrolled into view and a second-level fragment for
 * that category's id is handed to the parent's addTwoLevelFragment. newInstance stores the bean in
 * the arguments. initListeners then builds the list widgets, reads the bean back, binds it, and
 * wires the click handler, in that order.
 */
package module.study.pharmaceuticalknowledge.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseNavFragment;

import butterknife.BindView;

import com.lalala.lalala.R;

import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.list.binder.ListViewBinder;
import app.util.widget.list.scroll.ScrollHelper;

import module.study.pharmaceuticalknowledge.PharmaceuticalKnowledgeFragment;
import module.study.pharmaceuticalknowledge.adapter.OneLevelClassificationListAdapter;
import module.study.pharmaceuticalknowledge.bean.OneLevelClassificationListBean;

/**
 * 启动【药品知识】一级分类fragment
 *
 * @see #newInstance
 */
public class PharmaceuticalKnowledgeOneLevelClassificationFragment extends BaseNavFragment {

    @BindView(R.id.pharmaceuticalKnowledgeOneLevelClassificationRv)
    RecyclerView pharmaceuticalKnowledgeOneLevelClassificationRv;

    private OneLevelClassificationListAdapter adapter;

    /**
     * Android recreates fragments through a public no-argument constructor, so data travels in the
     * arguments bundle instead.
     */
    public PharmaceuticalKnowledgeOneLevelClassificationFragment() {

    }

    public static PharmaceuticalKnowledgeOneLevelClassificationFragment newInstance(OneLevelClassificationListBean bean) {
        Bundle args = new Bundle();
        // This key must match the one loadData reads back.
        args.putSerializable("PharmaceuticalKnowledgeOneLevelClassificationListObject", bean);
        PharmaceuticalKnowledgeOneLevelClassificationFragment fragment = new PharmaceuticalKnowledgeOneLevelClassificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ScrollHelper scrollHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pharmaceutical_knowledge_one_level_classification;
    }

    @Override
    public void setupViews(View view) {

    }

    @Override
    public void initListeners() {
        // Order matters: initWidgets creates the adapter and scroll helper that loadData and
        // initEvents then use.
        initWidgets();
        initExtras();
        loadData();
        initEvents();
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void onPauseCleanup() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    private void initExtras() {

    }

    private void initWidgets() {
        new RecyclerViewSetup(getContext(), pharmaceuticalKnowledgeOneLevelClassificationRv)
                .configure(true, 36, false, true, false);
        adapter = new OneLevelClassificationListAdapter(getContext());

        scrollHelper = new ScrollHelper();
    }

    private void initEvents() {
        // The adapter reports the tapped row's position and that category's id.
        adapter.setItemClickListener((view, adapterPosition, oneLevelClassificationId) -> {
            // Scrolls the tapped category's row into view.
            scrollHelper.scrollToPosition(pharmaceuticalKnowledgeOneLevelClassificationRv, adapterPosition);

            // Without a parent fragment nothing is added. The cast assumes any parent is a
            // PharmaceuticalKnowledgeFragment.
            PharmaceuticalKnowledgeFragment fragment = (PharmaceuticalKnowledgeFragment) getParentFragment();
            if (fragment != null) {
                fragment.addTwoLevelFragment(PharmaceuticalKnowledgeTwoLevelClassificationFragment.newInstance(oneLevelClassificationId));
            }
        });
    }

    private void loadData() {
        Bundle args = getArguments();
        // With no arguments or no bean, the adapter gets no data and is never attached, so the
        // list stays empty.
        if (args != null) {
            OneLevelClassificationListBean bean = (OneLevelClassificationListBean) args.getSerializable("PharmaceuticalKnowledgeOneLevelClassificationListObject");
            if (bean != null) {
                adapter.setDataList(bean.getData());
                // Attaches the adapter only after its data is set, so the first layout already has
                // rows.
                ListViewBinder.bind(pharmaceuticalKnowledgeOneLevelClassificationRv, adapter);
            }
        }
    }
}
