/*
 * Runs one pass of an app's use of the engine, from creation to destruction. It logs into a room
 * and publishes and plays the same stream with custom audio I/O. It then pushes three PCM frames
 * and fetches each back, sends a broadcast message, and loads and plays tone.mp3 on a media player
 * before destroying the engine. Results posted to the main looper only show up when runMainLooper
 * advances it, so each asynchronous step is followed by a call to it.
 */
package im.zego.zegoexpress;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoUser;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An app's use of the library, on the stand-in engine, with Robolectric as the Android host. It
 * prints each result and event as it arrives and asserts nothing. Run it with
 * {@code mvn -B test -Dtest=ZegoExpressEngineExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class ZegoExpressEngineExample {

    static void print(String line) {
        System.out.println("example: " + line);
    }

    /** Lets the main thread deliver what is due within the next milliseconds. */
    static void runMainLooper(long milliseconds) {
        // idleFor advances the shadow main looper's clock and runs each task due within that span;
        // 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    @Test
    public void run() throws Exception {
        ZegoExpressEngine engine = ZegoExpressEngine.createEngine(1234567L, "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef",
                true, ZegoScenario.GENERAL, RuntimeEnvironment.getApplication(),
                (errorCode, funcName, info) -> print("onDebugError " + errorCode + ": " + info));
        print("engine " + ZegoExpressEngine.getVersion() + " created");

        engine.loginRoom("room1", new ZegoUser("user1", "User 1"));
        engine.enableCustomAudioIO(true, null);
        engine.startPublishingStream("stream1");
        engine.startPlayingStream("stream1");

        // 10 ms frames of 16 kHz mono PCM; the cloud relays the published stream back.
        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        // 320 bytes hold 160 16-bit samples; both buffers are little-endian, so putShort and
        // getShort match the PCM byte order.
        ByteBuffer captured = ByteBuffer.allocateDirect(320).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer rendered = ByteBuffer.allocateDirect(320).order(ByteOrder.LITTLE_ENDIAN);
        for (int frame = 1; frame <= 3; frame++) {
            for (int i = 0; i < 160; i++) {
                // Absolute puts leave the buffer's position at 0, so the same buffer is refilled
                // each frame. Amplitude grows with the frame number: after truncation to short,
                // sample 4 is 1000·sin(2π·440·4/16000) ≈ 637 in frame 1, 1274 in frame 2 and 1912
                // in frame 3.
                captured.putShort(i * 2, (short) (frame * 1000 * Math.sin(2 * Math.PI * 440 * i / 16000)));
            }
            engine.sendCustomAudioCapturePCMData(captured, 320, param);
            engine.fetchCustomAudioRenderPCMData(rendered, 320, param);
            // Byte offset 8 is sample 4, since each sample takes two bytes.
            print("frame " + frame + " sent, fetched back with sample 4 = " + rendered.getShort(8));
        }

        engine.sendBroadcastMessage("room1", "hello", (errorCode, messageID) -> print("broadcast message " + messageID + " sent, error " + errorCode));
        // A zero-length run delivers the send result that is already posted.
        runMainLooper(0);

        ZegoMediaPlayer player = engine.createMediaPlayer();
        player.setEventHandler(new IZegoMediaPlayerEventHandler() {
            @Override
            public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
                print("media player " + state);
            }

            @Override
            public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {
                print("media player at " + millisecond + " ms of " + mediaPlayer.getTotalDuration() + " ms");
            }
        });
        player.setAudioHandler((mediaPlayer, data, dataLength, frameParam) -> print("media player decoded " + dataLength + " bytes at " + frameParam.sampleRate.value() + " Hz"));
        // With progress reported every 500 ms, the 1000 ms run below spans two progress intervals.
        player.setProgressInterval(500);
        player.loadResource(new File(getClass().getResource("/tone.mp3").toURI()).getPath(), errorCode -> {
            print("tone.mp3 loaded, error " + errorCode);
            // start is called from inside the load callback, so playback begins only after the
            // resource reports loaded.
            player.start();
        });
        runMainLooper(1000);

        // The completion prints only once the looper runs on the next line.
        ZegoExpressEngine.destroyEngine(() -> print("engine destroyed"));
        runMainLooper(0);
    }
}
