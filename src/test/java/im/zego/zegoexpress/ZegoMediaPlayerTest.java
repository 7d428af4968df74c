/*
 * Drives a media player on Robolectric's main looper clock and checks the exact order of what it
 * reports. States, progress, decoded audio, and load and seek results all land in one shared list.
 * after advances the clock and returns and clears what arrived in that window. One test plays
 * tone.mp3 through start, seek, pause, resume, end, repeat and stop; one checks a failed load and
 * the controls' range checks; one checks the limit of four players and index reuse.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ZegoMediaPlayerTest extends ZegoEngineTestBase {
    /** The sum of the durations of tone.mp3's MP3 frames: 44 frames of 576 samples at 16 kHz. */
    static final long TONE_DURATION = 1584;
    final ArrayList<Object> events = new ArrayList<>();

    List<Object> after(long millisecond) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millisecond));
        // Copying then clearing keeps one window's events out of the next check.
        ArrayList<Object> happened = new ArrayList<>(events);
        events.clear();
        return happened;
    }

    @Test
    public void playsAnMp3WithProgressDecodedAudioSeekPauseResumeAndEnd() throws Exception {
        ZegoMediaPlayer player = engine.createMediaPlayer();
        player.setEventHandler(new IZegoMediaPlayerEventHandler() {
            @Override
            public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
                events.add(state);
            }

            @Override
            public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {
                events.add(millisecond);
            }
        });
        // Each 500 ms step delivers 16000 bytes at 16000 Hz, which fits one channel of 16-bit
        // samples: 16000 × 0.5 × 2.
        player.setAudioHandler((mediaPlayer, data, dataLength, param) -> events.add(dataLength + " bytes at " + param.sampleRate.value() + " Hz"));
        // The decoded PCM reaches the audio handler at once, before the step's progress event.
        player.setProgressInterval(500);
        String path = new File(getClass().getResource("/tone.mp3").toURI()).getPath();
        player.loadResource(path, (IZegoMediaPlayerLoadResourceCallback) events::add);
        // The load result, 0, shows up once after(0) runs the main looper.
        assertEquals(List.of(0), after(0));
        assertEquals(TONE_DURATION, player.getTotalDuration());
        assertEquals(1, player.getAudioTrackCount());
        assertEquals(ZegoMediaPlayerState.NO_PLAY, player.getCurrentState());

        player.start();
        assertEquals(List.of(ZegoMediaPlayerState.PLAYING, "16000 bytes at 16000 Hz", 500L), after(500));
        // TONE_DURATION + 1 is past the end and gives MEDIAPLAYER_PARAM_INVALID; the seek to 1000
        // succeeds, and the pause keeps the window free of audio and progress.
        player.seekTo(TONE_DURATION + 1, (IZegoMediaPlayerSeekToCallback) events::add);
        player.seekTo(1000, (IZegoMediaPlayerSeekToCallback) events::add);
        player.pause();
        assertEquals(List.of(1008004, 0, ZegoMediaPlayerState.PAUSE), after(1000));
        assertEquals(1000, player.getCurrentProgress());
        // From 1000 ms one full step reaches 1500; the remaining 84 ms give 16000 × 0.084 × 2 =
        // 2688 bytes, then progress reaches TONE_DURATION and the state PLAYED.
        player.resume();
        String step = "16000 bytes at 16000 Hz";
        String lastStep = "2688 bytes at 16000 Hz";
        assertEquals(List.of(ZegoMediaPlayerState.PLAYING, step, 1500L, lastStep, TONE_DURATION, ZegoMediaPlayerState.PLAYED), after(1000));

        // With repeat on, the end reports TONE_DURATION but not PLAYED, and progress wraps to 0
        // with nothing more before the 2000 ms window closes.
        player.enableRepeat(true);
        player.start();
        assertEquals(List.of(ZegoMediaPlayerState.PLAYING, step, 500L, step, 1000L, step, 1500L, lastStep, TONE_DURATION), after(2000));
        assertEquals(0, player.getCurrentProgress());
        player.stop();
        assertEquals(List.of(ZegoMediaPlayerState.NO_PLAY), after(1000));
        assertEquals(0, player.getCurrentProgress());
    }

    @Test
    public void missingFileFailsToLoadAndControlsCheckTheirValues() {
        ZegoMediaPlayer player = engine.createMediaPlayer();
        assertEquals(1008003, errorOf(() -> player.loadResource("/no/such/file.mp3", (IZegoMediaPlayerLoadResourceCallback) events::add)));
        assertEquals(List.of(1008003), after(0));
        // With nothing loaded, start gives MEDIAPLAYER_NOT_LOADED and track index 0 is out of
        // range.
        assertEquals(1008002, errorOf(player::start));
        assertEquals(1008004, errorOf(() -> player.setAudioTrackIndex(0)));

        assertEquals(1008004, errorOf(() -> player.setVolume(101)));
        // setVolume sets both volumes; setPlayVolume then changes only the play volume.
        player.setVolume(30);
        player.setPlayVolume(10);
        assertEquals(10, player.getPlayVolume());
        assertEquals(30, player.getPublishVolume());
    }

    @Test
    public void playersAreFourAtMostAndFreedByDestroy() {
        ArrayList<ZegoMediaPlayer> mediaPlayers = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            mediaPlayers.add(engine.createMediaPlayer());
            assertNotNull(engine.createAudioEffectPlayer());
        }
        // Wrapping assertNull in errorOf checks the fifth creation for both its null return and
        // its code.
        assertEquals(1008001, errorOf(() -> assertNull(engine.createMediaPlayer())));
        assertEquals(1014001, errorOf(() -> assertNull(engine.createAudioEffectPlayer())));
        engine.destroyMediaPlayer(mediaPlayers.get(2));
        // Destroying the player at index 2 frees that index for the next creation.
        assertEquals(2, engine.createMediaPlayer().getIndex());

        // A new engine starts with every slot free and hands out indices 0 to 3 in order.
        ZegoExpressEngine.destroyEngine(null);
        engine = createEngine(1L, APP_SIGN);
        for (int i = 0; i < 4; i++) {
            assertEquals(i, engine.createMediaPlayer().getIndex());
            assertNotNull(engine.createAudioEffectPlayer());
        }
    }
}
