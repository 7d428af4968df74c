package im.zego.zegoexpress.constants;

/**
 * What a recording of captured data holds.
 */
public enum ZegoDataRecordType {
    /**
     * Value equals ordinal; keep the two in step when adding types.
     */
    DEFAULT(0),
    ONLY_AUDIO(1),
    ONLY_VIDEO(2),
    AUDIO_AND_VIDEO(3);

    private final int value;

    ZegoDataRecordType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
