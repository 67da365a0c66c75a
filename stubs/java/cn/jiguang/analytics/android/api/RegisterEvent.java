// Stand-in for JAnalytics (cn.jiguang.analytics): a sign-up event.
package cn.jiguang.analytics.android.api;

public class RegisterEvent extends Event {

    private final String registerMethod;
    private final boolean registerSuccess;

    public RegisterEvent(String registerMethod, boolean registerSuccess) {
        this.registerMethod = registerMethod;
        this.registerSuccess = registerSuccess;
    }

    @Override
    public String toString() {
        return "RegisterEvent{" + registerMethod + ", " + registerSuccess + ", " + extMap + '}';
    }
}
