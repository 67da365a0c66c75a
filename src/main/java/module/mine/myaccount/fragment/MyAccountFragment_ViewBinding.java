/*
 * Wires MyAccountFragment to its inflated layout. The constructor fills the toolbar field and
 * attaches debounced click listeners to the two account rows, which forward to onViewClicked. It
 * keeps the row views so unbind can detach those listeners and clear every reference. Each
 * instance serves one bind, and a second unbind throws.
 */
package module.mine.myaccount.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class MyAccountFragment_ViewBinding implements Unbinder {
  public MyAccountFragment target;

  public View changeCellphoneNumberView;

  public View modifyPasswordView;

  @UiThread
  public MyAccountFragment_ViewBinding(final MyAccountFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar lookup is optional and leaves the field null if the layout lacks that id. The
    // two rows are required, so a missing row makes binding fail here.
    target.myAccountFragmentMt = Utils.findOptionalViewAsType(source, R.id.myAccountFragmentMt, "field 'myAccountFragmentMt'", MaterialToolbar.class);
    view = Utils.findRequiredView(source, R.id.myAccountFragmentRlChangeCellphoneNumber, "method 'onViewClicked'");
    changeCellphoneNumberView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
    // navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.myAccountFragmentRlModifyPassword, "method 'onViewClicked'");
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myAccountFragmentMt = null;

    changeCellphoneNumberView.setOnClickListener(null);
    changeCellphoneNumberView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
  }
}
