/*
 * Connects the modify-password fragment to its inflated layout. The constructor finds the toolbar
 * and the three password inputs by id and assigns them to the fragment, then gives the modify
 * button a debounced listener that forwards to onViewClicked. The button itself is kept only here.
 * unbind undoes this once: it nulls the fragment's four fields and removes the listener, and
 * calling it a second time throws.
 */
package module.mine.myaccount.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class ModifyPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until the first unbind, so it also marks whether the bindings are still live.
     */
    public ModifyPasswordFragment target;

    /**
     * The modify button is kept so that unbind can remove its click listener.
     */
    public View viewModify;

    @UiThread
    public ModifyPasswordFragment_ViewBinding(final ModifyPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.modifyPasswordFragmentMt = Utils.findRequiredViewAsType(source, R.id.modifyPasswordFragmentMt, "field 'modifyPasswordFragmentMt'", MaterialToolbar.class);
        target.modifyPasswordFragmentEtOriginalPasswordInput = Utils.findRequiredViewAsType(source, R.id.modifyPasswordFragmentEtOriginalPasswordInput, "field 'modifyPasswordFragmentEtOriginalPasswordInput'", EditText.class);
        target.modifyPasswordFragmentEtNewPasswordInput = Utils.findRequiredViewAsType(source, R.id.modifyPasswordFragmentEtNewPasswordInput, "field 'modifyPasswordFragmentEtNewPasswordInput'", EditText.class);
        target.modifyPasswordFragmentEtConfirmPasswordInput = Utils.findRequiredViewAsType(source, R.id.modifyPasswordFragmentEtConfirmPasswordInput, "field 'modifyPasswordFragmentEtConfirmPasswordInput'", EditText.class);
        // The modify button has no fragment field; only its click is bound, and ButterKnife's
        // debouncing filters rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.modifyPasswordFragmentMbModify, "method 'onViewClicked'");
        viewModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields are nulled, so a second call finds it null and
        // throws.
        ModifyPasswordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.modifyPasswordFragmentMt = null;
        target.modifyPasswordFragmentEtOriginalPasswordInput = null;
        target.modifyPasswordFragmentEtNewPasswordInput = null;
        target.modifyPasswordFragmentEtConfirmPasswordInput = null;

        viewModify.setOnClickListener(null);
        viewModify = null;
    }
}
