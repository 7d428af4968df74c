/*
 * Stand-in for the native engine library and the cloud service behind it, which can't be had
 * here; it is not the real engine. It checks each call as its Javadoc states, keeps what is set so
 * that getters return it, relays a client's own published audio back to it as the cloud would, and
 * answers through ZegoExpressEngineJniCallback. Nothing goes over a network, and no video is
 * captured or rendered.
 */
package im.zego.zegoexpress.internal;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.utils.ZegoDebugLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.function.IntConsumer;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public class ZegoExpressEngineJniAPI {

    // Error codes: 1000000 + module x 1000 + n, module as in ZegoInnerModule.
    static final int ENGINE_NOT_CREATED = 1000001;
    static final int ENGINE_APPID_ZERO = 1001000;
    static final int ENGINE_APPSIGN_INVALID_LENGTH = 1001001;
    static final int ENGINE_APPSIGN_INVALID_CHARACTER = 1001002;
    static final int ENGINE_APPSIGN_NULL = 1001003;
    static final int ROOM_ID_INVALID = 1002001;
    static final int ROOM_USER_INVALID = 1002002;
    static final int ROOM_OTHER_ROOM_JOINED = 1002003;
    static final int ROOM_NOT_JOINED = 1002004;
    static final int ROOM_PARAM_INVALID = 1002005;
    static final int PUBLISHER_NO_ROOM = 1003001;
    static final int PUBLISHER_STREAM_ID_INVALID = 1003002;
    static final int PUBLISHER_PARAM_INVALID = 1003003;
    static final int PUBLISHER_NOT_PUBLISHING = 1003004;
    static final int PLAYER_NO_ROOM = 1004001;
    static final int PLAYER_STREAM_ID_INVALID = 1004002;
    static final int PLAYER_PARAM_INVALID = 1004003;
    static final int PLAYER_NOT_PLAYING = 1004004;
    static final int MIXER_TASK_INVALID = 1005001;
    static final int MIXER_TASK_NOT_STARTED = 1005002;
    static final int DEVICE_PARAM_INVALID = 1006001;
    static final int PREPROCESS_PARAM_INVALID = 1007001;
    static final int MEDIAPLAYER_NO_FREE_PLAYER = 1008001;
    static final int MEDIAPLAYER_NOT_LOADED = 1008002;
    static final int MEDIAPLAYER_LOAD_FAILED = 1008003;
    static final int MEDIAPLAYER_PARAM_INVALID = 1008004;
    static final int MEDIAPLAYER_DESTROYED = 1008005;
    static final int IM_NO_ROOM = 1009001;
    static final int IM_CONTENT_EMPTY = 1009002;
    static final int RECORDER_FILE_ERROR = 1010001;
    static final int CUSTOM_AUDIO_IO_NOT_ENABLED = 1012001;
    static final int CUSTOM_AUDIO_IO_DATA_INVALID = 1012002;
    static final int AUDIO_EFFECT_PLAYER_NO_FREE_PLAYER = 1014001;

    private static final String TAG = "ZEGO";
    private static final int CAPTURED_AUDIO_DATA = 0b01;
    private static final int PLAYBACK_AUDIO_DATA = 0b10;

    /** A recording of a channel's captured PCM, as a raw PCM file. */
    private static class Recording {
        FileOutputStream file;
        long size;
        double duration;
    }

    /** The state of a created engine: a new one at each engineInitJni. */
    private static class Engine {
        Context context;
        String mainRoom;
        final HashSet<String> multiRooms = new HashSet<>();
        final HashMap<Integer, String> publishing = new HashMap<>();
        final HashSet<Integer> previewing = new HashSet<>();
        final HashSet<String> playing = new HashSet<>();
        final HashMap<String, Object> settings = new HashMap<>();
        ZegoAudioConfig audioConfig = new ZegoAudioConfig();
        final HashMap<Integer, ZegoVideoConfig> videoConfigs = new HashMap<>();
        final HashSet<Integer> customAudioIO = new HashSet<>();
        final int[] audioMixingVolume = {100, 100};
        int audioDataMask;
        /** The latest captured frame of each stream that this client publishes. */
        final HashMap<String, byte[]> latestAudio = new HashMap<>();
        final HashMap<Integer, Recording> recordings = new HashMap<>();
        final HashSet<Integer> customVideoCapture = new HashSet<>();
        final HashSet<Integer> customVideoProcess = new HashSet<>();
        final HashSet<Integer> videoCaptureStarted = new HashSet<>();
        final HashSet<Integer> videoProcessStarted = new HashSet<>();
        final HashSet<String> mixerTasks = new HashSet<>();
        final boolean[] audioEffectPlayers = new boolean[4];
        final ZegoMediaPlayerStandIn[] mediaPlayers = new ZegoMediaPlayerStandIn[4];
    }

    /** Null before engineInitJni succeeds and after engineUninitAsyncJni. */
    private static Engine engine;
    private static int sequence;
    private static long messageID;
    private static ZegoEngineConfig engineConfig;
    private static int platformLanguage;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Answers at once with a new sequence number, and posts the result to the main looper.
     */
    private static int result(IntConsumer delivery) {
        int seq = ++sequence;
        post(() -> delivery.accept(seq));
        return seq;
    }

    private static int keep(String name, Object value) {
        return keep(name, value, 0);
    }

    /**
     * Keeps the value where the call's check, errorCode, passed.
     */
    private static int keep(String name, Object value, int errorCode) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        if (errorCode == 0) {
            engine.settings.put(name, value);
        }
        return errorCode;
    }

    private static boolean isOn(String name) {
        return engine != null && Boolean.TRUE.equals(engine.settings.get(name));
    }

    private static int outside(int value, int min, int max, int errorCode) {
        return value < min || value > max ? errorCode : 0;
    }

    private static boolean isJoined(String roomID) {
        return roomID != null && (roomID.equals(engine.mainRoom) || engine.multiRooms.contains(roomID));
    }

    /**
     * A stream ID is not empty, at most 256 UTF-8 bytes long, and without "/".
     */
    private static boolean isStreamIDInvalid(String streamID) {
        return TextUtils.isEmpty(streamID) || streamID.getBytes(StandardCharsets.UTF_8).length > 256 || streamID.contains("/");
    }

    // engine //

    public static int engineInitJni(long appID, String appSign, boolean isTestEnv, int scenario, Application application) {
        if (appID == 0) {
            return ENGINE_APPID_ZERO;
        }
        if (appSign == null) {
            return ENGINE_APPSIGN_NULL;
        }
        if (appSign.length() != 64) {
            return ENGINE_APPSIGN_INVALID_LENGTH;
        }
        if (!appSign.matches("[0-9a-fA-F]*")) {
            return ENGINE_APPSIGN_INVALID_CHARACTER;
        }
        engine = new Engine();
        engine.context = application;
        return 0;
    }

    public static void engineUninitAsyncJni() {
        if (engine != null) {
            for (int channel : new ArrayList<>(engine.recordings.keySet())) {
                stopRecordingCapturedDataJni(channel);
            }
            for (ZegoMediaPlayerStandIn mediaPlayer : engine.mediaPlayers) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            }
        }
        engine = null;
        post(ZegoExpressEngineJniCallback::onDestroyCompletion);
    }

    public static String getVersionJni() {
        // A fixed string in this stub; the library returns the version of the SDK in use.
        return "1.0.0-stand-in";
    }

    public static void setEngineInitConfigToJni(ZegoEngineConfig config, String logPath, long logSize, String advancedConfig) {
        // Only the config is kept; the log path, log size and advanced config are ignored here,
        // while the library applies them.
        engineConfig = config;
    }

    public static void setPlatformLanguageJni(int platformType) {
        platformLanguage = platformType;
    }

    public static void logNoticeJni(String log, String module) {
        Log.i(TAG, module + ": " + log);
    }

    /**
     * Logs one readable line and returns it for the message box and onDebugError.
     */
    public static String printDebugInfoJni(int level, int module, String funcName, int errorCode, Object... args) {
        String line = String.format(Locale.ROOT, "%s %s, code: %d, args: %s", funcName, errorCode == 0 ? "succeeded" : "failed", errorCode, Arrays.toString(args));
        if (level == ZegoDebugLevel.ERROR.value()) {
            Log.e(TAG, line);
        } else {
            Log.i(TAG, line);
        }
        return line;
    }

    public static void showDebugMessageBoxJni(int language, int errorCode, String funcName, String info) {
        if (engine != null) {
            String word = language == ZegoLanguage.CHINESE.value() ? "错误" : "Error";
            ZegoExpressEngineInternalImpl.showToastMsg(word + ": " + info, engine.context);
        }
    }

    public static int setDebugVerboseJni(boolean enable, int language) {
        return keep("debugVerbose", enable);
    }

    public static int uploadLogJni() {
        // Only a flag is kept; the library uploads its log files.
        return keep("uploadLog", true);
    }

    // room //

    public static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        if (TextUtils.isEmpty(roomID)) {
            return ROOM_ID_INVALID;
        }
        if (user == null || TextUtils.isEmpty(user.userID)) {
            return ROOM_USER_INVALID;
        }
        if (engine.mainRoom != null && !engine.mainRoom.equals(roomID)) {
            return ROOM_OTHER_ROOM_JOINED;
        }
        engine.mainRoom = roomID;
        return 0;
    }

    public static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config, String token) {
        // The token is dropped in this stub; the library sends it to the service to authenticate
        // the login.
        return loginRoomJni(user, roomID, config);
    }

    /**
     * Needs the main room, and a config whose isUserStatusNotify is true.
     */
    public static int loginMultiRoomJni(String roomID, ZegoRoomConfig config) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        if (TextUtils.isEmpty(roomID)) {
            return ROOM_ID_INVALID;
        }
        if (engine.mainRoom == null) {
            return ROOM_NOT_JOINED;
        }
        if (config == null || !config.isUserStatusNotify) {
            return ROOM_PARAM_INVALID;
        }
        engine.multiRooms.add(roomID);
        return 0;
    }

    /**
     * Leaving the main room stops all publishing and playing.
     */
    public static int logoutRoomJni(String roomID) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        if (roomID == null || !roomID.equals(engine.mainRoom)) {
            return engine.multiRooms.remove(roomID) ? 0 : ROOM_NOT_JOINED;
        }
        engine.mainRoom = null;
        for (int channel : new ArrayList<>(engine.publishing.keySet())) {
            stopPublishingStreamJni(channel);
        }
        engine.playing.clear();
        return 0;
    }

    public static int switchRoomJni(String fromRoomID, String toRoomID, ZegoRoomConfig config) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        if (TextUtils.isEmpty(toRoomID)) {
            return ROOM_ID_INVALID;
        }
        boolean isMainRoom = fromRoomID != null && fromRoomID.equals(engine.mainRoom);
        int errorCode = logoutRoomJni(fromRoomID);
        if (errorCode == 0 && isMainRoom) {
            engine.mainRoom = toRoomID;
        } else if (errorCode == 0) {
            engine.multiRooms.add(toRoomID);
        }
        return errorCode;
    }

    public static int setRoomExtraInfoJni(String roomID, String key, String value) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        // Answered from local room state only; the library sends the info to the service and
        // answers with the service's result.
        int errorCode = !isJoined(roomID) ? ROOM_NOT_JOINED : TextUtils.isEmpty(key) ? ROOM_PARAM_INVALID : 0;
        return result(seq -> ZegoExpressEngineJniCallback.onRoomSetRoomExtraInfoResult(seq, errorCode));
    }

    // publisher //

    public static int startPublishingStreamJni(String streamID, int channel) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        if (engine.mainRoom == null) {
            return PUBLISHER_NO_ROOM;
        }
        if (isStreamIDInvalid(streamID)) {
            return PUBLISHER_STREAM_ID_INVALID;
        }
        engine.publishing.put(channel, streamID);
        updateCustomVideo(channel);
        return 0;
    }

    public static int stopPublishingStreamJni(int channel) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        engine.publishing.remove(channel);
        updateCustomVideo(channel);
        return 0;
    }

    public static int startPreviewJni(Object view, int viewMode, int backgroundColor, int channel) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        engine.previewing.add(channel);
        updateCustomVideo(channel);
        return 0;
    }

    public static int stopPreviewJni(int channel) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        engine.previewing.remove(channel);
        updateCustomVideo(channel);
        return 0;
    }

    /**
     * Custom video capture and processing start for a channel when its preview or publishing
     * starts with them on, and stop when both have stopped.
     */
    private static void updateCustomVideo(int channel) {
        boolean active = engine.previewing.contains(channel) || engine.publishing.containsKey(channel);
        boolean capture = active && engine.customVideoCapture.contains(channel);
        if (capture ? engine.videoCaptureStarted.add(channel) : engine.videoCaptureStarted.remove(channel)) {
            ZegoExpressEngineJniCallback.onCustomVideoCapture(capture, channel);
        }
        boolean process = active && engine.customVideoProcess.contains(channel);
        if (process ? engine.videoProcessStarted.add(channel) : engine.videoProcessStarted.remove(channel)) {
            ZegoExpressEngineJniCallback.onCustomVideoProcess(process, channel);
        }
    }

    public static int setStreamExtraInfoJni(String extraInfo, int channel) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        int errorCode = engine.publishing.containsKey(channel) ? 0 : PUBLISHER_NOT_PUBLISHING;
        return result(seq -> ZegoExpressEngineJniCallback.onPublisherSetStreamExtraInfoResult(seq, errorCode));
    }

    public static int addPublishCdnUrlJni(String streamID, String targetURL) {
        return updateCdnUrl(streamID, targetURL);
    }

    public static int removePublishCdnUrlJni(String streamID, String targetURL) {
        return updateCdnUrl(streamID, targetURL);
    }

    private static int updateCdnUrl(String streamID, String targetURL) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        int errorCode = TextUtils.isEmpty(streamID) || TextUtils.isEmpty(targetURL) ? PUBLISHER_PARAM_INVALID : 0;
        return result(seq -> ZegoExpressEngineJniCallback.onPublisherUpdateCdnUrlResult(seq, errorCode));
    }

    /**
     * A blank image of the channel's video size, while that channel previews or publishes.
     */
    public static int takePublishStreamSnapshotJni(int channel) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        boolean active = engine.previewing.contains(channel) || engine.publishing.containsKey(channel);
        int errorCode = active ? 0 : PUBLISHER_NOT_PUBLISHING;
        // The snapshot is an empty bitmap here; the library returns the channel's actual video
        // frame.
        Bitmap image = active ? blankImage(getVideoConfigJni(channel)) : null;
        post(() -> ZegoExpressEngineJniCallback.onPublisherTakeSnapshotResult(channel, errorCode, image));
        return errorCode;
    }

    private static Bitmap blankImage(ZegoVideoConfig config) {
        return Bitmap.createBitmap(config.encodeWidth, config.encodeHeight, Bitmap.Config.ARGB_8888);
    }

    public static int setPublishStreamEncryptionKeyJni(String key, int channel) {
        int length = key == null ? 0 : key.getBytes(StandardCharsets.UTF_8).length;
        return keep("publishStreamEncryptionKey" + channel, key, outside(length, 0, 32, PUBLISHER_PARAM_INVALID));
    }

    public static int mutePublishStreamAudioJni(boolean mute, int channel) {
        return keep("mutePublishStreamAudio" + channel, mute);
    }

    public static int mutePublishStreamVideoJni(boolean mute, int channel) {
        return keep("mutePublishStreamVideo" + channel, mute);
    }

    public static int enableTrafficControlJni(boolean enable, int property) {
        return keep("trafficControl", enable ? property : null);
    }

    public static int setMinVideoBitrateForTrafficControlJni(int bitrate, int mode) {
        return keep("minVideoBitrateForTrafficControl", Arrays.asList(bitrate, mode));
    }

    public static int setCaptureVolumeJni(int volume) {
        return keep("captureVolume", volume, outside(volume, 0, 100, PUBLISHER_PARAM_INVALID));
    }

    public static int setAudioCaptureStereoModeJni(int mode) {
        return keep("audioCaptureStereoMode", mode);
    }

    /**
     * -1 for all three sets the default config.
     */
    public static int setAudioConfigJni(int bitrate, int channel, int codecID) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        ZegoAudioConfig config = new ZegoAudioConfig();
        if (bitrate != -1) {
            config.bitrate = bitrate;
            for (ZegoAudioChannel audioChannel : ZegoAudioChannel.values()) {
                if (audioChannel.value() == channel) {
                    config.channel = audioChannel;
                }
            }
            config.codecID = ZegoAudioCodecID.values()[codecID];
        }
        engine.audioConfig = config;
        return 0;
    }

    public static ZegoAudioConfig getAudioConfigJni() {
        return engine == null ? new ZegoAudioConfig() : engine.audioConfig;
    }

    public static int setVideoConfigJni(ZegoVideoConfig config, int channel, int codecID) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        ZegoVideoConfig kept = new ZegoVideoConfig();
        if (config != null) {
            kept.encodeWidth = config.encodeWidth;
            kept.encodeHeight = config.encodeHeight;
        }
        kept.codecID = ZegoVideoCodecID.values()[codecID];
        engine.videoConfigs.put(channel, kept);
        return 0;
    }

    public static ZegoVideoConfig getVideoConfigJni(int channel) {
        ZegoVideoConfig config = engine == null ? null : engine.videoConfigs.get(channel);
        return config == null ? new ZegoVideoConfig() : config;
    }

    public static int ZegoVideoMirrorModeJni(int mode, int channel) {
        return keep("videoMirrorMode" + channel, mode);
    }

    public static int setAppOrientationJni(int orientation, int channel) {
        return keep("appOrientation" + channel, orientation);
    }

    public static int setCapturePipelineScaleModeJni(int mode) {
        return keep("capturePipelineScaleMode", mode);
    }

    public static int enablePublishDirectToCDNJni(boolean enable, ZegoCDNConfig config, int channel) {
        return keep("publishDirectToCDN" + channel, enable ? config : null);
    }

    public static int setPublishWatermarkJni(ZegoWatermark watermark, boolean isPreviewVisible, int channel) {
        return keep("publishWatermark" + channel, Arrays.asList(watermark, isPreviewVisible));
    }

    public static int setSEIConfigJni(ZegoSEIConfig config) {
        return keep("SEIConfig", config);
    }

    public static int sendSEIJni(byte[] data, int channel) {
        return keep("SEI" + channel, data);
    }

    public static int enableHardwareEncoderJni(boolean enable) {
        return keep("hardwareEncoder", enable);
    }

    public static int enableCameraJni(boolean enable, int channel) {
        return keep("camera" + channel, enable);
    }

    public static int useFrontCameraJni(boolean enable, int channel) {
        return keep("frontCamera" + channel, enable);
    }

    public static int setCameraZoomFactorJni(float factor, int channel) {
        return keep("cameraZoomFactor" + channel, factor);
    }

    /** The stand-in has no camera that zooms. */
    public static float getCameraMaxZoomFactorJni(int channel) {
        return 1.0f;
    }

    public static int enableBeautifyJni(int featureBitmask, int channel) {
        return keep("beautify" + channel, featureBitmask);
    }

    public static int setBeautifyOptionJni(ZegoBeautifyOption option, int channel) {
        return keep("beautifyOption" + channel, option);
    }

    // player //

    public static int startPlayingStreamJni(String streamID, Object view, int viewMode, int backgroundColor, ZegoCDNConfig cdnConfig, int videoLayer, int resourceMode) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        if (engine.mainRoom == null) {
            return PLAYER_NO_ROOM;
        }
        if (isStreamIDInvalid(streamID)) {
            return PLAYER_STREAM_ID_INVALID;
        }
        engine.playing.add(streamID);
        return 0;
    }

    public static int stopPlayingStreamJni(String streamID) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        engine.playing.remove(streamID);
        return 0;
    }

    /**
     * A blank image of the default video size, while the stream plays.
     */
    public static int takePlayStreamSnapshotJni(String streamID) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        boolean active = engine.playing.contains(streamID);
        int errorCode = active ? 0 : PLAYER_NOT_PLAYING;
        Bitmap image = active ? blankImage(new ZegoVideoConfig()) : null;
        post(() -> ZegoExpressEngineJniCallback.onPlayerTakeSnapshotResult(streamID, errorCode, image));
        return errorCode;
    }

    public static int setPlayStreamDecryptionKeyJni(String streamID, String key) {
        return keep("playStreamDecryptionKey" + streamID, key);
    }

    public static int setPlayVolumeJni(String streamID, int volume) {
        return keep("playVolume" + streamID, volume, outside(volume, 0, 100, PLAYER_PARAM_INVALID));
    }

    public static int setPlayStreamVideoLayerJni(String streamID, int videoLayer) {
        return keep("playStreamVideoLayer" + streamID, videoLayer);
    }

    /**
     * 0 to 4000 ms, the minimum not above the maximum.
     */
    public static int setPlayStreamBufferIntervalRangeJni(String streamID, int minBufferInterval, int maxBufferInterval) {
        int errorCode = minBufferInterval < 0 || maxBufferInterval > 4000 || minBufferInterval > maxBufferInterval ? PLAYER_PARAM_INVALID : 0;
        return keep("playStreamBufferIntervalRange" + streamID, Arrays.asList(minBufferInterval, maxBufferInterval), errorCode);
    }

    public static int mutePlayStreamAudioJni(String streamID, boolean mute) {
        return keep("mutePlayStreamAudio" + streamID, mute);
    }

    public static int mutePlayStreamVideoJni(String streamID, boolean mute) {
        return keep("mutePlayStreamVideo" + streamID, mute);
    }

    public static int enableHardwareDecoderJni(boolean enable) {
        return keep("hardwareDecoder", enable);
    }

    // mixer //

    /**
     * A task needs a task ID, an input and an output.
     */
    public static int startMixerJni(ZegoMixerTask task) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        boolean valid = task != null && !TextUtils.isEmpty(task.taskID) && task.inputList != null && !task.inputList.isEmpty() && task.outputList != null && !task.outputList.isEmpty();
        if (valid) {
            engine.mixerTasks.add(task.taskID);
        }
        int errorCode = valid ? 0 : MIXER_TASK_INVALID;
        return result(seq -> ZegoExpressEngineJniCallback.onMixerStartResult(seq, errorCode));
    }

    public static int stopMixerJni(ZegoMixerTask task) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        int errorCode = task != null && engine.mixerTasks.remove(task.taskID) ? 0 : MIXER_TASK_NOT_STARTED;
        return result(seq -> ZegoExpressEngineJniCallback.onMixerStopResult(seq, errorCode));
    }

    // device //

    public static int muteMicrophoneJni(boolean mute) {
        return keep("muteMicrophone", mute);
    }

    public static boolean isMicrophoneMutedJni() {
        return isOn("muteMicrophone");
    }

    public static int muteSpeakerJni(boolean mute) {
        return keep("muteSpeaker", mute);
    }

    public static boolean isSpeakerMutedJni() {
        return isOn("muteSpeaker");
    }

    public static int enableAudioCaptureDeviceJni(boolean enable) {
        return keep("audioCaptureDevice", enable);
    }

    public static int setBuiltInSpeakerOnJni(boolean enable) {
        return keep("builtInSpeakerOn", enable);
    }

    /**
     * The monitor periods are at least 10 ms.
     */
    public static int startSoundLevelMonitorJni(int millisecond) {
        // The period is only checked and kept; this stub sends no sound level updates, which the
        // library reports at that period.
        return keep("soundLevelMonitor", millisecond, outside(millisecond, 10, Integer.MAX_VALUE, DEVICE_PARAM_INVALID));
    }

    public static int stopSoundLevelMonitorJni() {
        return keep("soundLevelMonitor", null);
    }

    public static int startFrequencySpectrumMonitorJni(int millisecond) {
        return keep("frequencySpectrumMonitor", millisecond, outside(millisecond, 10, Integer.MAX_VALUE, DEVICE_PARAM_INVALID));
    }

    public static int stopFrequencySpectrumMonitorJni() {
        return keep("frequencySpectrumMonitor", null);
    }

    public static int startPerformanceMonitorJni(int millisecond) {
        // Only the period is kept; no performance updates follow, which the library reports
        // periodically.
        return keep("performanceMonitor", millisecond);
    }

    public static int stopPerformanceMonitorJni() {
        return keep("performanceMonitor", null);
    }

    public static int enableHeadphoneMonitorJni(boolean enable) {
        return keep("headphoneMonitor", enable);
    }

    public static int setHeadphoneMonitorVolumeJni(int volume) {
        return keep("headphoneMonitorVolume", volume, outside(volume, 0, 100, DEVICE_PARAM_INVALID));
    }

    // preprocess //

    public static int enableAECJni(boolean enable) {
        return keep("AEC", enable);
    }

    public static int enableHeadphoneAECJni(boolean enable) {
        return keep("headphoneAEC", enable);
    }

    public static int setAECModeJni(int mode) {
        return keep("AECMode", mode);
    }

    public static int enableCheckPocJni(boolean enable) {
        return keep("checkPoc", enable);
    }

    public static int enableAGCJni(boolean enable) {
        return keep("AGC", enable);
    }

    public static int enableANSJni(boolean enable) {
        return keep("ANS", enable);
    }

    public static int enableTransientANSJni(boolean enable) {
        return keep("transientANS", enable);
    }

    public static int setANSModeJni(int mode) {
        return keep("ANSMode", mode);
    }

    public static int enableAudioMixingJni(boolean enable) {
        return keep("audioMixing", enable);
    }

    public static int muteLocalAudioMixingJni(boolean mute) {
        return keep("muteLocalAudioMixing", mute);
    }

    public static int setAudioMixingVolumeJni(int volume) {
        int errorCode = setAudioMixingVolumeJniWithType(volume, ZegoVolumeType.LOCAL.value());
        return errorCode == 0 ? setAudioMixingVolumeJniWithType(volume, ZegoVolumeType.REMOTE.value()) : errorCode;
    }

    public static int setAudioMixingVolumeJniWithType(int volume, int type) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        int errorCode = outside(volume, 0, 100, PREPROCESS_PARAM_INVALID);
        if (errorCode == 0) {
            engine.audioMixingVolume[type] = volume;
        }
        return errorCode;
    }

    public static int setAudioEqualizerGainJni(int bandIndex, float bandGain) {
        return keep("audioEqualizerGain" + bandIndex, bandGain);
    }

    public static int setVoiceChangerPresetJni(int preset) {
        return keep("voiceChangerPreset", preset);
    }

    public static int setVoiceChangerParamJni(float pitch) {
        return keep("voiceChangerPitch", pitch);
    }

    public static int setReverbPresetJni(int preset) {
        return keep("reverbPreset", preset);
    }

    public static int setReverbParamJni(float damping, float dryWetRatio, float reverberance, float roomSize) {
        return keep("reverbParam", Arrays.asList(damping, dryWetRatio, reverberance, roomSize));
    }

    public static int setReverbAdvancedParam(float roomSize, float reverberance, float damping, boolean wetOnly, float wetGain, float dryGain, float toneLow, float toneHigh, float preDelay, float stereoWidth) {
        return keep("reverbAdvancedParam", Arrays.asList(roomSize, reverberance, damping, wetOnly, wetGain, dryGain, toneLow, toneHigh, preDelay, stereoWidth));
    }

    public static int setReverbEchoParamJni(ZegoReverbEchoParam param) {
        return keep("reverbEchoParam", param);
    }

    public static int enableVirtualStereoJni(boolean enable, int angle) {
        return keep("virtualStereo", enable ? angle : null);
    }

    // IM //

    public static int sendBroadcastMessageJni(String roomID, String message) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        int errorCode = messageError(roomID, message);
        long id = errorCode == 0 ? ++messageID : 0;
        return result(seq -> ZegoExpressEngineJniCallback.onIMSendBroadcastMessageResult(seq, errorCode, id));
    }

    public static int sendBarrageMessageJni(String roomID, String message) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        int errorCode = messageError(roomID, message);
        String id = errorCode == 0 ? String.valueOf(++messageID) : "";
        return result(seq -> ZegoExpressEngineJniCallback.onIMSendBarrageMessageResult(seq, errorCode, id));
    }

    public static int sendCustomerMessageJni(String command, ZegoUser[] toUserList, String roomID) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        int errorCode = messageError(roomID, command);
        return result(seq -> ZegoExpressEngineJniCallback.onIMSendCustomCommandResult(seq, errorCode));
    }

    private static int messageError(String roomID, String message) {
        return !isJoined(roomID) ? IM_NO_ROOM : TextUtils.isEmpty(message) ? IM_CONTENT_EMPTY : 0;
    }

    // custom audio I/O //

    public static int enableCustomAudioIOJni(boolean enable, int sourceType, int channel) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        if (enable) {
            engine.customAudioIO.add(channel);
        } else {
            engine.customAudioIO.remove(channel);
        }
        return keep("customAudioSourceType" + channel, sourceType);
    }

    public static int enableCustomAudioCaptureProcessingJni(boolean enable, int samples, int channel, int sampleRate) {
        return keep("customAudioCaptureProcessing", enable);
    }

    public static int enableCustomAudioRemoteProcessingJni(boolean enable, int samples, int channel, int sampleRate) {
        return keep("customAudioRemoteProcessing", enable);
    }

    /**
     * Bit 0b01 of the mask selects the captured audio, bit 0b10 the audio played back.
     */
    public static int enableAudioDataCallbackJni(boolean enable, int callbackBitMask, int sampleRate, int channel) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        engine.audioDataMask = enable ? callbackBitMask : 0;
        return 0;
    }

    private static int audioFrameError(ByteBuffer data, int dataLength, int channel) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        if (!engine.customAudioIO.contains(channel)) {
            return CUSTOM_AUDIO_IO_NOT_ENABLED;
        }
        return data == null || dataLength <= 0 || dataLength > data.capacity() ? CUSTOM_AUDIO_IO_DATA_INVALID : 0;
    }

    /**
     * Adds length bytes of 16-bit little-endian samples of source, scaled by volume (0 to 100),
     * into target, clamped to the 16-bit range.
     */
    private static void addSamples(ByteBuffer target, ByteBuffer source, int length, int volume) {
        ByteBuffer to = target.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer from = source.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = to.getShort(i) + from.getShort(i) * volume / 100;
            to.putShort(i, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample)));
        }
    }

    /**
     * The captured frame goes through capture processing and audio mixing, reaches the audio data
     * handler and the channel's recording, and becomes the latest audio of the channel's stream.
     */
    public static int sendCustomAudioCapturePCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int channels, int channel) {
        int errorCode = audioFrameError(data, dataLength, channel);
        if (errorCode != 0) {
            return errorCode;
        }
        if (isOn("customAudioCaptureProcessing")) {
            ZegoExpressEngineJniCallback.onProcessCapturedAudioData(data, dataLength, sampleRate, channels);
        }
        if (isOn("audioMixing")) {
            ByteBuffer mixing = ByteBuffer.allocateDirect(dataLength);
            if (ZegoExpressEngineJniCallback.onAudioMixingCopyData(mixing, dataLength, sampleRate, channels)) {
                addSamples(data, mixing, dataLength, engine.audioMixingVolume[ZegoVolumeType.REMOTE.value()]);
            }
        }
        if ((engine.audioDataMask & CAPTURED_AUDIO_DATA) != 0) {
            ZegoExpressEngineJniCallback.onCapturedAudioData(data, dataLength, sampleRate, channels);
        }
        byte[] frame = new byte[dataLength];
        ByteBuffer source = data.duplicate();
        source.clear();
        source.get(frame);
        Recording recording = engine.recordings.get(channel);
        if (recording != null) {
            record(recording, frame, sampleRate * channels * 2, channel);
        }
        String streamID = engine.publishing.get(channel);
        if (streamID != null) {
            engine.latestAudio.put(streamID, frame);
        }
        return 0;
    }

    public static int sendCustomAudioCaptureAACDataJni(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, int sampleRate, int channels, int channel) {
        // The AAC frame is only checked; this stub neither decodes nor publishes it, as the
        // library does.
        return audioFrameError(data, dataLength, channel);
    }

    /**
     * Fills data with the sum of the latest frames of the streams that this client both plays and
     * publishes, silence where there are none.
     */
    public static int fetchCustomAudioRenderPCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int channels) {
        int errorCode = audioFrameError(data, dataLength, ZegoPublishChannel.MAIN.value());
        if (errorCode != 0) {
            return errorCode;
        }
        for (int i = 0; i < dataLength; i++) {
            data.put(i, (byte) 0);
        }
        for (String streamID : new HashSet<>(engine.publishing.values())) {
            byte[] frame = engine.latestAudio.get(streamID);
            if (frame != null && engine.playing.contains(streamID)) {
                addSamples(data, ByteBuffer.wrap(frame), Math.min(dataLength, frame.length), 100);
            }
        }
        if (isOn("customAudioRemoteProcessing")) {
            ZegoExpressEngineJniCallback.onProcessRemoteAudioData(data, dataLength, sampleRate, channels);
        }
        if ((engine.audioDataMask & PLAYBACK_AUDIO_DATA) != 0) {
            ZegoExpressEngineJniCallback.onPlaybackAudioData(data, dataLength, sampleRate, channels);
        }
        return 0;
    }

    // recorder //

    public static int startRecordingCapturedDataJni(String filePath, int recordType, int channel) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        int errorCode = 0;
        try {
            Recording recording = new Recording();
            recording.file = new FileOutputStream(filePath);
            engine.recordings.put(channel, recording);
        } catch (IOException | NullPointerException e) {
            errorCode = RECORDER_FILE_ERROR;
        }
        ZegoDataRecordState state = errorCode == 0 ? ZegoDataRecordState.RECORDING : ZegoDataRecordState.STOPPED;
        ZegoExpressEngineJniCallback.onCapturedDataRecordStateUpdate(state.value(), errorCode, channel);
        return errorCode;
    }

    /**
     * Appends a captured frame; bytesPerSecond comes from the frame's format.
     */
    private static void record(Recording recording, byte[] frame, int bytesPerSecond, int channel) {
        try {
            recording.file.write(frame);
        } catch (IOException e) {
            engine.recordings.remove(channel);
            ZegoExpressEngineJniCallback.onCapturedDataRecordStateUpdate(ZegoDataRecordState.STOPPED.value(), RECORDER_FILE_ERROR, channel);
            return;
        }
        recording.size += frame.length;
        recording.duration += frame.length * 1000.0 / bytesPerSecond;
        ZegoExpressEngineJniCallback.onCapturedDataRecordProgressUpdate(Math.round(recording.duration), recording.size, channel);
    }

    public static int stopRecordingCapturedDataJni(int channel) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        Recording recording = engine.recordings.remove(channel);
        if (recording != null) {
            try {
                recording.file.close();
            } catch (IOException e) {
                Log.e(TAG, "closing a recording failed", e);
            }
            ZegoExpressEngineJniCallback.onCapturedDataRecordStateUpdate(ZegoDataRecordState.STOPPED.value(), 0, channel);
        }
        return 0;
    }

    // custom video I/O //

    public static int enableCustomVideoCaptureJni(boolean enable, ZegoCustomVideoCaptureConfig config, int channel) {
        return enableCustomVideo(engine == null ? null : engine.customVideoCapture, enable, channel);
    }

    public static int enableCustomVideoProcessingJni(boolean enable, ZegoCustomVideoProcessConfig config, int channel) {
        return enableCustomVideo(engine == null ? null : engine.customVideoProcess, enable, channel);
    }

    private static int enableCustomVideo(HashSet<Integer> channels, boolean enable, int channel) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        if (enable) {
            channels.add(channel);
        } else {
            channels.remove(channel);
        }
        return 0;
    }

    public static int enableCustomVideoRenderJni(boolean enable, ZegoCustomVideoRenderConfig config) {
        return keep("customVideoRender", enable);
    }

    public static SurfaceTexture getCustomVideoCaptureSurfaceTextureJni(int channel) {
        return engine != null && engine.customVideoCapture.contains(channel) ? new SurfaceTexture(0) : null;
    }

    public static SurfaceTexture getCustomVideoProcessOutputSurfaceTextureJni(int width, int height, int channel) {
        return engine != null && engine.customVideoProcess.contains(channel) ? new SurfaceTexture(0) : null;
    }

    /**
     * The custom render handler gets each raw frame while custom render is on.
     */
    public static int sendCustomVideoCaptureRawDataJni(ByteBuffer data, int dataLength, int format, int[] strides, int width, int height, long referenceTimeMillisecond, int channel, int rotation) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        if (isOn("customVideoRender")) {
            ZegoExpressEngineJniCallback.onCapturedVideoFrameRawData(data, dataLength, format, strides, width, height, rotation, channel);
        }
        return 0;
    }

    public static int sendCustomVideoCaptureTextureDataJni(int textureID, int width, int height, double referenceTimeMillisecond, int channel) {
        // Texture and encoded frames are ignored here apart from the engine check; the library
        // sends them into its publishing pipeline.
        return engine == null ? ENGINE_NOT_CREATED : 0;
    }

    public static int sendCustomVideoCaptureEncodedDataJni(ByteBuffer data, int dataLength, int format, boolean isKeyFrame, int width, int height, ByteBuffer SEIData, int SEIDataLength, int rotation, long referenceTimeMillisecond, int channel) {
        return engine == null ? ENGINE_NOT_CREATED : 0;
    }

    public static int sendCustomVideoProcessedTextureDataJni(int textureID, int width, int height, long referenceTimeMillisecond, int channel) {
        return engine == null ? ENGINE_NOT_CREATED : 0;
    }

    public static int setCustomVideoCaptureFillModeJni(int mode, int channel) {
        return keep("customVideoCaptureFillMode" + channel, mode);
    }

    public static int setCustomVideoCaptureFlipModeJni(int mode, int channel) {
        return keep("customVideoCaptureFlipMode" + channel, mode);
    }

    // utilities //

    public static int testNetworkConnectivityJni() {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        // Always reports success without any network access; the library tests the connection to
        // its service.
        return result(seq -> ZegoExpressEngineJniCallback.onTestNetworkConnectivityResult(seq, 0));
    }

    public static int startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config) {
        // Only the config is kept; no speed test runs and no quality updates follow, unlike the
        // library.
        return keep("networkSpeedTest", config);
    }

    public static int stopNetworkSpeedTest() {
        return keep("networkSpeedTest", null);
    }

    // audio effect player //

    public static int createAudioEffectPlayerJni() {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        for (int index = 0; index < engine.audioEffectPlayers.length; index++) {
            if (!engine.audioEffectPlayers[index]) {
                engine.audioEffectPlayers[index] = true;
                return index;
            }
        }
        return AUDIO_EFFECT_PLAYER_NO_FREE_PLAYER;
    }

    public static int destroyAudioEffectPlayerJni(int index) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        engine.audioEffectPlayers[index] = false;
        return 0;
    }

    // media player //

    public static int createMediaPlayerJni() {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        for (int index = 0; index < engine.mediaPlayers.length; index++) {
            if (engine.mediaPlayers[index] == null) {
                engine.mediaPlayers[index] = new ZegoMediaPlayerStandIn(index);
                return index;
            }
        }
        return MEDIAPLAYER_NO_FREE_PLAYER;
    }

    /**
     * Hands a call to the player at index, which is one that createMediaPlayerJni returned.
     */
    private static int mediaPlayerCall(int index, ToIntFunction<ZegoMediaPlayerStandIn> call) {
        if (engine == null) {
            return ENGINE_NOT_CREATED;
        }
        ZegoMediaPlayerStandIn mediaPlayer = engine.mediaPlayers[index];
        return mediaPlayer == null ? MEDIAPLAYER_DESTROYED : call.applyAsInt(mediaPlayer);
    }

    public static int destroyMediaPlayerJni(int index) {
        return mediaPlayerCall(index, mediaPlayer -> {
            mediaPlayer.release();
            engine.mediaPlayers[index] = null;
            return 0;
        });
    }

    public static int mediaPlayerLoadResourceJni(String path, int index) {
        return mediaPlayerCall(index, mediaPlayer -> mediaPlayer.load(path));
    }

    public static int mediaPlayerStartJni(int index) {
        return mediaPlayerCall(index, ZegoMediaPlayerStandIn::start);
    }

    public static int mediaPlayerStopJni(int index) {
        return mediaPlayerCall(index, ZegoMediaPlayerStandIn::stop);
    }

    public static int mediaPlayerPauseJni(int index) {
        return mediaPlayerCall(index, ZegoMediaPlayerStandIn::pause);
    }

    public static int mediaPlayerResumeJni(int index) {
        return mediaPlayerCall(index, ZegoMediaPlayerStandIn::resume);
    }

    public static int mediaPlayerSeekToJni(long millisecond, int index) {
        return mediaPlayerCall(index, mediaPlayer -> mediaPlayer.seekTo(millisecond));
    }

    public static int mediaPlayerEnableRepeatJni(boolean enable, int index) {
        return mediaPlayerCall(index, mediaPlayer -> mediaPlayer.keep("repeat", enable));
    }

    public static int mediaPlayerEnableAuxJni(boolean enable, int index) {
        return mediaPlayerCall(index, mediaPlayer -> mediaPlayer.keep("aux", enable));
    }

    public static int mediaPlayerMuteLocalJni(boolean mute, int index) {
        return mediaPlayerCall(index, mediaPlayer -> mediaPlayer.keep("muteLocal", mute));
    }

    public static int mediaPlayerSetVolumeJni(int volume, int index) {
        return mediaPlayerCall(index, mediaPlayer -> mediaPlayer.setVolume(volume, true, true));
    }

    public static int mediaPlayerSetPlayVolumeJni(int volume, int index) {
        return mediaPlayerCall(index, mediaPlayer -> mediaPlayer.setVolume(volume, true, false));
    }

    public static int mediaPlayerSetPublishVolumeJni(int volume, int index) {
        return mediaPlayerCall(index, mediaPlayer -> mediaPlayer.setVolume(volume, false, true));
    }

    public static int mediaPlayerSetProgressIntervalJni(long millisecond, int index) {
        return mediaPlayerCall(index, mediaPlayer -> mediaPlayer.setProgressInterval(millisecond));
    }

    public static int mediaPlayerSetAudioTrackIndexJni(int audioTrackIndex, int index) {
        return mediaPlayerCall(index, mediaPlayer -> mediaPlayer.setAudioTrackIndex(audioTrackIndex));
    }

    public static int mediaPlayerSetVoiceChangerParamJni(int audioChannel, float pitch, int index) {
        return mediaPlayerCall(index, mediaPlayer -> mediaPlayer.keep("voiceChangerPitch" + audioChannel, pitch));
    }

    /**
     * A value of the player at index, or 0, which is also NO_PLAY's value, where there is none.
     */
    private static long mediaPlayerValue(int index, ToLongFunction<ZegoMediaPlayerStandIn> value) {
        ZegoMediaPlayerStandIn mediaPlayer = engine == null ? null : engine.mediaPlayers[index];
        return mediaPlayer == null ? 0 : value.applyAsLong(mediaPlayer);
    }

    public static int mediaPlayerGetPlayVolumeJni(int index) {
        return (int) mediaPlayerValue(index, mediaPlayer -> mediaPlayer.playVolume);
    }

    public static int mediaPlayerGetPublishVolumeJni(int index) {
        return (int) mediaPlayerValue(index, mediaPlayer -> mediaPlayer.publishVolume);
    }

    public static long mediaPlayerGetTotalDurationJni(int index) {
        return mediaPlayerValue(index, mediaPlayer -> mediaPlayer.duration);
    }

    public static long mediaPlayerGetCurrentProgressJni(int index) {
        return mediaPlayerValue(index, mediaPlayer -> mediaPlayer.progress);
    }

    public static int mediaPlayerGetAudioTrackCountJni(int index) {
        return (int) mediaPlayerValue(index, ZegoMediaPlayerStandIn::audioTrackCount);
    }

    public static int mediaPlayerGetCurrentStateJni(int index) {
        return (int) mediaPlayerValue(index, mediaPlayer -> mediaPlayer.state);
    }
}
