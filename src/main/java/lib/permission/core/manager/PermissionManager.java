package lib.permission.core.manager;

import android.app.Application;

import com.qw.soul.permission.SoulPermission;

/**
 * Permission library entry, set up by InitProvider at start-up: keeps the application and has
 * SoulPermission follow its activities, so requests go to the one in front.
 */
public class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    private Application application;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
        SoulPermission.init(app);
    }
}
