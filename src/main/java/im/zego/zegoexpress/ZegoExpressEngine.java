package im.zego.zegoexpress;

import android.app.Application;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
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
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * zego express engine. This is the main interface of the ZegoExpressEngine sdk.
 */
public abstract class ZegoExpressEngine {


    // engine start //

    /**
     * Create zego engine instance. You need to create a zego instance in order to use various functions of the sdk.
     *
     * @param appID   The unique identifier of each developer project.
     * @param appSign The security signature for each developer project is used to authenticate whether the App have permissions to log in to Zego's audio and video cloud service.
     * @param isTestEnv True indicates test environment, false indicates formal environment.
     * @param scenario  Recommended scenario, a setting for best practice. During the call, can still be adjusted by calling [setAudioConfig].
     * @param application The Android application.
     * @param eventHandler Event handler of the engine.
     * @detail The timing of obtaining ZegoExpressSDK is very important. It is recommended to call this function to obtain ZegoExpressSDK instance in funciton [onCreate] of your Application. If created successfully, the function will return a ZegoExpressSDK instance object.
     **/
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario, Application application, IZegoEventHandler eventHandler) {
        // Every static entry point in this abstract class delegates to
        // ZegoExpressEngineInternalImpl, so the concrete engine is always produced there and
        // callers never construct a subclass themselves. This factory passes all six arguments
        // through unchanged and returns whatever the internal implementation hands back. Per the
        // Javadoc above, calls such as setEngineConfig are meant to happen before this one, and
        // the returned instance is the same object that getEngine later returns.
        return ZegoExpressEngineInternalImpl.createEngine(appID, appSign, isTestEnv, scenario, application, eventHandler);
    }

    /**
     * Destroy zego engine instance. When the engine is no longer in use, you need to call this function to release resources.
     *
     * @param callback Callback for destroying engine.
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        // Teardown is delegated wholesale to the internal implementation together with the
        // callback. The callback is the signal that destruction has finished, so code that wants
        // to create a new engine afterwards should wait for it rather than assume the release is
        // done when this method returns.
        ZegoExpressEngineInternalImpl.destroyEngine(callback);
    }

    /**
     * Get zego engine instance. After the engine is successfully created, you can get the engine instance
     * through this function.
     * @return  engine instance
     */
    public static ZegoExpressEngine getEngine() {
        // Returns whatever instance the internal implementation currently holds. Nothing here
        // checks that createEngine ran first, so callers that may run before creation, or after
        // destroyEngine, should be prepared to handle the result.
        return ZegoExpressEngineInternalImpl.getEngine();
    }

    /**
     * Set engine config.
     *
     * @param config engine config
     * @detail Special requirements can be set through the config. This interface must be called before creating the engine
     */
    public static void setEngineConfig(ZegoEngineConfig config) {
        // The config is forwarded as given. Its Javadoc requires the call before createEngine, so
        // moving this call later in an app's start-up sequence changes whether the settings apply.
        ZegoExpressEngineInternalImpl.setEngineConfig(config);
    }

    /**
     * Get version number of zego express engine.
     *
     * @return  engine version number
     */
    public static String getVersion() {
        // The version string comes from the internal implementation. As a static method it needs
        // no engine instance and can be queried before createEngine.
        return ZegoExpressEngineInternalImpl.getVersion();
    }


    // engine end //


    /**
     * Set zego event handler.
     *
     * @param eventHandler callback
     */
    abstract public void setEventHandler(IZegoEventHandler eventHandler);


    /**
     * Upload engine log to zego.
     * 
     * @detail Used to upload the SDK's running log information to the ZEGO server to help locate problems. Please call this API when you find an exception in the SDK call. In order to ensure that the SDK service is not affected, please avoid calling this API frequently.
     */
    abstract public void uploadLog();

    /**
     * Set debug info verbose mode.
     * 
     * @param enable to enable verbose mode, default is false
     * @param language verbose language
     *            English: ZEGOLanguageEN
     *            Chinese: ZEGOLanguageCN
     */
    abstract public void setDebugVerbose(boolean enable, ZegoLanguage language);


    // room relative start //

    /**
     * Login to room. It is mandatory to login to the room first before you could publish or play streams.
     * 
     * @param roomID room id
     * @param user user object
     * @see loginRoom with config, this interface is for backward compatibility.
     */
    abstract public void loginRoom(String roomID, ZegoUser user);
    /**
     * This overload takes a room config in addition to room ID and user; the two-argument
     * loginRoom above is described as kept for backward compatibility alongside this one.
     * loginMultiRoom also takes a ZegoRoomConfig, whose notes require isUserStatusNotify to be
     * true.
     */
    abstract public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config);

    /**
     * Loging to multi-room. Used to play streams from multiple rooms at the same time.
     * 
     * Scenario：
     * In each company’s business scenarios, there are many multi-room situations. For example, when holding a meeting, users from other rooms need to listen to the speaker’s stream. Or when watching a game competition, you need to watch multiple team streams at the same time.
     * 
     * Note:
     * If you plan to log in to multiple rooms, please contact technical support to enable this feature first.
     * 
     * @param roomID  Room ID
     * @param config  Room configuration (isUserStatusNotify must be set to true)
     */

    abstract public void loginMultiRoom(String roomID, ZegoRoomConfig config);

    /**
     * Logout of room. All stream publishing and playing will stop, and both the stream list and user list will receive callbacks indicating the users and their streams in the room have left the room. Upon logout, the stream publishing and playing will automatically stop, no need to call [stopPublishingStream] or [stopPlayingStream].
     * 
     * Note：
     * If the developer calls stopPublishingStream or stopPlayingStream after logging out of the room, and call loginRoom again to log in, the SDK will judge that there are streams to be published in the current room, and then continue to push the streams.
     * 
     * @param roomID room id
     */
    abstract public void logoutRoom(String roomID);

    /**
     * Switch room, stop play & publish audio streaming and logout the room, then login new room. It is easier to use than logout first and then login.
     *
     * @param fromRoomID  The room ID you want to leave
     * @param toRoomID  Next room name to login
     */
    abstract public void switchRoom(String fromRoomID, String toRoomID);

    /**
     * Switch room, stop play & publish audio streaming and logout the room, then login new room. It is easier to use than logout first and then login.
     *
     * @param fromRoomID  The room ID you want to leave
     * @param toRoomID  Next room name to login
     * @param config    Next room configuration
     */
    abstract public void switchRoom(String fromRoomID, String toRoomID, ZegoRoomConfig config);
    
    /**
     * reset room extra key-values.
     *
     * @param roomID room id
     * @param key key string
     * @param value value string
     * @param callback set room extra result
     */
    abstract public void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback callback);


    // room relative end //


    // publisher relative start //

    /**
     * Start publishing streams to the remote, users in the same room can receive the stream by [startPlayingStream].
     * Multiple user can publish different streams in the room at the same time.
     * Developers can use different steamIDs to distinguish stream publishers.
     *
     * Relationship:
     * (1) The streamID strings used when publishing and playing streams must be consistent.
     * (2) StreamID uses UTF-8 coding and the maximum length is 256 bytes. To avoid cross-zone access restriction, you cannot add "/" in the streamID.
     *
     * Note:
     * (1) Please add the appID by yourself and make sure that each appID in a project is unique.
     * (2) Please make sure that the streamID globally unique. If there are two users publishing streams with the same streamID, then the user who publishes later will fail.
     * (3) If the same user in the same appID publishes the stream with the same streamID from two different devices at the same time. Then both devices will fail to publish the stream.
     * 
     * @param streamID stream ID
     */
    abstract public void startPublishingStream(String streamID);

    /**
     * Start publish the stream to the remote end.
     *
     * @param streamID The stream ID cannot exceed the maximum length of 256, with encoding format is UTF-8.
     * @param channel  The publish stream channel.
     */
    abstract public void startPublishingStream(String streamID, ZegoPublishChannel channel);

    /**
     * Stop publishing stream. Used to stop publishing streams and stop local preview.
     *
     * After stream publishing is stopped, please call destroyTextureRenderer to destroy the TextureRenderer object.
     * Otherwise, the SDK always aligns the image in the TextureRenderer, causing problems such as frozen images.
     */
    abstract public void stopPublishingStream();

    /**
     * Stop publishing a stream
     *
     * @param channel  Publishing stream channel.
     */
    abstract public void stopPublishingStream(ZegoPublishChannel channel);

    /**
     * Set stream extra info, developer can notify other user this stream information.
     * This extra info will be broadcasted through stream list update to all the users in this room.
     * Other users can receive it from the stream info update notification.
     *
     * @param extraInfo  additional stream info.
     * @param callback  Stream publishing additional information notification.
     */
    abstract public void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback);

    /**
     * Set stream extra info, developer can notify other user this stream information.
     * This extra info will be broadcasted through stream list update to all the users in this room.
     * Other users can receive it from the stream info update notification.
     *
     * @param extraInfo additional stream info.
     * @param channel   The channel of publish stream
     * @param callback  Stream publishing additional information notification.
     */
    abstract public void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel, IZegoPublisherSetStreamExtraInfoCallback callback);
    
    /**
     * Start preview. Used to start local preview without publishing streams.
     *                 After preview is started, please call destroyTextureRenderer to destroy the TextureRenderer object.
     *                 Otherwise, the SDK always aligns the image in the TextureRenderer, causing problems such as frozen images.
     */
    abstract public void startPreview();

    /**
     * Stop preview
     */
    abstract public void stopPreview();

    /**
     * Set audio config. Use to set the audio format of the collected sound. Advanced developers can set according to their needs.
     */
    abstract public void setAudioConfig(ZegoAudioConfig config);


    /**
     * Get the current audio config.
     */
    abstract public ZegoAudioConfig getAudioConfig();

    /**
     * Set the stream encryption key. Used to encrypt the publishing stream.
     *
     * The permissions to play the encrypted stream must meet the following conditions: logging into the same room and being in the same appID.
     *
     * Note:
     * (1) SDK supports AES encryption, you can choose the encryption key length of 128 or 256.
     * (2) During the publishing process, if you update the key, the remote will fail to play the stream.
     *
     * @param key encryption key, data length 0-32 bytes, currently supports AES128 or AES256.
     */
    abstract public void setPublishStreamEncryptionKey(String key);

    /**
     * Set the stream encryption key. Used to encrypt the publishing stream.
     *
     * The permissions to play the encrypted stream must meet the following conditions: logging into the same room and being in the same appID.
     *
     * Note:
     * (1) SDK supports AES encryption, you can choose the encryption key length of 128 or 256.
     * (2) During the publishing process, if you update the key, the remote will fail to play the stream.
     *
     * @param key encryption key, data length 0-32 bytes, currently supports AES128 or AES256.
     * @param channel  The publish stream channel.
     */
    abstract public void setPublishStreamEncryptionKey(String key, ZegoPublishChannel channel);

    /**
     * Mute/unmute the specified publish stream audio data.
     *
     * @param mute  Whether publishes audio signal
     */
    abstract public void mutePublishStreamAudio(boolean mute);

    /**
     * Mute/unmute the specified publish stream audio data.
     *  @param mute  Whether publishes audio signal
     * @param channel  The publish stream channel.
     */
    abstract public void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel);


    /**
     * Set to not publish the stream data
     *
     * @param enable  Whether releases the stream data control
     * @param property  properties
     */
    abstract public void enableTrafficControl(boolean enable, int property);




    /**
     * Adjust the volume of the microphate to control the loudness of the microphone.
     *
     * @param volume  Volume, valid values 0 ~ 100
     */
    abstract public void setCaptureVolume(int volume);

    /**
     * Set audio capture channel.
     * 
     * 
     * @detail Set whether to enable dual-channel capturing, used in conjunction with hardware devices.
     * @param mode Audio Capture Stereo Mode
     */
    abstract public void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode);

    /**
     * Add a publish stream URL (CDN URL) that needs to be forwarded.
     * The push source streamID determines the specific stream that will be forwarded.
     * The URL needs to be added to the list of URLs of interest, which can be achieved by means of callbacks.
     *
     * The context of within the aforestated operations, and the context in which the developer obtains success in adding or deleting the streaming URL through the interface,
     * SDK will pull the stream from the ZEGO audio and video server according to the URL and forward the stream to the CDN that the target URL points to,
     * and the target URL here can only be the CDN URL.
     *
     * Note:
     * (1) When you add a forwarding source stream, if the URL is filled in incorrectly or the streamID does not exist during the forwarding process,
     * the ZEGO audio and video server will not actively initiate a success or failure callback.
     * (2) Example of forwarding stream add and delete operations:
     *     (a) Added before stream push, invalid before stream push, push stream not forwarded.
     *     (b) Added before stream push, forwarded after stream push succeeds, deleted before stream push stops, and forwarded until stream push stops.
     *     (c) After the stream is pushed, added, forwarded, deleted, and the forwarding stops.
     *     (d) Added, forwarded, deleted, forwarded stopped during streaming.
     *
     * @param streamID local publish stream id
     * @param targetURL Publish stream url
     * @param callback Publish stream link callback
     */
    abstract public void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback);


    /**
     * Delete a published stream URL that needs to be transferred.
     * The push source streamID determines the specific stream that will be forwarded.
     *
     * Applicable scenarios, for more information, see [AddPublishCdnUrl]
     *
     * @param streamID local publish stream id
     * @param targetURL published stream url
     * @param callback publish cdn stream url callback
     */
    abstract public void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback);

    /**
     * Set whether to publish to CDN.
     * Developers can choose to use the ZEGO Audio/Video Cloud CDN or a third party CDN based on service requirements.
     *
     * Special statement:
     *        (1) If you use a third-party CDN service, please contact your ZEGO technical support to get the feature and purchase the corresponding CDN traffic bandwidth.
     *        If the upstream does not support it, it will not take effect (that is, there will be no traffic), and the configuration will not take effect.
     *        (2) If you use ZEGO Audio and Video CDN, you need to contact your ZEGO technical support and configure it on the ZEGO audio and video cloud control center [ZEGO Audio and Video Cloud Console]
     *        Open the forwarding service to CDN. If the backend does not support it, it will not take effect (that is, there will be no traffic), and the configuration will not take effect.
     *
     * @param enable Whether to enable
     * @param config  CDN config, if you use the ZEGO Audio/Video CDN service, no need to fill in
     */
    abstract public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config);

    /**
     * Set whether to publish to CDN.
     * Developers can choose to use the ZEGO Audio/Video Cloud CDN or a third party CDN based on service requirements.
     *
     * Special statement:
     *        (1) If you use a third-party CDN service, please contact your ZEGO technical support to get the feature and purchase the corresponding CDN traffic bandwidth.
     *        If the upstream does not support it, it will not take effect (that is, there will be no traffic), and the configuration will not take effect.
     *        (2) If you use ZEGO Audio and Video CDN, you need to contact your ZEGO technical support and configure it on the ZEGO audio and video cloud control center [ZEGO Audio and Video Cloud Console]
     *        Open the forwarding service to CDN. If the backend does not support it, it will not take effect (that is, there will be no traffic), and the configuration will not take effect.
     *
     * @param enable Whether to enable
     * @param config CDN config, if you use the ZEGO Audio/Video CDN service, no need to fill in
     * @param channel  The channel of publish stream
     */
    abstract public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config, ZegoPublishChannel channel);

    /**
     * Set SEI config. Used to set supplemental enhanced information
     *
     * @param config SEI configure
     */
    abstract public void setSEIConfig(ZegoSEIConfig config);

    /**
     * Send Supplemental Enhancement Information (SEI). Used to send supplemental enhancement information to players who play the current stream.
     *
     * Scenario: Generally used for sending media metadata helps the player know more about the published stream. Such information is forwarded by the server to all players, who then process the SEI in the callback 'onPlayerRecvSEI'.
     *
     * @param data SEI content
     */
    abstract public void sendSEI(byte[] data);
    /**
     * This is the channel-aware form of sendSEI. The single-argument overload carries no channel,
     * so this is the one to use when the SEI must ride a specific publish channel rather than the
     * default one.
     */
    abstract public void sendSEI(byte[] data, ZegoPublishChannel channel);

    /**
     * Enable hardware encoding, not enabled by default. This interface needs to be called before [startPublishingStream].
     *
     * When hardware encoding is enabled:
     *              (1) The supported ZegoVideoCodecID are: ZegoVideoCodecIDDefault, ZegoVideoCodecIDH264, ZegoVideoCodecIDH265.
     *              (2) Android API version should be higher than 18.
     *              (3) When the resolution exceeds 1920*1080, there is a possibility that it may not be supported.
     *
     * On some models with Android API version below 21, when hardware encoding is enabled, the "publisher.onCapturedVideoSizeChanged" callback may be triggered.
     * This is because hardware encoding will align the resolution. For more details, please refer to the callback function [onCapturedVideoSizeChanged].
     *
     * Special statement:
     *              (1) After enabling hardware encoding, the settings of `codecID` in `videoConfig` may cause the hardware encoding failure.
     *              At this point, the ZEGO SDK will automatically switch the type of SDK hard encoding to software encoding, so as to ensure the continuity of publishing stream.
     *              (2) There may be a slight impact on the stability and fluency of publishing stream after using hardware encoding.
     *              If there is a higher requirement for publishing stream for more than one hour, it is recommended to use software encoding.
     *
     * @param enable whether to support hardware encoding.
     */
    abstract public void enableHardwareEncoder(boolean enable);

    // publisher relative end //


    // player relative start //

    /**
     * Start playing streams.
     *
     * After calling the [loginRoom] interface with result success, the user can receive all audio and video streams in the room. Use this interface to start the playing stream.
     * To play a stream, you need to specify the stream that needs to be played. The streamID needs to be consistent with the streamID in the callback notification onStreamsUpdate.
     * Developers can use different streamIDs to decide which stream to play.
     *
     * When playing, you need to ensure that loginRoom is a call in the same room to initiate a push or play interface.
     *
     * @param streamID stream id
     */
    abstract public void startPlayingStream(String streamID);

    /**
     * Start playing the stream.
     *
     * @param streamID The ID of the stream to be played.
     * @param config    Play stream configuration.
     */
    abstract public void startPlayingStream(String streamID, ZegoPlayerConfig config);

    /**
     * Stop playing stream.
     *
     * @param streamID  stream id
     */
    abstract public void stopPlayingStream(String streamID);

    /**
     * Set the stream encryption key. Used to decrypt the playing stream.
     *
     * @param streamID  stream id
     * @param key  encryption key matches the encryption key used during publishing stream
     */
    abstract public void setPlayStreamDecryptionKey(String streamID, String key);

    /**
     * Adjust the playback volume of the specified streamID.
     * When the parameter value is 0, it can achieve a similar effect to muteAudio.
     *
     * @param streamID stream id
     * @param volume  Volume, valid values 0 ~ 100
     */
    abstract public void setPlayVolume(String streamID, int volume);

    /**
     * Set playing stream buffer interval.
     *
     * Set buffer range for playing streams. After setting not less than 0 seconds and less than upper boundary,
     * SDK is based on the specified cache length, less than the lower limit of cardon.
     * It will automatically speed up until the cache length reaches the upper limit.
     * After adjusting the speed to the upper limit, smooth playback will resume.
     * This usually happen during poor network connection or sudden network attack recovery.
     *
     * For audio stream. SDK will fix the cache starting value to 1000 ms, and adjustable range 0 ~ 4000 ms.
     * For video stream, the method is the same for audio and video streams. SDK will automatically determine
     * the cache value used by the current stream, and the adjustable range is 0 to 4000 ms.
     * When set range exceeds that 0-4000ms, all fall back into default range again.
     *
     * After experience, 0 and 4000ms setting not normal.
     * Call timing needs to be after successful playing or playing the stream callback, or it won't take effect.
     *
     * @param streamID  Streaming ID, the specified streaming range will take effect.
     * @param minInterval  Minimum buffer range. Normal cache range at least greater than lower limit cache range.
     * @param maxInterval  Maximum buffer range, fast forward to meet this range, to restore normal playback.
     */
    abstract public void setPlayStreamBufferIntervalRange(String streamID, int minInterval, int maxInterval);

    /**
     * Mutes the specified playing stream audio data.
     *
     * @param streamID stream id
     * @param mute  Whether to pause pulling and playing the audio stream, true: pause pulling and playing the audio stream; false: resume pulling and playing the audio stream.
     */
    abstract public void mutePlayStreamAudio(String streamID, boolean mute);

    /**
     * Enable Hardware Decoder, not enabled by default.
     *
     * When hardware decoding is enabled:
     *              (1) The supported ZegoVideoCodecID: ZegoVideoCodecIDDefault, ZegoVideoCodecIDH264, ZegoVideoCodecIDH265.
     *              (2) Android API version should be higher than 18.
     *              (3) Enable this interface to only support "startPlayingStream", and interfaces like "startPublishingStream" and "addPlayVideoRenderView" are not supported.
     *              (4) This interface can only be used when "ensureSupportSurfaceDisplayWhenHardwareDecoder" enabled. The default initialization mode is "enableHardWareDecoder", when there is an initialization failure, it will automatically demote to software decoding.
     *              (5) "SetVideoQualityCallBack" is not supported.
     *
     * @param enable whether to support hardware decoding
     */
    abstract public void enableHardwareDecoder(boolean enable);

    // player relative end //

    /**
     * Start the mixed stream task.
     *
     * Scenario: When the developer pushes multiple streams within the room, it can merge the multiple streams into a single stream.
     *
     * Before starting the mixed stream task, you need to configure the relevant parameters in the mixed stream task [ZegoMixerTask].
     * In the interface callback [mixerStartResult], you can get the result of the mixer task startup, if the mixer task succeeds,
     * you will also get all the streamIDs that successfully mixed the streams this time.
     *
     * When you need to update the configuration of the mixer task, you need to call this interface to start the mixer task.
     * And this interface is compatible with both new and old mixer tasks. If it is a new mixer task, the mixer task is created, and if it is an old mixer task, the task is updated.
     * When the mixed stream service ends, simply call the interface [stopMixerTask] to stop the mixed stream task.
     *
     * Relationship:
     * (1)In the mixed stream of this SDK, it is only possible to mix the source streams that are already available in the room.
     *
     * @param task Mixer task information.
     * @param callback callback
     */
    abstract public void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback callback);

    /**
     * Stop mixed stream. After stopping the mixed stream, you will receive a mixed stream result notification 'IZegoMixerStopCallback'.
     *
     * Note: No matter what kind of mixed stream you create, you only need to provide a simple [ZegoMixerTask] structure to stop an existing mixed stream task.
     *
     * @param task Mix-stream task information class
     * @param callback stop mixer callback
     */
    abstract public void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback callback);

    // device relative start //

    /**
     * Enable/disable microphone. Used to close microphone when streaming.
     *
     * @param mute  true: close microphone, false: open microphone
     */
    abstract public void muteMicrophone(boolean mute);

    /**
     * Query whether the microphone is muted.
     *
     * @return  true: microphone muted, false: microphone not muted
     */
    abstract public boolean isMicrophoneMuted();

    /**
     * Enable/disable speaker.
     *
     * @param mute  true: speaker off, false: speaker on
     */
    abstract public void muteSpeaker(boolean mute);

    /**
     * Query if the speaker is turned on.
     *
     * @return  true: speaker off, false: speaker on
     */
    abstract public boolean isSpeakerMuted();

    /**
     * Turn on/off the primary collection of equipment, the default is to turn on.
     *
     * @param enable  true: Turn on the audio capture device, normal operation
     *                false: Turn off the collection device, at this time, others in the room can still hear the voice
     */
    abstract public void enableAudioCaptureDevice(boolean enable);

    /**
     * Sets whether to use the built-in speaker for audio output.
     *
     * @param enable true to use the built-in speaker
     */
    abstract public void setBuiltInSpeakerOn(boolean enable);

    /**
     * Start sound level monitoring with a callback every 100 ms.
     */
    abstract public void startSoundLevelMonitor();

    /**
     * Start the acoustic level monitoring and set the callback interval
     *
     * @param millisecond The cycle of the collected sound level defaults to 100 and cannot be less than 10, in milliseconds
     */
    abstract public void startSoundLevelMonitor(int millisecond);

    /**
     * Stop sound level monitoring.
     */
    abstract public void stopSoundLevelMonitor();

    /**
     * Start capturing and viewing the frequency spectrum and start viewing the sound frequency spectrum, the callback defaults to once every 100 ms.
     *
     */
    abstract public void startAudioSpectrumMonitor();

    /**
     * Start audio spectrum monitoring, the target object is the merged sound, and set the callback interval.
     *
     * @param millisecond The collected frequency spectrum period defaults to 100 and must not be less than 10, in milliseconds
     *
     * @discussion The engine would always choose the latest call
     */
    abstract public void startAudioSpectrumMonitor(int millisecond);

    /**
     * Stop monitoring and viewing the frequency spectrum and stop viewing the audio frequency spectrum.
     */
    abstract public void stopAudioSpectrumMonitor();

    /**
     * Enable/disable headphone monitoring.
     *
     * @param enable  true: turn on headphone monitoring, false: turn off headphone monitoring
     */
    abstract public void enableHeadphoneMonitor(boolean enable);


    /**
     * Set headphone monitoring volume. In the development scenario of the karaoke class, in order to prevent the voice in the headphones from being too loud and drowning the accompaniment.
     * The headphone monitoring volume does not support applying the volume to the live stream.
     * Restriction: A certain model of samsung Android 4.3 version may not support it.
     *
     * @param volume  Range range, the parameter value range is 0 ~ 100.
     */
    abstract public void setHeadphoneMonitorVolume(int volume);

    /**
     * Enable/disable acoustic echo cancellation.
     * After off, all 3A processing will be turned off at the same time.
     * @param enable  true: Enabled, false: Not enabled (off)
     */
    abstract public void enableAEC(boolean enable);

    /**
     * Enable/disable headphone acoustic echo cancellation.
     * Before opening, make sure that the APP is using headphones.
     *
     * @param enable  true: enable headphone echo cancellation, false: don't enable headphone echo cancellation
     */
    abstract public void enableHeadphoneAEC(boolean enable);

    /**
     * Setting AEC (Acoustic Echo Cancellation) mode.
     * Default is in balanced mode
     * After toggling the echo mode into aggresive mode, there could be a little impact on voice itself.Which means that the voice after echo cancellation may be not that crisp.
     *
     * @param mode  echo cancellation mode.
     */
    abstract public void setAECMode(ZegoAECMode mode);

    /**
     * Enable/disable automatic gain control.
     *
     * @param enable  true: automatic gain control, false: do not enable automatic gain control
     */
    abstract public void enableAGC(boolean enable);

    /**
     * Enabling/Disable Active Noise Suppression.
     *
     * @param enable  true: enable active noise suppression, false: don't enable active noise suppression
     */
    abstract public void enableANS(boolean enable);

    /**
     * Enables/Disables transient noise suppression.
     * Note:
     *              (1) On the Mac platform, enableANS must be turned on first to turn on enableTransientANS
     * @param enable  true: enable instantaneous noise suppression, false: don't enable instantaneous noise suppression
     */
    abstract public void enableTransientANS(boolean enable);

    /**
     * Sets the ANS mode.
     *
     * @param mode  ANS mode
     */
    abstract public void setANSMode(ZegoANSMode mode);

    /**
     * Start playing background music.
     * Used to mix the specified audio file with the acquired stream. Enabling audio mixing for the anchor allows all audiences in the room to hear the mixed sound.
     *
     * @param enable  enable audio mixing or not
     */
    abstract public void enableAudioMixing(boolean enable);

    /**
     * Registers the handler paired with enableAudioMixing. The handler is separate from the enable
     * switch, so both calls are part of setting up mixing and neither replaces the other.
     */
    abstract public void setAudioMixingHandler(IZegoAudioMixingHandler handler);

    /**
     * Mute audio mixing
     * It can only mute the mixed audio played by the caller, but cannot mute the background music mixed by other callers. Default false.
     * @param mute true means mute, otherwise means unmute
     */
    abstract public void muteLocalAudioMixing(boolean mute);

    /**
     * Adjust SDK audio mixing volume, used to adjust mixing as well as controlling the mixing sound volume in the stream.
     * Like the volume control function of mute, it will affect the local volume of the stream in order to control the volume.
     *
     * @param volume  Valid values 0 ~ 100
     */
    abstract public void setAudioMixingVolume(int volume);

    /**
     * Overload of setAudioMixingVolume that adds a ZegoVolumeType, letting the volume be applied
     * per type instead of through the single-argument form. The 0 to 100 range stated on the
     * single-argument form is the documented range for mixing volume.
     */
    abstract public void setAudioMixingVolume(int volume, ZegoVolumeType type);

    // Set the gain of one equalizer band
    abstract public void setAudioEqualizerGain(int bandIndex, float bandGain);

    // voice changer preset
    abstract public void setVoiceChangerPreset(ZegoVoiceChangerPreset preset);

    /**
     * Sets voice-changer values directly through a ZegoVoiceChangerParam, the parameter-level
     * counterpart to setVoiceChangerPreset just above.
     */
    abstract public void setVoiceChangerParam(ZegoVoiceChangerParam param);

    // reverb preset
    abstract public void setReverbPreset(ZegoReverbPreset preset);

    /**
     * One of the two replacements named by the deprecated setReverbParam at the end of this class.
     * New code should configure reverb here and in setReverbEchoParam rather than through
     * setReverbParam.
     */
    abstract public void setReverbAdvancedParam(ZegoReverbAdvancedParam param);

    /**
     * The second replacement named by the deprecated setReverbParam, covering echo settings
     * separately from the advanced reverb parameters set above.
     */
    abstract public void setReverbEchoParam(ZegoReverbEchoParam param);

    /**
     * Open/Close virtual stereo.
     *
     * @param enable  true: enable virtual stereo, false: do not enable virtual stereo
     * @param angle  Adjust the mapping between angles and voice, the default is 0
     */
    abstract public void enableVirtualStereo(boolean enable, int angle);

    /**
     * Send broadcast message in the room.
     *
     * @param roomID The room ID to which the message needs to be sent
     * @param message Broadcast message content
     * @param callback Send broadcast message callback
     */
    abstract public void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback);

    /**
     * Send bullet screen (barrage) message in the room.
     *
     * @param roomID room id
     * @param message bullet screen (barrage) message
     * @param callback Send barrage message callback
     */
    abstract public void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback callback);

    /**
     * Send signaling and related information of custom commands in the room, which can be used to sign in, assign seats, invite guests, and notify new or invited guests to add Host control permissions and notify guest are ready for publishing stream.
     *
     * @param roomID room id
     * @param command Signaling special commands, agreed upon by developers
     * @param toUserList Recipient who receives the command
     * @param callback  Issue a custom command callback
     */
    abstract public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList, IZegoIMSendCustomCommandCallback callback);

    /**
     * Create an an instance for Media Player.
     *
     * @return  Return an instance for Media Player, otherwise null will be returned
     */
    abstract public ZegoMediaPlayer createMediaPlayer();

    /**
     * Destroy the media player instance.
     *
     * Note:
     * The developer is required to manage the life cycle of the media player instance. Before exiting the page or the program, you need to call 'destroyMediaPlayer' to release the media player instance.
     *
     * @param mediaPlayer The media player instance created in [createMediaPlayer]
     */
    abstract public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer);

    /**
     * Create a pre-loaded specific audio effect player instance.
     *
     * @return The ZegoAudioEffectPlayer instance of the created audio effect player
     */
    abstract public ZegoAudioEffectPlayer createAudioEffectPlayer();

    /**
     * Destroy the specified pre-loaded audio effect player instance.
     *
     * @param audioEffectPlayer The ZegoAudioEffectPlayer instance of the audio effect player
     */
    abstract public void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer);

    /**
     * Start audio and video stream recording, through this interface: you can record the stream that needs to be pushed/played alone to a local file,
     * or record the audio and video stream that is simultaneously captured and mixed.
     *
     * Can record simultaneously during push, pull or collection period. Currently supports recording into MP4 and FLV formats,
     * recording can choose to record only audio (such as m4a), only video (no voice mp4), and record audio and video (mp4)
     *
     * Special statement:
     * 1.Generally used with stop [stopRecordingCapturedData]
     * 2.Pay attention to setting the recording fileName and file format setRecordConfig, and you need to ensure that the saving path is writable.
     * 3.If it is set to record audio only, then the format can only be m4a or aac, otherwise the recording failed;
     * 4.If it is set to record audio and video, the recording format of mp4 and flv can be set, otherwise the recording fails.
     * 5.Recording without local preview, the screenshot interface goes black (directly connects the decoding callback on the data). If local preview is set, the normal screenshot interface is available. It is recommended to enable local preview first before screenshots.
     * 6.For recording only, the screenshot interface goes black and is not performed.
     *
     * @param config Set the configuration item information of this recording. The setting fileName and format are required. The setting storage path is also required, and you need to ensure that this path is writable.
     * @param channel Stream channel. It is set to main stream by default. Valid only for publishing streams.
     */
    abstract public void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel);

    /**
     * Stop recording audio and video streams.
     * stop the recording sound and video stream. After stopping, the results of success and failure will be returned in the callback [remoteCameraStatusUpdate] [localCameraStatusUpdate] [localMicStatusUpdate]
     * These three callback functions return the recording results. Currently, you can directly use these three callback functions to listen to the recording results.
     *
     * @param channel  Recording stream channel.
     */
    abstract public void stopRecordingCapturedData(ZegoPublishChannel channel);

    /**
     * Screenshot and screen recording notification after starting recording[startRecordingCapturedData] . When recording, this callback will notify the developer of the screenshot,
     * and the observation progress of the recording is also through this callback
     *
     * @param handler Recording result notification callback.
     */
    abstract public void setDataRecordEventHandler(IZegoDataRecordEventHandler handler);

    /**
     * Start collecting SDK system information.
     * It needs to be set before logging in to the room, once called, it will take effect all the time,
     * subsequent calls, call [stopPerformanceMonitor] to stop collection.
     *
     * Note:Once this switch is turned on, there will be a collection of SDK related system information. This interface will consume some performance, so please call it as carefully as possible
     *
     * @param millisecond  monitoring cycle in milliseconds (ms).
     */
    abstract public void startPerformanceMonitor(int millisecond);

    /**
     * If the system information collection of the SDK is turned on. Call this interface to notify the SDK to stop collecting
     */
    abstract public void stopPerformanceMonitor();

    /**
     * start network probe.
     *
     * The developer provided web SVR address list will be probed at the same time, returning the RTT and packet loss rate information of the link
     * (the RTT and packet loss rate of the ZEGO link will be returned at the same time). If the developer does not provide an IP list, simply provide an empty list.
     *
     * In order to ensure the accuracy of the measurement results, before calling the network probe interface, please call the [loginRoom] or the [preload] interface first. The network probe function will obtain the business server IP previously returned by the server.
     *
     * @param config probe configure
     */
    abstract public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config);

    /**
     * Halt network detection. When not active canceling, it will automatically stop after networkSpeedTestQualityUpdate callback of speed detection out the result.
     */
    abstract public void stopNetworkSpeedTest();

    /**
     * Enable/disable custom audio processing. Used to turn on or off custom audio processing (used to implement custom pre-processing or custom post-processing).
     *
     * Enabling custom audio processing, will notify
     *     (1) enableAudioCaptureDevice to false, stop capture and isRemoteMicMuted return false.
     *     (2) enableAudioCaptureDevice to true, resume capture and isRemoteMicMuted return true.
     *     (3)Judgment for function [muteMicrophone], [isMicrophoneMuted]
     *
     * @param enable  true indicates enabling custom audio processing and false indicates disabling custom audio processing
     * @param config Configuration items for custom audio processing
     */
    abstract public void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig config);

    /**
     * Enable/disable custom audio pull stream processing.
     * Set the audio data pull callback [fetchCustomAudioRenderPCMData]. This interface must be called before starting the player.
     * Subsequent configurations can be modified during playback.
     *
     * @param enable  true indicates enabling custom audio processing and false indicates disabling custom audio processing
     * @param config Configuration items for custom audio processing
     */
    abstract public void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig config);

    /**
     * Set the callback for custom audio processing
     *
     * Through this callback, you can get the audio data collected by the microphone, which can be processed and processed with [sendCustomAudioCapturePCMData]
     * Play it again, so developers can make some custom audio processing. For example, you can register this callback, then modify the audio data and send it,
     * then the effect of changing the sound will be realized.
     *
     * @param handler callback for custom audio processing
     */
    abstract public void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler handler);

    // Enable or disable the audio data callbacks selected by callbackBitMask
    abstract public void enableAudioDataCallback(boolean enable, int callbackBitMask, ZegoAudioFrameParam param);

    /**
     * Registers the receiver for the callbacks chosen by the bitmask in enableAudioDataCallback.
     * Setting the handler and enabling the callbacks are two separate steps.
     */
    abstract public void setAudioDataHandler(IZegoAudioDataHandler handler);

    /**
     * Set the custom audio capture and custom audio rendering function.
     * Custom audio capture allows developers to no longer use SDK audio collection, but to call [sendCustomAudioCapturePCMData] and [sendCustomAudioCaptureAACData] to send audio data to SDK,
     * and then implement audio streaming.
     * Custom audio rendering allows developers to get the audio data that needs to be played after SDK audio mixing through the callback function [fetchCustomAudioRenderPCMData],
     * and then they can play the obtained audio data.
     * This interface must be called before [login (multi) room], and the configuration will take effect immediately after setting.
     * After logging in [login (multi) room], if the configuration needs to be reset, it can be reset directly. After resetting, the configuration will take effect immediately.
     *
     * Special reminder:
     *      (1) "custom audio collection" and "custom audio rendering" can be used separately or together, depending on the needs of the actual development scenario.
     *      (2) If you only need custom audio collection, you only need to call [sendCustomAudioCapturePCMData] or [sendCustomAudioCaptureAACData] to input external audio data to the SDK for streaming.
     *      No other operations are required.
     *      (3) If you only need custom audio rendering, you only need to get the SDK audio mixing result through the callback [fetchCustomAudioRenderPCMData] and render it by yourself. No other steps are needed.
     *      (4) In general, turn off audio 3A processing when using custom audio collection to reduce audio data loss during processing.
     *
     *
     * @param enable true to enable custom audio I/O, re-setting the interface has the same effect
     * @param config Custom audio III configure
     */
    abstract public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config);
    /**
     * Set the custom audio capture and custom audio rendering function.
     * Custom audio capture allows developers to no longer use SDK audio collection, but to call [sendCustomAudioCapturePCMData] and [sendCustomAudioCaptureAACData] to send audio data to SDK,
     * and then implement audio streaming.
     * Custom audio rendering allows developers to get the audio data that needs to be played after SDK audio mixing through the callback function [fetchCustomAudioRenderPCMData],
     * and then they can play the obtained audio data.
     * This interface must be called before [login (multi) room], and the configuration will take effect immediately after setting.
     * After logging in [login (multi) room], if the configuration needs to be reset, it can be reset directly. After resetting, the configuration will take effect immediately.
     *
     * Special reminder:
     *      (1) "custom audio collection" and "custom audio rendering" can be used separately or together, depending on the needs of the actual development scenario.
     *      (2) If you only need custom audio collection, you only need to call [sendCustomAudioCapturePCMData] or [sendCustomAudioCaptureAACData] to input external audio data to the SDK for streaming.
     *      No other operations are required.
     *      (3) If you only need custom audio rendering, you only need to get the SDK audio mixing result through the callback [fetchCustomAudioRenderPCMData] and render it by yourself. No other steps are needed.
     *      (4) In general, turn off audio 3A processing when using custom audio collection to reduce audio data loss during processing.
     *
     *
     * @param enable true to enable custom audio I/O, re-setting the interface has the same effect
     * @param config Custom audio III configure
     * @param channel Set custom audio capture streaming stream combination.
     */
    abstract public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel);
    /**
     * Input custom AAC audio data for streaming. Use with [enableCustomAudioIO].
     *
     * @param data AAC data
     * @param dataLength  data length
     * @param configLength  data configuration length
     * @param referenceTimeMillisecond the reference system time when data is first generated, in milliseconds
     * @param param Custom audio data filter config
     */
    abstract public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, ZegoAudioFrameParam param);
    /**
     * Input custom AAC audio data for streaming. Use with [enableCustomAudioIO].
     *
     * @param data AAC data
     * @param dataLength  data length
     * @param configLength  data configuration length
     * @param referenceTimeMillisecond the reference system time when data is first generated, in milliseconds
     * @param param Custom audio data filter config
     * @param channel The stream channel.
     */
    abstract public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, ZegoAudioFrameParam param, ZegoPublishChannel channel);
    /**
     * Input custom PCM audio data for streaming. Use with [enableCustomAudioIO].
     *
     * Note:
     *              (1) Pay attention to the volume alignment when mixing the audio data played outside and the
     *              audio data inside the SDK. The best way is to use the audio data played by MediaPlayer with
     *              the SDK callback function [ZegoExpressEngineEventHandler onCapturedSoundLevelUpdate].
     *              The returned volume is aligned with it.
     *              (2) This function will strengthen the CPU consumption caused by audio data processing due to using the acoustic echo cancellation
     *              function [enableAEC]. So if it is a scene of teaching, the audio data needs to be input and the SDK's AEC is required,
     *              please pay attention to the echo problem caused by the environment noise of the speaker.
     *
     * @param data PCM data
     * @param dataLength  data length
     * @param param Custom audio data filter config
     */
    abstract public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param);
    /**
     * Input custom PCM audio data for streaming. Use with [enableCustomAudioIO].
     *
     * Note:
     *  (1) Pay attention to the volume alignment when mixing the audio data played outside and the audio data inside the SDK.
     *  The best way is to use the audio data played by MediaPlayer with the SDK callback function [ZegoExpressEngineEventHandler onCapturedSoundLevelUpdate].
     *  The returned volume is aligned with it.
     *  (2) This function will strengthen the CPU consumption caused by audio data processing due to using the acoustic echo cancellation function [enableAEC].
     *  So if it is a scene of teaching, the audio data needs to be input and the SDK's AEC is required,
     *  please pay attention to the echo problem caused by the environment noise of the speaker.
     *
     * @param data PCM data
     * @param dataLength  data length
     * @param param Custom audio data filter config
     * @param channel The stream channel.
     */
    abstract public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, ZegoPublishChannel channel);

    /**
     * Get custom audio render PCM data. Used to implement custom audio rendering, developers can get the data after audio mixing before playback.
     *
     * @discussion Note:
     *              (1) buffer needs to be filled by developer first, its byte length should match data length.
     *              This call will copy corresponding number of bytes of data into the buffer.
     *              (2) Before calling, need to call [enableCustomAudioIO] to enable external audio data acquisition and needs to be called before login internal audio engine (loginRoom / linkMic).
     *              Once enabled sdk will be no longer run audio play module and needs developer to fetch and render their own.
     *              (3) It is suggested to call this API and its callback in a separate thread.
     *              Audio data is processed inside SDK in exact timing, so please ensure timely output of pcm data from here.
     *              Otherwise it will cause video play freezing and affecting the quality of remote stream.
     *              (4) After setting up audio callback, to properly handle external audio render, proper time is needed.
     *              It is best to acquire audio data after 5s and at proper time intervals.
     *              Calling it before 5s might cause returning fialing, as the engine is still busy creating(initializing).
     *              Considering stability, it is recommended to call it at the interval of 10ms or more.
     *              (5) Buffer must be of size: data length max 8 * data length.
     * @param buffer buffer
     * @param dataLength  data length
     * @param param Custom audio parameter
     */
    abstract public void fetchCustomAudioRenderPCMData(ByteBuffer buffer, int dataLength, ZegoAudioFrameParam param);

    /**
     * Set reverberation parameters.
     *
     * @deprecated Use new sound effect [setReverbAdvancedParam], [setReverbEchoParam]
     *
     * @param param reverberation parameters
     */
    @Deprecated
    abstract public void setReverbParam(ZegoReverbParam param);
}
