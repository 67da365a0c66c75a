/*
 * Butter Knife binding for RegisterSecondActivity. The constructor fills the activity's five view
 * fields from the layout and attaches a debounced click listener to the continue button that calls
 * onViewClicked. unbind() nulls those fields and detaches the listener, and it may run only once.
 */
package module.register.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lalala.lalala.R;

public class RegisterSecondActivity_ViewBinding implements Unbinder {
  public RegisterSecondActivity target;

  public View furtherImproveTheDataView;

  @UiThread
  public RegisterSecondActivity_ViewBinding(final RegisterSecondActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must keep all five ids.
    target.registerSecondActivityMt = Utils.findRequiredViewAsType(source, R.id.registerSecondActivityMt, "field 'registerSecondActivityMt'", MaterialToolbar.class);
    target.registerSecondActivityTietPasswordSet = Utils.findRequiredViewAsType(source, R.id.registerSecondActivityTietPasswordSet, "field 'registerSecondActivityTietPasswordSet'", TextInputEditText.class);
    target.registerSecondActivityTtlPasswordSet = Utils.findRequiredViewAsType(source, R.id.registerSecondActivityTtlPasswordSet, "field 'registerSecondActivityTtlPasswordSet'", TextInputLayout.class);
    target.registerSecondActivityTvAuthenticationCodeAlreadySendHint = Utils.findRequiredViewAsType(source, R.id.registerSecondActivityTvAuthenticationCodeAlreadySendHint, "field 'registerSecondActivityTvAuthenticationCodeAlreadySendHint'", TextView.class);
    // The button is both a field and a click target. It is found once as a plain View and cast to
    // MaterialButton for the field, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.registerSecondActivityMbFurtherImproveTheData, "field 'registerSecondActivityMbFurtherImproveTheData' and method 'onViewClicked'");
    target.registerSecondActivityMbFurtherImproveTheData = Utils.castView(view, R.id.registerSecondActivityMbFurtherImproveTheData, "field 'registerSecondActivityMbFurtherImproveTheData'", MaterialButton.class);
    furtherImproveTheDataView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not run
    // checkPasswordAndNext twice.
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
    RegisterSecondActivity target = this.target;
    // target is nulled on the first call, so calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerSecondActivityMt = null;
    target.registerSecondActivityTietPasswordSet = null;
    target.registerSecondActivityTtlPasswordSet = null;
    target.registerSecondActivityTvAuthenticationCodeAlreadySendHint = null;
    target.registerSecondActivityMbFurtherImproveTheData = null;

    // The button view is kept separately from the activity field so its listener can still be
    // removed after that field is nulled.
    furtherImproveTheDataView.setOnClickListener(null);
    furtherImproveTheDataView = null;
  }
}
