/*
 * Connects HomepageChildFragment's public view fields to views in its inflated layout, and sends
 * location-button clicks to the fragment's onViewClicked. The constructor assigns every field, and
 * unbind nulls them and detaches the click listener so the views stop referring back to the
 * fragment.
 */
package module.homepage.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lalala.lalala.R;
import com.youth.banner.Banner;

/**
 * @desc : {@link HomepageChildFragment} 绑定类
 */
public class HomepageChildFragment_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind. unbind uses it to detect a second call.
     */
    public HomepageChildFragment target;
    /**
     * Kept so unbind can remove the click listener it installed.
     */
    public View imageButtonView;

    @UiThread
    public HomepageChildFragment_ViewBinding(HomepageChildFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequired helpers throw if the id is missing from the layout or has the
        // wrong type. The description string names the field in that error.
        target.homepageChildFragmentBanner = Utils.findRequiredViewAsType(source, R.id.homepageChildFragmentBanner, "field 'homepageChildFragmentBanner'", Banner.class);

        View imageButtonView = Utils.findRequiredView(source, R.id.homepageChildFragmentIb, "field 'homepageChildFragmentIb' and method 'onViewClicked'");
        target.homepageChildFragmentIb = Utils.castView(imageButtonView, R.id.homepageChildFragmentIb, "field 'homepageChildFragmentIb'", ImageButton.class);
        this.imageButtonView = imageButtonView;
        // The debouncing listener drops rapid repeat taps, so one quick double tap opens a single
        // location dialog.
        imageButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        
        target.homepageChildFragmentRv = Utils.findRequiredViewAsType(source, R.id.homepageChildFragmentRv, "field 'homepageChildFragmentRv'", RecyclerView.class);
        target.homepageChildFragmentTvSales = Utils.findRequiredViewAsType(source, R.id.homepageChildFragmentTvSales, "field 'homepageChildFragmentTvSales'", TextView.class);
        target.homepageChildFragmentTvGrossProfit = Utils.findRequiredViewAsType(source, R.id.homepageChildFragmentTvGrossProfit, "field 'homepageChildFragmentTvGrossProfit'", TextView.class);
        target.homepageChildFragmentTvPassengerFlow = Utils.findRequiredViewAsType(source, R.id.homepageChildFragmentTvPassengerFlow, "field 'homepageChildFragmentTvPassengerFlow'", TextView.class);
    }

    /**
     * Throws on a second call, because target was already cleared by the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomepageChildFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so the state check above fails on any later call.
        this.target = null;

        target.homepageChildFragmentBanner = null;
        target.homepageChildFragmentIb = null;
        target.homepageChildFragmentRv = null;
        target.homepageChildFragmentTvSales = null;
        target.homepageChildFragmentTvGrossProfit = null;
        target.homepageChildFragmentTvPassengerFlow = null;

        // Removing the listener releases the anonymous instance, which keeps a reference to the
        // fragment.
        imageButtonView.setOnClickListener(null);
        imageButtonView = null;
    }
}
