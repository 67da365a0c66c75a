package lib.startup.hook.entry;

/**
 * Runs right after MultiDex.install. The app needs nothing done at that point.
 */
public class MultiDexHook {

    public static void afterInstall() {
    }
}
