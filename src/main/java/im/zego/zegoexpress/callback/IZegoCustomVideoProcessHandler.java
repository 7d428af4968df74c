package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

/**
 * Tells the app when to start and stop its custom video processing.
 */
public interface IZegoCustomVideoProcessHandler {
    /**
     * Posted to the main thread through mUIHandler; start processing for channel.
     */
    void onStart(ZegoPublishChannel channel);

    void onStop(ZegoPublishChannel channel);
}
