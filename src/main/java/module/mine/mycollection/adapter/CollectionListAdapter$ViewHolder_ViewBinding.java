/*
 * Fills the four views of one collection list row into the row holder's fields and clears them on
 * unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's binary
 * name followed by _ViewBinding, so the class name must keep that form.
 */
package module.mine.mycollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class CollectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CollectionListAdapter.ViewHolder target;

  @UiThread
  public CollectionListAdapter$ViewHolder_ViewBinding(CollectionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not of the requested type,
    // so the layout and the holder's fields must change together.
    target.collectionListItemIv = Utils.findRequiredViewAsType(source, R.id.collectionListItemIv, "field 'collectionListItemIv'", ImageView.class);
    target.collectionListItemTvNp = Utils.findRequiredViewAsType(source, R.id.collectionListItemTvNp, "field 'collectionListItemTvNp'", TextView.class);
    target.collectionListItemTvSpecifications = Utils.findRequiredViewAsType(source, R.id.collectionListItemTvSpecifications, "field 'collectionListItemTvSpecifications'", TextView.class);
    target.collectionListItemTvManufacturer = Utils.findRequiredViewAsType(source, R.id.collectionListItemTvManufacturer, "field 'collectionListItemTvManufacturer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first unbind clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionListItemIv = null;
    target.collectionListItemTvNp = null;
    target.collectionListItemTvSpecifications = null;
    target.collectionListItemTvManufacturer = null;
  }
}
