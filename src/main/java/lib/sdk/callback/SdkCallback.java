package lib.sdk.callback;

/**
 * Marks the object the app registers with SdkBootstrap to hear from its modules.
 */
public interface SdkCallback {
}
