package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;

/**
 * Receives the captured video frames for custom rendering.
 */
public interface IZegoCustomVideoRenderHandler {
    /**
     * Called at once on the engine's thread, not posted; the handler may change the frame.
     */
    void onCapturedVideoFrameRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, ZegoPublishChannel channel);
}
