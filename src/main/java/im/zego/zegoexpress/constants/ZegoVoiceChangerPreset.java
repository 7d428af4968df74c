/*
 * Each preset carries a fixed int from value(): 0 means NONE, and 1 and 2 are the two conversions.
 */
package im.zego.zegoexpress.constants;

/**
 * Voice changer preset.
 */
public enum ZegoVoiceChangerPreset {
    NONE(0),
    MEN_TO_WOMEN(1),
    WOMEN_TO_MEN(2);

    private final int value;

    ZegoVoiceChangerPreset(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
