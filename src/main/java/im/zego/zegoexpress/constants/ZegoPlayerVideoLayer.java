package im.zego.zegoexpress.constants;

/**
 * Video layer of a played stream.
 */
public enum ZegoPlayerVideoLayer {
    /**
     * Value equals ordinal; keep the two in step when adding layers.
     */
    AUTO(0),
    BASE(1),
    BASE_EXTEND(2);

    private final int value;

    ZegoPlayerVideoLayer(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
