/*
 * Holds the video layer, CDN config and resource mode of a played stream; all three start null
 * until they are set.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;

/**
 * Config of a played stream.
 */
public class ZegoPlayerConfig {
    public ZegoPlayerVideoLayer videoLayer;
    public ZegoCDNConfig cdnConfig;
    public ZegoStreamResourceMode resourceMode;
}
