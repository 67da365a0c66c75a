/*
 * Adds page-closing hooks to the base activity: unhandled Back and exitAfterSend both go through
 * finishPage, so overriding finishPage changes every one of these exit paths at once.
 */
package lib.common.base;

/**
 * Root of the app's template activities: the fragment-stack host of app.base, whose Back, when no
 * fragment takes it, closes the page through finishPage.
 */
public abstract class CommonActivity extends app.base.BaseActivity {

    @Override
    public void onUnhandledBackPressed() {
        finishPage();
    }

    public void finishPage() {
        finish();
    }

    /**
     * Leaves the page once a send has succeeded.
     */
    public void exitAfterSend() {
        finishPage();
    }

    /**
     * Hook for a page's own start-up work; empty by default.
     */
    public void startLogic() {
    }
}
