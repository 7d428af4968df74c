package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;

/**
 * Format of a PCM audio frame: 16-bit samples at this rate, in these channels.
 */
public class ZegoAudioFrameParam {
    /**
     * Defaults give 16000 samples × 2 bytes × 1 channel = 32000 bytes a second.
     */
    public ZegoAudioSampleRate sampleRate = ZegoAudioSampleRate.SAMPLE_RATE_16K;
    public ZegoAudioChannel channel = ZegoAudioChannel.MONO;
}
