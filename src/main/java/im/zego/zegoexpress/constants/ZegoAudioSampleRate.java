/*
 * value() gives the rate in Hz, and the JNI callback matches incoming rates against it; a rate
 * with no match falls back to 16 kHz.
 */
package im.zego.zegoexpress.constants;

/**
 * Audio sample rate; the value is in Hz.
 */
public enum ZegoAudioSampleRate {
    SAMPLE_RATE_8K(8000),
    SAMPLE_RATE_16K(16000),
    SAMPLE_RATE_22K(22050),
    SAMPLE_RATE_24K(24000),
    SAMPLE_RATE_32K(32000),
    SAMPLE_RATE_44K(44100),
    SAMPLE_RATE_48K(48000);

    private final int value;

    ZegoAudioSampleRate(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
