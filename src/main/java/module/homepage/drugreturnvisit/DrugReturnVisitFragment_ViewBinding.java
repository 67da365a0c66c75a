/*
 * Connects DrugReturnVisitFragment to its layout. The constructor looks up the toolbar, list,
 * refresh layout, bottom bar and counter button by id and stores them in the fragment's public
 * fields. It routes clicks on the counter button and on the search view to onViewClicked through
 * DebouncingOnClickListener. It keeps both clicked views so that unbind can remove their listeners
 * after clearing the fragment's fields.
 */
package module.homepage.drugreturnvisit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.library.floatingactionbutton.CounterFloatingActionButton;

public class DrugReturnVisitFragment_ViewBinding implements Unbinder {
    public DrugReturnVisitFragment target;

    public View cfabView;
    public View searchView;

    @UiThread
    public DrugReturnVisitFragment_ViewBinding(final DrugReturnVisitFragment target, View source) {
        this.target = target;

        target.drugReturnVisitFragmentMt = Utils.findRequiredViewAsType(source, R.id.drugReturnVisitFragmentMt, "field 'drugReturnVisitFragmentMt'", MaterialToolbar.class);
        target.drugReturnVisitFragmentRv = Utils.findRequiredViewAsType(source, R.id.drugReturnVisitFragmentRv, "field 'drugReturnVisitFragmentRv'", RecyclerView.class);
        target.drugReturnVisitFragmentSrl = Utils.findRequiredViewAsType(source, R.id.drugReturnVisitFragmentSrl, "field 'drugReturnVisitFragmentSrl'", SmartRefreshLayout.class);
        target.drugReturnVisitFragmentBab = Utils.findRequiredViewAsType(source, R.id.drugReturnVisitFragmentBab, "field 'drugReturnVisitFragmentBab'", BottomAppBar.class);

        View view;

        // The counter button fills a field and also takes a click listener, so it is found as a
        // plain View, kept in cfabView and then cast.
        view = Utils.findRequiredView(source, R.id.drugReturnVisitFragmentCfab, "field 'drugReturnVisitFragmentCfab' and method 'onViewClicked'");
        target.drugReturnVisitFragmentCfab = Utils.castView(view, R.id.drugReturnVisitFragmentCfab, "field 'drugReturnVisitFragmentCfab'", CounterFloatingActionButton.class);
        cfabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The search view has no field on the fragment. It is looked up only to attach the click
        // listener, and it is kept so unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.drugReturnVisitFragmentDctvSearch, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DrugReturnVisitFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drugReturnVisitFragmentMt = null;
        target.drugReturnVisitFragmentRv = null;
        target.drugReturnVisitFragmentSrl = null;
        target.drugReturnVisitFragmentBab = null;
        target.drugReturnVisitFragmentCfab = null;

        // Removing the listeners stops later clicks from reaching the fragment through the target
        // the listeners captured.
        cfabView.setOnClickListener(null);
        cfabView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
