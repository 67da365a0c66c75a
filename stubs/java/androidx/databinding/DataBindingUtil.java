// Stand-in for data binding (androidx.databinding): inflates a layout and hands back a binding over its root view (no generated binders).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    /** With attachToParent the layout is added to parent, and the binding's root is the layout's own root. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Gives a bare binding holding only the root, unlike androidx's generated binding classes.
        return (T) new ViewDataBinding(root) {
        };
    }
}
