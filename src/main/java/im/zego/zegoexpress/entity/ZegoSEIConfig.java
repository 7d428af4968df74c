package im.zego.zegoexpress.entity;

/**
 * Supplemental enhancement information config.
 */
public class ZegoSEIConfig {
}
