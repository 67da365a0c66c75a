/*
 * Connects MemberDetailFragment's public view fields to the views in an inflated layout, and
 * releases them again, in ButterKnife's Unbinder pattern. The constructor looks up each of the
 * twelve ids in the source view and assigns the typed result straight onto the fragment. unbind
 * nulls the same twelve fields and drops the fragment reference; a second unbind call throws.
 */
package module.member.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class MemberDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how unbind detects a repeated call.
   */
  public MemberDetailFragment target;

  /**
   * Must run on the UI thread, after the fragment's layout is inflated, so every id below can be
   * found in source.
   */
  @UiThread
  public MemberDetailFragment_ViewBinding(MemberDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type; the quoted
    // field name is what that error reports.
    target.memberDetailFragmentTvName = Utils.findRequiredViewAsType(source, R.id.memberDetailFragmentTvName, "field 'memberDetailFragmentTvName'", TextView.class);
    target.memberDetailFragmentTvMembershipGrade = Utils.findRequiredViewAsType(source, R.id.memberDetailFragmentTvMembershipGrade, "field 'memberDetailFragmentTvMembershipGrade'", TextView.class);
    target.memberDetailFragmentTvSex = Utils.findRequiredViewAsType(source, R.id.memberDetailFragmentTvSex, "field 'memberDetailFragmentTvSex'", TextView.class);
    target.memberDetailFragmentTvAge = Utils.findRequiredViewAsType(source, R.id.memberDetailFragmentTvAge, "field 'memberDetailFragmentTvAge'", TextView.class);
    target.memberDetailFragmentTvProfession = Utils.findRequiredViewAsType(source, R.id.memberDetailFragmentTvProfession, "field 'memberDetailFragmentTvProfession'", TextView.class);
    target.memberDetailFragmentTvCellPhoneNumber = Utils.findRequiredViewAsType(source, R.id.memberDetailFragmentTvCellPhoneNumber, "field 'memberDetailFragmentTvCellPhoneNumber'", TextView.class);
    target.memberDetailFragmentTvAddress = Utils.findRequiredViewAsType(source, R.id.memberDetailFragmentTvAddress, "field 'memberDetailFragmentTvAddress'", TextView.class);
    target.memberDetailFragmentTvCardNumber = Utils.findRequiredViewAsType(source, R.id.memberDetailFragmentTvCardNumber, "field 'memberDetailFragmentTvCardNumber'", TextView.class);
    // The app bar, list, title text and toolbar are bound like the text rows; the fragment's
    // listeners and action bar setup use them, so they must be bound before those run.
    target.memberDetailFragmentAbl = Utils.findRequiredViewAsType(source, R.id.memberDetailFragmentAbl, "field 'memberDetailFragmentAbl'", AppBarLayout.class);
    target.memberDetailFragmentRv = Utils.findRequiredViewAsType(source, R.id.memberDetailFragmentRv, "field 'memberDetailFragmentRv'", RecyclerView.class);
    target.memberDetailFragmentTv = Utils.findRequiredViewAsType(source, R.id.memberDetailFragmentTv, "field 'memberDetailFragmentTv'", TextView.class);
    target.memberDetailFragmentMt = Utils.findRequiredViewAsType(source, R.id.memberDetailFragmentMt, "field 'memberDetailFragmentMt'", MaterialToolbar.class);
  }

  /**
   * The fragment and the binding share no other state, so after this call any use of the
   * fragment's view fields sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberDetailFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so the binding itself no longer keeps the fragment.
    this.target = null;

    // Nulling each field lets the fragment outlive its views without keeping them in memory.
    target.memberDetailFragmentTvName = null;
    target.memberDetailFragmentTvMembershipGrade = null;
    target.memberDetailFragmentTvSex = null;
    target.memberDetailFragmentTvAge = null;
    target.memberDetailFragmentTvProfession = null;
    target.memberDetailFragmentTvCellPhoneNumber = null;
    target.memberDetailFragmentTvAddress = null;
    target.memberDetailFragmentTvCardNumber = null;
    target.memberDetailFragmentAbl = null;
    target.memberDetailFragmentRv = null;
    target.memberDetailFragmentTv = null;
    target.memberDetailFragmentMt = null;
  }
}
