package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

/**
 * Format of a raw video frame.
 */
public class ZegoVideoFrameParam {
    public ZegoVideoFrameFormat format;
    /**
     * Four stride slots; the frame callback replaces this array with the engine's.
     */
    public int[] strides = new int[4];
    public int width;
    public int height;
    public int rotation;
}
