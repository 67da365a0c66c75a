/*
 * Wraps a dialog's root view and looks child views up by id on every call.
 */
package lib.common.widget.dialog.layout;

import android.view.View;

/**
 * Finds the views of a dialog's layout.
 */
public class DialogViewHolder {
    public View view;

    public DialogViewHolder(View view) {
        this.view = view;
    }

    public View getView(int id) {
        return view.findViewById(id);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        // The id must exist in the layout; otherwise findViewById returns null and this call
        // throws NullPointerException.
        view.findViewById(id).setOnClickListener(listener);
    }
}
