/*
 * Connects GetBackPasswordActivity to its inflated layout. The constructor looks up the toolbar
 * and password field by id, stores them in the activity's fields and routes clicks on the reset
 * button to onViewClicked, and unbind undoes all of this.
 */
package module.getbackpassword;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class GetBackPasswordActivity_ViewBinding implements Unbinder {
    public GetBackPasswordActivity target;
    public View getBackView;

    @UiThread
    public GetBackPasswordActivity_ViewBinding(final GetBackPasswordActivity target, View source) {
        this.target = target;
        target.getBackPasswordActivityMt = Utils.findRequiredViewAsType(source, R.id.getBackPasswordActivityMt, "field 'getBackPasswordActivityMt'", MaterialToolbar.class);
        target.getBackPasswordActivityEtPasswordSet = Utils.findRequiredViewAsType(source, R.id.getBackPasswordActivityEtPasswordSet, "field 'getBackPasswordActivityEtPasswordSet'", EditText.class);
        View clickView = Utils.findRequiredView(source, R.id.getBackPasswordActivityMbGetBack, "method 'onViewClicked'");
        this.getBackView = clickView;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so quick taps on the reset
        // button trigger a single validation.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GetBackPasswordActivity localTarget = this.target;
        // A null target means unbind has already run, so a second call throws instead of passing
        // silently.
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        localTarget.getBackPasswordActivityMt = null;
        localTarget.getBackPasswordActivityEtPasswordSet = null;
        // Removing the listener stops the view from keeping a reference to the activity through
        // the anonymous click listener.
        getBackView.setOnClickListener(null);
        getBackView = null;
    }
}
