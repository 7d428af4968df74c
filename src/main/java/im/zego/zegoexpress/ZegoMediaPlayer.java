package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioChannel;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;

/**
 * Abstract media player surface. Instances come from ZegoExpressEngine.createMediaPlayer, which
 * may return null, and must be released through destroyMediaPlayer, because the caller owns the
 * player's lifecycle. Per the loadResource notes, playback controls and progress queries are meant
 * for use only after loading has succeeded.
 */
public abstract class ZegoMediaPlayer {


      /**
       * Set callback for event notification of media player. If developers want to know whether the media player plays, pauses, or resumes successfully, they need to register this callback.
       *
       * Scenario: When switching to the media player, you can get the event feedback of playing, pausing or resuming the playing.
       *
       * @param eventHandler The callback for event notification of the media player.
       */
      abstract public void setEventHandler(IZegoMediaPlayerEventHandler eventHandler);


      /**
       * Set media player audio data callback.
       *
       * When the media player is in use, if developers want to detect or adjust the raw data, need to register this callback.
       * Calling the function [enableAux] to enable play audio to the remote stream will become invalid.
       * Calling this function to set the callback fails.
       *
       * Scenario: Through the media player sound data callback, you can process the sound data. For example, you can register this callback and change the sound data.
       *
       * @param handler  callback for setting media player audio data.
       */
      abstract public void setAudioHandler(IZegoMediaPlayerAudioHandler handler);

     /**
      * Load resources. Used to load media files. Supports MP3, M4A, AACfile types. After loading is complete, the loadResourceCallback will reply.
      *
      * If using local files, the path must have read access.
      *
      * Note:
      * After loadResource callback and status are not MEDIA_PLAYER_STATE_NO_PLAY indicating success (MEDIA_PLAYER_STATE_PLAYING or MEDIA_PLAYER_STATE_PLAYED or MEDIA_PLAYER_STATE_PAUSE), start to perform operations or query the progress information [start] [Stop] [Pause] [Resume]  [SeekTo] [Of [getTotalDuration] [getCurrentProgress].
      * Please avoid frequent programming stuck, when using the wrong, after calling, etc. callback returns, then scrubbing or playback operations.
      *
      * @param path Path of the resource, currently supports MP3, M4A, and AAC file types.
      * @param callback Callback for loading resources.
      */
      abstract public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback);

     /**
      * Start playing.
      *
      * If the loading resource is successful, call this interface to start playing the audio file. Call 'setPlayerCanvas' depending on the file type to set the view of the video. After the playing starts and the status changes, you can get the status of pausing or resuming playing. Get the playing progress information after a new resource is loaded or when playing.
      * Scenario: Generally apply to online K-song, with matching song accompaniment, you can do K-song operations such as playing, pausing or resuming playing, originalplaying, etc.
      *
      * Call the live streaming system to play the audio data of the corresponding file. You can choose whether to enable local playback by yourself. If playback is enabled, the local anchor can also hear the corresponding audio data (original data).
      */
      abstract public void start();

      /**
       * Stop playing. After the stop is playing, the playing progress will be cleared. The unplayed state cannot report the progress information. If you want to play it again, you need to repeatedly call [enable], [loadResource], [Enter] [start] playing.
       */
      abstract public void stop();

     /**
      * Pause playing. When playing, call the interface to pause playing.
      */
      abstract public void pause();


     /**
      * Resume playing. Call this interface to start the play. If you want to pause or resume the play status, you need to play it normally.
      */
      abstract public void resume();

     /**
      * Seek to the specified time.
      *
      * Call the interface to seek to the playback time in the specified resource. It is required to play normally and cannot load other resources when it is not played. Otherwise, an exception error will be reported.
      *
      * @param millisecond new playing progress
      * @param callback seek to time callback
      */
      abstract public void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback);

     /**
      * Enable loop playback. When loading a new music resource, you need to call the interface to enable loop playback

      * @param enable Whether to enable loop playback, which is not enabled by default.
      */
      abstract public void enableRepeat(boolean enable);

     /**
      * Enable send auxiliary audio data.
      *
      * Call this interface to enable audio content mixing to the stream, the remote audio will hear the audio data corresponding to the mixed audio file, that is, the anchor and the audience will hear the mixed audio data. The stream mixing volume can be adjusted by yourself.
      * Scenario: When develops online K-song and needs both the anchor and the audience in the room to hear the song accompaniment, it can use this interface.
      * Note: Call this interface only needs the uplink, even if the media player is started locally. If the interface is called without calling the media player to start playing, there will be no audio data. Use 'EnableAPlayOut' If you want the broadcaster to listen to the auxiliary audio data.
      *
      * @param enable Whether to send auxiliary audio data
      */
      abstract public void enableAux(boolean enable);

     /**
      * Set audio mixer play options.
      *
      * When the developer uses this interface to mute local audio mixing, the sound of the mixed audio will not be heard locally, but the streaming audio is still valid.
      *
      * Scenario: Provide the developer with a private monitoring function independent of the mic, which will not affect the streaming.
      *
      * @param mute 'YES' for mute local play (but stream anyway), 'NO' for local play (and stream anyway)
      */
      abstract public void muteLocal(boolean mute);

     /**
      * Adjust the playback volume of the media player. Applies to both local play and stream play.
      *
      * The interface is easier to use providing a higher self-defining level. Local mixing's playback volume and streaming volume when enables auxiliary audio sending will all affected.
      *
      * @param volume The volume to be adjusted, valid values 0 ~ 100
      */
      abstract public void setVolume(int volume);

      /**
       * Local playback volume set on its own, as opposed to setVolume, which the Javadoc above
       * says applies to both local play and stream play.
       */
      abstract public void setPlayVolume(int volume);

      /**
       * Volume for the published (aux) stream set on its own, the counterpart of setPlayVolume. It
       * matters when enableAux is on.
       */
      abstract public void setPublishVolume(int volume);


      /**
       * Interval for progress reporting, in milliseconds as the parameter name states.
       */
      abstract public void setProgressInterval(long millisecond);

      /**
       * Reads back the local playback volume controlled by setPlayVolume.
       */
      abstract public int getPlayVolume();

      /**
       * Reads back the publish volume controlled by setPublishVolume.
       */
      abstract public int getPublishVolume();


      /**
       * Get file total duration.
       *
       * @return Duration, in milliseconds
       */
      abstract public long getTotalDuration();

     /**
      * Get current play progress.
      *
      * @return Current progress, in milliseconds
      */
       abstract public long getCurrentProgress();

       /**
        * Number of audio tracks in the loaded resource. It is meaningful only after loadResource
        * has succeeded, and it bounds the index passed to setAudioTrackIndex.
        */
       abstract public int getAudioTrackCount();

       /**
        * Selects the audio track; the index should lie within the count returned by
        * getAudioTrackCount.
        */
       abstract public void setAudioTrackIndex(int audioTrackIndex);

       /**
        * Applies voice-changer parameters to the chosen ZegoMediaPlayerAudioChannel of this player
        * only, independent of the engine-wide setVoiceChangerParam.
        */
       abstract public void setVoiceChangerParam(ZegoMediaPlayerAudioChannel channel, ZegoVoiceChangerParam param);

      /**
       * Get the current status.
       *
       * @return Current status
       */
       abstract public ZegoMediaPlayerState getCurrentState();


      /**
       * Returns this player's index, which tells multiple media player instances apart.
       */
      abstract public int getIndex();

}
