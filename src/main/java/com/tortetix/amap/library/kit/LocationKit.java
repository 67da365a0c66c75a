/*
 * Wraps one AMap location client that keeps the latest good fix. getInstance creates the instance
 * lazily with double-checked locking. start() has to run because it builds option before
 * startLocation hands it to the client. The listener keeps only fixes with error code 0 and logs
 * the others. getLatitude and getLongitude read that cached fix.
 */
package com.tortetix.amap.library.kit;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import logging.facade.Logger;

public class LocationKit {

    /**
     * Once it is set, the Application passed to later getInstance calls is ignored.
     */
    public static LocationKit instance;
    public AMapLocationClient client;
    public AMapLocationClientOption option;
    public AMapLocation location;

    public LocationKit(final Application application) {
        this.client = new AMapLocationClient(application);
    }

    public static LocationKit getInstance(Application application) {
        if (instance == null)
            synchronized (LocationKit.class) {
                if (instance == null)
                    instance = new LocationKit(application);
            }
        return instance;
    }

    public final void initOption() {
        option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocationLatest(true);
        // The interval is 5000 ms between fixes and the HTTP timeout is 30000 ms. Caching is off,
        // so each result is fresh.
        option.setInterval(5000);
        option.setNeedAddress(true);
        option.setMockEnable(true);
        option.setHttpTimeOut(30000);
        option.setLocationCacheEnable(false);
        option.setWifiScan(true);
        option.setSensorEnable(true);
    }

    public void start() {
        initOption();
        startLocation();
    }

    public double getLatitude() {
        // Returns 0 until a successful fix arrives, which looks the same as a real coordinate of
        // 0.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public final void startLocation() {
        // The lambda parameter hides the field, so this.location is what stores the fix. A failed
        // fix keeps the previous good one.
        client.setLocationListener(location -> {
            if (location != null)
                if (location.getErrorCode() == 0)
                    this.location = location;
                else Logger.error("AmapError: location Error, ErrCode: %s, errInfo: %s", location.getErrorCode(), location.getErrorInfo());
        });
        client.setLocationOption(option);
        client.startLocation();
    }

    public enum Model {
        SIGN_IN, TRANSPORT, SPORT
    }
}
