/*
 * Receives a guide's id after its overlay has been removed and the id has been recorded as shown.
 */
package lib.core.widget.guide.intro.listener;

/**
 * Told when the user dismisses a guide overlay.
 */
public interface GuideListener {
    void onGuideClicked(String id);
}
