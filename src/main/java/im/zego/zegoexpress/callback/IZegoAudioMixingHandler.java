package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

import java.nio.ByteBuffer;

/**
 * Supplies the audio that enableAudioMixing mixes into the captured audio.
 */
public interface IZegoAudioMixingHandler {
    /** Fills data with dataLength bytes of PCM audio in the format of param. */
    void onAudioMixingCopyData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param);
}
