package lib.startup.hook.entry;

/**
 * Runs when the application class is loaded. The app needs nothing done at that point.
 */
public class ClassInitHook {

    public static void run() {
    }
}
