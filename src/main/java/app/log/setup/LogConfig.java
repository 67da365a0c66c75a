package app.log.setup;

import app.log.tree.FilteredTree;
import app.log.tree.LogTree;
import util.log.Logger;

public class LogConfig {
    /**
     * Each call adds another tree, so calling twice duplicates output.
     */
    public static void init(boolean debug) {
        if (debug) {
            Logger.addTree(new LogTree());
        } else {
            Logger.addTree(new FilteredTree());
        }
    }
}
