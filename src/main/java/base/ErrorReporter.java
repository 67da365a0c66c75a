/*
 * Sends a caught exception to the logging facade at error level.
 */
package base;

import logging.facade.Logger;

/**
 * Reports an exception that was caught and handled, so that it still shows in the log.
 */
public class ErrorReporter {

    public static void report(Throwable t) {
        Logger.error(t);
    }
}
