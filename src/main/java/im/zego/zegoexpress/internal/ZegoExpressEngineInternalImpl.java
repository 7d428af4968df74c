/*
 * Implements the engine as a single process-wide instance whose state is held entirely in static
 * fields, with almost every method passing its arguments to the JNI bridge and sending the
 * returned code to printDebugInfo. The native library is loaded when the class initializes, and
 * ensureSoLoaded can retry from a custom path or the default file name. setEngineConfig sends
 * configuration to the native side, createEngine initializes the native engine and sets up the UI
 * handler, context and event handler, and destroyEngine clears that state through release before
 * starting an asynchronous native uninit. Asynchronous requests store their callbacks in static
 * maps, keyed either by the sequence number the JNI call returns or by a channel value or stream
 * ID that is known in advance. printDebugInfoEx connects logging to the optional debug message box
 * and to onDebugError, which runs the event handler on the main looper.
 */
package im.zego.zegoexpress.internal;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoReverbAdvancedParam;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoReverbParam;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.utils.ZegoDebugLevel;
import im.zego.zegoexpress.utils.ZegoLibraryLoadUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Every field is static, so any instance method works on the same process-wide state that
 * createEngine sets up and release clears. createEngine creates at most one instance at a time
 * under the class lock.
 */
public class ZegoExpressEngineInternalImpl extends ZegoExpressEngine {
    /**
     * Holds the singleton, which is null before a successful createEngine and again after
     * destroyEngine. The field is volatile because getEngine reads it without taking the class
     * lock, so a reader must still see the value that createEngine assigned inside its
     * synchronized block.
     */
    private static volatile ZegoExpressEngine engine = null;
    /**
     * Stores the Application given to a successful createEngine. release sets it back to null, so
     * it is only non-null while an engine exists.
     */
    private static Application context;
    /**
     * One of the four conditions printDebugInfoEx checks before it opens the native debug message
     * box. It starts as true, is overwritten by createEngine only when initialization succeeds,
     * and release sets it back to true.
     */
    private static boolean mIsTestEnv = true;
    /**
     * Read from the advanced-config key "enable_toast_on_test_env" in setEngineConfig. Any
     * present, non-null value except the exact string "false" turns it on. release does not reset
     * it, so a value set for one engine carries over to the next one.
     */
    private static boolean enableToastOnTestEnv = true;
    /**
     * When this is true, printDebugInfoEx also raises onDebugError for calls that succeed and not
     * only for failures. It is parsed the same way as the toast flag and also survives
     * destroyEngine.
     */
    private static boolean enableDebugErrorAlways = false;
    /**
     * Chooses the message language for the exception createEngine throws on a null application,
     * and is passed to the native message box. setDebugVerbose sets it and release returns it to
     * ENGLISH.
     */
    private static ZegoLanguage language = ZegoLanguage.ENGLISH;
    /**
     * Records whether the native library is loaded. It is volatile because the static initializer
     * and ensureSoLoaded may write it on different threads. After one successful load,
     * ensureSoLoaded returns at once without trying again.
     */
    private static volatile boolean hasSoLoaded = false;
    /**
     * Holds the most recent configuration given to setEngineConfig. A null argument is replaced by
     * a default-constructed config, so this field is never null after the first call to
     * setEngineConfig.
     */
    private static ZegoEngineConfig mEngineConfig;
    /**
     * The single event handler. setEventHandler writes it under the class lock. onDebugError reads
     * it again on the main looper when the posted task runs, so a handler cleared after the post
     * receives nothing.
     */
    public static IZegoEventHandler eventHandler = null;


    /**
     * destroyEngine stores this just before release and the asynchronous native uninit. release
     * does not clear it, so it remains set after the engine is gone.
     */
    public static IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback = null;
    /**
     * Holds the custom audio process handler. The setter below replaces it, and release clears it
     * by passing null to that setter.
     */
    public static IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler = null;

