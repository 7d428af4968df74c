package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

/**
 * Tells the app when to start and stop its custom video capture.
 */
public interface IZegoCustomVideoCaptureHandler {
    /**
     * Posted to the main thread through mUIHandler; start capturing for channel.
     */
    void onStart(ZegoPublishChannel channel);

    void onStop(ZegoPublishChannel channel);
}
