/*
 * Binds the toolbar and two text views of a JpushDisplayActivity layout into the activity's fields
 * by view id, and clears those fields again on unbind.
 */
package widget.jpush.display;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class JpushDisplayActivity_ViewBinding implements Unbinder {
  public JpushDisplayActivity target;

  @UiThread
  public JpushDisplayActivity_ViewBinding(JpushDisplayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, naming the field in
    // its message.
    target.jpushDisplayActivityMt = Utils.findRequiredViewAsType(source, R.id.jpushDisplayActivityMt, "field 'jpushDisplayActivityMt'", MaterialToolbar.class);
    target.jpushDisplayActivityTvTitle = Utils.findRequiredViewAsType(source, R.id.jpushDisplayActivityTvTitle, "field 'jpushDisplayActivityTvTitle'", TextView.class);
    target.jpushDisplayActivityTvContent = Utils.findRequiredViewAsType(source, R.id.jpushDisplayActivityTvContent, "field 'jpushDisplayActivityTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JpushDisplayActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jpushDisplayActivityMt = null;
    target.jpushDisplayActivityTvTitle = null;
    target.jpushDisplayActivityTvContent = null;
  }
}
