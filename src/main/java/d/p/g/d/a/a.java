package d.p.g.d.a;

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
 * DialogFragment showing a custom layout: c(layout) sets it, b(dp) the window width, a(fm) shows
 * it; subclasses bind the inflated views in bindView.
 */
public abstract class a extends DialogFragment {
    public int layoutId;
    /**
     * Window width in dp; 0 keeps the dialog's own width.
     */
    public int widthDp;

    public void c(int layoutId) {
        this.layoutId = layoutId;
    }

    public void b(int widthDp) {
        this.widthDp = widthDp;
    }

    public void a(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getName());
    }

    public abstract void bindView(d_2 holder, a dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        bindView(new d_2(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null && widthDp > 0) {
            int width = (int) (widthDp * getResources().getDisplayMetrics().density + 0.5f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
