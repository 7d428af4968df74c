package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

import java.nio.ByteBuffer;

/**
 * Receives audio frames chosen by the bit mask of enableAudioDataCallback: mask bit 0b01
 * selects the captured audio, mask bit 0b10 the audio played back. Called on the audio thread.
 */
public interface IZegoAudioDataHandler {
    /** The captured audio, as it is published. */
    void onCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param);

    /** The audio played back, as fetchCustomAudioRenderPCMData gives it. */
    void onPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param);
}
