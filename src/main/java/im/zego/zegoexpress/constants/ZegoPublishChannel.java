/*
 * The JNI callbacks index values() by the int channel, so MAIN is 0 and AUX is 1.
 */
package im.zego.zegoexpress.constants;

/**
 * Publishing channel.
 */
public enum ZegoPublishChannel {
    MAIN(0),
    AUX(1);

    private final int value;

    ZegoPublishChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
