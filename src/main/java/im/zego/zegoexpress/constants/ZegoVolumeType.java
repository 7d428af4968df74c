package im.zego.zegoexpress.constants;

/**
 * Where an audio mixing volume applies: locally or in the published stream.
 */
public enum ZegoVolumeType {
    /**
     * Value equals ordinal; keep the two in step when adding types.
     */
    LOCAL(0),
    REMOTE(1);

    private final int value;

    ZegoVolumeType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
