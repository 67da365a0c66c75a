package module.mine.myaccount.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lalala.lalala.R;

/**
 * Binds the fragment's views and routes both button clicks to onViewClicked. unbind undoes this.
 */
public class ChangeCellPhoneNumberFragment_ViewBinding implements Unbinder {
    public ChangeCellPhoneNumberFragment target;

    public View viewGetAuthenticationCode;
    public View viewChange;

    @UiThread
    public ChangeCellPhoneNumberFragment_ViewBinding(final ChangeCellPhoneNumberFragment target, View source) {
        this.target = target;

        View view;
        target.changeCellPhoneNumberFragmentMt = c_2.b(source, R.id.changeCellPhoneNumberFragmentMt, "field 'changeCellPhoneNumberFragmentMt'", MaterialToolbar.class);
        target.changeCellPhoneNumberFragmentTvCurrentBindingPhoneNumber = c_2.b(source, R.id.changeCellPhoneNumberFragmentTvCurrentBindingPhoneNumber, "field 'changeCellPhoneNumberFragmentTvCurrentBindingPhoneNumber'", TextView.class);
        target.changeCellPhoneNumberFragmentEtCellPhoneNumberInput = c_2.b(source, R.id.changeCellPhoneNumberFragmentEtCellPhoneNumberInput, "field 'changeCellPhoneNumberFragmentEtCellPhoneNumberInput'", EditText.class);
        target.changeCellPhoneNumberFragmentEtAuthenticationCodeInput = c_2.b(source, R.id.changeCellPhoneNumberFragmentEtAuthenticationCodeInput, "field 'changeCellPhoneNumberFragmentEtAuthenticationCodeInput'", EditText.class);
        // The get-code button is looked up once as a View to attach the click listener, then cast
        // for its field.
        view = c_2.a(source, R.id.changeCellPhoneNumberFragmentMbGetAuthenticationCode, "field 'changeCellPhoneNumberFragmentMbGetAuthenticationCode' and method 'onViewClicked'");
        target.changeCellPhoneNumberFragmentMbGetAuthenticationCode = c_2.a(view, R.id.changeCellPhoneNumberFragmentMbGetAuthenticationCode, "field 'changeCellPhoneNumberFragmentMbGetAuthenticationCode'", MaterialButton.class);
        viewGetAuthenticationCode = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The change button has no field in the fragment. It is kept here only so unbind can clear
        // its listener.
        view = c_2.a(source, R.id.changeCellPhoneNumberFragmentMbChange, "method 'onViewClicked'");
        viewChange = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeCellPhoneNumberFragment target = this.target;
        // unbind works once. A second call throws because target is already null.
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
