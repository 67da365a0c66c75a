/*
 * Carries one reply in two parts: a payload (DataBean) and a status (MetaBean, a numeric code with
 * a message). The outer type has getters and setters for both parts, while the nested beans have
 * getters only, so nothing in this file writes their fields.
 */
package widget.upgrade.bean;

import base.BaseGsonBean;

/**
 * The newest app version: version code and name, APK path, notes (HTML) and whether to prompt
 * or force the update.
 */
public class UpgradeBean implements BaseGsonBean {

    private DataBean data;
    /**
     * Both parts stay null until they are set, so callers of getData or getMeta must be ready for
     * null.
     */
    private MetaBean meta;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class DataBean implements BaseGsonBean {

        private int androidNewVersion;
        private String androidVer;
        private String androidUrl;
        private String androidUpdateDescription;
        /**
         * This flag is separate from forceUpdate. Like every primitive field here, it reads false
         * until something sets it, and the int fields read 0.
         */
        private boolean androidFlag;
        private boolean forceUpdate;

        public int getAndroidNewVersion() {
            return androidNewVersion;
        }

        public String getAndroidVer() {
            return androidVer;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public String getAndroidUpdateDescription() {
            return androidUpdateDescription;
        }

        public boolean isAndroidFlag() {
            return androidFlag;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }
    }

    public static class MetaBean implements BaseGsonBean {

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
