package im.zego.zegoexpress.constants;

/**
 * Pixel format of a raw video frame.
 */
public enum ZegoVideoFrameFormat {
    /**
     * onCapturedVideoFrameRawData maps formats by ordinal; keep order equal to value.
     */
    I420(0),
    NV12(1),
    NV21(2),
    BGRA32(3),
    RGBA32(4);

    private final int value;

    ZegoVideoFrameFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
