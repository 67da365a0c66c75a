/*
 * The callbacks a swipe-back fragment host implements. They cover lazy start, state save, result
 * delivery, view-creation completion, resume and pause, back handling, and whether swiping back is
 * allowed. The host also exposes its Provider and SwipeFragmentDelegate.
 */
package app.swipeback;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.swipeback.provider.Provider;

public interface SwipeBackHost {
    void onFragmentStartLazy(@Nullable Bundle savedInstanceState);
    void onSaveState(Bundle outState);
    void onFragmentResult(int requestCode, int resultCode, Bundle bundle);
    void onViewCreatedFinish(@Nullable Bundle savedInstanceState);
    boolean onBackPressed();
    boolean canSwipeBack();
    void onFragmentResume();
    void onFragmentPause();

    Provider getProvider();
    SwipeFragmentDelegate getHelper();
}
