/*
 * Static wrappers that forward analytics calls to JAnalyticsInterface. The register and login
 * methods build an SDK event, attach a map made from their extra strings, and send it through
 * onEvent. onBrowseEvent does the same with exactly one extra entry. identifyAccount copies its
 * many arguments into an Account and turns the SDK's result into an IdentifyCallback call tagged
 * IDENTIFY. AnalyticsInitializer calls setDebugMode, then init, then initCrashHandler.
 */
package analytics.helper;

import android.content.Context;

import analytics.callback.IdentifyCallback;
import cn.jiguang.analytics.android.api.Account;
import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.jiguang.analytics.android.api.RegisterEvent;

import com.tortetix.janalytics.value.JanalyticsEnum;

import net.cytalix.extra.ExtraMaps;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * analytics helper class.
 */
public class JAnalyticsHelper {

    public static void setDebugMode(boolean isDebug) {
        JAnalyticsInterface.setDebugMode(isDebug);
    }

    public static void initCrashHandler(Context context) {
        JAnalyticsInterface.initCrashHandler(context);
    }

    public static void init(Context context) {
        JAnalyticsInterface.init(context);
    }

    public static void onPageStart(Context context, String page) {
        JAnalyticsInterface.onPageStart(context, page);
    }

    public static void onPageEnd(Context context, String page) {
        JAnalyticsInterface.onPageEnd(context, page);
    }

    public static void onRegisterEvent(Context context, String type, boolean needSync, String... extras) {
        RegisterEvent event = new RegisterEvent(type, needSync);
        // Arrays.asList wraps the varargs array without copying it; when no extras are passed the
        // list is empty. How the strings become map entries is left to ExtraMaps.toMap.
        event.addExtMap(ExtraMaps.toMap(Arrays.asList(extras)));
        onEvent(context, event);
    }

    /**
     * This is the one path to the SDK for all three event builders, so any handling added here
     * applies to register, login and browse events alike.
     */
    public static void onEvent(Context context, Event event) {
        JAnalyticsInterface.onEvent(context, event);
    }

    public static void onLoginEvent(Context context, String type, boolean needSync, String... extras) {
        LoginEvent event = new LoginEvent(type, needSync);
        event.addExtMap(ExtraMaps.toMap(Arrays.asList(extras)));
        onEvent(context, event);
    }

    public static void onBrowseEvent(Context context, String container, String type, String target, float targetStage, String key, String value) {
        BrowseEvent event = new BrowseEvent(container, type, target, targetStage);
        // The capacity is 1 because exactly one entry is added. HashMap accepts a null key or
        // value, so a missing key is still sent as an entry.
        Map<String, String> map = new HashMap<>(1);
        map.put(key, value);
        event.addExtMap(map);
        onEvent(context, event);
    }

    /**
     * 账户身份认证。
     *
     * @param listener 监听回调
     */
    public static void identifyAccount(Context context, String id, long creationTime, String name,
                                       int sex, int paidVersion, String birthday, String phone, String email,
                                       String weibo, String wechat, String qq, String extraKey,
                                       Object extraValue, IdentifyCallback listener) {
        // The id goes into the constructor and each other field goes through its own setter. Every
        // argument is set, so a caller that passes null sends a null field rather than leaving it
        // out.
        Account account = new Account(id);
        account.setCreationTime(creationTime);
        account.setName(name);
        account.setSex(sex);
        account.setPaid(paidVersion);
        account.setBirthdate(birthday);
        account.setPhone(phone);
        account.setEmail(email);
        account.setWeiboId(weibo);
        account.setWechatId(wechat);
        account.setQqId(qq);
        // The cast throws ClassCastException when extraValue is not Serializable; a null value
        // passes the cast.
        account.setExtraAttr(extraKey, (Serializable) extraValue);
        // The lambda keeps the listener and uses it only when the SDK reports back, so the
        // listener is dereferenced at that moment, not during this call.
        JAnalyticsInterface.identifyAccount(context, account, (code, desc) -> listener.onResult(JanalyticsEnum.IDENTIFY, code, desc));
    }
}
