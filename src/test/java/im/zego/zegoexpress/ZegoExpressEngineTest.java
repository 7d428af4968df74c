/*
 * Exercises the public engine API under Robolectric and checks each call's outcome against a fixed
 * error code. Toasts are read through ShadowToast. It checks that only one engine exists at a time
 * and that creation refuses bad app IDs and signs. It checks that failed calls show a toast in the
 * chosen language and that advanced config switches control toasts and onDebugError. It also
 * checks that room, publishing and playing calls keep their rules and that getters return what was
 * set.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ZegoExpressEngineTest extends ZegoEngineTestBase {

    @Test
    public void engineIsCreatedOnceWithAValidAppIDAndAppSign() {
        assertNotNull(engine);
        // While an engine exists, getEngine and a second createEngine must both return that same
        // instance, even with another app ID and a null sign.
        assertSame(engine, ZegoExpressEngine.getEngine());
        assertSame(engine, createEngine(2L, null));

        // After destroying it, each bad creation below must return null and leave no engine: app
        // ID 0, a sign one character short, and a sign with 'g', which is not a hex digit, in
        // place of each 'a'.
        ZegoExpressEngine.destroyEngine(null);
        assertNull(ZegoExpressEngine.getEngine());
        assertNull(createEngine(0L, APP_SIGN));
        assertNull(createEngine(1L, APP_SIGN.substring(1)));
        assertNull(createEngine(1L, APP_SIGN.replace('a', 'g')));
        assertNull(ZegoExpressEngine.getEngine());
        // The six-argument public createEngine, given a null Application, must throw rather than
        // return null.
        assertThrows(RuntimeException.class, () -> ZegoExpressEngine.createEngine(1L, APP_SIGN, true, ZegoScenario.GENERAL, null, null));
        assertNotNull(createEngine(1L, APP_SIGN));
    }

    @Test
    public void failedCallShowsToastInItsLanguageAndReachesOnDebugError() {
        try {
            assertEquals(0, errorOf(() -> engine.setCaptureVolume(100)));
            // 1007006 has no constant in ZegoExpressEngineJniAPI, whose setReverbParamJni only
            // stores its values, so the null check must happen before that layer; the toast
            // matches the line printDebugInfoJni formats, with an empty argument list and the
            // English word showDebugMessageBoxJni picks.
            assertEquals(1007006, errorOf(() -> engine.setReverbParam(null)));
            assertEquals("Error: setReverbParam failed, code: 1007006, args: []", ShadowToast.getTextOfLatestToast());

            // Switching the debug language to Chinese changes the toast's leading word; the rest
            // of the line keeps its English form.
            engine.setDebugVerbose(true, ZegoLanguage.CHINESE);
            // -1 is below the 0 to 100 capture volume range, giving PUBLISHER_PARAM_INVALID
            // (1003003); 101 below is just above it.
            assertEquals(1003003, errorOf(() -> engine.setCaptureVolume(-1)));
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("错误: setCaptureVolume failed"));

            ShadowToast.reset();
            setAdvancedConfig("enable_toast_on_test_env", "false");
            // With toasts switched off, the failing call still reports its code, but the reset
            // count stays at 0.
            assertEquals(1003003, errorOf(() -> engine.setCaptureVolume(101)));
            assertEquals(0, ShadowToast.shownToastCount());

            setAdvancedConfig("enable_debug_error_always", "true");
            // errors is cleared first so that exactly the one report from setCaptureVolume(50) is
            // counted, and with enable_debug_error_always on even that success must arrive, with
            // code 0.
            errors.clear();
            engine.setCaptureVolume(50);
            idle();
            assertEquals(1, errors.size());
            assertEquals(0, (int) errors.get(0));
        } finally {
            // Both switches are restored even when an assertion fails, so later tests get toasts
            // and no success reports.
            setAdvancedConfig("enable_toast_on_test_env", "true");
            setAdvancedConfig("enable_debug_error_always", "false");
        }
    }

    @Test
    public void roomRules() {
        ZegoRoomConfig config = new ZegoRoomConfig();
        assertEquals(1002001, errorOf(() -> engine.loginRoom(null, user)));
        // An empty user ID gives ROOM_USER_INVALID even with a valid room ID.
        assertEquals(1002002, errorOf(() -> engine.loginRoom("room1", new ZegoUser("", "nobody"))));
        // A multi-room login needs a main room first, so before any login it gives
        // ROOM_NOT_JOINED.
        assertEquals(1002004, errorOf(() -> engine.loginMultiRoom("room2", config)));
        assertEquals(0, errorOf(() -> engine.loginRoom("room1", user)));
        // Once in room1, logging into a different main room gives ROOM_OTHER_ROOM_JOINED instead
        // of switching.
        assertEquals(1002003, errorOf(() -> engine.loginRoom("room2", user)));

        // A new ZegoRoomConfig leaves isUserStatusNotify false, which multi-room login refuses
        // with ROOM_PARAM_INVALID; setting it to true lets room2 join.
        assertEquals(1002005, errorOf(() -> engine.loginMultiRoom("room2", config)));
        config.isUserStatusNotify = true;
        assertEquals(0, errorOf(() -> engine.loginMultiRoom("room2", config)));
        assertEquals(0, errorOf(() -> engine.logoutRoom("room2")));
        // The first logout removed room2, so the second gives ROOM_NOT_JOINED.
        assertEquals(1002004, errorOf(() -> engine.logoutRoom("room2")));

        // Leaving the room, here by switching, stops its publishing.
        engine.startPublishingStream("stream1");
        assertEquals(0, errorOf(() -> engine.switchRoom("room1", "room3")));
        ArrayList<Integer> results = new ArrayList<>();
        // The cast picks the callback overload for the method reference; the result is read only
        // after idle() runs the main looper.
        engine.setStreamExtraInfo("info", (IZegoPublisherSetStreamExtraInfoCallback) results::add);
        idle();
        // PUBLISHER_NOT_PUBLISHING shows the switch stopped stream1.
        assertEquals(1003004, (int) results.get(0));
        // room3 is now the main room, so room1 counts as another room.
        assertEquals(1002003, errorOf(() -> engine.loginRoom("room1", user)));
        // room1 is no longer joined, so switching away from it fails with ROOM_NOT_JOINED.
        assertEquals(1002004, errorOf(() -> engine.switchRoom("room1", "room4")));
        assertEquals(0, errorOf(() -> engine.logoutRoom("room3")));
    }

    @Test
    public void publishingAndPlayingRules() {
        // Before any login, publishing and playing give their no-room codes.
        assertEquals(1003001, errorOf(() -> engine.startPublishingStream("stream1")));
        assertEquals(1004001, errorOf(() -> engine.startPlayingStream("stream1")));
        engine.loginRoom("room1", user);

        assertEquals(1003002, errorOf(() -> engine.startPublishingStream("a/b")));
        // 'é' is two UTF-8 bytes, so 129 of them make 258 bytes, over the 256-byte limit, while
        // 128 make exactly 256 and pass.
        assertEquals(1003002, errorOf(() -> engine.startPublishingStream("é".repeat(129))));
        assertEquals(0, errorOf(() -> engine.startPublishingStream("é".repeat(128))));
        assertEquals(1004002, errorOf(() -> engine.startPlayingStream("")));
        assertEquals(0, errorOf(() -> engine.startPlayingStream("stream1")));

        // The encryption key is limited to 32 UTF-8 bytes: 33 ASCII characters fail and 32 pass.
        assertEquals(1003003, errorOf(() -> engine.setPublishStreamEncryptionKey("k".repeat(33))));
        assertEquals(0, errorOf(() -> engine.setPublishStreamEncryptionKey("k".repeat(32))));
        assertEquals(1004003, errorOf(() -> engine.setPlayVolume("stream1", -1)));
        // The buffer range needs min ≤ max and max ≤ 4000: 2000 to 1000 fails, 4001 fails, and 0
        // to 4000 passes, so both bounds are inclusive.
        assertEquals(1004003, errorOf(() -> engine.setPlayStreamBufferIntervalRange("stream1", 2000, 1000)));
        assertEquals(1004003, errorOf(() -> engine.setPlayStreamBufferIntervalRange("stream1", 0, 4001)));
        assertEquals(0, errorOf(() -> engine.setPlayStreamBufferIntervalRange("stream1", 0, 4000)));
        // Sound level periods below 10 ms give DEVICE_PARAM_INVALID.
        assertEquals(1006001, errorOf(() -> engine.startSoundLevelMonitor(9)));
        assertEquals(0, errorOf(() -> engine.startAudioSpectrumMonitor()));
    }

    @Test
    public void gettersReturnWhatTheirSettersSet() {
        ZegoAudioConfig audioConfig = new ZegoAudioConfig();
        audioConfig.bitrate = 128;
        audioConfig.channel = ZegoAudioChannel.STEREO;
        audioConfig.codecID = ZegoAudioCodecID.LOW;
        engine.setAudioConfig(audioConfig);
        assertEquals(128, engine.getAudioConfig().bitrate);
        assertEquals(ZegoAudioChannel.STEREO, engine.getAudioConfig().channel);
        assertEquals(ZegoAudioCodecID.LOW, engine.getAudioConfig().codecID);
        // null must restore the default config, whose bitrate the test expects to be 48.
        engine.setAudioConfig(null);
        assertEquals(48, engine.getAudioConfig().bitrate);

        assertFalse(engine.isMicrophoneMuted());
        engine.muteMicrophone(true);
        engine.muteSpeaker(true);
        assertTrue(engine.isMicrophoneMuted());
        assertTrue(engine.isSpeakerMuted());

        // The cast assumes engine is a ZegoExpressEngineInternalImpl and uses its per-channel
        // video config methods.
        ZegoExpressEngineInternalImpl impl = (ZegoExpressEngineInternalImpl) engine;
        ZegoVideoConfig videoConfig = new ZegoVideoConfig();
        videoConfig.encodeWidth = 720;
        // A null codec ID must come back as ZegoVideoCodecID.DEFAULT.
        videoConfig.codecID = null;
        impl.setVideoConfig(videoConfig, ZegoPublishChannel.AUX);
        assertEquals(720, impl.getVideoConfig(ZegoPublishChannel.AUX).encodeWidth);
        assertEquals(ZegoVideoCodecID.DEFAULT, impl.getVideoConfig(ZegoPublishChannel.AUX).codecID);
        // The AUX config leaves the main channel untouched, with the default width of 360.
        assertEquals(360, impl.getVideoConfig().encodeWidth);
    }
}
