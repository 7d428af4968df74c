/*
 * Each preset maps to a fixed int from value(); NONE is 0 and CONCERT_HALL is 3.
 */
package im.zego.zegoexpress.constants;

/**
 * Reverberation preset.
 */
public enum ZegoReverbPreset {
    NONE(0),
    SOFT_ROOM(1),
    LARGE_ROOM(2),
    CONCERT_HALL(3);

    private final int value;

    ZegoReverbPreset(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
