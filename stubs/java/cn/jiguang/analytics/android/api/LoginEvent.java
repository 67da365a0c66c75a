// Stand-in for JAnalytics (cn.jiguang.analytics): a sign-in event.
package cn.jiguang.analytics.android.api;

public class LoginEvent extends Event {

    private final String loginMethod;
    private final boolean loginSuccess;

    public LoginEvent(String loginMethod, boolean loginSuccess) {
        this.loginMethod = loginMethod;
        this.loginSuccess = loginSuccess;
    }

    @Override
    public String toString() {
        return "LoginEvent{" + loginMethod + ", " + loginSuccess + ", " + extMap + '}';
    }
}
