/*
 * Looks up the four views of one member-detail row in its inflated layout, stores them in the
 * holder's fields, and clears them again on unbind. ButterKnife.bind finds this class by the
 * holder's binary class name plus "_ViewBinding", so the name must keep that form.
 */
package module.member.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class MemberDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MemberDetailAdapter.ViewHolder target;

  @UiThread
  public MemberDetailAdapter$ViewHolder_ViewBinding(MemberDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the id is absent from the
    // layout or the view has another type.
    target.memberDetailItemTv = Utils.findRequiredViewAsType(source, R.id.memberDetailItemTv, "field 'memberDetailItemTv'", TextView.class);
    target.memberDetailItemIv = Utils.findRequiredViewAsType(source, R.id.memberDetailItemIv, "field 'memberDetailItemIv'", ImageView.class);
    target.memberDetailItemRl = Utils.findRequiredViewAsType(source, R.id.memberDetailItemRl, "field 'memberDetailItemRl'", RelativeLayout.class);
    target.memberDetailItemRv = Utils.findRequiredViewAsType(source, R.id.memberDetailItemRv, "field 'memberDetailItemRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any later unbind fail the check above.
    this.target = null;

    target.memberDetailItemTv = null;
    target.memberDetailItemIv = null;
    target.memberDetailItemRl = null;
    target.memberDetailItemRv = null;
  }
}
