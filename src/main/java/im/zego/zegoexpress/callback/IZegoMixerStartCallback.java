package im.zego.zegoexpress.callback;

/**
 * Result of startMixerTask.
 */
public interface IZegoMixerStartCallback {
    /**
     * Posted to the main thread, matched to its request by sequence number.
     */
    void onMixerStartResult(int errorCode);
}
