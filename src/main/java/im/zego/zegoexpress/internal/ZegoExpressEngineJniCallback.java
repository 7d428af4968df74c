/*
 * Turns each call from the engine into a call on a handler or callback that the app set earlier,
 * converting raw ints into enums and parameter objects on the way. One-shot results are looked up
 * by key and removed, so each fires at most once: the key is a request sequence number, a
 * publishing channel, a stream ID, or a media player index. Standing handlers are read from static
 * fields of ZegoExpressEngineInternalImpl on each call and stay in place. Media player calls find
 * their player by its engine index in ZegoMediaPlayerInternalImpl.mediaPlayers. The shared maps
 * and the player table are read under the lock on the ZegoExpressEngineInternalImpl class.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.os.Handler;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * The way in which the engine calls back into Java. A result or event reaches the app on the main
 * thread through mUIHandler: a result takes its callback out of its map under the class lock, and
 * where there is none nothing is called. Audio and video frames reach their handlers at once, on
 * the engine's thread, and a handler may change the frame.
 */
public class ZegoExpressEngineJniCallback {

    /**
     * A key yields its callback at most once, even when two results race, because the removal
     * happens under the lock; an absent key returns null, which post then skips. HashMap has no
     * locking of its own, so any code that writes these maps has to hold this same lock.
     */
    private static <K, V> V take(HashMap<K, V> map, K key) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            return map.remove(key);
        }
    }

    /**
     * Runs the delivery on mUIHandler where there is a callback to deliver to. mUIHandler is null
     * before createEngine and after destroy, and then nothing is delivered.
     */
    private static void post(Object callback, Runnable delivery) {
        // The field is read into a local once, so the null check and the post use the same handler
        // even if the field is cleared in between.
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        // A null callback is skipped here because the delivery lambda would dereference it on the
        // main thread.
        if (callback != null && uiHandler != null) {
            uiHandler.post(delivery);
        }
    }

    /**
     * Builds a new param for each frame by searching the enums for a matching int, and a value
     * with no match keeps the default. For example, 44100 and 2 give SAMPLE_RATE_44K and STEREO,
     * while 11025 and 3 leave SAMPLE_RATE_16K and MONO.
     */
    private static ZegoAudioFrameParam audioFrameParam(int sampleRate, int channel) {
        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        for (ZegoAudioSampleRate rate : ZegoAudioSampleRate.values()) {
            if (rate.value() == sampleRate) {
                param.sampleRate = rate;
            }
        }
        for (ZegoAudioChannel audioChannel : ZegoAudioChannel.values()) {
            if (audioChannel.value() == channel) {
                param.channel = audioChannel;
            }
        }
        return param;
    }

    public static void onRoomSetRoomExtraInfoResult(int seq, int errorCode) {
        // seq is the number the request was stored under; because the entry is removed, a repeated
        // result for the same seq finds nothing and calls nothing.
        IZegoRoomSetRoomExtraInfoCallback callback = take(ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler, seq);
        post(callback, () -> callback.onRoomSetRoomExtraInfoResult(errorCode));
    }

    public static void onPublisherUpdateCdnUrlResult(int seq, int errorCode) {
        IZegoPublisherUpdateCdnUrlCallback callback = take(ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler, seq);
        post(callback, () -> callback.onPublisherUpdateCdnUrlResult(errorCode));
    }

    public static void onPublisherSetStreamExtraInfoResult(int seq, int errorCode) {
        IZegoPublisherSetStreamExtraInfoCallback callback = take(ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler, seq);
        post(callback, () -> callback.onPublisherSetStreamExtraInfoResult(errorCode));
    }

    public static void onMixerStartResult(int seq, int errorCode) {
        IZegoMixerStartCallback callback = take(ZegoExpressEngineInternalImpl.sMixerStartResultHandler, seq);
        post(callback, () -> callback.onMixerStartResult(errorCode));
    }

    public static void onMixerStopResult(int seq, int errorCode) {
        IZegoMixerStopCallback callback = take(ZegoExpressEngineInternalImpl.sMixerStopResultHandler, seq);
        post(callback, () -> callback.onMixerStopResult(errorCode));
    }

    public static void onIMSendBroadcastMessageResult(int seq, int errorCode, long messageID) {
        IZegoIMSendBroadcastMessageCallback callback = take(ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler, seq);
        post(callback, () -> callback.onIMSendBroadcastMessageResult(errorCode, messageID));
    }

    public static void onIMSendBarrageMessageResult(int seq, int errorCode, String messageID) {
        IZegoIMSendBarrageMessageCallback callback = take(ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler, seq);
        post(callback, () -> callback.onIMSendBarrageMessageResult(errorCode, messageID));
    }

    public static void onIMSendCustomCommandResult(int seq, int errorCode) {
        IZegoIMSendCustomCommandCallback callback = take(ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler, seq);
        post(callback, () -> callback.onIMSendCustomCommandResult(errorCode));
    }

    public static void onTestNetworkConnectivityResult(int seq, int errorCode) {
        IZegoTestNetworkConnectivityCallback callback = take(ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler, seq);
        post(callback, () -> callback.onTestNetworkConnectivityResult(errorCode));
    }

    public static void onPublisherTakeSnapshotResult(int channel, int errorCode, Bitmap image) {
        // Keyed by the int channel rather than by a sequence number, so the map holds at most one
        // pending snapshot callback per channel.
        IZegoPublisherTakeSnapshotCallback callback = take(ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler, channel);
        post(callback, () -> callback.onPublisherTakeSnapshotResult(errorCode, image));
    }

    public static void onPlayerTakeSnapshotResult(String streamID, int errorCode, Bitmap image) {
        // Keyed by stream ID, so the map keeps at most one pending snapshot callback per stream.
        IZegoPlayerTakeSnapshotCallback callback = take(ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler, streamID);
        post(callback, () -> callback.onPlayerTakeSnapshotResult(errorCode, image));
    }

    /**
     * Comes after release() has cleared mUIHandler, so the engine calls it on the main thread
     * itself.
     */
    public static void onDestroyCompletion() {
        // The field is read once into a local, so the check and the call see the same handler.
        IZegoDestroyCompletionCallback callback = ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback;
        if (callback != null) {
            callback.onDestroyCompletion();
        }
    }

    /**
     * Runs synchronously on the engine's thread, so the handler's changes to data are in place
     * when this returns, and a slow handler holds that thread up. With 16-bit samples, a
     * dataLength of 320 at 16 kHz mono is 160 samples, or 10 ms.
     */
    public static void onProcessCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            handler.onProcessCapturedAudioData(data, dataLength, audioFrameParam(sampleRate, channel));
        }
    }

    /**
     * Follows the same path as the captured side and shares its handler field.
     */
    public static void onProcessRemoteAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            handler.onProcessRemoteAudioData(data, dataLength, audioFrameParam(sampleRate, channel));
        }
    }

    /**
     * Returns false where no mixing handler is set, so there is nothing to mix.
     */
    public static boolean onAudioMixingCopyData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoAudioMixingHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioMixingHandler;
        if (handler == null) {
            return false;
        }
        // true tells the engine that a handler took the buffer; the call is synchronous, so the
        // handler has to fill data before it returns.
        handler.onAudioMixingCopyData(data, dataLength, audioFrameParam(sampleRate, channel));
        return true;
    }

    /**
     * Delivered at once on the calling thread, with a fresh param for each frame; the buffer is
     * passed on as received, with no copy made here.
     */
    public static void onCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onCapturedAudioData(data, dataLength, audioFrameParam(sampleRate, channel));
        }
    }

    /**
     * Shares the handler field with onCapturedAudioData; while it is null, neither path does
     * anything.
     */
    public static void onPlaybackAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onPlaybackAudioData(data, dataLength, audioFrameParam(sampleRate, channel));
        }
    }

    public static void onCapturedDataRecordStateUpdate(int state, int errorCode, int channel) {
        IZegoDataRecordEventHandler handler = ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler;
        // state and channel become enums by array position inside the lambda, on the main thread,
        // so each must be 0 or 1.
        post(handler, () -> handler.onCapturedDataRecordStateUpdate(ZegoDataRecordState.values()[state], errorCode, ZegoPublishChannel.values()[channel]));
    }

    public static void onCapturedDataRecordProgressUpdate(long duration, long currentFileSize, int channel) {
        IZegoDataRecordEventHandler handler = ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler;
        // Only channel is converted here, again by array position.
        post(handler, () -> handler.onCapturedDataRecordProgressUpdate(duration, currentFileSize, ZegoPublishChannel.values()[channel]));
    }

    /**
     * The channel's custom video capture is to start, or to stop.
     */
    public static void onCustomVideoCapture(boolean start, int channel) {
        // A null field casts to null, and post then skips the delivery.
        IZegoCustomVideoCaptureHandler handler = (IZegoCustomVideoCaptureHandler) ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
        // Unlike in the record events, the channel is converted here on the engine's thread,
        // before the check for a handler.
        ZegoPublishChannel publishChannel = ZegoPublishChannel.values()[channel];
        post(handler, () -> {
            if (start) {
                handler.onStart(publishChannel);
            } else {
                handler.onStop(publishChannel);
            }
        });
    }

    /**
     * The channel's custom video processing is to start, or to stop.
     */
    public static void onCustomVideoProcess(boolean start, int channel) {
        // Same shape as onCustomVideoCapture, with the handler read from the custom video
        // processing field.
        IZegoCustomVideoProcessHandler handler = (IZegoCustomVideoProcessHandler) ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        ZegoPublishChannel publishChannel = ZegoPublishChannel.values()[channel];
        post(handler, () -> {
            if (start) {
                handler.onStart(publishChannel);
            } else {
                handler.onStop(publishChannel);
            }
        });
    }

    /**
     * Unlike the start and stop events, this is delivered synchronously on the engine's thread,
     * with nothing posted.
     */
    public static void onCapturedVideoFrameRawData(ByteBuffer data, int dataLength, int format, int[] strides, int width, int height, int rotation, int channel) {
        IZegoCustomVideoRenderHandler handler = (IZegoCustomVideoRenderHandler) ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (handler != null) {
            ZegoVideoFrameParam param = new ZegoVideoFrameParam();
            // format is an array position: 0 gives I420 and 3 gives BGRA32.
            param.format = ZegoVideoFrameFormat.values()[format];
            // The engine's array replaces the default four-entry array, so the handler sees that
            // same array.
            param.strides = strides;
            param.width = width;
            param.height = height;
            param.rotation = rotation;
            handler.onCapturedVideoFrameRawData(data, dataLength, param, ZegoPublishChannel.values()[channel]);
        }
    }

    /**
     * Looks up the player by its engine index under the class lock, and callers treat null as no
     * player, delivering nothing. Java monitors are reentrant, so a caller that already holds the
     * lock does not block here.
     */
    private static ZegoMediaPlayerInternalImpl mediaPlayer(int index) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            return ZegoMediaPlayerInternalImpl.mediaPlayers.get(index);
        }
    }

    public static void onMediaPlayerLoadResourceResult(int index, int errorCode) {
        IZegoMediaPlayerLoadResourceCallback callback = null;
        // Reading and clearing the pending callback in one locked step makes it fire at most once,
        // even if two results arrive for the same player.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoMediaPlayerInternalImpl mediaPlayer = mediaPlayer(index);
            if (mediaPlayer != null) {
                callback = mediaPlayer.loadResourceCallback;
                mediaPlayer.loadResourceCallback = null;
            }
        }
        // Copied into a final local because the lambda cannot capture callback, which is assigned
        // more than once.
        IZegoMediaPlayerLoadResourceCallback result = callback;
        post(result, () -> result.onLoadResourceCallback(errorCode));
    }

    public static void onMediaPlayerSeekToResult(int index, int errorCode) {
        IZegoMediaPlayerSeekToCallback callback = null;
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoMediaPlayerInternalImpl mediaPlayer = mediaPlayer(index);
            if (mediaPlayer != null) {
                // The same read-and-clear as for load results, so each seekTo callback fires at
                // most once.
                callback = mediaPlayer.seekToCallback;
                mediaPlayer.seekToCallback = null;
            }
        }
        IZegoMediaPlayerSeekToCallback result = callback;
        post(result, () -> result.onSeekToTimeCallback(errorCode));
    }

    public static void onMediaPlayerStateUpdate(int index, int state, int errorCode) {
        ZegoMediaPlayerInternalImpl mediaPlayer = mediaPlayer(index);
        // The event handler stays on the player and is never cleared here, so every state change
        // reaches it; state maps by array position, 0 to 3.
        IZegoMediaPlayerEventHandler handler = mediaPlayer == null ? null : mediaPlayer.eventHandler;
        post(handler, () -> handler.onMediaPlayerStateUpdate(mediaPlayer, ZegoMediaPlayerState.values()[state], errorCode));
    }

    public static void onMediaPlayerPlayingProgress(int index, long millisecond) {
        ZegoMediaPlayerInternalImpl mediaPlayer = mediaPlayer(index);
        IZegoMediaPlayerEventHandler handler = mediaPlayer == null ? null : mediaPlayer.eventHandler;
        // The player is looked up on the engine's thread, and that same instance reaches the
        // handler later on the main thread.
        post(handler, () -> handler.onMediaPlayerPlayingProgress(mediaPlayer, millisecond));
    }

    public static void onMediaPlayerAudioFrame(int index, ByteBuffer data, int dataLength, int sampleRate, int channel) {
        // Unlike the player's events, audio frames are delivered synchronously on the engine's
        // thread rather than posted.
        ZegoMediaPlayerInternalImpl mediaPlayer = mediaPlayer(index);
        IZegoMediaPlayerAudioHandler handler = mediaPlayer == null ? null : mediaPlayer.audioHandler;
        if (handler != null) {
            handler.onAudioFrame(mediaPlayer, data, dataLength, audioFrameParam(sampleRate, channel));
        }
    }
}