    /**
     * Performs a plain assignment with no native call and no logging, so passing null simply
     * removes the handler.
     */
    @Override
    public void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler handler) {
        iZegoCustomAudioProcessHandler = handler;
    }

    /**
     * Holds room extra-info callbacks keyed by the sequence number that setRoomExtraInfoJni
     * returns. All the result-callback maps below are plain HashMaps, and the writes shown here
     * always hold the class lock, so any other code that reads or removes entries must take the
     * same lock.
     */
    public static HashMap<Integer, IZegoRoomSetRoomExtraInfoCallback> sRoomSetExtraInfoHandler = new HashMap<>();

    /**
     * Used by both addPublishCdnUrl and removePublishCdnUrl. The two kinds of request share this
     * map and are told apart only by their sequence numbers.
     */
    public static HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback> sPublisherUpdateCDNURLHandler = new HashMap<>();

    /**
     * Holds stream extra-info callbacks for setStreamExtraInfo, keyed by the sequence number that
     * the JNI call returns.
     */
    public static HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback> sPublisherUpdateStreamExtraInfoHandler = new HashMap<>();

    /**
     * Holds barrage-message callbacks, keyed by the sequence number from sendBarrageMessageJni.
     */
    public static HashMap<Integer, IZegoIMSendBarrageMessageCallback> sIMSendBarrageMessageHandler = new HashMap<>();

    /**
     * Holds mixer start callbacks keyed by sequence number. A separate map holds the stop
     * callbacks, so a start and a stop that share a sequence number do not overwrite each other.
     */
    public static HashMap<Integer, IZegoMixerStartCallback> sMixerStartResultHandler = new HashMap<>();

    public static HashMap<Integer, IZegoMixerStopCallback> sMixerStopResultHandler = new HashMap<>();

    /**
     * Holds broadcast-message callbacks, keyed by the sequence number from
     * sendBroadcastMessageJni.
     */
    public static HashMap<Integer, IZegoIMSendBroadcastMessageCallback> sIMSendBroadcastMessageHandler = new HashMap<>();

    /**
     * Holds custom-command callbacks, keyed by the sequence number from sendCustomerMessageJni.
     */
    public static HashMap<Integer, IZegoIMSendCustomCommandCallback> sIMSendCustomCommandHandler = new HashMap<>();

    /**
     * Keyed by the publish channel value rather than a sequence number. A second snapshot request
     * on the same channel, made before the first one completes, replaces the earlier callback.
     */
    public static HashMap<Integer, IZegoPublisherTakeSnapshotCallback> sPublisherTakeSnapshotResultHandler = new HashMap<>();

    /**
     * Keyed by stream ID. As with publisher snapshots, a repeated request for the same stream
     * replaces the earlier pending callback.
     */
    public static HashMap<String, IZegoPlayerTakeSnapshotCallback> sPlayerTakeSnapshotResultHandler = new HashMap<>();

    /**
     * Holds connectivity-test callbacks, keyed by the sequence number from
     * testNetworkConnectivityJni.
     */
    public static HashMap<Integer, IZegoTestNetworkConnectivityCallback> sTestNetworkConnectivityHandler = new HashMap<>();

    private final static int MAX_EVENT_HANDLE_COUNT = 0x10;
    private final static int ZEGO_EXPRESS_MODULE_JNI = 12;
    /**
     * Together with ERRCODE_OFFSET this builds the local error codes below. For example, the
     * not-created code is 1000000 + 1 = 1000001, and the null-app-sign code is 1000000 + 1000 + 3
     * = 1001003.
     */
    private static final int RESERVE_SEGMENT = 1000000;
    private static final int ERRCODE_OFFSET = 1000;
    /**
     * The native layer reports success as zero. Every call site compares against this value to
     * choose between the INFO and ERROR log levels.
     */
    private static final int ZEGO_ERRCODE_SUCCESS = 0; 

    /**
     * Holds the module identifiers passed as printDebugInfo's groupName argument, which tells the
     * native logger where a call belongs. The numbering has no value 13.
     */
    public static final class ZegoInnerModule {
        public static final int COMMON = 0;  // ZEGO_EXPRESS_MODULE_COMMON
        public static final int ENGINE = 1;  // ZEGO_EXPRESS_MODULE_ENGINE
        public static final int ROOM = 2;  // ZEGO_EXPRESS_MODULE_ROOM
        public static final int PUBLISHER = 3;  // ZEGO_EXPRESS_MODULE_PUBLISHER
        public static final int PLAYER = 4;  // ZEGO_EXPRESS_MODULE_PLAYER
        public static final int MIXER = 5;  // ZEGO_EXPRESS_MODULE_MIXER
        public static final int DEVICE = 6;  // ZEGO_EXPRESS_MODULE_DEVICE
        public static final int PREPROCESS = 7;  // ZEGO_EXPRESS_MODULE_PREPROCESS
        public static final int MEDIAPLAYER = 8;  // ZEGO_EXPRESS_MODULE_MEDIAPLAYER
        public static final int IM = 9;  // ZEGO_EXPRESS_MODULE_IM
        public static final int RECORDER = 10;  // ZEGO_EXPRESS_MODULE_RECORDER
        public static final int CUSTOM_VIDEO_IO = 11;  // ZEGO_EXPRESS_MODULE_CUSTOM_VIDEO_IO
        public static final int CUSTOM_AUDIO_IO = 12;  // ZEGO_EXPRESS_MODULE_CUSTOM_AUDIO_IO
        public static final int AUDIO_EFFECT_PLAYER = 14;  // ZEGO_EXPRESS_MODULE_AUDIO_EFFECT_PLAYER
        public static final int UTILITIES = 15;  // ZEGO_EXPRESS_MODULE_UTILITIES

    }

    /**
     * These three handler fields are declared as Object, while their setters accept the specific
     * handler interfaces. release nulls all three of them directly.
     */
    public static Object mCustomVideoRenderHandler = null;
    public static Object mCustomVideoCaptureHandler = null;
    public static Object mCustomVideoProcessHandler = null;
    /**
     * Holds the handlers for audio mixing, audio data and data recording. Each has a setter that
     * only assigns it, and release clears all three.
     */
    public static IZegoAudioMixingHandler iZegoAudioMixingHandler = null;
    public static IZegoAudioDataHandler iZegoAudioDataHandler = null;
    public static IZegoDataRecordEventHandler iZegoDataRecordEventHandler = null;
    public static boolean isCustomVideoCapturing = false ;
    /**
     * A Handler on the main looper that createEngine creates only after initialization succeeds.
     * While it is null, before creation or after release, printDebugInfoEx and onDebugError skip
     * the debug-error callback, and showToastMsg called off the main thread cannot post.
     */
    public static Handler mUIHandler;

    /**
     * Set by setEventHandler when no engine exists yet. In that case the value is only assigned
     * and is not logged.
     */
    private static final int ZEGO_ERRCODE_COMMON_ENGINE_NOT_CREATED = RESERVE_SEGMENT + 1;
    /**
     * These codes are computed from the reserve segment and offset, as shown above. The last two
     * are 1000000 + 1000 + 27 = 1001027 and 1000000 + 1000 + 28 = 1001028.
     */
    private static final int ZEGO_ERRCODE_ENGINE_APPID_ZERO = RESERVE_SEGMENT + ERRCODE_OFFSET + 0;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_INVALID_LENGTH = RESERVE_SEGMENT + ERRCODE_OFFSET + 1;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_INVALID_CHARACTER = RESERVE_SEGMENT + ERRCODE_OFFSET + 2;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_NULL = RESERVE_SEGMENT + ERRCODE_OFFSET + 3;
    private static final int ZEGO_ERRCODE_ENGINE_EVENT_HANDLER_NULL = RESERVE_SEGMENT + ERRCODE_OFFSET + 27;
    private static final int ZEGO_ERRCODE_ENGINE_EVENT_HANDLER_COUNT_EXCEED = RESERVE_SEGMENT + ERRCODE_OFFSET + 28;

    static {
        try {
            System.loadLibrary("ZegoExpressSDK");
            hasSoLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("ZEGO", "load ZegoExpressSDK native library failed", e);
            hasSoLoaded = false;
        }
    }

    /**
     * Returns true only when the library ends up loaded. It tries a custom path first, if one is
     * given and nothing is loaded yet, and then the default file through the library-load utility.
     * If loading from the custom path throws, the method returns false right away without trying
     * the default file. If the custom load only returns false, it falls through to the default
     * attempt.
     */
    static boolean ensureSoLoaded(Context appContext, String customizeSoPath) {

        // Uses TextUtils.isEmpty, so both a null path and an empty path skip the custom attempt
        // and go straight to the default file name.
        if (!hasSoLoaded && !TextUtils.isEmpty(customizeSoPath)) {
            try {
                hasSoLoaded = ZegoLibraryLoadUtil.loadSpecialLibrary(customizeSoPath, appContext);
            } catch (UnsatisfiedLinkError e) {
                Log.e("ZEGO", String.format("Load library %s failed", customizeSoPath), e);
                return false;
            } catch (Exception e) {
                Log.e("ZEGO", String.format("Load library %s failed", customizeSoPath), e);
                return false;
            }
        }

        // Reached either when no custom path was given or when the custom load reported false. An
        // exception other than UnsatisfiedLinkError from this loader is not caught here and
        // reaches the caller.
        if (!hasSoLoaded) {
            try {
                String soFileName = "libZegoExpressSDK.so";
                hasSoLoaded = ZegoLibraryLoadUtil.loadSoFile(soFileName, appContext);
            } catch (UnsatisfiedLinkError e) {
                Log.e("ZEGO", "Load library libZegoExpressSDK.so failed", e);
                return false;
            }
        }
        // Returns the shared flag rather than a local result, so a library already loaded by the
        // static initializer yields true without any loader being called.
        return hasSoLoaded;
    }

    /**
     * Parses two Java-side flags from the advanced settings, keeps the config, and then sends it
     * to the native layer together with a flattened key=value string. Flags whose keys are absent
     * keep their previous values, and a null config does not reset them either.
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig) {
        if (engineConfig != null) {
            // setAdvancedConfig
            if (null != engineConfig.advancedConfig) {
                if (engineConfig.advancedConfig.containsKey("enable_toast_on_test_env")) {
                    String enableToastOnTestEnvStr = engineConfig.advancedConfig.get("enable_toast_on_test_env");
                    if (null != enableToastOnTestEnvStr) {
                        // The comparison is exact and case-sensitive. For example, "false"
                        // disables the toast, while "False", "0" or "no" all enable it.
                        enableToastOnTestEnv = !enableToastOnTestEnvStr.equals("false");
                    }
                }

                if (engineConfig.advancedConfig.containsKey("enable_debug_error_always")) {
                    String enableDebugErrorAlwaysStr = engineConfig.advancedConfig.get("enable_debug_error_always");
                    if (null != enableDebugErrorAlwaysStr) {
                        enableDebugErrorAlways = !enableDebugErrorAlwaysStr.equals("false");
                    }
                }
            }

            // Keeps the caller's object itself, so later changes to it by the caller are visible
            // through this field.
            mEngineConfig = engineConfig;
        } else {
            // A null argument still produces a call to the native layer, using a freshly built
            // default config.
            mEngineConfig = new ZegoEngineConfig();
        }

        // 设置到sdk
        String advanceConfig = "";
        if (null != mEngineConfig.advancedConfig) {
            // Builds a string such as "a=1;b=x;" for the entries a→1 and b→x. Entries appear in
            // the order the map's key set iterates. A null value is written as the text "null" by
            // string concatenation, and a map with no entries gives an empty string.
            Iterator<String> iter = mEngineConfig.advancedConfig.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                String val = mEngineConfig.advancedConfig.get(key);
                advanceConfig += key + "=" + val + ";";
            }
        }
        // Passes the config object and its log path and log size separately, along with the
        // flattened string. Both flags parsed above are also included in that string, so the
        // native side receives them too.
        ZegoExpressEngineJniAPI.setEngineInitConfigToJni(
                mEngineConfig,
                mEngineConfig.logConfig.logPath,
                mEngineConfig.logConfig.logSize,
                advanceConfig
        );
    }

    /**
     * Creates the native engine once per process, under the class lock. A second call returns the
     * existing engine and ignores all of its arguments, including a new event handler. On failure
     * it returns null and leaves every static field unchanged.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnvironment, ZegoScenario scenario, Application application, IZegoEventHandler eventHandler) {

        synchronized (ZegoExpressEngineInternalImpl.class) {
            // Returns the instance that already exists, without checking whether the new appID,
            // scenario or handler match the original ones.
            if (ZegoExpressEngineInternalImpl.engine != null) {
                return ZegoExpressEngineInternalImpl.engine;
            }

            // application 为空时按当前语言抛出异常
            if (application == null) {
                // Uses the language last set by setDebugVerbose. That is ENGLISH by default and
                // again after release, so the message for a null application depends on earlier
                // calls.
                switch (language) {
                    case ENGLISH:
                        throw new RuntimeException("Input application parameter abnormal");
                    case CHINESE:
                        throw new RuntimeException("输入application参数异常");
                }
            }

            // Passes the scenario as its numeric value. Any validation of appID and appSign
            // happens on the native side and is reported only through the returned code.
            int errorCode = ZegoExpressEngineJniAPI.engineInitJni(appID, appSign, isTestEnvironment, scenario.value(), application);

            // This logging runs before mUIHandler exists, so a failed init can still open the
            // message box in a test environment but never reaches onDebugError.
            printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.COMMON, "createEngine", errorCode);

            if (errorCode != ZEGO_ERRCODE_SUCCESS) {
                return null;
            } else {
                // Created before the instance is published, so that debug errors logged by later
                // calls, including the setEventHandler call below, can be posted to the main
                // thread.
                ZegoExpressEngineInternalImpl.mUIHandler = new Handler(Looper.getMainLooper());

                ZegoExpressEngineInternalImpl.context = application;
                ZegoExpressEngineInternalImpl.mIsTestEnv = isTestEnvironment;

                // Assigned before setEventHandler is called, because setEventHandler stores
                // nothing while the engine field is still null.
                ZegoExpressEngineInternalImpl.engine = new ZegoExpressEngineInternalImpl();

                // A null handler is skipped. The application can attach one later with
                // setEventHandler, as long as no handler is already set.
                if (null != eventHandler) {
                    ZegoExpressEngineInternalImpl.engine.setEventHandler(eventHandler);
                }

                return ZegoExpressEngineInternalImpl.engine;
            }
        }
    }

    /**
     * Returns the volatile field without locking. It may return null before creation, after a
     * failed creation or after destroyEngine.
     */
    public static ZegoExpressEngine getEngine() {
        return ZegoExpressEngineInternalImpl.engine;

    }

    /**
     * Reads the current audio configuration directly from the native side. Nothing is cached on
     * the Java side.
     */
    @Override
    public ZegoAudioConfig getAudioConfig() {
        return ZegoExpressEngineJniAPI.getAudioConfigJni();
    }

    /**
     * Each single-argument overload in this class that has a channel version sends its call to the
     * MAIN publish channel.
     */
    @Override
    public void setPublishStreamEncryptionKey(String key) {
        setPublishStreamEncryptionKey(key, ZegoPublishChannel.MAIN);
    }

    /**
     * The key is passed to the native side as given, and only the returned code is logged.
     */
    @Override
    public void setPublishStreamEncryptionKey(String key, ZegoPublishChannel channel) {
        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.setPublishStreamEncryptionKeyJni(key, channel.value());

        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setPublishStreamEncryptionKey", errorCode);

    }

    /**
     * The variant without a channel targets the MAIN channel, so its callback occupies the map
     * slot for the MAIN channel value.
     */
    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback) {
        takePublishStreamSnapshot(callback, ZegoPublishChannel.MAIN);
    }

    /**
     * Stores the callback before calling the native side. This is possible because the key is the
     * channel value, which is known in advance, unlike the sequence-keyed requests that must wait
     * for the JNI return. The stored callback stays in the map even when the native call reports
     * an error.
     */
    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback, ZegoPublishChannel channel) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler.put(channel.value(), callback);
        }

        int errorCode = ZegoExpressEngineJniAPI.takePublishStreamSnapshotJni(channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "takePublishStreamSnapshot", errorCode);

    }

    @Override
    public void mutePublishStreamAudio(boolean mute) {
        mutePublishStreamAudio(mute, ZegoPublishChannel.MAIN);
    }

    /**
     * Returns the native video configuration for the given channel, without adding any default
     * values.
     */
    public ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getVideoConfigJni(channel.value());
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
        setVideoMirrorMode(mode, ZegoPublishChannel.MAIN);
    }

    /**
     * Tears down the engine under the class lock. It stores the completion callback, clears every
     * piece of static state through release, and only then starts the asynchronous native uninit.
     * When no engine exists, the callback runs immediately on the calling thread and nothing
     * native is called.
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback destroyCompletionCallback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {

            if (null != ZegoExpressEngineInternalImpl.engine) {
                ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback = destroyCompletionCallback;

                ((ZegoExpressEngineInternalImpl) ZegoExpressEngineInternalImpl.engine).release();

                ZegoExpressEngineJniAPI.engineUninitAsyncJni();

            } else {
                // If there is no engine, the callback passed to this call is called at once.
                if (null != destroyCompletionCallback) {
                    destroyCompletionCallback.onDestroyCompletion();
                }
            }

        }
    }

    /**
     * Takes the class lock so that it does not race with createEngine and release. There are three
     * outcomes. With no engine, nothing is stored. When a handler is already set and the new one
     * is non-null, the call is rejected and logged as an error. In every other case, including
     * passing null, the field is assigned.
     */
    @Override
    public void setEventHandler(IZegoEventHandler eventHandler) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int errorCode;
            if (ZegoExpressEngineInternalImpl.engine == null) {
                // 引擎未创建
                errorCode = ZEGO_ERRCODE_COMMON_ENGINE_NOT_CREATED;
            } else {
                // To replace a handler, call this with null first and then with the new handler.
                // For example, set(A) stores A, set(B) is refused and logged, set(null) clears the
                // field, and set(B) then stores B.
                if (null != ZegoExpressEngineInternalImpl.eventHandler && null != eventHandler) {
                    // 已设置过
                    errorCode = 1000008;
                    printDebugInfo(ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "setEventHandler", errorCode);
                } else {
                    // 事件处理 handle 缓冲
                    ZegoExpressEngineInternalImpl.eventHandler = eventHandler;
                }
            }
        }
    }

    /**
     * Returns the Java side to its state before creation. It empties every callback map, drops all
     * handlers, the context, the UI handler and the engine reference, resets the test flag and the
     * language, and destroys all media players. The toast and debug-always flags, the stored
     * engine config and the destroy callback are left as they are.
     */
    private void release() {

        // Cleared before anything else, so that any onDebugError task still queued on the main
        // looper finds no handler when it runs.
        ZegoExpressEngineInternalImpl.eventHandler = null;
        // Each map is checked for null before it is cleared, even though all of them are created
        // when the class initializes.
        if (null != ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler) {
            ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler.clear();
        }

        if (null != ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler) {
            ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler.clear();
        }

        if (null != sPublisherUpdateStreamExtraInfoHandler) {
            sPublisherUpdateStreamExtraInfoHandler.clear();
        }

        if (null != sMixerStartResultHandler) {
            sMixerStartResultHandler.clear();
        }

        if (null != sMixerStopResultHandler) {
            sMixerStopResultHandler.clear();
        }

        if (null != sIMSendBroadcastMessageHandler) {
            sIMSendBroadcastMessageHandler.clear();
        }

        if (null != sIMSendCustomCommandHandler) {
            sIMSendCustomCommandHandler.clear();
        }

        if (null != sIMSendBarrageMessageHandler) {
            sIMSendBarrageMessageHandler.clear();
        }

        if (null != sPublisherTakeSnapshotResultHandler) {
            sPublisherTakeSnapshotResultHandler.clear();
        }

        if (null != sPlayerTakeSnapshotResultHandler) {
            sPlayerTakeSnapshotResultHandler.clear();
        }

        if (null != sTestNetworkConnectivityHandler) {
            sTestNetworkConnectivityHandler.clear();
        }

        ZegoExpressEngineInternalImpl.iZegoAudioMixingHandler = null;
        ZegoExpressEngineInternalImpl.iZegoAudioDataHandler = null;
        ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler = null;
        ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler = null;
        ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler = null;
        ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler = null;

        // Once the engine reference is null, getEngine returns null and a later createEngine
        // builds a new instance instead of returning this one.
        ZegoExpressEngineInternalImpl.context = null;
        ZegoExpressEngineInternalImpl.engine = null;
        ZegoExpressEngineInternalImpl.mIsTestEnv = true;
        // With the UI handler gone, printDebugInfoEx stops delivering debug errors until a new
        // engine is created.
        ZegoExpressEngineInternalImpl.mUIHandler = null;
        ZegoExpressEngineInternalImpl.language = ZegoLanguage.ENGLISH;

        // Destroys every media player through its own implementation class, since none of them
        // should outlive the engine.
        ZegoMediaPlayerInternalImpl.destroyAllMediaPlayer();
        // These setters only write static fields, so they still work after the engine reference
        // above has been cleared. The capture handler was already nulled directly, and this call
        // nulls it a second time.
        this.setCustomVideoCaptureHandler(null);
        this.setCustomVideoRenderHandler(null);
        this.setCustomAudioProcessHandler(null);
    }

    /**
     * A static call to the native side that does not need an engine, so it can be used before
     * createEngine.
     */
    public static String getVersion() {
        return ZegoExpressEngineJniAPI.getVersionJni();
    }

    /**
     * Stores the language before the native call, so that any message box produced by later
     * printDebugInfo calls uses the new language. The native call returns nothing that is checked
     * here, so the call is always logged as a success.
     */
    @Override
    public void setDebugVerbose(boolean enable, ZegoLanguage language) {
        // 记录调用信息

        // 设置打印 debug 信息
        ZegoExpressEngineInternalImpl.language = language;
        ZegoExpressEngineJniAPI.setDebugVerboseJni(enable, language.value());
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ENGINE, "setDebugVerbose", ZEGO_ERRCODE_SUCCESS);
    }

    /**
     * Passing a null config lets the full overload treat it as having no room configuration.
     */
    @Override
    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, null);
    }

    /**
     * The result of the native upload is not checked, so the call is always logged at INFO with
     * the success code.
     */
    @Override
    public void uploadLog() {
        ZegoExpressEngineJniAPI.uploadLogJni();
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ENGINE, "uploadLog", ZEGO_ERRCODE_SUCCESS);
    }

    /**
     * A null room ID becomes an empty string before the native call. The native return code then
     * decides whether the call is logged at INFO or ERROR, so an empty ID is reported only through
     * that log.
     */
    @Override
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {

        // 记录调用信息
        if (null == roomID) {
            roomID = "";
        }

        int errorCode = ZegoExpressEngineJniAPI.loginRoomJni(user, roomID, config);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ROOM, "loginRoom", errorCode);
    }

    /**
     * Replaces a null room ID with an empty string in the same way as loginRoom, then logs the
     * result under the ROOM module.
     */
    @Override
    public void loginMultiRoom(String roomID, ZegoRoomConfig config) {

        // 记录调用信息
        if (null == roomID) {
            roomID = "";
        }
        int errorCode = ZegoExpressEngineJniAPI.loginMultiRoomJni(roomID, config);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ROOM, "loginMultiRoom", errorCode);
    }

    /**
     * This token variant passes the room ID through unchanged, with no null replacement, and the
     * user argument comes first in the JNI call, just as in the other login.
     */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, String token) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.loginRoomJni(user, roomID, config, token);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ROOM, "loginRoom", errorCode);
    }

    @Override
    public void startPublishingStream(String streamID) {
        startPublishingStream(streamID, ZegoPublishChannel.MAIN);
    }

    @Override
    public boolean isMicrophoneMuted() {
        return ZegoExpressEngineJniAPI.isMicrophoneMutedJni();
    }

    @Override
    public boolean isSpeakerMuted() {
        return ZegoExpressEngineJniAPI.isSpeakerMutedJni();
    }

    @Override
    public void enableHeadphoneMonitor(boolean enable) {
        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.enableHeadphoneMonitorJni(enable);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.DEVICE, "enableHeadphoneMonitor", errorCode);
    }

    /**
     * A null param is replaced by a default frame parameter whose sample rate and channel values
     * are sent. The log entry uses the name "enablePlaybackAudioData", so search the logs for that
     * name and not this method's name.
     */
    @Override
    public void enableAudioDataCallback(boolean enable, int callbackBitMask, ZegoAudioFrameParam param) {

        // 记录调用信息
        if (null == param) {
            param = new ZegoAudioFrameParam();
        }

        int errorCode = ZegoExpressEngineJniAPI.enableAudioDataCallbackJni(enable, callbackBitMask, param.sampleRate.value(), param.channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO, "enablePlaybackAudioData", errorCode);
    }

    /**
     * The angle goes to the native side unchecked. Range checks, if there are any, appear only as
     * a non-zero return code.
     */
    @Override
    public void enableVirtualStereo(boolean enable, int angle) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.enableVirtualStereoJni(enable, angle);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "enableVirtualStereo", errorCode);
    }

    /**
     * The band index and gain are forwarded as given, and the PREPROCESS module receives the log
     * entry.
     */
    @Override
    public void setAudioEqualizerGain(int bandIndex, float bandGain) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.setAudioEqualizerGainJni(bandIndex, bandGain);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setAudioEqualizerGain", errorCode);
    }

    @Override
    public void setVoiceChangerPreset(ZegoVoiceChangerPreset preset) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.setVoiceChangerPresetJni(preset.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setVoiceChangerPreset", errorCode);
    }

    /**
     * Only the pitch field of the parameter object is forwarded. A null parameter skips the native
     * call completely and logs a fixed error code instead.
     */
    @Override
    public void setVoiceChangerParam(ZegoVoiceChangerParam param) {

        // 记录调用信息

        int errorCode;
        if (null != param) {
            errorCode = ZegoExpressEngineJniAPI.setVoiceChangerParamJni(param.pitch);
        } else {
            errorCode = 1007007;
        }
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setVoiceChangerParam", errorCode);
    }

    @Override
    public void setReverbPreset(ZegoReverbPreset preset) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.setReverbPresetJni(preset.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setReverbPreset", errorCode);
    }

    /**
     * Sends damping, dry/wet ratio, reverberance and room size in that order. A null parameter
     * logs a fixed error code without calling the native side.
     */
    @Override
    public void setReverbParam(ZegoReverbParam param) {

        // 记录调用信息

        int errorCode;
        if (null != param) {
            errorCode = ZegoExpressEngineJniAPI.setReverbParamJni(param.damping, param.dryWetRatio, param.reverberance, param.roomSize);
        } else {
            errorCode = 1007006;
        }
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setReverbParam", errorCode);
    }

    /**
     * The JNI argument order differs from setReverbParam, with room size first and damping third.
     * A null parameter logs the same fixed code as setReverbParam.
     */
    @Override
    public void setReverbAdvancedParam(ZegoReverbAdvancedParam param) {

        // 记录调用信息

        int errorCode;
        if (null != param) {
            errorCode = ZegoExpressEngineJniAPI.setReverbAdvancedParam(param.roomSize, param.reverberance, param.damping, param.wetOnly, param.wetGain, param.dryGain, param.toneLow, param.toneHigh, param.preDelay, param.stereoWidth);
        } else {
            errorCode = 1007006;
        }
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setReverbAdvancedParam", errorCode);
    }

    /**
     * Unlike the other reverb setters, this one passes the whole parameter object to the native
     * side. A null parameter logs a different fixed code.
     */
    @Override
    public void setReverbEchoParam(ZegoReverbEchoParam param) {

        // 记录调用信息

        int errorCode;
        if (null != param) {
            errorCode = ZegoExpressEngineJniAPI.setReverbEchoParamJni(param);
        } else {
            errorCode = 1007017;
        }
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setReverbEchoParam", errorCode);
    }

    /**
     * Logs under the ENGINE module rather than CUSTOM_VIDEO_IO. The config and the channel value
     * are passed unchanged.
     */
    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.enableCustomVideoCaptureJni(enable, config, channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "enableCustomVideoCapture", errorCode);

    }

    /**
     * Render configuration applies to the engine as a whole, so it takes no channel argument.
     */
    public void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.enableCustomVideoRenderJni(enable, config);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "enableCustomVideoRender", errorCode);
    }

    @Override
    public void setHeadphoneMonitorVolume(int volume) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.setHeadphoneMonitorVolumeJni(volume);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.DEVICE, "setHeadphoneMonitorVolume", errorCode);
    }

    /**
     * The room ID is passed as given, and a null or empty value is left for the native side to
     * judge.
     */
    @Override
    public void logoutRoom(String roomID) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.logoutRoomJni(roomID);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ROOM, "logoutRoom", errorCode);
    }

    @Override
    public void switchRoom(String fromRoomID, String toRoomID) {
        switchRoom(fromRoomID, toRoomID, null);
    }

    /**
     * The config may be null, since the two-argument overload passes null.
     */
    @Override
    public void switchRoom(String fromRoomID, String toRoomID, ZegoRoomConfig config) {

        // 记录调用信息
        int errorCode = ZegoExpressEngineJniAPI.switchRoomJni(fromRoomID, toRoomID, config);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ROOM, "switchRoomJni", errorCode);
    }

    /**
     * The callback can be stored only after the JNI call returns the sequence number used as its
     * key. Nothing is logged, and a null callback is stored as well. If a sequence number repeats,
     * the earlier callback is overwritten.
     */
    @Override
    public void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback callback) {

        int seq = ZegoExpressEngineJniAPI.setRoomExtraInfoJni(roomID, key, value);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler.put(seq, callback);
        }
    }

    /**
     * A null mode falls back to ONLY_PREVIEW_MIRROR, so passing null is not an error.
     */
    public void setVideoMirrorMode(ZegoVideoMirrorMode mode, ZegoPublishChannel channel) {
        // 记录调用信息
        int errorCode;
        if (null == mode) {
            errorCode = ZegoExpressEngineJniAPI.ZegoVideoMirrorModeJni(ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR.value(), channel.value());
        } else {
            errorCode = ZegoExpressEngineJniAPI.ZegoVideoMirrorModeJni(mode.value(), channel.value());
        }
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setVideoMirrorMode", errorCode);
    }

    public void setAppOrientation(ZegoOrientation orientation) {
        setAppOrientation(orientation, ZegoPublishChannel.MAIN);
    }

    /**
     * A null orientation falls back to ORIENTATION_0.
     */
    public void setAppOrientation(ZegoOrientation orientation, ZegoPublishChannel channel) {

        // 记录调用信息
        int errorCode;
        if (null == orientation) {
            errorCode = ZegoExpressEngineJniAPI.setAppOrientationJni(ZegoOrientation.ORIENTATION_0.value(), channel.value());
        } else {
            errorCode = ZegoExpressEngineJniAPI.setAppOrientationJni(orientation.value(), channel.value());
        }
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setAppOrientation", errorCode);
    }

    /**
     * Supplies defaults in three cases. A null canvas sends a null view, ASPECT_FILL and
     * background 0. A canvas without a view mode sends its view and background with ASPECT_FILL. A
     * complete canvas sends everything as set. Playback defaults to ASPECT_FIT instead.
     */
    public void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel) {

        // 记录调用信息
        int errorCode;

        if (canvas == null) {

            errorCode = ZegoExpressEngineJniAPI.startPreviewJni(null, ZegoViewMode.ASPECT_FILL.value(), 0, channel.value());

        } else if (canvas.viewMode == null) {

            errorCode = ZegoExpressEngineJniAPI.startPreviewJni(canvas.view, ZegoViewMode.ASPECT_FILL.value(), canvas.backgroundColor, channel.value());

        } else {

            errorCode = ZegoExpressEngineJniAPI.startPreviewJni(canvas.view, canvas.viewMode.value(), canvas.backgroundColor, channel.value());

        }

        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "startPreview", errorCode);
    }

    /**
     * Sends a null canvas on the MAIN channel, which means a null view with ASPECT_FILL and
     * background 0.
     */
    @Override
    public void startPreview() {
        startPreview(null, ZegoPublishChannel.MAIN);
    }

    @Override
    public void stopPreview() {
        stopPreview(ZegoPublishChannel.MAIN);
    }

    public void stopPreview(ZegoPublishChannel channel) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.stopPreviewJni(channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "stopPreview", errorCode);

    }

    public void setVideoConfig(ZegoVideoConfig config) {
        setVideoConfig(config, ZegoPublishChannel.MAIN);
    }

    /**
     * The codec defaults to DEFAULT when either the config or its codecID is null. The config
     * itself is still passed through as it is, even when it is null.
     */
    public void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel) {

        // 记录调用信息
        ZegoVideoCodecID zegoVideoCodecID = ZegoVideoCodecID.DEFAULT;
        if (null != config && null != config.codecID) {
            zegoVideoCodecID = config.codecID;
        }
        int errorCode = ZegoExpressEngineJniAPI.setVideoConfigJni(config, channel.value(), zegoVideoCodecID.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setVideoConfig", errorCode);
    }

    public ZegoVideoConfig getVideoConfig() {
        return getVideoConfig(ZegoPublishChannel.MAIN);
    }

    /**
     * Logs under the name "startPublish" rather than the method name.
     */
    @Override
    public void startPublishingStream(String streamID, ZegoPublishChannel channel) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.startPublishingStreamJni(streamID, channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "startPublish", errorCode);

    }

    @Override
    public void stopPublishingStream() {
        stopPublishingStream(ZegoPublishChannel.MAIN);
    }

    /**
     * Logs under the name "stopPublishJni".
     */
    @Override
    public void stopPublishingStream(ZegoPublishChannel channel) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.stopPublishingStreamJni(channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "stopPublishJni", errorCode);

    }

    @Override
    public void setStreamExtraInfo(String streamInfo, IZegoPublisherSetStreamExtraInfoCallback callback) {
        setStreamExtraInfo(streamInfo, ZegoPublishChannel.MAIN, callback);
    }

    /**
     * Mutes the audio of the given channel only. Other channels keep their state.
     */
    @Override
    public void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel) {
        // 记录调用信息
        int errorCode = ZegoExpressEngineJniAPI.mutePublishStreamAudioJni(mute, channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "mutePublishStreamAudio", errorCode);
    }

    public void mutePublishStreamVideo(boolean mute) {
        mutePublishStreamVideo(mute, ZegoPublishChannel.MAIN);
    }

    /**
     * Mutes the video of the given channel only, mirroring the audio mute above.
     */
    public void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel) {
        int errorCode = ZegoExpressEngineJniAPI.mutePublishStreamVideoJni(mute, channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "mutePublishStreamVideo", errorCode);
    }

    /**
     * Stores the handler after the native call, keyed by the returned sequence number. Nothing is
     * logged, and a null handler is stored as well.
     */
    @Override
    public void setStreamExtraInfo(String streamInfo, ZegoPublishChannel channel, IZegoPublisherSetStreamExtraInfoCallback handler) {
        int seq = ZegoExpressEngineJniAPI.setStreamExtraInfoJni(streamInfo, channel.value());
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateStreamExtraInfoHandler.put(seq, handler);
        }
    }

    public void startPreview(ZegoCanvas canvas) {
        startPreview(canvas, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCaptureVolume(int volume) {
        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.setCaptureVolumeJni(volume);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setCaptureVolume", errorCode);
    }

    @Override
    public void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.setAudioCaptureStereoModeJni(mode.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setAudioCaptureStereoMode", errorCode);
    }

    /**
     * A null config sends -1 for the bitrate, channel and codec. The success value given to
     * errorCode at declaration is always overwritten by one of the two branches.
     */
    @Override
    public void setAudioConfig(ZegoAudioConfig config) {

        // 记录调用信息

        int errorCode = ZEGO_ERRCODE_SUCCESS;
        if (null != config)
        {
            // The channel and codecID fields are dereferenced, so both must be set when a config
            // object is passed.
            errorCode = ZegoExpressEngineJniAPI.setAudioConfigJni(config.bitrate, config.channel.value(), config.codecID.value());
        } else {
            errorCode = ZegoExpressEngineJniAPI.setAudioConfigJni(-1, -1, -1);
        }
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setAudioConfig", errorCode);
    }

    /**
     * The property value is forwarded as the caller built it, and only the returned code is
     * logged.
     */
    @Override
    public void enableTrafficControl(boolean enable, int property) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.enableTrafficControlJni(enable, property);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableTrafficControl", errorCode);
    }

    /**
     * The native result is neither stored nor logged, so failures of this call cannot be seen from
     * here.
     */
    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig cdnConfig, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.enablePublishDirectToCDNJni(enable, cdnConfig, channel.value());
    }

    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible) {
        setPublishWatermark(watermark, isPreviewVisible, ZegoPublishChannel.MAIN);
    }

    /**
     * Adding and removing CDN URLs both store into the same map. Only the sequence number
     * distinguishes which request a callback belongs to.
     */
    @Override
    public void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        int seq = ZegoExpressEngineJniAPI.addPublishCdnUrlJni(streamID, targetURL);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateCDNURLHandler.put(seq, callback);
        }

    }

    /**
     * Stores the callback in the same map and in the same way as addPublishCdnUrl.
     */
    @Override
    public void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        int seq = ZegoExpressEngineJniAPI.removePublishCdnUrlJni(streamID, targetURL);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateCDNURLHandler.put(seq, callback);
        }
    }

    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig cdnConfig) {
        enablePublishDirectToCDN(enable, cdnConfig, ZegoPublishChannel.MAIN);
    }

    /**
     * The mode is sent as its numeric value and is not tied to any channel.
     */
    public void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode) {
        //记录调用信息
        int errorCode = ZegoExpressEngineJniAPI.setCapturePipelineScaleModeJni(mode.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setCapturePipelineScaleMode", errorCode);
    }

    /**
     * Calls the full overload with a null config, so the default layer, CDN and resource mode are
     * used.
     */
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        startPlayingStream(streamID, canvas, null);
    }

    /**
     * The watermark and the preview-visibility flag are forwarded unchanged for the given channel.
     */
    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel) {
        // 记录调用信息
        int errorCode = ZegoExpressEngineJniAPI.setPublishWatermarkJni(watermark, isPreviewVisible, channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setPublishWatermark", errorCode);
    }

    /**
     * A null config is forwarded unchanged, and only the returned code decides how it is logged.
     */
    @Override
    public void setSEIConfig(ZegoSEIConfig config) {
        int errorCode = ZegoExpressEngineJniAPI.setSEIConfigJni(config);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setSEIConfig", errorCode);
    }

    @Override
    public void sendSEI(byte[] data) {
        sendSEI(data, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableHardwareEncoder(boolean enable) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.enableHardwareEncoderJni(enable);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableHardwareEncoder", errorCode);
    }

    /**
     * Collects each optional player setting with its default: the fixed value 99 for the layer, no
     * CDN config, and resource mode DEFAULT. A config that is present but partly empty keeps the
     * default for each missing field only.
     */
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {

        // 记录调用信息
        int errorCode;
        ZegoCDNConfig cdnConfig = null;
        ZegoStreamResourceMode zegoStreamResourceMode = ZegoStreamResourceMode.DEFAULT;
        int videoLayer = 99;
        if (null != config && null != config.videoLayer) {
            videoLayer = config.videoLayer.value();
        }
        if (null != config && null != config.cdnConfig) {
            cdnConfig = config.cdnConfig;
        }
        if (null != config && null != config.resourceMode) {
            zegoStreamResourceMode = config.resourceMode;
        }

        // Without a canvas, the view is null and the literal values 0 are sent for both the view
        // mode and the background colour.
        if (canvas == null) {
            errorCode = ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, null, 0, 0, cdnConfig, videoLayer, zegoStreamResourceMode.value());

        } else {
            // A canvas without a view mode uses ASPECT_FIT here, while startPreview uses
            // ASPECT_FILL.
            errorCode = ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, canvas.view, canvas.viewMode == null ? ZegoViewMode.ASPECT_FIT.value() : canvas.viewMode.value(), canvas.backgroundColor, cdnConfig, videoLayer, zegoStreamResourceMode.value());

        }

        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "startPlayingStream", errorCode);
    }

    @Override
    public void startPlayingStream(String streamID) {
        startPlayingStream(streamID, null, null);
    }

    @Override
    public void startPlayingStream(String streamID, ZegoPlayerConfig config) {
        startPlayingStream(streamID, null, config);
    }

    /**
     * Stops the stream identified by the ID, and only the returned code is logged.
     */
    @Override
    public void stopPlayingStream(String streamID) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.stopPlayingStreamJni(streamID);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "stopPlayingStream", errorCode);

    }

    @Override
    public void setPlayStreamDecryptionKey(String streamID, String key) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.setPlayStreamDecryptionKeyJni(streamID, key);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "setPlayStreamDecryptionKey", errorCode);

    }

    /**
     * Stores the callback before the native call, keyed by stream ID. It therefore stays in the
     * map even if the native call fails, until it is removed elsewhere or cleared by release.
     */
    public void takePlayStreamSnapshot(String streamID, IZegoPlayerTakeSnapshotCallback callback) {

        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPlayerTakeSnapshotResultHandler.put(streamID, callback);
        }

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.takePlayStreamSnapshotJni(streamID);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "takePlayStreamSnapshot", errorCode);

    }

    @Override
    public void setPlayVolume(String streamID, int volume) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.setPlayVolumeJni(streamID, volume);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "setPlayVolume", errorCode);

    }

    /**
     * The layer is dereferenced for its value, so a null layer is not given a default here, unlike
     * in startPlayingStream.
     */
    public void setPlayStreamVideoLayer(String streamID, ZegoPlayerVideoLayer zegoPlayerVideoLayer) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.setPlayStreamVideoLayerJni(streamID, zegoPlayerVideoLayer.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "setPlayStreamVideoLayer", errorCode);
    }

    /**
     * Forwards both buffer bounds without comparing them. Any ordering rule is checked only by the
     * native side.
     */
    @Override
    public void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.setPlayStreamBufferIntervalRangeJni(streamID, minBufferInterval, maxBufferInterval);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "setPlayStreamBufferIntervalRange", errorCode);
    }

    @Override
    public void mutePlayStreamAudio(String streamID, boolean mute) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.mutePlayStreamAudioJni(streamID, mute);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "mutePlayStreamAudio", errorCode);
    }

    public void mutePlayStreamVideo(String streamID, boolean mute) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.mutePlayStreamVideoJni(streamID, mute);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "mutePlayStreamVideo", errorCode);
    }

    /**
     * The native result is not captured or logged.
     */
    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode) {

        ZegoExpressEngineJniAPI.setMinVideoBitrateForTrafficControlJni(bitrate, mode.value());
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {

        //记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.enableHardwareDecoderJni(enable);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "enableHardwareDecoder", errorCode);

    }

    /**
     * The JNI call returns a sequence number rather than an error code, so this call is always
     * logged as a success. Problems can only arrive later through the stored callback.
     */
    @Override
    public void startMixerTask(ZegoMixerTask mixerTask, IZegoMixerStartCallback handler) {
        int seq = ZegoExpressEngineJniAPI.startMixerJni(mixerTask);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStartResultHandler.put(seq, handler);
        }

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.MIXER, "startMixerTask", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public void enableAudioMixing(boolean enable) {
        int errorCode = ZegoExpressEngineJniAPI.enableAudioMixingJni(enable);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "enableAudioMixing", errorCode);
    }

    @Override
    public void setAudioMixingHandler(IZegoAudioMixingHandler handler) {
        iZegoAudioMixingHandler = handler;
    }

    @Override
    public void muteLocalAudioMixing(boolean mute) {
        int errorCode = ZegoExpressEngineJniAPI.muteLocalAudioMixingJni(mute);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "muteLocalAudioMixing", errorCode);
    }

    public void enableBeautify(int featureBitmask) {
        enableBeautify(featureBitmask, ZegoPublishChannel.MAIN);
    }

    /**
     * This overload sends the volume type to its own JNI entry point. The volume-only overload
     * uses a different entry point and does not delegate to this one.
     */
    @Override
    public void setAudioMixingVolume(int volume, ZegoVolumeType type) {
        int errorCode = ZegoExpressEngineJniAPI.setAudioMixingVolumeJniWithType(volume, type.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "setAudioMixingVolume", errorCode);
    }

    @Override
    public void setAudioMixingVolume(int volume) {
        int errorCode = ZegoExpressEngineJniAPI.setAudioMixingVolumeJni(volume);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "setAudioMixingVolume", errorCode);
    }

    /**
     * Works like startMixerTask but stores its callback in the separate stop map, and it is also
     * always logged as a success.
     */
    @Override
    public void stopMixerTask(ZegoMixerTask mixerTask, IZegoMixerStopCallback handler) {
        int seq = ZegoExpressEngineJniAPI.stopMixerJni(mixerTask);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStopResultHandler.put(seq, handler);
        }

        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.MIXER, "stopMixerTask", ZEGO_ERRCODE_SUCCESS);
    }

    /**
     * Mutes the microphone for the whole engine rather than per channel, and logs under the
     * PUBLISHER module.
     */
    @Override
    public void muteMicrophone(boolean mute) {
        int errorCode = ZegoExpressEngineJniAPI.muteMicrophoneJni(mute);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "muteMicrophone", errorCode);
    }

    /**
     * Mutes the speaker for the whole engine, also logging under the PUBLISHER module.
     */
    @Override
    public void muteSpeaker(boolean mute) {
        int errorCode = ZegoExpressEngineJniAPI.muteSpeakerJni(mute);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "muteSpeaker", errorCode);
    }

    public void enableCamera(boolean enable, ZegoPublishChannel channel) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.enableCameraJni(enable, channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableCamera", errorCode);

    }

    public void useFrontCamera(boolean enable) {
        useFrontCamera(enable, ZegoPublishChannel.MAIN);
    }

    public void useFrontCamera(boolean enable, ZegoPublishChannel channel) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.useFrontCameraJni(enable, channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "useFrontCamera", errorCode);

    }

    public void setCameraZoomFactor(float factor) {
        setCameraZoomFactor(factor, ZegoPublishChannel.MAIN);
    }

    /**
     * Logs under the DEVICE module, while the other camera calls here use PUBLISHER.
     */
    public void setCameraZoomFactor(float factor, ZegoPublishChannel channel) {
        int errorCode = ZegoExpressEngineJniAPI.setCameraZoomFactorJni(factor, channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.DEVICE, "setCameraZoomFactor", errorCode);
    }

    public float getCameraMaxZoomFactor() {
        return getCameraMaxZoomFactor(ZegoPublishChannel.MAIN);
    }

    /**
     * Logs success before reading the value, so the log entry shows the call and not whether the
     * value was obtained.
     */
    public float getCameraMaxZoomFactor(ZegoPublishChannel channel) {
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.DEVICE, "getCameraMaxZoomFactor", ZEGO_ERRCODE_SUCCESS);
        return ZegoExpressEngineJniAPI.getCameraMaxZoomFactorJni(channel.value());
    }

    @Override
    public void startSoundLevelMonitor(int millisecond) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(millisecond);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "startSoundLevelMonitor", errorCode);
    }

    /**
     * Uses a fixed interval of 100 milliseconds, the same default that startAudioSpectrumMonitor
     * passes.
     */
    @Override
    public void startSoundLevelMonitor() {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(100);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "startSoundLevelMonitor", errorCode);
    }

    @Override
    public void stopSoundLevelMonitor() {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.stopSoundLevelMonitorJni();
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "stopSoundLevelMonitor", errorCode);
    }

    @Override
    public void startAudioSpectrumMonitor() {
        startAudioSpectrumMonitor(100);
    }

    /**
     * Calls the native frequency-spectrum monitor and logs under the native function name instead
     * of the method name.
     */
    @Override
    public void startAudioSpectrumMonitor(int millisecond) {
        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.startFrequencySpectrumMonitorJni(millisecond);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "startFrequencySpectrumMonitor", errorCode);
    }

    @Override
    public void stopAudioSpectrumMonitor() {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.stopFrequencySpectrumMonitorJni();
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "stopFrequencySpectrumMonitor", errorCode);
    }

    /**
     * The interval in milliseconds goes to the native side unchanged, and the entry is logged
     * under DEVICE.
     */
    @Override
    public void startPerformanceMonitor(int millisecond) {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.startPerformanceMonitorJni(millisecond);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.DEVICE, "startPerformanceMonitor", errorCode);
    }

    @Override
    public void stopPerformanceMonitor() {

        // 记录调用信息

        int errorCode = ZegoExpressEngineJniAPI.stopPerformanceMonitorJni();
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.DEVICE, "stopPerformanceMonitor", errorCode);
    }

    /**
     * Logs under the name "enableCaptureDevice".
     */
    @Override
    public void enableAudioCaptureDevice(boolean enable) {
        int errorCode = ZegoExpressEngineJniAPI.enableAudioCaptureDeviceJni(enable);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableCaptureDevice", errorCode);
    }

    @Override
    public void enableAEC(boolean enable) {
        int errorCode = ZegoExpressEngineJniAPI.enableAECJni(enable);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableAEC", errorCode);
    }

    /**
     * Logs under the PREPROCESS module with the name "enableAECWhenHeadsetDetected".
     */
    @Override
    public void enableHeadphoneAEC(boolean enable) {
        int errorCode = ZegoExpressEngineJniAPI.enableHeadphoneAECJni(enable);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "enableAECWhenHeadsetDetected", errorCode);
    }

    @Override
    public void setAECMode(ZegoAECMode mode) {
        int errorCode = ZegoExpressEngineJniAPI.setAECModeJni(mode.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setAECMode", errorCode);
    }

    /**
     * Not an override of the base engine. It forwards the flag and logs under PUBLISHER.
     */
    public void enableCheckPoc(boolean enable) {
        int errorCode = ZegoExpressEngineJniAPI.enableCheckPocJni(enable);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableCheckPoc", errorCode);
    }

    @Override
    public void enableAGC(boolean enable) {
        int errorCode = ZegoExpressEngineJniAPI.enableAGCJni(enable);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableAGC", errorCode);
    }

    @Override
    public void enableANS(boolean enable) {
        int errorCode = ZegoExpressEngineJniAPI.enableANSJni(enable);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableANS", errorCode);
    }

    @Override
    public void enableTransientANS(boolean enable) {
        int errorCode = ZegoExpressEngineJniAPI.enableTransientANSJni(enable);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableTransientANS", errorCode);
    }

    @Override
    public void setANSMode(ZegoANSMode mode) {
        int errorCode = ZegoExpressEngineJniAPI.setANSModeJni(mode.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setANSMode", errorCode);
    }

    /**
     * Stores the handler after the JNI call returns its sequence number. Unlike the broadcast and
     * custom-command calls, nothing is logged.
     */
    @Override
    public void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback handler) {

        int seq = ZegoExpressEngineJniAPI.sendBarrageMessageJni(roomID, message);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendBarrageMessageHandler.put(seq, handler);
        }
    }

    /**
     * Creating and destroying media players is handled entirely by the media player
     * implementation. release calls its bulk destroy.
     */
    @Override
    public ZegoMediaPlayer createMediaPlayer() {
        return ZegoMediaPlayerInternalImpl.createMediaPlayer();
    }

    /**
     * Audio effect players are created and destroyed through their own implementation class in the
     * same way.
     */
    @Override
    public ZegoAudioEffectPlayer createAudioEffectPlayer() {
        return ZegoAudioEffectPlayerInternalImpl.createAudioEffectPlayer();
    }

    @Override
    public void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer) {
        ZegoAudioEffectPlayerInternalImpl.destroyAudioEffectPlayer(audioEffectPlayer);
    }

    @Override
    public void destroyMediaPlayer(ZegoMediaPlayer media) {
        ZegoMediaPlayerInternalImpl.destroyMediaPlayer(media);
    }

    /**
     * Only stores the handler; nothing is sent to the native side. release clears it.
     */
    public void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler handler) {
        mCustomVideoRenderHandler = handler;
    }

    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config) {
        enableCustomVideoCapture(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Stores the handler only, like the render setter. release both nulls the field and calls this
     * setter with null.
     */
    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler) {
        mCustomVideoCaptureHandler = handler;
    }

    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam params, long referenceTimeMillisecond) {
        sendCustomVideoCaptureRawData(data, dataLength, params, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config) {
        enableCustomVideoProcessing(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Stores the handler only, with no native call.
     */
    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        mCustomVideoProcessHandler = handler;
    }

    /**
     * Logs under the ENGINE module, as do the other calls that enable custom video paths.
     */
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
        int errorCode = ZegoExpressEngineJniAPI.enableCustomVideoProcessingJni(enable, config, channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "enableCustomVideoProcessing", errorCode);
    }

    /**
     * Uses the MAIN publish channel.
     */
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
        sendCustomVideoProcessedTextureData(textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * This is called once per frame, so success is never logged. Errors are logged without a toast
     * so that a failing stream of frames cannot open a message box on every frame. Inside the
     * error branch the level always resolves to ERROR.
     */
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        int errorCode = ZegoExpressEngineJniAPI.sendCustomVideoProcessedTextureDataJni(textureID, width, height, referenceTimeMillisecond, channel.value());
        // 逐帧调用，仅在出错时打印且不弹 toast
        if (errorCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfoEx(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoProcessedTextureData", errorCode, false);
        }
    }

    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height) {
        return getCustomVideoProcessOutputSurfaceTexture(width, height, ZegoPublishChannel.MAIN);
    }

    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height, ZegoPublishChannel channel) {
        // A null channel falls back to MAIN, unlike most channel methods in this class, which
        // dereference the channel directly.
        return ZegoExpressEngineJniAPI.getCustomVideoProcessOutputSurfaceTextureJni(width, height, (null == channel) ? ZegoPublishChannel.MAIN.value() : channel.value());
    }

    /**
     * The sequence number becomes the callback key. The call is always logged as a success because
     * no error code comes back at this point.
     */
    @Override
    public void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback) {
        int seq = ZegoExpressEngineJniAPI.sendBroadcastMessageJni(roomID, message);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendBroadcastMessageHandler.put(seq, callback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.IM, "sendBroadcastMessage", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList, IZegoIMSendCustomCommandCallback callback) {
        // A null recipient list becomes an empty one, so the array conversion below always has a
        // list to work on.
        if (null == toUserList) {
            toUserList = new ArrayList<>();
        }
        // Copies the list into an array for the JNI call. The argument order is command, users,
        // room, which differs from the public method's order.
        ZegoUser[] userList = toUserList.toArray(new ZegoUser[toUserList.size()]);
        int seq = ZegoExpressEngineJniAPI.sendCustomerMessageJni(command, userList, roomID);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendCustomCommandHandler.put(seq, callback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.IM, "sendCustomCommand", ZEGO_ERRCODE_SUCCESS);
    }

    /**
     * Reads the format, strides, size and rotation from the frame parameters, with rotation passed
     * last after the channel. Like the other per-frame senders, it logs only failures and never
     * shows a toast.
     */
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam params, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        int errorCode = ZegoExpressEngineJniAPI.sendCustomVideoCaptureRawDataJni(data, dataLength, params.format.value(), params.strides, params.width, params.height, referenceTimeMillisecond, channel.value(), params.rotation);
        if (errorCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfoEx(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureRawData", errorCode, false);
        }
    }

    /**
     * Texture frames take a double timestamp, while raw and encoded frames use a long.
     */
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond) {
        sendCustomVideoCaptureTextureData(textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * Passes the SEI data and its length along with the frame and the key-frame flag. Failures are
     * logged without a toast.
     */
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam params, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        int errorCode = ZegoExpressEngineJniAPI.sendCustomVideoCaptureEncodedDataJni(data, dataLength, params.format.value(), params.isKeyFrame, params.width, params.height, params.SEIData, params.SEIDataLength, params.rotation, referenceTimeMillisecond, channel.value());
        if (errorCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfoEx(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureEncodedData", errorCode, false);
        }
    }

    public void setCustomVideoCaptureFillMode(ZegoViewMode mode) {
        setCustomVideoCaptureFillMode(mode, ZegoPublishChannel.MAIN);
    }

    /**
     * Logs only on failure, but through printDebugInfo, so unlike the per-frame senders a failure
     * here can show the message box.
     */
    public void setCustomVideoCaptureFillMode(ZegoViewMode mode, ZegoPublishChannel channel) {
        int errorCode = ZegoExpressEngineJniAPI.setCustomVideoCaptureFillModeJni(mode.value(), channel.value());
        if (errorCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "setCustomVideoCaptureFillMode", errorCode);
        }
    }

    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mode) {
        setCustomVideoCaptureFlipMode(mode, ZegoPublishChannel.MAIN);
    }

    /**
     * The native result is ignored and nothing is logged.
     */
    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mode, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureFlipModeJni(mode.value(), channel.value());
    }

    /**
     * Logs errors without a toast, like the other frame senders.
     */
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond, ZegoPublishChannel channel) {
        int errorCode = ZegoExpressEngineJniAPI.sendCustomVideoCaptureTextureDataJni(textureID, width, height, referenceTimeMillisecond, channel.value());
        if (errorCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfoEx(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureTextureData", errorCode, false);
        }
    }

    /**
     * Always asks for the MAIN channel's texture. The overload below takes the channel explicitly.
     */
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture() {
        return ZegoExpressEngineJniAPI.getCustomVideoCaptureSurfaceTextureJni(ZegoPublishChannel.MAIN.value());
    }

    public SurfaceTexture getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getCustomVideoCaptureSurfaceTextureJni(channel.value());
    }

    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam params, long referenceTimeMillisecond) {
        sendCustomVideoCaptureEncodedData(data, dataLength, params, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * The feature bitmask is forwarded as the caller built it. No bits are checked on the Java
     * side.
     */
    public void enableBeautify(int featureBitmask, ZegoPublishChannel channel) {
        int errorCode = ZegoExpressEngineJniAPI.enableBeautifyJni(featureBitmask, channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableBeautify", errorCode);

    }

    public void setBeautifyOption(ZegoBeautifyOption option) {
        setBeautifyOption(option, ZegoPublishChannel.MAIN);
    }

    /**
     * The option object is forwarded with the channel value, and only the returned code is logged.
     */
    public void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel) {
        int errorCode = ZegoExpressEngineJniAPI.setBeautifyOptionJni(option, channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setBeautifyOption", errorCode);
    }

    /**
     * The byte array goes to the native side unchanged, and the result is logged under PUBLISHER.
     */
    @Override
    public void sendSEI(byte[] data, ZegoPublishChannel channel) {
        int errorCode = ZegoExpressEngineJniAPI.sendSEIJni(data, channel.value());
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "sendSEI", errorCode);
    }

    /**
     * Switches speaker routing for the whole device and logs under the DEVICE module.
     */
    @Override
    public void setBuiltInSpeakerOn(boolean enable) {
        int errorCode = ZegoExpressEngineJniAPI.setBuiltInSpeakerOnJni(enable);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.DEVICE, "setBuiltInSpeakerOn", errorCode);
    }

    public void enableCamera(boolean enable) {
        enableCamera(enable, ZegoPublishChannel.MAIN);
    }

    /**
     * The standard logging entry point, which allows a toast. Per-frame paths call
     * printDebugInfoEx directly with toasts turned off.
     */
    public static void printDebugInfo(ZegoDebugLevel level, int groupName, String funcName, int errorCode, Object... args) {

        printDebugInfoEx(level, groupName, funcName, errorCode, true, args);
    }

    /**
     * The native side formats and logs the entry and returns a message. An empty message ends the
     * method with no further action. Otherwise a failure can open the message box, when the test
     * environment, config and caller all allow it, and a failure, or any call when debug-always is
     * on, is passed to onDebugError.
     */
    public static void printDebugInfoEx(ZegoDebugLevel level, int groupName, String funcName, int errorCode, boolean enableToast, Object... args) {

        String toast = ZegoExpressEngineJniAPI.printDebugInfoJni(level.value(), groupName, funcName, errorCode, args);
        {
            // For example, a successful call with debug-always off reaches neither branch. A
            // failure with code 1001003 in a test environment opens the message box and then posts
            // onDebugError.
            if (!toast.equals("")) {
                // 测试环境 抛 toast
                if (errorCode != ZEGO_ERRCODE_SUCCESS && mIsTestEnv && enableToastOnTestEnv && enableToast) {
                    // 配置项允许时，消息盒子抛错误信息；
                    ZegoExpressEngineJniAPI.showDebugMessageBoxJni(language.value(), errorCode, funcName, toast);
                }

                // 出错或开启 enable_debug_error_always 时，回调 DebugError
                if (errorCode == ZEGO_ERRCODE_SUCCESS && !enableDebugErrorAlways) {
                } else {
                    // Ends the method before an engine exists and after release. onDebugError
                    // performs the same check again.
                    if (mUIHandler == null) {
                        return;
                    }

                    onDebugError(errorCode, funcName, toast);
                }
            }

        }
    }

    /**
     * 设置接收本地或远端音频数据回调
     *
     * @param handler 数据回调
     */
    @Override
    public void setAudioDataHandler(IZegoAudioDataHandler handler) {
        // Only stores the handler. release clears it.
        iZegoAudioDataHandler = handler;
    }

    /**
     * 自定义音频处理功能开关
     * @param[参数含义] enable: 开关，true开启，false关闭
     * @param[参数含义] config: 配置项
     */
    @Override
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config) {
        // Sends the call to the MAIN channel of the three-argument overload, which also handles a
        // null config.
        enableCustomAudioIO(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Shows the toast immediately on the main thread and otherwise posts it to the UI handler. A
     * null context does nothing. Exceptions are swallowed, including the one raised when
     * mUIHandler is null off the main thread, so the toast is then silently dropped.
     */
    public static void showToastMsg(final String msg, final Context context) {
        if (context != null) {
            try {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                } else {
                    ZegoExpressEngineInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies the UI handler into a local first, so a release running at the same time cannot null
     * it between the check and the post. The event handler is read only when the task runs on the
     * main looper.
     */
    public static void onDebugError(final int errorCode, final String funcName, final String info) {
        Handler uiHandler = mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onDebugError(errorCode, funcName, info);
                }
            }
        });
    }


    /**
     * @brief 功能描述：发送自定义音频采集的 PCM 数据
     *
     * @param[in] data PCM 数据
     * @param[in] dataLength 数据长度 (以字节为单位）
     * @param[in] param PCM 数据属性 （例如采样率，通道数量）
     */
	@Override
	public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param,
			ZegoPublishChannel channel) {

		// A null parameter uses the default frame parameter's sample rate and channel values.
		if (null == param) {
			param = new ZegoAudioFrameParam();
		}

		// A null channel falls back to MAIN. Success is not logged because this path runs for
		// every audio buffer.
		int errorCode = ZegoExpressEngineJniAPI.sendCustomAudioCapturePCMDataJni(data, dataLength,
				param.sampleRate.value(), param.channel.value(), (null == channel) ? ZegoPublishChannel.MAIN.value() : channel.value());

		if (errorCode != ZEGO_ERRCODE_SUCCESS) {
			printDebugInfoEx(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO,
				"sendCustomAudioCapturePCMData", errorCode, false);
		}
	}

    /**
     * 发送自定义采集的 AAC 数据
     *
     * @param[参数含义] data: AAC 数据
     * @param[参数含义] dataLength: 数据长度 (字节为单位)
     * @param[参数含义] configLength: 配置数据长度 (字节为单位)
     * @param[参数含义] referenceTimeMillisecond: 数据参考时间戳 (毫秒)
     * @param[参数含义] param: 数据属性
     * @param[参数含义] channel: 推流通道
     */
    @Override
    public void sendCustomAudioCaptureAACData(
			ByteBuffer data, int dataLength, int configLength,
			long referenceTimeMillisecond, ZegoAudioFrameParam param, ZegoPublishChannel channel) {

		// Applies the same null defaults as the PCM sender, and also forwards the configuration
		// length and timestamp.
		if (null == param) {
			param = new ZegoAudioFrameParam();
		}
		int errorCode = ZegoExpressEngineJniAPI.sendCustomAudioCaptureAACDataJni(data, dataLength, configLength,
			referenceTimeMillisecond, param.sampleRate.value(), param.channel.value(), (null == channel) ? ZegoPublishChannel.MAIN.value() : channel.value());

		if (errorCode != ZEGO_ERRCODE_SUCCESS) {
			printDebugInfoEx(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO,
				"sendCustomAudioCaptureAACData", errorCode, false);
		}

	}
    
    /**
    * 发送自定义采集的 PCM 数据
    * @param[参数含义] data: PCM 数据
    * @param[参数含义] dataLength: 数据长度 (以字节为单位）
    * @param[参数含义] param: PCM 数据属性 （例如采样率，通道数量）
    */
    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        sendCustomAudioCapturePCMData(data, dataLength, param, ZegoPublishChannel.MAIN);
    }

    /**
    * 获取自定义音频渲染的 PCM 数据
    *
    * @param[参数含义] data: PCM 数据
    * @param[参数含义] dataLength: 数据长度 (以字节为单位）
    * @param[参数含义] param: PCM 数据属性 （例如采样率，通道数量）
    */
    @Override
    public void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        // Fills the caller's buffer from the native render path, using the default parameters when
        // param is null. Only failures are logged, without a toast.
        if (null == param) {
            param = new ZegoAudioFrameParam();
        }

        int errorCode = ZegoExpressEngineJniAPI.fetchCustomAudioRenderPCMDataJni(data, dataLength, param.sampleRate.value(), param.channel.value());

        if (errorCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfoEx(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO,
                    "fetchCustomAudioRenderPCMData", errorCode, false);
        }
    }

    /**
     * 自定义音频处理功能开关
     *
     * @param[参数含义] enable:  开关，true开启，false关闭
     * @param[参数含义] config:  配置项
     * @param[参数含义] channel: 推流通道
     */
    @Override
	public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel) {
		// 处理 null
		if (null == config) {
			// A null config becomes a default one, so its source type can always be read.
			config = new ZegoCustomAudioConfig();
		}

		// 记录调用信息
		int errorCode = ZegoExpressEngineJniAPI.enableCustomAudioIOJni(enable, config.sourceType.value() , (null != channel) ? channel.value(): ZegoPublishChannel.MAIN.value());
		printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO, "enableCustomAudioIO", errorCode);
    }

    /**
    * 发送自定义采集的 AAC 数据
    *
    * @param[参数含义] data: AAC 数据
    * @param[参数含义] dataLength: 数据长度 (字节为单位)
    * @param[参数含义] configLength: 配置数据长度 (字节为单位)
    * @param[参数含义] referenceTimeMillisecond: 数据参考时间戳 (毫秒)
    * @param[参数含义] param: 数据属性
    */
    @Override
    public void sendCustomAudioCaptureAACData(
            ByteBuffer data, int dataLength, int configLength,
            long referenceTimeMillisecond, ZegoAudioFrameParam param) {

        sendCustomAudioCaptureAACData(data, dataLength, configLength, referenceTimeMillisecond, param, ZegoPublishChannel.MAIN);

    }


    /**
     * 开始录制采集的数据
     */
    @Override
    public void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel) {

        // 记录调用信息
        if (null == config) {
            // A null config is replaced. A config without a record type has DEFAULT written back
            // into the caller's own object, so the caller will see that change.
            config = new ZegoDataRecordConfig();
        }
        if (null == config.recordType) {
            config.recordType = ZegoDataRecordType.DEFAULT;
        }

        // A null channel becomes MAIN. The file path is passed through even if it is null.
        int errorCode = ZegoExpressEngineJniAPI.startRecordingCapturedDataJni(
                config.filePath,
                config.recordType.value() ,
                (null != channel) ? channel.value(): ZegoPublishChannel.MAIN.value());

        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.RECORDER, "startRecordingCapturedData", errorCode);
    }

    /**
     * 停止录制采集的数据
     */
    @Override
    public void stopRecordingCapturedData(ZegoPublishChannel channel) {

        // 记录调用信息
        int errorCode = ZegoExpressEngineJniAPI.stopRecordingCapturedDataJni((null != channel) ? channel.value(): ZegoPublishChannel.MAIN.value());

        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.RECORDER, "stopRecordingCapturedData", errorCode);
    }

    /**
     * 设置数据录制事件回调
     */
    @Override
    public void setDataRecordEventHandler(IZegoDataRecordEventHandler handler) {
        // Only stores the handler. release clears it.
        iZegoDataRecordEventHandler = handler;
    }

    /**
     * 开启对采集音频处理的自定义音频处理
     */
    @Override
    public void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {

        // Without a config, samples, channel and sample rate are all sent as 0. The result is
        // neither checked nor logged.
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;
        if (null != config){
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingJni(enable,samples,channel,sampleRate);
    }

    /**
     * 开启对拉流音频处理的自定义音频处理
     */
    @Override
    public void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {

        // Handles remote streams with the same zero defaults as capture processing, and also does
        // no logging.
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;
        if (null != config){
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        ZegoExpressEngineJniAPI.enableCustomAudioRemoteProcessingJni(enable,samples,channel,sampleRate);
    }

    /**
    * 设置平台语言
    * @param[参数含义] platformType: 平台类型
    */
    private static void setPlatformLanguage(int platformType)
    {
        // Forwards the platform type to the native side unchanged.
        ZegoExpressEngineJniAPI.setPlatformLanguageJni(platformType);
    }

    /**
    * 新增log日志
    * @param[参数含义] log: 日志具体信息内容
    * @param[参数含义] module: 日志来源模块
    */
    private static void logNotice(String log,String module)
    {
        // Writes the message under the given module name into the native log, with no error code.
        ZegoExpressEngineJniAPI.logNoticeJni(log, module);
    }
	
	/**
	 * Stores the callback after the JNI call returns its sequence number, and always logs a
	 * success since no error code comes back.
	 */
	public void testNetworkConnectivity(IZegoTestNetworkConnectivityCallback callback) {
        int seq = ZegoExpressEngineJniAPI.testNetworkConnectivityJni();
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sTestNetworkConnectivityHandler.put(seq, callback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.UTILITIES, "testNetworkConnectivity", ZEGO_ERRCODE_SUCCESS);

    }

    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config) {
        // Passes the config object through and logs the returned code under UTILITIES.
        int errorCode = ZegoExpressEngineJniAPI.startNetworkSpeedTest(config);
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.UTILITIES, "startNetworkSpeedTest", errorCode);
    }

    @Override
    public void stopNetworkSpeedTest() {
        // Stops the speed test and logs the returned code in the same way.
        int errorCode = ZegoExpressEngineJniAPI.stopNetworkSpeedTest();
        printDebugInfo(errorCode == ZEGO_ERRCODE_SUCCESS ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.UTILITIES, "stopNetworkSpeedTest", errorCode);

    }
}
