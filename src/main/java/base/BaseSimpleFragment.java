/*
 * Simple base for plain fragments. It keeps the attached context, inflates the layout, binds
 * ButterKnife, runs initViews, and then adds a root touch listener that hides the keyboard.
 * loadData runs on every onStart, so content reloads each time the fragment becomes visible again.
 * Analytics page start and end follow onResume and onPause, and one field holds the latest loading
 * dialog so update and dismiss act on it.
 */
package base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import analytics.helper.JAnalyticsHelper;
import keyboard.KeyboardUtil;
import lib.toolkit.util.launch.ActivityLauncher;
import lib.common.widget.dialog.loading.ConfirmDialog;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;

public abstract class BaseSimpleFragment extends Fragment {
    /**
     * Set in onAttach; nothing shown here clears it. navigateTo uses it to start activities.
     */
    public Context attachedContext;
    public Unbinder unbinder;
    public View rootView;
    public ConfirmDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);

    public abstract void loadData();

    @Override
    @Nullable
    public View getView() {
        return super.getView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initViews so bound fields are ready there. The hide-keyboard
        // listener needs rootView, so it comes after inflation.
        unbinder = ButterKnife.bind(this, rootView);
        initViews(rootView);
        initHideKeyboardOnTouch();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) {
            // ButterKnife bindings are released at detach, not when the view is destroyed.
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JAnalyticsHelper.onPageEnd(getContext(), getClass().getCanonicalName());
    }

    @Override
    public void onResume() {
        super.onResume();
        JAnalyticsHelper.onPageStart(getContext(), getClass().getCanonicalName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the return from another activity, not just the first
        // display.
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void dismissLoadingDialog() {
        LoadingDialogs.dismiss(loadingDialog);
    }

    public Context getAttachedContext() {
        return attachedContext;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initHideKeyboardOnTouch() {
        // Must be called after rootView is set. It returns false so touches still reach views
        // below, and hides the keyboard only when a focused view has a window token.
        rootView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getActivity() != null && getActivity().getCurrentFocus() != null
                        && getActivity().getCurrentFocus().getWindowToken() != null) {
                    KeyboardUtil.hideActivityKeyboard(getActivity());
                }
            }
            return false;
        });
    }

    public void navigateTo(Class<?> target) {
        // Uses the context stored at attach, so it relies on onAttach having run.
        ActivityLauncher.start(attachedContext, target);
    }

    public ConfirmDialog showLoadingDialog(Context context, int type, String title, String content, String positive, String negative, boolean cancelable) {
        // Replaces loadingDialog; later update and dismiss calls act only on the newest dialog.
        loadingDialog = LoadingDialogs.show(context, type, title, content, positive, negative, cancelable);
        return loadingDialog;
    }

    public ConfirmDialog showLoadingDialog(Context context, int type, String title, boolean cancelable, FragmentCallback callback) {
        loadingDialog = LoadingDialogs.show(context, type, title, cancelable, callback);
        return loadingDialog;
    }

    public void updateLoadingDialog(String message, String button, int type) {
        LoadingDialogs.update(loadingDialog, message, button, type);
    }
}
