// Stand-in for JAnalytics (cn.jiguang.analytics): a content-viewed event.
package cn.jiguang.analytics.android.api;

public class BrowseEvent extends Event {

    private final String browseId;
    private final String browseName;
    private final String browseType;
    private final float browseDuration;

    public BrowseEvent(String browseId, String browseName, String browseType, float browseDuration) {
        this.browseId = browseId;
        this.browseName = browseName;
        this.browseType = browseType;
        this.browseDuration = browseDuration;
    }

    @Override
    public String toString() {
        return "BrowseEvent{" + browseId + ", " + browseName + ", " + browseType + ", " + browseDuration
                + ", " + extMap + '}';
    }
}
