package module.homepage.activitynotice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.lalala.lalala.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tortetix.library.floatingactionbutton.CounterFloatingActionButton;

/**
 * ViewBinding
 */
public class ActivityNoticeFragment_ViewBinding implements Unbinder {

    private ActivityNoticeFragment target;

    private View searchView;
    private View cfabView;

    @UiThread
    public ActivityNoticeFragment_ViewBinding(final ActivityNoticeFragment target, View source) {
        // The target is kept so unbind can clear the same fields and detect a second call.
        this.target = target;

        target.activityNoticeFragmentMt = c_2.b(source, R.id.activityNoticeFragmentMt, "field 'activityNoticeFragmentMt'", MaterialToolbar.class);
        target.activityNoticeFragmentRv = c_2.b(source, R.id.activityNoticeFragmentRv, "field 'activityNoticeFragmentRv'", RecyclerView.class);
        target.activityNoticeFragmentSrl = c_2.b(source, R.id.activityNoticeFragmentSrl, "field 'activityNoticeFragmentSrl'", SmartRefreshLayout.class);
        target.activityNoticeFragmentBab = c_2.b(source, R.id.activityNoticeFragmentBab, "field 'activityNoticeFragmentBab'", BottomAppBar.class);
        View view = c_2.a(source, R.id.activityNoticeFragmentCfab, "field 'activityNoticeFragmentCfab' and method 'onViewClicked'");
        target.activityNoticeFragmentCfab = c_2.a(view, R.id.activityNoticeFragmentCfab, "field 'activityNoticeFragmentCfab'", CounterFloatingActionButton.class);
        // The clickable views are kept so unbind can detach their listeners.
        cfabView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = c_2.a(source, R.id.activityNoticeFragmentDctvSearch, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityNoticeFragment target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityNoticeFragmentMt = null;
        target.activityNoticeFragmentRv = null;
        target.activityNoticeFragmentSrl = null;
        target.activityNoticeFragmentBab = null;
        target.activityNoticeFragmentCfab = null;

        // Detaching listeners stops the views from calling back into the fragment after unbinding.
        cfabView.setOnClickListener(null);
        cfabView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
