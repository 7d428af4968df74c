package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

import java.nio.ByteBuffer;

/**
 * Custom audio processing: each method may change the frame in place.
 */
public interface IZegoCustomAudioProcessHandler {
    /** The captured audio, while enableCustomAudioCaptureProcessing is on. */
    void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param);

    /** The audio played back, while enableCustomAudioRemoteProcessing is on. */
    void onProcessRemoteAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param);
}
