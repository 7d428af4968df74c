/*
 * The JNI callback turns an int state into a constant by array position, so each value equals its
 * ordinal, 0 to 3.
 */
package im.zego.zegoexpress.constants;

/**
 * Playing state of a media player.
 */
public enum ZegoMediaPlayerState {
    NO_PLAY(0),
    PLAYING(1),
    PAUSE(2),
    PLAYED(3);

    private final int value;

    ZegoMediaPlayerState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
