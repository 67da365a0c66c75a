/*
 * Binds MyAchievementActivity's six view fields by id from the given root view and clears them
 * again on unbind. Every lookup is optional, so a layout without one of these ids leaves that
 * field null instead of failing the bind. No listeners are attached here, so unbind only has
 * fields to clear; the activity sets its own listeners.
 */
package module.mine.myachievement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lalala.lalala.R;

public class MyAchievementActivity_ViewBinding implements Unbinder {
  public MyAchievementActivity activity;

  @UiThread
  public MyAchievementActivity_ViewBinding(MyAchievementActivity activity, View source) {
    // Holding the activity lets unbind reach its fields, and a null here later marks the binding
    // as already cleared.
    this.activity = activity;

    activity.myAchievementActivityMt = Utils.findOptionalViewAsType(source, R.id.myAchievementActivityMt, "field 'myAchievementActivityMt'", MaterialToolbar.class);
    activity.myAchievementActivityMbSales = Utils.findOptionalViewAsType(source, R.id.myAchievementActivityMbSales, "field 'myAchievementActivityMbSales'", MaterialButton.class);
    activity.myAchievementActivityMbtg = Utils.findOptionalViewAsType(source, R.id.myAchievementActivityMbtg, "field 'myAchievementActivityMbtg'", MaterialButtonToggleGroup.class);
    activity.myAchievementActivityLc = Utils.findOptionalViewAsType(source, R.id.myAchievementActivityLc, "field 'myAchievementActivityLc'", LineChart.class);
    activity.myAchievementActivityTv = Utils.findOptionalViewAsType(source, R.id.myAchievementActivityTv, "field 'myAchievementActivityTv'", TextView.class);
    activity.myAchievementActivityLl = Utils.findOptionalViewAsType(source, R.id.myAchievementActivityLl, "field 'myAchievementActivityLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is nulled. This makes a second unbind
    // throw instead of repeating silently, and still lets the fields below be cleared.
    MyAchievementActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.myAchievementActivityMt = null;
    activity.myAchievementActivityMbSales = null;
    activity.myAchievementActivityMbtg = null;
    activity.myAchievementActivityLc = null;
    activity.myAchievementActivityTv = null;
    activity.myAchievementActivityLl = null;
  }
}
