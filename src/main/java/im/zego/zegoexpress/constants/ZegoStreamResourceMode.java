package im.zego.zegoexpress.constants;

/**
 * Where a played stream is taken from.
 */
public enum ZegoStreamResourceMode {
    /**
     * Value equals ordinal; keep the two in step when adding modes.
     */
    DEFAULT(0),
    ONLY_CDN(1),
    ONLY_L3(2),
    ONLY_RTC(3);

    private final int value;

    ZegoStreamResourceMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
