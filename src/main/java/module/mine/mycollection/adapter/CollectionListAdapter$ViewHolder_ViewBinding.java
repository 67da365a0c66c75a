package module.mine.mycollection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c.c_2;

import com.lalala.lalala.R;

/**
 * Fills a row's four views by id. Each id must exist in the row layout the adapter inflates.
 */
public class CollectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CollectionListAdapter.ViewHolder target;

  @UiThread
  public CollectionListAdapter$ViewHolder_ViewBinding(CollectionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.collectionListItemIv = c_2.b(source, R.id.collectionListItemIv, "field 'collectionListItemIv'", ImageView.class);
    target.collectionListItemTvNp = c_2.b(source, R.id.collectionListItemTvNp, "field 'collectionListItemTvNp'", TextView.class);
    target.collectionListItemTvSpecifications = c_2.b(source, R.id.collectionListItemTvSpecifications, "field 'collectionListItemTvSpecifications'", TextView.class);
    target.collectionListItemTvManufacturer = c_2.b(source, R.id.collectionListItemTvManufacturer, "field 'collectionListItemTvManufacturer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding stops holding the ViewHolder.
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.collectionListItemIv = null;
    target.collectionListItemTvNp = null;
    target.collectionListItemTvSpecifications = null;
    target.collectionListItemTvManufacturer = null;
  }
}
