/*
 * Base for fragments shown inside a navigation host. onAttach requires the host context to
 * implement OnBackToFirstListener and throws otherwise. onCreateView inflates the layout, binds
 * ButterKnife and then runs initViews and setupViews. Data loads in the lazy-start callback, and
 * listeners plus a keyboard-hiding touch handler are set up once view creation finishes. Back is
 * resolved in this order: pop the child stack, use double-press exit on the home child, or hand
 * control to the host.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lalala.lalala.R;

import analytics.helper.JAnalyticsHelper;
import app.base.BaseFragment;
import app.toast.ToastUtils;
import lib.common.widget.dialog.loading.ConfirmDialog;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;

import module.homepage.fragment.HomepageChildFragment;

public abstract class BaseNavFragment extends BaseFragment {
    public ConfirmDialog loadingDialog;
    /**
     * Kept per instance, unlike BaseActivity's static timestamp. Starting at 0 means the first
     * press always shows the hint.
     */
    public long lastBackPressTime = 0L;
    /**
     * Set in onAttach and cleared in onDetach; onBackPressed uses it while the fragment is
     * attached.
     */
    public OnBackToFirstListener backListener;
    public Unbinder unbinder;
    public View rootView;

    public abstract int getLayoutId();

    @Override
    public void onDetach() {
        super.onDetach();
        // The host reference is dropped at detach so this fragment does not keep the activity.
        backListener = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface OnBackToFirstListener {
        void onBackToFirst();
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onFragmentStartLazy(@Nullable Bundle savedInstanceState) {
        // Data loads in the lazy-start callback, not in onCreateView.
        initData();
    }

    @Override
    public void onViewCreatedFinish(Bundle savedInstanceState) {
        initListeners();
        // The listener returns false and never consumes the touch. On a down event with a focused,
        // window-attached view, it hides the soft keyboard.
        rootView.setOnTouchListener((v, event) -> {
            rootView.performClick();

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (activity != null && activity.getCurrentFocus() != null
                        && activity.getCurrentFocus().getWindowToken() != null) {
                    hideSoftInput();
                }
            }
            return false;
        });
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed. With more than one child back-stack entry popChildFragment runs;
        // the home child fragment uses the double-press exit; any other fragment hands back to the
        // host.
        int count = getChildFragmentManager().getBackStackEntryCount();
        if (count > 1) {
            popChildFragment();
        } else if (this instanceof HomepageChildFragment) {
            exitOnBackPressed();
        } else {
            backListener.onBackToFirst();
        }
        return true;
    }

    public final void exitOnBackPressed() {
        long currentTimeMills = System.currentTimeMillis();
        // A second press within 2000 ms finishes the host activity. Otherwise the hint is shown;
        // for example, presses at 5000 and 6200 ms finish on the second press, since 1200 is under
        // 2000.
        if (currentTimeMills - lastBackPressTime < 2000) {
            activity.finish();
        } else {
            ToastUtils.show(activity, getString(R.string.exitAppHint));
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onFragmentPause() {
        onPauseCleanup();
        JAnalyticsHelper.onPageEnd(getContext(), getClass().getCanonicalName());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnBackToFirstListener) {
            backListener = (OnBackToFirstListener) context;
        } else {
            // Attaching to a host that lacks OnBackToFirstListener fails at once, not later on a
            // back press.
            throw new RuntimeException(context.toString()
                    + " must implements OnBackToFirstListener");
        }
    }

    public void dismissLoadingDialog() {
        LoadingDialogs.dismiss(loadingDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is assigned before initViews and setupViews, so both can use it and the bound
        // fields.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initViews();
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void onFragmentResume() {
        // The subclass hook runs before the analytics page start, mirroring onFragmentPause.
        onResumeAction();
        JAnalyticsHelper.onPageStart(getContext(), getClass().getCanonicalName());
    }

    public ConfirmDialog showLoadingDialog(Context context, int type, String title, boolean cancelable, FragmentCallback callback) {
        loadingDialog = LoadingDialogs.show(context, type, title, cancelable, callback);
        return loadingDialog;
    }

    public void updateLoadingDialog(String message, String button, int type) {
        LoadingDialogs.update(loadingDialog, message, button, type);
    }

    public abstract void initData();

    public abstract void initListeners();

    public abstract void initViews();

    public abstract void onPauseCleanup();

    public abstract void onResumeAction();

    public abstract void setupViews(View view);
}
