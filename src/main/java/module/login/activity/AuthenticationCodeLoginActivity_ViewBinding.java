/*
 * Connects layout views to the activity. The constructor looks up each required view by id and
 * writes it into the activity's public fields. It also wires the get-code, login and
 * password-login buttons to onViewClicked through debounced listeners. unbind reverses this
 * exactly once, clearing the fields and listeners; a second call throws.
 */
package module.login.activity;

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
import com.tortetix.library.animation.login.TransitionView;

public class AuthenticationCodeLoginActivity_ViewBinding implements Unbinder {

    public AuthenticationCodeLoginActivity target;

    /**
     * The raw button views are kept only so unbind can detach their click listeners.
     */
    public View passwordLoginButtonView;
    public View getCodeButtonView;
    public View loginButtonView;

    @UiThread
    public AuthenticationCodeLoginActivity_ViewBinding(AuthenticationCodeLoginActivity target, View view) {
        this.target = target;

        // The description string names the field in the error ButterKnife raises when the view is
        // missing or of another type.
        target.authenticationCodeLoginActivityMt = Utils.findRequiredViewAsType(view, R.id.authenticationCodeLoginActivityMt, "field 'authenticationCodeLoginActivityMt'", MaterialToolbar.class);
        target.authenticationCodeLoginActivityEtCellphoneNumberInput = Utils.findRequiredViewAsType(view, R.id.authenticationCodeLoginActivityEtCellphoneNumberInput, "field 'authenticationCodeLoginActivityEtCellphoneNumberInput'", EditText.class);
        target.authenticationCodeLoginActivityEtAuthenticationCodeInput = Utils.findRequiredViewAsType(view, R.id.authenticationCodeLoginActivityEtAuthenticationCodeInput, "field 'authenticationCodeLoginActivityEtAuthenticationCodeInput'", EditText.class);
        // view1 is looked up once, cast to MaterialButton for the field, and kept as a plain View
        // for the listener; it is then reused for the next two buttons.
        View view1 = Utils.findRequiredView(view, R.id.authenticationCodeLoginActivityMbGetAuthenticationCode, "field 'authenticationCodeLoginActivityMbGetAuthenticationCode' and method 'onViewClicked'");
        target.authenticationCodeLoginActivityMbGetAuthenticationCode = Utils.castView(view1, R.id.authenticationCodeLoginActivityMbGetAuthenticationCode, "field 'authenticationCodeLoginActivityMbGetAuthenticationCode'", MaterialButton.class);
        getCodeButtonView = view1;

        // DebouncingOnClickListener collapses rapid repeat clicks, so one tap reaches
        // onViewClicked once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.authenticationCodeLoginActivityTvAuthenticationCodeAlreadySendHint = Utils.findRequiredViewAsType(view, R.id.authenticationCodeLoginActivityTvAuthenticationCodeAlreadySendHint, "field 'authenticationCodeLoginActivityTvAuthenticationCodeAlreadySendHint'", TextView.class);
        view1 = Utils.findRequiredView(view,  R.id.authenticationCodeLoginActivityMbLogin,"field 'authenticationCodeLoginActivityMbLogin' and method 'onViewClicked'");

        target.authenticationCodeLoginActivityMbLogin = Utils.castView(view1, R.id.authenticationCodeLoginActivityMbLogin, "field 'authenticationCodeLoginActivityMbLogin'", MaterialButton.class);
        loginButtonView = view1;

        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.authenticationCodeLoginActivityTv = Utils.findRequiredViewAsType(view, R.id.authenticationCodeLoginActivityTv, "field 'authenticationCodeLoginActivityTv'", TransitionView.class);
        // The password-login button has no field on the activity; it is bound only for its click
        // method.
        view1 = Utils.findRequiredView(view, R.id.authenticationCodeLoginActivityMbPasswordLogin, "method 'onViewClicked'");

        passwordLoginButtonView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is copied and cleared before the fields are nulled, so any later call hits the
        // null check and throws.
        AuthenticationCodeLoginActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.authenticationCodeLoginActivityMt = null;
        target.authenticationCodeLoginActivityEtCellphoneNumberInput = null;
        target.authenticationCodeLoginActivityEtAuthenticationCodeInput = null;
        target.authenticationCodeLoginActivityMbGetAuthenticationCode = null;
        target.authenticationCodeLoginActivityTvAuthenticationCodeAlreadySendHint = null;
        target.authenticationCodeLoginActivityMbLogin = null;
        target.authenticationCodeLoginActivityTv = null;

        // Removing the listeners drops their references to the activity held through target.
        getCodeButtonView.setOnClickListener(null);
        getCodeButtonView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        passwordLoginButtonView.setOnClickListener(null);
        passwordLoginButtonView = null;
    }
}
