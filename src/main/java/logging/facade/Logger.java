package logging.facade;

import timber.log.Timber;

/**
 * Static log calls with printf-style messages, handed on to Timber and so to the planted trees.
 */
public class Logger {

    /**
     * Plants an output tree; each call adds one more.
     */
    public static void addTree(Timber.Tree tree) {
        Timber.plant(tree);
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void warning(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    public static void errorWithMessage(Throwable t, String message) {
        Timber.e(t, message);
    }
}
