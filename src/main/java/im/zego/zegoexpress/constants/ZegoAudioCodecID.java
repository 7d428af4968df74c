/*
 * Maps each codec to the int that value() returns, counting up from 0.
 */
package im.zego.zegoexpress.constants;

/**
 * Audio codec.
 */
public enum ZegoAudioCodecID {
    DEFAULT(0),
    NORMAL(1),
    LOW(2);

    private final int value;

    ZegoAudioCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
