package im.zego.zegoexpress.callback;

/**
 * Events of the engine, on the main thread.
 */
public interface IZegoEventHandler {
    /** A call failed, or any call was made while enable_debug_error_always is on. */
    void onDebugError(int errorCode, String funcName, String info);
}
