/*
 * Base of a queued stack action: the type is fixed when the task is built, and run performs the
 * action.
 */
package app.swipeback.task;

/**
 * One fragment-stack action, run through FragmentHelper.queue; type 3 is a back press.
 */
public abstract class SwipeTask {
    public final int type;

    public SwipeTask(int type) {
        this.type = type;
    }

    public abstract void run();
}
