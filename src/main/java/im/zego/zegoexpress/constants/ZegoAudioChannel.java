package im.zego.zegoexpress.constants;

/**
 * Audio channels; the value is their count.
 */
public enum ZegoAudioChannel {
    /**
     * Matched by value(), not ordinal: MONO is 1 though its ordinal is 0.
     */
    MONO(1),
    STEREO(2);

    private final int value;

    ZegoAudioChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
