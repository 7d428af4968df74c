package im.zego.zegoexpress.entity;

/**
 * Voice changer parameters.
 */
public class ZegoVoiceChangerParam {
    /**
     * Starts at 0, Java's float default; no other value is set here.
     */
    public float pitch;
}
