// Stand-in for JAnalytics (cn.jiguang.analytics): an analytics event with its extra key/value pairs.
package cn.jiguang.analytics.android.api;

import java.util.HashMap;
import java.util.Map;

public abstract class Event {

    protected final Map<String, String> extMap = new HashMap<>();

    public Event addExtMap(Map<String, String> extras) {
        if (extras != null) {
            extMap.putAll(extras);
        }
        return this;
    }
}
