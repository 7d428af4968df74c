/*
 * Describes one encoded frame: its format, key-frame flag, size and rotation, plus SEIData with
 * its length kept in SEIDataLength.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;
import java.nio.ByteBuffer;

/**
 * Format of an encoded video frame.
 */
public class ZegoVideoEncodedFrameParam {
    public ZegoVideoEncodedFrameFormat format;
    public boolean isKeyFrame;
    public int width;
    public int height;
    public ByteBuffer SEIData;
    public int SEIDataLength;
    public int rotation;
}
