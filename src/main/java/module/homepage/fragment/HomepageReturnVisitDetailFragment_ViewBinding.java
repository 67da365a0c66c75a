/*
 * Binds the detail fragment's views from its layout and routes taps on two action views to the
 * fragment's onViewClicked. The constructor looks up twelve views by id and writes them straight
 * into the fragment's public fields. It keeps the two clickable views here so that unbind can
 * detach their listeners. unbind may run only once; afterwards the fragment's view fields are null
 * and the binding no longer refers to the fragment.
 */
package module.homepage.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class HomepageReturnVisitDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  public HomepageReturnVisitDetailFragment target;

  /**
   * Kept only so that unbind can remove the listener set on it, because the fragment gets no field
   * for this view.
   */
  public View telephoneReturnVisitView;

  public View sendShortMessageView;

  @UiThread
  public HomepageReturnVisitDetailFragment_ViewBinding(final HomepageReturnVisitDetailFragment target,
      View source
  ) {
    this.target = target;

    // One local is reused for both clickable views, so each is saved to its own field before the
    // next lookup overwrites it.
    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given type; the quoted string names the field in that error.
    target.homepageReturnVisitDetailFragmentTvName = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitDetailFragmentTvName, "field 'homepageReturnVisitDetailFragmentTvName'", TextView.class);
    target.homepageReturnVisitDetailFragmentTvMembershipGrade = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitDetailFragmentTvMembershipGrade, "field 'homepageReturnVisitDetailFragmentTvMembershipGrade'", TextView.class);
    target.homepageReturnVisitDetailFragmentTvSex = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitDetailFragmentTvSex, "field 'homepageReturnVisitDetailFragmentTvSex'", TextView.class);
    target.homepageReturnVisitDetailFragmentTvAge = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitDetailFragmentTvAge, "field 'homepageReturnVisitDetailFragmentTvAge'", TextView.class);
    target.homepageReturnVisitDetailFragmentTvProfession = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitDetailFragmentTvProfession, "field 'homepageReturnVisitDetailFragmentTvProfession'", TextView.class);
    target.homepageReturnVisitDetailFragmentTvCellPhoneNumber = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitDetailFragmentTvCellPhoneNumber, "field 'homepageReturnVisitDetailFragmentTvCellPhoneNumber'", TextView.class);
    target.homepageReturnVisitDetailFragmentTvAddress = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitDetailFragmentTvAddress, "field 'homepageReturnVisitDetailFragmentTvAddress'", TextView.class);
    target.homepageReturnVisitDetailFragmentTvCardNumber = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitDetailFragmentTvCardNumber, "field 'homepageReturnVisitDetailFragmentTvCardNumber'", TextView.class);
    target.homepageReturnVisitDetailFragmentTv = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitDetailFragmentTv, "field 'homepageReturnVisitDetailFragmentTv'", TextView.class);
    target.homepageReturnVisitDetailFragmentMt = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitDetailFragmentMt, "field 'homepageReturnVisitDetailFragmentMt'", MaterialToolbar.class);
    target.homepageReturnVisitDetailFragmentAbl = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitDetailFragmentAbl, "field 'homepageReturnVisitDetailFragmentAbl'", AppBarLayout.class);
    target.homepageReturnVisitDetailFragmentRv = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitDetailFragmentRv, "field 'homepageReturnVisitDetailFragmentRv'", RecyclerView.class);
    // Only the click is bound here, so the quoted string names the target method rather than a
    // field.
    view = Utils.findRequiredView(source, R.id.homepageReturnVisitDetailFragmentDctvTelephoneReturnVisit, "method 'onViewClicked'");
    telephoneReturnVisitView = view;
    // Both clickable views call the same onViewClicked, so the fragment has to tell them apart by
    // the clicked view's id; the debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepageReturnVisitDetailFragmentDctvSendShortMessage, "method 'onViewClicked'");
    sendShortMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageReturnVisitDetailFragment target = this.target;
    // A second unbind fails fast rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so that from here on the binding holds no reference to the
    // fragment.
    this.target = null;

    target.homepageReturnVisitDetailFragmentTvName = null;
    target.homepageReturnVisitDetailFragmentTvMembershipGrade = null;
    target.homepageReturnVisitDetailFragmentTvSex = null;
    target.homepageReturnVisitDetailFragmentTvAge = null;
    target.homepageReturnVisitDetailFragmentTvProfession = null;
    target.homepageReturnVisitDetailFragmentTvCellPhoneNumber = null;
    target.homepageReturnVisitDetailFragmentTvAddress = null;
    target.homepageReturnVisitDetailFragmentTvCardNumber = null;
    target.homepageReturnVisitDetailFragmentTv = null;
    target.homepageReturnVisitDetailFragmentMt = null;
    target.homepageReturnVisitDetailFragmentAbl = null;
    target.homepageReturnVisitDetailFragmentRv = null;

    // Listeners are removed before the references are dropped, so the views stop calling into a
    // fragment whose bindings are gone.
    telephoneReturnVisitView.setOnClickListener(null);
    telephoneReturnVisitView = null;
    sendShortMessageView.setOnClickListener(null);
    sendShortMessageView = null;
  }
}
