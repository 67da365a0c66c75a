/*
 * Binds SmsLocalFragment's toolbar, text field and hint from a root view and routes clicks on the
 * send button to onViewClicked. unbind undoes all of this and may run only once.
 */
package module.sms;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class SmsLocalFragment_ViewBinding implements Unbinder {
  public SmsLocalFragment target;

  public View smsLocalFragmentMb;

  @UiThread
  public SmsLocalFragment_ViewBinding(final SmsLocalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if an id is missing or has the wrong type, so the
    // layout must contain all three views.
    target.smsLocalFragmentMt = Utils.findRequiredViewAsType(source, R.id.smsLocalFragmentMt, "field 'smsLocalFragmentMt'", MaterialToolbar.class);
    target.smsLocalFragmentEt = Utils.findRequiredViewAsType(source, R.id.smsLocalFragmentEt, "field 'smsLocalFragmentEt'", EditText.class);
    target.smsLocalFragmentTv = Utils.findRequiredViewAsType(source, R.id.smsLocalFragmentTv, "field 'smsLocalFragmentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smsLocalFragmentMb, "method 'onViewClicked'");
    smsLocalFragmentMb = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsLocalFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smsLocalFragmentMt = null;
    target.smsLocalFragmentEt = null;
    target.smsLocalFragmentTv = null;

    // Removing the listener means a tap after unbind can no longer reach the fragment.
    smsLocalFragmentMb.setOnClickListener(null);
    smsLocalFragmentMb = null;
  }
}
