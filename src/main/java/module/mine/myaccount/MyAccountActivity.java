/*
 * Inflates the account layout and binds its views with ButterKnife; the toolbar, view, listener
 * and data hooks it overrides are all left empty.
 */
package module.mine.myaccount;

import android.os.Bundle;

import base.BaseSimpleActivity;

import butterknife.ButterKnife;

import com.lalala.lalala.R;

public class MyAccountActivity extends BaseSimpleActivity {
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_account);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // call just inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }
}
