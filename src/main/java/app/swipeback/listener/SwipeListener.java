/*
 * Single callback; FragmentHelper.commit passes it the IllegalStateException that a commit raised.
 */
package app.swipeback.listener;

/**
 * Set through Settings; gets the exception a fragment transaction raised instead of a crash.
 */
public interface SwipeListener {
    void onException(Exception e);
}
