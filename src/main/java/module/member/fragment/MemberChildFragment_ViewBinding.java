package module.member.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lalala.lalala.R;
import com.tortetix.library.textview.DrawableCenterTextView;

/**
 * Binds the five views by id. It routes clicks on the search view to onViewClicked and undoes both
 * in unbind().
 */
public class MemberChildFragment_ViewBinding implements Unbinder {
  private MemberChildFragment target;

  private View searchView;

  @UiThread
  public MemberChildFragment_ViewBinding(final MemberChildFragment target, View source) {
    this.target = target;

    View view;
    // The search view is looked up once, used both as the field and as the click source, and kept
    // in searchView so unbind() can remove its listener.
    view = c_2.a(source, R.id.memberChildFragmentDctvSearch, "field 'memberChildFragmentDctvSearch' and method 'onViewClicked'");
    target.memberChildFragmentDctvSearch = c_2.a(view, R.id.memberChildFragmentDctvSearch, "field 'memberChildFragmentDctvSearch'", DrawableCenterTextView.class);
    searchView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
    target.memberChildFragmentMt = c_2.b(source, R.id.memberChildFragmentMt, "field 'memberChildFragmentMt'", MaterialToolbar.class);
    target.memberChildFragmentMbWhole = c_2.b(source, R.id.memberChildFragmentMbWhole, "field 'memberChildFragmentMbWhole'", MaterialButton.class);
    target.memberChildFragmentMbtg = c_2.b(source, R.id.memberChildFragmentMbtg, "field 'memberChildFragmentMbtg'", MaterialButtonToggleGroup.class);
    // This view is assigned as a plain View, with no type cast.
    target.memberChildFragmentView = c_2.a(source, R.id.memberChildFragmentView, "field 'memberChildFragmentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberChildFragment target = this.target;
    // unbind() may run only once. target is set to null first, so a second call throws here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberChildFragmentDctvSearch = null;
    target.memberChildFragmentMt = null;
    target.memberChildFragmentMbWhole = null;
    target.memberChildFragmentMbtg = null;
    target.memberChildFragmentView = null;

    // Removing the listener stops clicks from reaching onViewClicked after the fields are set to
    // null.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
