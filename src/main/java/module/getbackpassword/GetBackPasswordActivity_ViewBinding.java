package module.getbackpassword;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class GetBackPasswordActivity_ViewBinding implements Unbinder {
    public GetBackPasswordActivity target;
    public View getBackView;

    @UiThread
    public GetBackPasswordActivity_ViewBinding(final GetBackPasswordActivity target, View source) {
        this.target = target;
        target.getBackPasswordActivityMt = c_2.b(source, R.id.getBackPasswordActivityMt, "field 'getBackPasswordActivityMt'", MaterialToolbar.class);
        target.getBackPasswordActivityEtPasswordSet = c_2.b(source, R.id.getBackPasswordActivityEtPasswordSet, "field 'getBackPasswordActivityEtPasswordSet'", EditText.class);
        View clickView = c_2.a(source, R.id.getBackPasswordActivityMbGetBack, "method 'onViewClicked'");
        this.getBackView = clickView;
        clickView.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GetBackPasswordActivity localTarget = this.target;
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        localTarget.getBackPasswordActivityMt = null;
        localTarget.getBackPasswordActivityEtPasswordSet = null;
        getBackView.setOnClickListener(null);
        getBackView = null;
    }
}
