/*
 * Four float fields, each starting at zero until the caller sets it.
 */
package im.zego.zegoexpress.entity;

/**
 * Reverberation parameters.
 */
public class ZegoReverbParam {
    public float damping;
    public float dryWetRatio;
    public float reverberance;
    public float roomSize;
}
