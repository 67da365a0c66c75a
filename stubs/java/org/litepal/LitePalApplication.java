// Stand-in for LitePal (org.litepal): the Application base class that hands LitePal its context.
package org.litepal;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        if (sContext == null) {
            // LitePal throws its own GlobalException here and also accepts a context given to
            // LitePal.initialize; this stub knows only the one set by the constructor.
            throw new IllegalStateException("LitePal has no context: the application must extend LitePalApplication");
        }
        return sContext;
    }
}
