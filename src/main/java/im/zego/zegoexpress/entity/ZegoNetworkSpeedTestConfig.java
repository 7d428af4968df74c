package im.zego.zegoexpress.entity;

/**
 * Network speed test config.
 */
public class ZegoNetworkSpeedTestConfig {
}
