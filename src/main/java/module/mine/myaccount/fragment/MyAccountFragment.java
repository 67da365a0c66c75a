/*
 * Shows the account screen inside a host activity. The bound toolbar becomes the activity's
 * support action bar with its title hidden, and its navigation icon closes the whole activity.
 * Clicks on two rows go through the navigation graph to the change-phone-number and
 * modify-password screens. The toolbar field and the row click wiring come from the companion view
 * binding.
 */
package module.mine.myaccount.fragment;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;

import base.BaseSimpleFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class MyAccountFragment extends BaseSimpleFragment {
    public MaterialToolbar myAccountFragmentMt;

    public AppCompatActivity activity;

    /**
     * Finishes the host activity instead of popping a fragment back stack, so activity must
     * already be assigned by initViews before any navigation click arrives.
     */
    private void setupToolbarNavigation() {
        myAccountFragmentMt.setNavigationOnClickListener(v -> {
            activity.finish();
        });
    }

    @Override
    public void initViews(View rootView) {
        // The cast assumes the host is an AppCompatActivity; when getActivity returns null the
        // action-bar setup is skipped.
        activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(myAccountFragmentMt);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_account;
    }

    public final void initIntentData() {

    }

    public final void initPresenter() {

    }

    public final void initObserver() {

    }

    @Override
    public void loadData() {
        initIntentData();
        initPresenter();
        initObserver();
        setupToolbarNavigation();
    }

    /**
     * Reached through the binding's debounced row listeners. getView is checked before each
     * navigate, so a click that arrives with no view is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myAccountFragmentRlChangeCellphoneNumber:
                if (getView() != null) {
                    Navigation.findNavController(getView()).navigate(R.id.actionFromMyAccountFragmentToChangeCellPhoneNumberFragment);
                }
                break;
            case R.id.myAccountFragmentRlModifyPassword:
                if (getView() != null) {
                    Navigation.findNavController(getView()).navigate(R.id.actionFromMyAccountFragmentToModifyPasswordFragment);
                }
                break;
            default:
                break;
        }
    }
}
