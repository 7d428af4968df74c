package im.zego.zegoexpress.callback;

/**
 * Called once the engine is destroyed.
 */
public interface IZegoDestroyCompletionCallback {
    /**
     * Called directly by the engine, not posted, since mUIHandler is already cleared.
     */
    void onDestroyCompletion();
}
