package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

/**
 * Events of a media player.
 */
public interface IZegoMediaPlayerEventHandler {
    /**
     * Posted to the main thread; state is mapped by ordinal, so keep ZegoMediaPlayerState's order.
     */
    void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode);

    /** millisecond is the progress of the player. */
    void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond);
}
