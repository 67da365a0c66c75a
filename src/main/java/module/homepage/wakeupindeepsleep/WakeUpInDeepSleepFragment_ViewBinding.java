/*
 * Fills the fragment's view fields from the inflated root by id and sends clicks on the counter
 * button and the search view to onViewClicked through debounced listeners; unbind undoes all of
 * it. The findRequired calls throw if a view is missing or has the wrong type, so the layout must
 * contain every id used here.
 */
package module.homepage.wakeupindeepsleep;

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
import com.tortetix.library.floatingactionbutton.CounterFloatingActionButton;

public class WakeUpInDeepSleepFragment_ViewBinding implements Unbinder {

    public WakeUpInDeepSleepFragment target;

    /**
     * Kept so unbind can detach the click listeners from these two views.
     */
    public View cfabView;
    public View searchView;

    @UiThread
    public WakeUpInDeepSleepFragment_ViewBinding(WakeUpInDeepSleepFragment target, View source) {
        this.target = target;

        target.wakeUpInDeepSleepFragmentMt = Utils.findRequiredViewAsType(source, R.id.wakeUpInDeepSleepFragmentMt, "field 'wakeUpInDeepSleepFragmentMt'", MaterialToolbar.class);
        target.wakeUpInDeepSleepFragmentRv = Utils.findRequiredViewAsType(source, R.id.wakeUpInDeepSleepFragmentRv, "field 'wakeUpInDeepSleepFragmentRv'", RecyclerView.class);
        target.wakeUpInDeepSleepFragmentBab = Utils.findRequiredViewAsType(source, R.id.wakeUpInDeepSleepFragmentBab, "field 'wakeUpInDeepSleepFragmentBab'", BottomAppBar.class);
        // The counter button is looked up once and serves as both the field value and the click
        // target.
        View view = Utils.findRequiredView(source, R.id.wakeUpInDeepSleepFragmentCfab, "field 'wakeUpInDeepSleepFragmentCfab' and method 'onViewClicked'");
        target.wakeUpInDeepSleepFragmentCfab = Utils.castView(view, R.id.wakeUpInDeepSleepFragmentCfab, "field 'wakeUpInDeepSleepFragmentCfab'", CounterFloatingActionButton.class);
        cfabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wakeUpInDeepSleepFragmentDctvSearch, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WakeUpInDeepSleepFragment target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment must not touch these views after unbind.
        target.wakeUpInDeepSleepFragmentMt = null;
        target.wakeUpInDeepSleepFragmentRv = null;
        target.wakeUpInDeepSleepFragmentBab = null;
        target.wakeUpInDeepSleepFragmentCfab = null;

        cfabView.setOnClickListener(null);
        cfabView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
