/*
 * Base fragment that builds its view from a layout id and binds fields to it, then runs the setup
 * hooks in a fixed order. The work that needs the user to see the fragment is left to startLogic,
 * which is called from the lazy-start callback. The binding made when the view is created is
 * released when the view is destroyed.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.BaseFragment;

/**
 * Stack fragment built from template hooks: the view hooks run when the view is made, and
 * startLogic the first time the user sees the fragment.
 */
public abstract class TogglingFragment extends BaseFragment {
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it.
     */
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initConfiguration(View view);

    public abstract void initParams();

    public abstract void initViews();

    public abstract void initState();

    public abstract void initEvents();

    public abstract void startLogic();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without being attached, because the fragment manager adds the
        // returned view to the container.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound first, so every hook can use the view fields.
        unbinder = ButterKnife.bind(this, view);
        // These hooks run each time a view is created, so whatever they set up on the view is
        // rebuilt when the fragment gets a new view.
        initParams();
        initViews();
        initConfiguration(view);
        initState();
        initEvents();
        return view;
    }

    @Override
    public void onFragmentStartLazy(@Nullable Bundle savedInstanceState) {
        // startLogic runs here and not in onCreateView, so its work waits until the fragment is
        // shown.
        startLogic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields once the view is gone, after the base class has run its
        // own teardown.
        unbinder.unbind();
    }
}
