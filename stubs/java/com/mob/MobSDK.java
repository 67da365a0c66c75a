// Stand-in for MobSDK (com.mob): keeps the application context and app key; no Mob service is reached.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;
    private static String appkey;

    /**
     * appSecret is ignored in this stub.
     */
    public static void init(Context ctx, String appKey, String appSecret) {
        context = ctx.getApplicationContext();
        appkey = appKey;
    }
}
