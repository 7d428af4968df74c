package im.zego.zegoexpress.constants;

/**
 * Format of an encoded video frame.
 */
public enum ZegoVideoEncodedFrameFormat {
    /**
     * Value equals ordinal; keep the two in step when adding formats.
     */
    AVCC(0),
    ANNEXB(1);

    private final int value;

    ZegoVideoEncodedFrameFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
