package im.zego.zegoexpress.entity;

/**
 * Custom video render config.
 */
public class ZegoCustomVideoRenderConfig {
}
