/*
 * value() gives 0 for the default codec, 1 for H264 and 2 for H265.
 */
package im.zego.zegoexpress.constants;

/**
 * Video codec.
 */
public enum ZegoVideoCodecID {
    DEFAULT(0),
    H264(1),
    H265(2);

    private final int value;

    ZegoVideoCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
