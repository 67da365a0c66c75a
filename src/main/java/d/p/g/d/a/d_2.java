package d.p.g.d.a;

import android.view.View;

/**
 * Finds the views of a dialog's layout.
 */
public class d_2 {
    public View view;

    public d_2(View view) {
        this.view = view;
    }

    public View a(int id) {
        return view.findViewById(id);
    }

    public void a(int id, View.OnClickListener listener) {
        view.findViewById(id).setOnClickListener(listener);
    }
}
