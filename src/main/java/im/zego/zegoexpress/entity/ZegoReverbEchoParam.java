package im.zego.zegoexpress.entity;

/**
 * Reverberation echo parameters.
 */
public class ZegoReverbEchoParam {
}
