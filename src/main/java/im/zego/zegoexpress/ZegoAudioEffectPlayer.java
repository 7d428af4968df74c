package im.zego.zegoexpress;

/**
 * Audio effect player. Instances come from ZegoExpressEngine.createAudioEffectPlayer, which may
 * return null, and are released through destroyAudioEffectPlayer.
 */
public abstract class ZegoAudioEffectPlayer {
}
