package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;

/**
 * Events of a recording of captured data.
 */
public interface IZegoDataRecordEventHandler {
    /**
     * Posted to the main thread; state and channel are mapped by ordinal, so enum order matters.
     */
    void onCapturedDataRecordStateUpdate(ZegoDataRecordState state, int errorCode, ZegoPublishChannel channel);

    /** duration in milliseconds, currentFileSize in bytes. */
    void onCapturedDataRecordProgressUpdate(long duration, long currentFileSize, ZegoPublishChannel channel);
}
