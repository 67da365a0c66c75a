/*
 * Gives subclasses a dialog without a title whose content is inflated from layoutId and bound by
 * the subclass, with an optional fixed width applied each time the dialog starts. layoutId must be
 * set before the view is created, that is, before show.
 */
package lib.common.widget.dialog.layout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * DialogFragment showing a custom layout: setLayoutId sets it, setWidthDp the window width, show(fm) shows
 * it; subclasses bind the inflated views in bindView.
 */
public abstract class BaseLayoutDialog extends DialogFragment {
    public int layoutId;
    /**
     * Window width in dp; 0 keeps the dialog's own width.
     */
    public int widthDp;

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setWidthDp(int widthDp) {
        this.widthDp = widthDp;
    }

    public void show(FragmentManager fragmentManager) {
        // The class name serves as the fragment tag.
        show(fragmentManager, getClass().getName());
    }

    public abstract void bindView(DialogViewHolder holder, BaseLayoutDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because the style has to be set before the dialog itself is built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because DialogFragment adds the view itself.
        View view = inflater.inflate(layoutId, container, false);
        // Runs on every view creation, so binding happens again whenever the view is recreated.
        bindView(new DialogViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null && widthDp > 0) {
            // Converts dp to px with rounding; for example, 281 dp at density 1.5 is 421.5 px, and
            // adding 0.5 before truncating gives 422.
            int width = (int) (widthDp * getResources().getDisplayMetrics().density + 0.5f);
            // Applied in onStart because the dialog's window exists by then; the height wraps the
            // content.
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
