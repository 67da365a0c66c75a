// Stand-in for JAnalytics (cn.jiguang.analytics): the answer to identifyAccount (code 0 = success).
package cn.jiguang.analytics.android.api;

public interface AccountCallback {

    void callback(int code, String msg);
}
