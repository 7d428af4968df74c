package im.zego.zegoexpress.entity;

/**
 * Custom video capture config.
 */
public class ZegoCustomVideoCaptureConfig {
}
