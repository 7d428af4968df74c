package im.zego.zegoexpress.entity;

/**
 * CDN config of a published or played stream.
 */
public class ZegoCDNConfig {
}
