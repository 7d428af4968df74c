package im.zego.zegoexpress.entity;

/**
 * Beautify options of a publishing channel.
 */
public class ZegoBeautifyOption {
}
