/*
 * Looks up the fragment's toolbar, list, refresh layout, bottom bar and counter FAB in the
 * inflated layout and stores them in its public fields. Clicks on the FAB and the search view are
 * forwarded to onViewClicked. unbind clears the fields and detaches both listeners, and may be
 * called only once.
 */
package module.homepage.activitynotice;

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

/**
 * ViewBinding
 */
public class ActivityNoticeFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ActivityNoticeFragment target;

    private View searchView;
    private View cfabView;

    @UiThread
    public ActivityNoticeFragment_ViewBinding(final ActivityNoticeFragment target, View source) {
        this.target = target;

        target.activityNoticeFragmentMt = Utils.findRequiredViewAsType(source, R.id.activityNoticeFragmentMt, "field 'activityNoticeFragmentMt'", MaterialToolbar.class);
        target.activityNoticeFragmentRv = Utils.findRequiredViewAsType(source, R.id.activityNoticeFragmentRv, "field 'activityNoticeFragmentRv'", RecyclerView.class);
        target.activityNoticeFragmentSrl = Utils.findRequiredViewAsType(source, R.id.activityNoticeFragmentSrl, "field 'activityNoticeFragmentSrl'", SmartRefreshLayout.class);
        target.activityNoticeFragmentBab = Utils.findRequiredViewAsType(source, R.id.activityNoticeFragmentBab, "field 'activityNoticeFragmentBab'", BottomAppBar.class);
        // Looked up as a plain View first so the same reference can be cast into the field and
        // kept in cfabView for removing its listener later.
        View view = Utils.findRequiredView(source, R.id.activityNoticeFragmentCfab, "field 'activityNoticeFragmentCfab' and method 'onViewClicked'");
        target.activityNoticeFragmentCfab = Utils.castView(view, R.id.activityNoticeFragmentCfab, "field 'activityNoticeFragmentCfab'", CounterFloatingActionButton.class);
        cfabView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not open
        // the send dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The search view gets a click listener but no field on the fragment.
        view = Utils.findRequiredView(source, R.id.activityNoticeFragmentDctvSearch, "method 'onViewClicked'");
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
        ActivityNoticeFragment target = this.target;
        // Fails on a second unbind instead of silently clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityNoticeFragmentMt = null;
        target.activityNoticeFragmentRv = null;
        target.activityNoticeFragmentSrl = null;
        target.activityNoticeFragmentBab = null;
        target.activityNoticeFragmentCfab = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // click listeners after unbinding.
        cfabView.setOnClickListener(null);
        cfabView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
