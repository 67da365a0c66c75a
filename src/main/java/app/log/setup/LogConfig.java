/*
 * Registers one tree with Logger at startup: Timber's DebugTree in debug builds, otherwise
 * FilteredTree.
 */
package app.log.setup;

import app.log.tree.FilteredTree;
import timber.log.Timber;
import logging.facade.Logger;

public class LogConfig {
    public static void init(boolean debug) {
        if (debug) {
            Logger.addTree(new Timber.DebugTree());
        } else {
            Logger.addTree(new FilteredTree());
        }
    }
}
