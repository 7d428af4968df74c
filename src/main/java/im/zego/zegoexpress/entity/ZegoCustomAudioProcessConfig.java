package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;

/**
 * Format of the audio that custom audio processing gets.
 */
public class ZegoCustomAudioProcessConfig {
    /**
     * All fields start unset: samples 0, channel and sampleRate null.
     */
    public int samples;
    public ZegoAudioChannel channel;
    public ZegoAudioSampleRate sampleRate;
}
