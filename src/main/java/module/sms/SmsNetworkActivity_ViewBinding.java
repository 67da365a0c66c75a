/*
 * Binds SmsNetworkActivity's toolbar and fill-in text view and routes clicks on the send button to
 * onViewClicked. unbind reverses this and may run only once.
 */
package module.sms;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;
import com.tortetix.library.textview.FillTextView;

public class SmsNetworkActivity_ViewBinding implements Unbinder {
  public SmsNetworkActivity target;

  public View smsNetworkActivityMb;

  @UiThread
  public SmsNetworkActivity_ViewBinding(final SmsNetworkActivity target, View source) {
    this.target = target;

    View view;
    target.smsNetworkActivityMt = Utils.findRequiredViewAsType(source, R.id.smsNetworkActivityMt, "field 'smsNetworkActivityMt'", MaterialToolbar.class);
    // Both views must exist with these types, or binding fails at once.
    target.smsNetworkActivityFtv = Utils.findRequiredViewAsType(source, R.id.smsNetworkActivityFtv, "field 'smsNetworkActivityFtv'", FillTextView.class);
    view = Utils.findRequiredView(source, R.id.smsNetworkActivityMb, "method 'onViewClicked'");
    smsNetworkActivityMb = view;
    // Debounced, so a quick double tap does not start two send requests.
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
    SmsNetworkActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smsNetworkActivityMt = null;
    target.smsNetworkActivityFtv = null;

    // Removing the listener stops clicks reaching the activity after unbind.
    smsNetworkActivityMb.setOnClickListener(null);
    smsNetworkActivityMb = null;
  }
}
