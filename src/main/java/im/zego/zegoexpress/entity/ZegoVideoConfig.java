package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoCodecID;

/**
 * Video encoding config of a publishing channel.
 */
public class ZegoVideoConfig {
    /**
     * Default is 360 by 640: portrait, height larger than width.
     */
    public int encodeWidth = 360;
    public int encodeHeight = 640;
    public ZegoVideoCodecID codecID = ZegoVideoCodecID.DEFAULT;
}
