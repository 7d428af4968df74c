package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;
import im.zego.zegoexpress.utils.ZegoDebugLevel;

public class ZegoAudioEffectPlayerInternalImpl extends ZegoAudioEffectPlayer {
    private final int index;

    private ZegoAudioEffectPlayerInternalImpl(int index) {
        this.index = index;
    }

    /**
     * The engine answers with the index of a free player, or with an error code when none is left
     * or the engine isn't created; then this returns null.
     */
    static ZegoAudioEffectPlayer createAudioEffectPlayer() {
        int index = ZegoExpressEngineJniAPI.createAudioEffectPlayerJni();
        // Indices lie in 0 to 999999; anything else, such as a negative error code, means failure.
        boolean created = index >= 0 && index < 1000000;
        // On failure the raw returned index is logged as the error code.
        ZegoExpressEngineInternalImpl.printDebugInfo(created ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.AUDIO_EFFECT_PLAYER, "createAudioEffectPlayer", created ? 0 : index);
        return created ? new ZegoAudioEffectPlayerInternalImpl(index) : null;
    }

    static void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer) {
        // Any other ZegoAudioEffectPlayer subclass throws ClassCastException here; null throws
        // NullPointerException.
        int errorCode = ZegoExpressEngineJniAPI.destroyAudioEffectPlayerJni(((ZegoAudioEffectPlayerInternalImpl) audioEffectPlayer).index);
        ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.AUDIO_EFFECT_PLAYER, "destroyAudioEffectPlayer", errorCode);
    }
}
