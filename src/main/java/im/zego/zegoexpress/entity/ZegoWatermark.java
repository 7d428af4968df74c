package im.zego.zegoexpress.entity;

/**
 * Watermark of a published stream.
 */
public class ZegoWatermark {
}
