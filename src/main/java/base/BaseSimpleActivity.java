/*
 * Fixes the order of setup for an activity: each subclass fills in six hooks, and onCreate calls
 * them one after another once the framework's own onCreate has run. A hook may use what an earlier
 * one set up, so the content view is in place before views are looked up, and views exist before
 * listeners are attached or data is loaded.
 */
package base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity whose onCreate calls the hooks in order: content view, toolbar, views, listeners,
 * data, then loading.
 */
public abstract class BaseSimpleActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The framework's onCreate must run before any hook touches the window or views.
        super.onCreate(savedInstanceState);
        initContentView(savedInstanceState);
        initToolbar();
        initViews();
        initListeners();
        initData();
        loadData();
    }

    public abstract void initContentView(Bundle savedInstanceState);

    public abstract void initToolbar();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public abstract void loadData();
}
