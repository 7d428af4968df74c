package im.zego.zegoexpress.callback;

import android.graphics.Bitmap;

/**
 * Result of takePlayStreamSnapshot: the image, or null on an error.
 */
public interface IZegoPlayerTakeSnapshotCallback {
    /**
     * Matched by stream ID: one pending snapshot callback per stream.
     */
    void onPlayerTakeSnapshotResult(int errorCode, Bitmap image);
}
