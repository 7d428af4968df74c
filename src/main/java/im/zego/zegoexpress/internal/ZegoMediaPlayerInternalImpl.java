/*
 * Wraps one engine-side media player per instance. createMediaPlayer asks the engine for a player
 * index, wraps it and registers it in mediaPlayers. Every instance method then forwards to a
 * ZegoExpressEngineJniAPI call keyed by that index. Setter-style calls pass the engine's return
 * code to log, which writes INFO for 0 and ERROR otherwise, while getters return the engine's
 * value unlogged. The loadResource and seekTo callbacks are stored under the engine's class lock,
 * the same lock that guards mediaPlayers, and destroyMediaPlayer drops the map entry before the
 * engine releases the index.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioChannel;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;
import im.zego.zegoexpress.utils.ZegoDebugLevel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hands each call, with the player's index, to the engine. The engine's results and events for a
 * player reach it through ZegoExpressEngineJniCallback, which finds it in mediaPlayers.
 */
public class ZegoMediaPlayerInternalImpl extends ZegoMediaPlayer {
    /** The players not yet destroyed, by index. Every access is guarded by the engine's class lock. */
    static final HashMap<Integer, ZegoMediaPlayerInternalImpl> mediaPlayers = new HashMap<>();

    /**
     * The engine's player index, fixed for the life of the object; it is both the key in
     * mediaPlayers and the last argument of each JNI call.
     */
    private final int index;
    /**
     * These handlers and callbacks are package-private, so other classes in this package can reach
     * them; each setter or call replaces the previous value, so a player holds at most one of
     * each.
     */
    IZegoMediaPlayerEventHandler eventHandler;
    IZegoMediaPlayerAudioHandler audioHandler;
    IZegoMediaPlayerLoadResourceCallback loadResourceCallback;
    IZegoMediaPlayerSeekToCallback seekToCallback;

    private ZegoMediaPlayerInternalImpl(int index) {
        this.index = index;
    }

