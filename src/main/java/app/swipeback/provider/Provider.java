/*
 * Holds four animation ids that are handed around as one value; since the fields are public and
 * can be changed, copy is how a caller takes its own instance before changing them.
 */
package app.swipeback.provider;

/**
 * The animations (anim resource ids, 0 for none) of a fragment start and of the pop that undoes
 * it.
 */
public class Provider {
    public int enter;
    public int exit;
    public int popEnter;
    public int popExit;

    public Provider(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    /**
     * Returns a new instance with the same four ids, so changing the result leaves this one as it
     * was.
     */
    public Provider copy() {
        return new Provider(enter, exit, popEnter, popExit);
    }
}
