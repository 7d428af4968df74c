package im.zego.zegoexpress.constants;

/**
 * State of a recording of captured data.
 */
public enum ZegoDataRecordState {
    /**
     * Callbacks map engine ints by ordinal, so keep order equal to value.
     */
    STOPPED(0),
    RECORDING(1);

    private final int value;

    ZegoDataRecordState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