    /**
     * The engine answers with the index of a free player, or with an error code when none is left
     * or the engine isn't created; then this returns null.
     */
    static ZegoMediaPlayer createMediaPlayer() {
        int index = ZegoExpressEngineJniAPI.createMediaPlayerJni();
        // Only 0 ≤ index < 1000000 counts as a player; any other value, for example -1, is treated
        // as the engine's error code, logged as ERROR and turned into a null return.
        boolean created = index >= 0 && index < 1000000;
        // A success is logged as code 0 rather than the index, so the level stays INFO for every
        // valid index.
        log("createMediaPlayer", created ? 0 : index);
        if (!created) {
            return null;
        }
        ZegoMediaPlayerInternalImpl mediaPlayer = new ZegoMediaPlayerInternalImpl(index);
        // The put happens only after the JNI call succeeded, so mediaPlayers never holds an entry
        // for an index the engine did not hand out.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            mediaPlayers.put(index, mediaPlayer);
        }
        return mediaPlayer;
    }

    static void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        int index = mediaPlayer.getIndex();
        // The entry is removed before the engine releases the player, so once the index is free no
        // lookup in mediaPlayers finds this object; destroying the same player twice removes
        // nothing the second time and just logs the engine's answer again.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            mediaPlayers.remove(index);
        }
        log("destroyMediaPlayer", ZegoExpressEngineJniAPI.destroyMediaPlayerJni(index));
    }

    static void destroyAllMediaPlayer() {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // Iterates over a copy because destroyMediaPlayer removes from mediaPlayers, and
            // iterating the live values would throw ConcurrentModificationException; the class
            // lock is reentrant, so the nested synchronized block in destroyMediaPlayer doesn't
            // block.
            for (ZegoMediaPlayerInternalImpl mediaPlayer : new ArrayList<>(mediaPlayers.values())) {
                destroyMediaPlayer(mediaPlayer);
            }
        }
    }

    private static void log(String funcName, int errorCode) {
        ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.MEDIAPLAYER, funcName, errorCode);
    }

    @Override
    public void setEventHandler(IZegoMediaPlayerEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void setAudioHandler(IZegoMediaPlayerAudioHandler handler) {
        this.audioHandler = handler;
    }

    @Override
    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // The callback is stored before the engine is asked to load, so it is already in place
            // when the engine's result comes back; a second loadResource before that result
            // replaces the first callback.
            loadResourceCallback = callback;
        }
        log("loadResource", ZegoExpressEngineJniAPI.mediaPlayerLoadResourceJni(path, index));
    }

    @Override
    public void start() {
        log("start", ZegoExpressEngineJniAPI.mediaPlayerStartJni(index));
    }

    @Override
    public void stop() {
        log("stop", ZegoExpressEngineJniAPI.mediaPlayerStopJni(index));
    }

    @Override
    public void pause() {
        log("pause", ZegoExpressEngineJniAPI.mediaPlayerPauseJni(index));
    }

    @Override
    public void resume() {
        log("resume", ZegoExpressEngineJniAPI.mediaPlayerResumeJni(index));
    }

    @Override
    public void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // Same order as loadResource: the seek callback is set first, and only one pending
            // seek callback is kept per player.
            seekToCallback = callback;
        }
        log("seekTo", ZegoExpressEngineJniAPI.mediaPlayerSeekToJni(millisecond, index));
    }

    @Override
    public void enableRepeat(boolean enable) {
        log("enableRepeat", ZegoExpressEngineJniAPI.mediaPlayerEnableRepeatJni(enable, index));
    }

    @Override
    public void enableAux(boolean enable) {
        log("enableAux", ZegoExpressEngineJniAPI.mediaPlayerEnableAuxJni(enable, index));
    }

    @Override
    public void muteLocal(boolean mute) {
        log("muteLocal", ZegoExpressEngineJniAPI.mediaPlayerMuteLocalJni(mute, index));
    }

    @Override
    public void setVolume(int volume) {
        log("setVolume", ZegoExpressEngineJniAPI.mediaPlayerSetVolumeJni(volume, index));
    }

    @Override
    public void setPlayVolume(int volume) {
        log("setPlayVolume", ZegoExpressEngineJniAPI.mediaPlayerSetPlayVolumeJni(volume, index));
    }

    @Override
    public void setPublishVolume(int volume) {
        log("setPublishVolume", ZegoExpressEngineJniAPI.mediaPlayerSetPublishVolumeJni(volume, index));
    }

    @Override
    public void setProgressInterval(long millisecond) {
        log("setProgressInterval", ZegoExpressEngineJniAPI.mediaPlayerSetProgressIntervalJni(millisecond, index));
    }

    /**
     * Unlike the setters, the getters below aren't logged; the engine's value is returned as is.
     */
    @Override
    public int getPlayVolume() {
        return ZegoExpressEngineJniAPI.mediaPlayerGetPlayVolumeJni(index);
    }

    @Override
    public int getPublishVolume() {
        return ZegoExpressEngineJniAPI.mediaPlayerGetPublishVolumeJni(index);
    }

    @Override
    public long getTotalDuration() {
        return ZegoExpressEngineJniAPI.mediaPlayerGetTotalDurationJni(index);
    }

    @Override
    public long getCurrentProgress() {
        return ZegoExpressEngineJniAPI.mediaPlayerGetCurrentProgressJni(index);
    }

    @Override
    public int getAudioTrackCount() {
        return ZegoExpressEngineJniAPI.mediaPlayerGetAudioTrackCountJni(index);
    }

    @Override
    public void setAudioTrackIndex(int audioTrackIndex) {
        log("setAudioTrackIndex", ZegoExpressEngineJniAPI.mediaPlayerSetAudioTrackIndexJni(audioTrackIndex, index));
    }

    @Override
    public void setVoiceChangerParam(ZegoMediaPlayerAudioChannel channel, ZegoVoiceChangerParam param) {
        // Only the pitch field of param reaches the engine, together with the channel's numeric
        // value.
        log("setVoiceChangerParam", ZegoExpressEngineJniAPI.mediaPlayerSetVoiceChangerParamJni(channel.value(), param.pitch, index));
    }

    @Override
    public ZegoMediaPlayerState getCurrentState() {
        // The engine's number is used as an ordinal of ZegoMediaPlayerState, so the enum's order
        // has to match the engine's numbering.
        return ZegoMediaPlayerState.values()[ZegoExpressEngineJniAPI.mediaPlayerGetCurrentStateJni(index)];
    }

    @Override
    public int getIndex() {
        return index;
    }
}
