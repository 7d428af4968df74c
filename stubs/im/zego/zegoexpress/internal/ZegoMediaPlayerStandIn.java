/*
 * Part of the stand-in for the native engine (see ZegoExpressEngineJniAPI); it is not the real
 * engine. One media player: it decodes MP3 files with JLayer and steps its progress on the main
 * looper, handing each step's PCM to the app's audio handler.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Imitates one media player by decoding a whole MP3 file into interleaved 16-bit little-endian
 * PCM, then posting a step on the main looper every progress interval; each step advances
 * progress, reports it and hands the PCM for that span to the audio-frame callback. A file must
 * load before start, pause, resume, stop or seekTo act; until then they return the not-loaded
 * code. Values given to keep are only stored, and of them only "repeat" is read, to restart from
 * zero at the end. Play and publish volumes are recorded but never applied to the PCM.
 */
class ZegoMediaPlayerStandIn {
    private final int index;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;

    /** The decoded file: 16-bit little-endian PCM, channels interleaved; null until a file loads. */
    private byte[] pcm;
    private int sampleRate;
    private int channels;
    long duration;
    long progress;
    private long progressInterval = 1000;
    int state = ZegoMediaPlayerState.NO_PLAY.value();
    int playVolume = 100;
    int publishVolume = 100;
    private final HashMap<String, Object> settings = new HashMap<>();

    ZegoMediaPlayerStandIn(int index) {
        this.index = index;
    }

    int audioTrackCount() {
        return pcm == null ? 0 : 1;
    }

    int load(String path) {
        handler.removeCallbacks(step);
        state = ZegoMediaPlayerState.NO_PLAY.value();
        progress = 0;
        int errorCode = decode(path);
        ZegoExpressEngineJniCallback.onMediaPlayerLoadResourceResult(index, errorCode);
        return errorCode;
    }

    /**
     * The duration is the sum of the MP3 frames' durations; a file with no MP3 frame fails.
     */
    private int decode(String path) {
        pcm = null;
        double milliseconds = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            for (Header header = bitstream.readFrame(); header != null; header = bitstream.readFrame()) {
                SampleBuffer samples = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                milliseconds += header.ms_per_frame();
                sampleRate = samples.getSampleFrequency();
                channels = samples.getChannelCount();
                short[] buffer = samples.getBuffer();
                for (int i = 0; i < samples.getBufferLength(); i++) {
                    out.write(buffer[i]);
                    out.write(buffer[i] >> 8);
                }
                bitstream.closeFrame();
            }
        } catch (IOException | JavaLayerException | RuntimeException e) {
            return ZegoExpressEngineJniAPI.MEDIAPLAYER_LOAD_FAILED;
        }
        if (milliseconds == 0) {
            return ZegoExpressEngineJniAPI.MEDIAPLAYER_LOAD_FAILED;
        }
        pcm = out.toByteArray();
        duration = Math.round(milliseconds);
        return 0;
    }

    private int notLoaded() {
        return pcm == null ? ZegoExpressEngineJniAPI.MEDIAPLAYER_NOT_LOADED : 0;
    }

    private void setState(ZegoMediaPlayerState newState) {
        state = newState.value();
        ZegoExpressEngineJniCallback.onMediaPlayerStateUpdate(index, state, 0);
    }

    private void play() {
        setState(ZegoMediaPlayerState.PLAYING);
        handler.removeCallbacks(step);
        handler.postDelayed(step, progressInterval);
    }

    /**
     * One step of the progress interval: a progress event, then the PCM of that step.
     */
    private void step() {
        long from = progress;
        progress = Math.min(progress + progressInterval, duration);
        ZegoExpressEngineJniCallback.onMediaPlayerPlayingProgress(index, progress);
        int frameBytes = channels * 2;
        int start = (int) Math.min(pcm.length, from * sampleRate / 1000 * frameBytes);
        int end = (int) Math.min(pcm.length, progress * sampleRate / 1000 * frameBytes);
        if (end > start) {
            ByteBuffer data = ByteBuffer.allocateDirect(end - start);
            data.put(pcm, start, end - start);
            ZegoExpressEngineJniCallback.onMediaPlayerAudioFrame(index, data, end - start, sampleRate, channels);
        }
        if (progress >= duration && Boolean.TRUE.equals(settings.get("repeat"))) {
            progress = 0;
        }
        if (progress < duration) {
            handler.postDelayed(step, progressInterval);
        } else {
            setState(ZegoMediaPlayerState.PLAYED);
        }
    }

    int start() {
        if (pcm == null) {
            return notLoaded();
        }
        progress = 0;
        play();
        return 0;
    }

    int pause() {
        if (pcm != null && state == ZegoMediaPlayerState.PLAYING.value()) {
            handler.removeCallbacks(step);
            setState(ZegoMediaPlayerState.PAUSE);
        }
        return notLoaded();
    }

    int resume() {
        if (pcm != null && state == ZegoMediaPlayerState.PAUSE.value()) {
            play();
        }
        return notLoaded();
    }

    int stop() {
        if (pcm != null) {
            handler.removeCallbacks(step);
            progress = 0;
            setState(ZegoMediaPlayerState.NO_PLAY);
        }
        return notLoaded();
    }

    void release() {
        handler.removeCallbacks(step);
    }

    int seekTo(long millisecond) {
        int errorCode = notLoaded();
        if (errorCode == 0 && (millisecond < 0 || millisecond > duration)) {
            errorCode = ZegoExpressEngineJniAPI.MEDIAPLAYER_PARAM_INVALID;
        }
        if (errorCode == 0) {
            progress = millisecond;
        }
        ZegoExpressEngineJniCallback.onMediaPlayerSeekToResult(index, errorCode);
        return errorCode;
    }

    int setProgressInterval(long millisecond) {
        progressInterval = millisecond;
        return 0;
    }

    /**
     * Keeps a value that nothing here plays with: repeat, aux, local mute, track, voice changer.
     */
    int keep(String name, Object value) {
        settings.put(name, value);
        return 0;
    }

    int setAudioTrackIndex(int audioTrackIndex) {
        if (audioTrackIndex < 0 || audioTrackIndex >= audioTrackCount()) {
            return ZegoExpressEngineJniAPI.MEDIAPLAYER_PARAM_INVALID;
        }
        return keep("audioTrackIndex", audioTrackIndex);
    }

    int setVolume(int volume, boolean play, boolean publish) {
        if (volume < 0 || volume > 100) {
            return ZegoExpressEngineJniAPI.MEDIAPLAYER_PARAM_INVALID;
        }
        if (play) {
            playVolume = volume;
        }
        if (publish) {
            publishVolume = volume;
        }
        return 0;
    }
}
