/*
 * value() gives 0 for no flip, 1 or 2 for a single axis, and 3 for both axes.
 */
package im.zego.zegoexpress.constants;

/**
 * Flip of custom captured video.
 */
public enum ZegoVideoFlipMode {
    NONE(0),
    X(1),
    Y(2),
    XY(3);

    private final int value;

    ZegoVideoFlipMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
