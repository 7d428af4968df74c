package im.zego.zegoexpress.callback;

import android.graphics.Bitmap;

/**
 * Result of takePublishStreamSnapshot: the image, or null on an error.
 */
public interface IZegoPublisherTakeSnapshotCallback {
    /**
     * Matched by channel index: one pending snapshot callback per publishing channel.
     */
    void onPublisherTakeSnapshotResult(int errorCode, Bitmap image);
}
