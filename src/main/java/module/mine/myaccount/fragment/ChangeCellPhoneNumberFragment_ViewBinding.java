/*
 * Connects the change-number fragment to its inflated layout. The constructor finds each required
 * view by id, assigns the toolbar, the bound-number label, both inputs and the get-code button to
 * the fragment, and gives both buttons debounced listeners that forward to onViewClicked. The
 * change button is kept only here and not on the fragment. unbind undoes this once, nulling those
 * fragment fields and removing both listeners; a second call throws.
 */
package module.mine.myaccount.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lalala.lalala.R;

public class ChangeCellPhoneNumberFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, so it also serves as the marker that
     * bindings are still live.
     */
    public ChangeCellPhoneNumberFragment target;

    /**
     * Both button views are kept so that unbind can remove their click listeners.
     */
    public View viewGetAuthenticationCode;
    public View viewChange;

    @UiThread
    public ChangeCellPhoneNumberFragment_ViewBinding(final ChangeCellPhoneNumberFragment target, View source) {
        this.target = target;

        View view;
        target.changeCellPhoneNumberFragmentMt = Utils.findRequiredViewAsType(source, R.id.changeCellPhoneNumberFragmentMt, "field 'changeCellPhoneNumberFragmentMt'", MaterialToolbar.class);
        target.changeCellPhoneNumberFragmentTvCurrentBindingPhoneNumber = Utils.findRequiredViewAsType(source, R.id.changeCellPhoneNumberFragmentTvCurrentBindingPhoneNumber, "field 'changeCellPhoneNumberFragmentTvCurrentBindingPhoneNumber'", TextView.class);
        target.changeCellPhoneNumberFragmentEtCellPhoneNumberInput = Utils.findRequiredViewAsType(source, R.id.changeCellPhoneNumberFragmentEtCellPhoneNumberInput, "field 'changeCellPhoneNumberFragmentEtCellPhoneNumberInput'", EditText.class);
        target.changeCellPhoneNumberFragmentEtAuthenticationCodeInput = Utils.findRequiredViewAsType(source, R.id.changeCellPhoneNumberFragmentEtAuthenticationCodeInput, "field 'changeCellPhoneNumberFragmentEtAuthenticationCodeInput'", EditText.class);
        // The get-code button is both a field and a click source, so it is found once as a plain
        // View and then cast separately, with a description that names both uses.
        view = Utils.findRequiredView(source, R.id.changeCellPhoneNumberFragmentMbGetAuthenticationCode, "field 'changeCellPhoneNumberFragmentMbGetAuthenticationCode' and method 'onViewClicked'");
        target.changeCellPhoneNumberFragmentMbGetAuthenticationCode = Utils.castView(view, R.id.changeCellPhoneNumberFragmentMbGetAuthenticationCode, "field 'changeCellPhoneNumberFragmentMbGetAuthenticationCode'", MaterialButton.class);
        viewGetAuthenticationCode = view;
        // ButterKnife's debouncing listener filters rapid repeat taps before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The change button has no fragment field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.changeCellPhoneNumberFragmentMbChange, "method 'onViewClicked'");
        viewChange = view;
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
        // target is cleared before the fields, so any later call finds it null and throws.
        ChangeCellPhoneNumberFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.changeCellPhoneNumberFragmentMt = null;
        target.changeCellPhoneNumberFragmentTvCurrentBindingPhoneNumber = null;
        target.changeCellPhoneNumberFragmentEtCellPhoneNumberInput = null;
        target.changeCellPhoneNumberFragmentEtAuthenticationCodeInput = null;
        target.changeCellPhoneNumberFragmentMbGetAuthenticationCode = null;

        viewGetAuthenticationCode.setOnClickListener(null);
        viewGetAuthenticationCode = null;
        viewChange.setOnClickListener(null);
        viewChange = null;
    }
}
