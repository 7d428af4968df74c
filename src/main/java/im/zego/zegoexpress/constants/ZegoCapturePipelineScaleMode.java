package im.zego.zegoexpress.constants;

/**
 * Where the captured video is scaled: before or after processing.
 */
public enum ZegoCapturePipelineScaleMode {
    /**
     * Value equals ordinal; keep the two in step when adding modes.
     */
    PRE(0),
    POST(1);

    private final int value;

    ZegoCapturePipelineScaleMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
