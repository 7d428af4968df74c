package im.zego.zegoexpress.entity;

/**
 * Custom video processing config.
 */
public class ZegoCustomVideoProcessConfig {
}
