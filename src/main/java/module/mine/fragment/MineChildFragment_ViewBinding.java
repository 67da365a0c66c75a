/*
 * Connects the profile fragment to its layout. The constructor writes five views into the
 * fragment's fields. It then gives each of seven clickable views a debounced click listener that
 * passes the clicked view to onViewClicked, where the view id selects the action. References to
 * those seven views are kept here, so unbind can remove their listeners after clearing the
 * fragment's fields. A missing id in the layout makes the required lookups throw while binding.
 */
package module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class MineChildFragment_ViewBinding implements Unbinder {
    public MineChildFragment target;

    /**
     * Held only so unbind can detach each click listener; the fragment itself never sees these
     * views.
     */
    public View myCollectionView;
    public View myAchievementView;
    public View myIntegrationView;
    public View myAccountView;
    public View editDataView;
    public View individualCenterView;
    public View settingsView;

    @UiThread
    public MineChildFragment_ViewBinding(final MineChildFragment target, View source) {
        this.target = target;

        target.mineChildFragmentIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.mineChildFragmentIvHeadPortrait, "field 'mineChildFragmentIvHeadPortrait'", ImageView.class);
        target.mineChildFragmentTvName = Utils.findRequiredViewAsType(source, R.id.mineChildFragmentTvName, "field 'mineChildFragmentTvName'", TextView.class);
        target.mineChildFragmentTv = Utils.findRequiredViewAsType(source, R.id.mineChildFragmentTv, "field 'mineChildFragmentTv'", TextView.class);
        target.mineChildFragmentMt = Utils.findRequiredViewAsType(source, R.id.mineChildFragmentMt, "field 'mineChildFragmentMt'", MaterialToolbar.class);
        // The app bar must be bound before initAppBarListener attaches its offset listener.
        target.mineChildFragmentAbl = Utils.findRequiredViewAsType(source, R.id.mineChildFragmentAbl, "field 'mineChildFragmentAbl'", AppBarLayout.class);

        View viewToBind;

        // The description string is only used in the error message if the view is missing.
        viewToBind = Utils.findRequiredView(source, R.id.mineChildFragmentMbEditData, "method 'onViewClicked'");
        editDataView = viewToBind;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot start the same
        // screen twice.
        viewToBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener passes the clicked view on, and its id picks the branch in
                // onViewClicked.
                target.onViewClicked(v);
            }
        });

        viewToBind = Utils.findRequiredView(source, R.id.mineChildFragmentRlMyCollection, "method 'onViewClicked'");
        myCollectionView = viewToBind;
        viewToBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewToBind = Utils.findRequiredView(source, R.id.mineChildFragmentRlMyAchievement, "method 'onViewClicked'");
        myAchievementView = viewToBind;
        viewToBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewToBind = Utils.findRequiredView(source, R.id.mineChildFragmentRlMyIntegration, "method 'onViewClicked'");
        myIntegrationView = viewToBind;
        viewToBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewToBind = Utils.findRequiredView(source, R.id.mineChildFragmentRlMyAccount, "method 'onViewClicked'");
        myAccountView = viewToBind;
        viewToBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewToBind = Utils.findRequiredView(source, R.id.mineChildFragmentRlIndividualCenter, "method 'onViewClicked'");
        // This row and the edit button both open the individual center with request code 1.
        individualCenterView = viewToBind;
        viewToBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The settings row opens SettingsFragment through onViewClicked.
        viewToBind = Utils.findRequiredView(source, R.id.mineChildFragmentRlSet, "method 'onViewClicked'");
        settingsView = viewToBind;
        viewToBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineChildFragment target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references to the destroyed view tree.
        target.mineChildFragmentIvHeadPortrait = null;
        target.mineChildFragmentTvName = null;
        target.mineChildFragmentTv = null;
        target.mineChildFragmentMt = null;
        target.mineChildFragmentAbl = null;

        // Removing each listener breaks its captured reference to the fragment before the stored
        // view is released.
        editDataView.setOnClickListener(null);
        editDataView = null;
        myCollectionView.setOnClickListener(null);
        myCollectionView = null;
        myAchievementView.setOnClickListener(null);
        myAchievementView = null;
        myIntegrationView.setOnClickListener(null);
        myIntegrationView = null;
        myAccountView.setOnClickListener(null);
        myAccountView = null;
        individualCenterView.setOnClickListener(null);
        individualCenterView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
    }
}
