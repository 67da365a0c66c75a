/*
 * Connects the settings layout to SettingsFragment. The constructor fills the fragment's four view
 * fields, attaches a checked-change listener to the switch and debounced click listeners to seven
 * views, and each listener forwards to the fragment's handlers. Each listened view is also kept in
 * a field of this class so unbind can remove its listener and drop the reference. unbind may run
 * only once per binding object.
 */
package module.mine.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public SettingsFragment target;

  /**
   * These fields exist only so unbind can reach each view and remove its listener.
   */
  public View switchMessageNotificationView;

  public View cleanUpCacheView;

  public View helpView;

  public View feedbackView;

  public View userAgreementView;

  public View privacyPolicyView;

  public View versionUpdateView;

  public View logOffView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // Reused for each lookup; the value is also stored in a per-view field below.
    View view;
    target.settingsFragmentMt = Utils.findRequiredViewAsType(source, R.id.settingsFragmentMt, "field 'settingsFragmentMt'", MaterialToolbar.class);
    target.settingsFragmentTvVersionName = Utils.findRequiredViewAsType(source, R.id.settingsFragmentTvVersionName, "field 'settingsFragmentTvVersionName'", TextView.class);
    // The switch is looked up without a cast first because the same view must both fill the field
    // and get a listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.settingsFragmentSwitchMessageNotification, "field 'settingsFragmentSwitchMessageNotification' and method 'onCheckedChanged'");
    // castView fails at once if the view is not a Switch.
    target.settingsFragmentSwitchMessageNotification = Utils.castView(view, R.id.settingsFragmentSwitchMessageNotification, "field 'settingsFragmentSwitchMessageNotification'", Switch.class);
    switchMessageNotificationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwards every state change, including changes made in code through setChecked.
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // The cache TextView is only stored, since it has no listener of its own.
    target.settingsFragmentTvCache = Utils.findRequiredViewAsType(source, R.id.settingsFragmentTvCache, "field 'settingsFragmentTvCache'", TextView.class);
    // Row views need only a click listener, so none of them fills a fragment field.
    view = Utils.findRequiredView(source, R.id.settingsFragmentRlHelp, "method 'onViewClicked'");
    helpView = view;
    // One flag shared by all such listeners lets a click through and ignores others until the main
    // thread has run again, so a quick double tap runs an action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    // The remaining row views follow the same pattern: look up, keep the view, attach a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.settingsFragmentRlVersionUpdate, "method 'onViewClicked'");
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsFragmentRlFeedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsFragmentRlUserAgreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The privacy-policy row also routes to the shared click handler.
    view = Utils.findRequiredView(source, R.id.settingsFragmentRlPrivacyPolicy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsFragmentRlCleanUpCache, "method 'onViewClicked'");
    cleanUpCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The log-off view is the last one wired, again to onViewClicked.
    view = Utils.findRequiredView(source, R.id.settingsFragmentMbLogOff, "method 'onViewClicked'");
    logOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second call throws instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after the layout is gone.
    target.settingsFragmentMt = null;
    target.settingsFragmentTvVersionName = null;
    target.settingsFragmentSwitchMessageNotification = null;
    target.settingsFragmentTvCache = null;

    ((CompoundButton) switchMessageNotificationView).setOnCheckedChangeListener(null);
    switchMessageNotificationView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    cleanUpCacheView.setOnClickListener(null);
    cleanUpCacheView = null;
    // The log-off view is cleared last, matching its wiring order.
    logOffView.setOnClickListener(null);
    logOffView = null;
  }
}
