/*
 * Shows the registration agreement from a bundled HTML asset in a WebView, under a toolbar whose
 * back arrow closes the screen.
 */
package module.register.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

import lib.common.util.statusbar.StatusBarUtils;

/**
 * 注册协议
 */

public class RegistrationAgreementActivity extends BaseActivity {
    public WebView registrationAgreementActivityWv;
    public MaterialToolbar registrationAgreementActivityMt;

    @Override
    public void initParams(Bundle params) {
        StatusBarUtils.setColor(RegistrationAgreementActivity.this, ContextCompat.getColor(RegistrationAgreementActivity.this, R.color.background));
        setContentView(R.layout.activity_registration_agreement);
        ButterKnife.bind(this);
    }

    @Override
    public void initStatusBar() {
        // The agreement is loaded in initStatusBar, not in initData. It needs the WebView that
        // ButterKnife binds in initParams, so initParams must run first.
        registrationAgreementActivityWv.loadUrl("file:///android_asset/RegistrationAgreement.html");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initAdditional() {
        registrationAgreementActivityMt.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void initViews() {
        setSupportActionBar(registrationAgreementActivityMt);
        // The title text is hidden, so the toolbar only provides back navigation.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
}
