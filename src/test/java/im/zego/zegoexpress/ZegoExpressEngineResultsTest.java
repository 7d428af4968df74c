/*
 * Checks, call by call, the codes and data the engine hands to result callbacks and handlers. It
 * covers room extra info, messages, mixer tasks, CDN URLs and stream extra info, and the custom
 * audio path through processing and mixing. It also covers captured-data recording, destroy and
 * connectivity results, and custom video handlers with snapshots. Callbacks append to results, and
 * delivered idles the main looper first, so each assertion sees what was posted so far in arrival
 * order. Where a test reads results without delivered, the values were added during the call
 * itself.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ZegoExpressEngineResultsTest extends ZegoEngineTestBase {
    final ArrayList<Object> results = new ArrayList<>();

    /** What the callbacks delivered once the main looper ran. */
    List<Object> delivered() {
        // Idles first so posted callbacks run; copying then clearing means each call returns only
        // what arrived since the previous one.
        idle();
        ArrayList<Object> delivered = new ArrayList<>(results);
        results.clear();
        return delivered;
    }

    static ByteBuffer frame(int... samples) {
        // Two bytes per sample, little-endian; putShort at an absolute index leaves position 0 and
        // limit at capacity, so the whole buffer is the frame, e.g. frame(1) is the two bytes 01
        // 00.
        ByteBuffer data = ByteBuffer.allocateDirect(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples.length; i++) {
            data.putShort(i * 2, (short) samples[i]);
        }
        return data;
    }

    static int[] samples(ByteBuffer data, int dataLength) {
        // The duplicate has its own byte order and position, so reading little-endian doesn't
        // touch the caller's buffer, which after allocateDirect is big-endian; dataLength / 2
        // drops an odd last byte.
        ByteBuffer little = data.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int[] samples = new int[dataLength / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = little.getShort(i * 2);
        }
        return samples;
    }

    @Test
    public void roomExtraInfoNeedsTheRoomAndAKey() {
        engine.setRoomExtraInfo("room1", "key", "value", (IZegoRoomSetRoomExtraInfoCallback) results::add);
        // Before loginRoom the engine answers 1002004.
        assertEquals(List.of(1002004), delivered());
        engine.loginRoom("room1", user);
        engine.setRoomExtraInfo("room1", "", "value", (IZegoRoomSetRoomExtraInfoCallback) results::add);
        engine.setRoomExtraInfo("room1", "key", "value", (IZegoRoomSetRoomExtraInfoCallback) results::add);
        // After login an empty key gets 1002005 while a non-empty key succeeds with 0, in call
        // order.
        assertEquals(List.of(1002005, 0), delivered());
    }

    @Test
    public void messagesAreSentInAJoinedRoom() {
        engine.sendBroadcastMessage("room1", "hello", (errorCode, messageID) -> results.add(errorCode));
        // Before loginRoom the broadcast fails with 1009001.
        assertEquals(List.of(1009001), delivered());
        engine.loginRoom("room1", user);
        engine.sendBroadcastMessage("room1", "hello", (errorCode, messageID) -> results.add(messageID));
        engine.sendBarrageMessage("room1", "hi", (errorCode, messageID) -> results.add(messageID));
        engine.sendBarrageMessage("room1", "", (errorCode, messageID) -> results.add(errorCode));
        engine.sendCustomCommand("room1", "sit", null, (IZegoIMSendCustomCommandCallback) results::add);
        List<Object> delivered = delivered();
        // The broadcast's message ID is nonzero and, compared as a string, differs from the
        // barrage's; the empty barrage gets 1009002, and the custom command with a null user list
        // succeeds.
        assertNotEquals(0L, delivered.get(0));
        assertNotEquals(delivered.get(0).toString(), delivered.get(1));
        assertEquals(List.of(1009002, 0), delivered.subList(2, 4));
    }

    @Test
    public void mixerTaskStartsWithInputAndOutputAndStopsOnce() {
        ZegoMixerTask task = new ZegoMixerTask();
        task.taskID = "task1";
        task.inputList.add("stream1");
        // The same task object is changed between calls: with no output the first start gets
        // 1005001, with one output it starts, the first stop succeeds and stopping again gets
        // 1005002.
        engine.startMixerTask(task, (IZegoMixerStartCallback) results::add);
        task.outputList.add("rtmp://cdn/mix");
        engine.startMixerTask(task, (IZegoMixerStartCallback) results::add);
        engine.stopMixerTask(task, (IZegoMixerStopCallback) results::add);
        engine.stopMixerTask(task, (IZegoMixerStopCallback) results::add);
        assertEquals(List.of(1005001, 0, 0, 1005002), delivered());
    }

    @Test
    public void cdnUrlsAndStreamExtraInfo() {
        IZegoPublisherUpdateCdnUrlCallback cdnCallback = results::add;
        // An empty URL gets 1003003, while adding and removing a real URL succeed without a login;
        // setStreamExtraInfo before anything is published gets 1003004, and once AUX is
        // publishing, the call on AUX succeeds.
        engine.addPublishCdnUrl("stream1", "", cdnCallback);
        engine.addPublishCdnUrl("stream1", "rtmp://cdn/stream1", cdnCallback);
        engine.removePublishCdnUrl("stream1", "rtmp://cdn/stream1", cdnCallback);
        IZegoPublisherSetStreamExtraInfoCallback extraInfoCallback = results::add;
        engine.setStreamExtraInfo("info", extraInfoCallback);
        engine.loginRoom("room1", user);
        engine.startPublishingStream("stream1", ZegoPublishChannel.AUX);
        engine.setStreamExtraInfo("info", ZegoPublishChannel.AUX, extraInfoCallback);
        assertEquals(List.of(1003003, 0, 0, 1003004, 0), delivered());
    }

    @Test
    public void capturedFrameComesBackThroughProcessingMixingAndAudioData() {
        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        // Without enableCustomAudioIO the engine reports 1012001; afterwards a dataLength of 4
        // against a 2-byte buffer reports 1012002.
        assertEquals(1012001, errorOf(() -> engine.sendCustomAudioCapturePCMData(frame(1), 2, param)));
        engine.enableCustomAudioIO(true, null);
        assertEquals(1012002, errorOf(() -> engine.sendCustomAudioCapturePCMData(frame(1), 4, param)));

        engine.setCustomAudioProcessHandler(new IZegoCustomAudioProcessHandler() {
            @Override
            public void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                // Writes sample 3 at byte 6, overwriting the captured value.
                data.order(ByteOrder.LITTLE_ENDIAN).putShort(6, (short) 7);
            }

            @Override
            public void onProcessRemoteAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                // order runs before the argument is evaluated, so getShort also reads
                // little-endian; sample 0 goes up by one on the remote side.
                data.order(ByteOrder.LITTLE_ENDIAN).putShort(0, (short) (data.getShort(0) + 1));
            }
        });
        ZegoCustomAudioProcessConfig processConfig = new ZegoCustomAudioProcessConfig();
        processConfig.channel = param.channel;
        processConfig.sampleRate = param.sampleRate;
        engine.enableCustomAudioCaptureProcessing(true, processConfig);
        engine.enableCustomAudioRemoteProcessing(true, processConfig);
        // Each mixed frame is 200 per sample; at mixing volume 50 the expected samples show 100
        // added.
        engine.setAudioMixingHandler((data, dataLength, frameParam) -> data.put(frame(200, 200, 200, 200)));
        engine.enableAudioMixing(true);
        engine.setAudioMixingVolume(50);
        engine.setAudioDataHandler(new IZegoAudioDataHandler() {
            @Override
            public void onCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                results.add(samples(data, dataLength));
            }

            @Override
            public void onPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                results.add(samples(data, dataLength));
            }
        });
        // With bits 0 and 1 set, both the captured and the playback callbacks fire, landing in
        // results at 0 and 1.
        engine.enableAudioDataCallback(true, 0b11, param);
        engine.loginRoom("room1", user);
        engine.startPublishingStream("stream1");
        engine.startPlayingStream("stream1");

        // Trace of [1000, -1000, 32760, 0]: capture processing sets sample 3 to 7, then mixing
        // adds 100 to each sample, giving 1100, -900, 32860 saturated to 32767, and 107, which is
        // the captured data. The stream is played back and remote processing adds 1 to sample 0,
        // giving the rendered 1101. Had mixing run before processing, sample 3 would be 7, not
        // 107.
        assertEquals(0, errorOf(() -> engine.sendCustomAudioCapturePCMData(frame(1000, -1000, 32760, 0), 8, param)));
        ByteBuffer rendered = ByteBuffer.allocateDirect(8);
        engine.fetchCustomAudioRenderPCMData(rendered, 8, param);
        assertArrayEquals(new int[]{1101, -900, 32767, 107}, samples(rendered, 8));
        assertArrayEquals(new int[]{1100, -900, 32767, 107}, (int[]) results.get(0));
        assertArrayEquals(new int[]{1101, -900, 32767, 107}, (int[]) results.get(1));

        // With nothing playing, the fetched frame is silence, except that the remote handler still
        // adds 1 to sample 0.
        engine.stopPlayingStream("stream1");
        engine.fetchCustomAudioRenderPCMData(rendered, 8, param);
        assertArrayEquals(new int[]{1, 0, 0, 0}, samples(rendered, 8));
    }

    @Test
    public void recordingWritesItsFileAndReportsStateAndProgress() throws Exception {
        engine.setDataRecordEventHandler(new IZegoDataRecordEventHandler() {
            @Override
            public void onCapturedDataRecordStateUpdate(ZegoDataRecordState state, int errorCode, ZegoPublishChannel channel) {
                results.add(state + " " + errorCode);
            }

            @Override
            public void onCapturedDataRecordProgressUpdate(long duration, long currentFileSize, ZegoPublishChannel channel) {
                results.add(duration + "ms " + currentFileSize);
            }
        });
        ZegoDataRecordConfig config = new ZegoDataRecordConfig();
        engine.startRecordingCapturedData(config, ZegoPublishChannel.MAIN);
        // Without a filePath, recording stops at once with 1010001.
        assertEquals(List.of("STOPPED 1010001"), delivered());

        File file = File.createTempFile("record", ".pcm");
        config.filePath = file.getPath();
        engine.startRecordingCapturedData(config, ZegoPublishChannel.MAIN);
        engine.enableCustomAudioIO(true, null);
        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        // 3200 bytes are reported as 100 ms, 32 bytes per ms. The second send passes a 3200-byte
        // buffer but dataLength 1600, so only 1600 bytes (50 ms) count, for 150 ms in total and
        // 4800 bytes in the file.
        engine.sendCustomAudioCapturePCMData(ByteBuffer.allocateDirect(3200), 3200, param);
        engine.sendCustomAudioCapturePCMData(ByteBuffer.allocateDirect(3200), 1600, param);
        engine.stopRecordingCapturedData(ZegoPublishChannel.MAIN);
        assertEquals(List.of("RECORDING 0", "100ms 3200", "150ms 4800", "STOPPED 0"), delivered());
        assertEquals(4800, file.length());
    }

    @Test
    public void destroyCompletionAndConnectivityResult() {
        ((ZegoExpressEngineInternalImpl) engine).testNetworkConnectivity((IZegoTestNetworkConnectivityCallback) results::add);
        // The connectivity test result is 0.
        assertEquals(List.of(0), delivered());
        ZegoExpressEngine.destroyEngine(() -> results.add("destroyed"));
        // getEngine is already null right after destroyEngine returns, while the completion
        // arrives only once the main looper runs.
        assertNull(ZegoExpressEngine.getEngine());
        assertEquals(List.of("destroyed"), delivered());
        // With no engine left, the completion runs during the call, since results holds it without
        // idling.
        ZegoExpressEngine.destroyEngine(() -> results.add("no engine to destroy"));
        assertEquals(List.of("no engine to destroy"), results);
    }

    @Test
    public void customVideoHandlersAndSnapshots() {
        ZegoExpressEngineInternalImpl impl = (ZegoExpressEngineInternalImpl) engine;
        impl.setCustomVideoCaptureHandler(new IZegoCustomVideoCaptureHandler() {
            @Override
            public void onStart(ZegoPublishChannel channel) {
                results.add("capture start " + channel);
            }

            @Override
            public void onStop(ZegoPublishChannel channel) {
                results.add("capture stop " + channel);
            }
        });
        impl.setCustomVideoProcessHandler(new IZegoCustomVideoProcessHandler() {
            @Override
            public void onStart(ZegoPublishChannel channel) {
                results.add("process start " + channel);
            }

            @Override
            public void onStop(ZegoPublishChannel channel) {
                results.add("process stop " + channel);
            }
        });
        impl.setCustomVideoRenderHandler((data, dataLength, param, channel) -> results.add(param.width + "x" + param.height + " " + channel));
        // The capture surface texture is null until custom video capture is enabled.
        assertNull(impl.getCustomVideoCaptureSurfaceTexture());
        impl.enableCustomVideoCapture(true, new ZegoCustomVideoCaptureConfig());
        impl.enableCustomVideoProcessing(true, new ZegoCustomVideoProcessConfig());
        impl.enableCustomVideoRender(true, new ZegoCustomVideoRenderConfig());
        assertNotNull(impl.getCustomVideoCaptureSurfaceTexture());
        assertNotNull(impl.getCustomVideoProcessOutputSurfaceTexture(360, 640));

        impl.takePublishStreamSnapshot((errorCode, image) -> results.add(errorCode + " " + image));
        // A snapshot before publishing fails with 1003004 and a null image.
        assertEquals(List.of("1003004 null"), delivered());

        engine.startPreview();
        engine.loginRoom("room1", user);
        engine.startPublishingStream("stream1");
        engine.stopPreview();
        // After preview, login, publishing and stopPreview, capture and processing have each
        // started once on MAIN, and neither has stopped.
        assertEquals(List.of("capture start MAIN", "process start MAIN"), delivered());

        ZegoVideoFrameParam frameParam = new ZegoVideoFrameParam();
        frameParam.format = ZegoVideoFrameFormat.I420;
        frameParam.width = 4;
        frameParam.height = 2;
        // 12 bytes is an I420 frame of 4×2: 8 luma bytes plus two 2×1 chroma planes of 2 bytes
        // each; the render handler gets it on MAIN during the call.
        impl.sendCustomVideoCaptureRawData(ByteBuffer.allocateDirect(12), 12, frameParam, 0);
        assertEquals(List.of("4x2 MAIN"), results);
        results.clear();

        impl.takePublishStreamSnapshot((errorCode, image) -> results.add(image.getWidth() + "x" + image.getHeight()));
        engine.startPlayingStream("stream1");
        impl.takePlayStreamSnapshot("stream1", (errorCode, image) -> results.add(errorCode));
        // The publish snapshot is expected at 360×640, and the play snapshot succeeds once stream1
        // is playing.
        assertEquals(List.of("360x640", 0), delivered());
        engine.stopPublishingStream();
        // Stopping publishing stops capture and processing on MAIN.
        assertEquals(List.of("capture stop MAIN", "process stop MAIN"), delivered());
    }
}
