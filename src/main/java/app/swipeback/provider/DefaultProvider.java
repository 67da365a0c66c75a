/*
 * Passes 0 for all four of Provider's animation resources.
 */
package app.swipeback.provider;

/**
 * The activities' default: no animation, so a started or popped fragment shows at once.
 */
public class DefaultProvider extends Provider {
    public DefaultProvider() {
        super(0, 0, 0, 0);
    }
}
