package im.zego.zegoexpress.constants;

/**
 * Audio channel of a media player.
 */
public enum ZegoMediaPlayerAudioChannel {
    /**
     * Unlike ZegoAudioChannel, the value here names a side, not a count.
     */
    LEFT(0),
    RIGHT(1),
    ALL(2);

    private final int value;

    ZegoMediaPlayerAudioChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
