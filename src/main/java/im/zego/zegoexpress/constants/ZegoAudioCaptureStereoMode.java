package im.zego.zegoexpress.constants;

/**
 * Whether audio is captured in two channels.
 */
public enum ZegoAudioCaptureStereoMode {
    /**
     * Value equals ordinal; keep the two in step when adding modes.
     */
    NONE(0),
    ALWAYS(1);

    private final int value;

    ZegoAudioCaptureStereoMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
