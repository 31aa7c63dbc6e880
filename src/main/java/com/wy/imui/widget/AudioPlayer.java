/*
 * A process-wide singleton that plays voice clips with MediaPlayer and records them with
 * MediaRecorder, one of each at a time. Both sides follow the same shape: start first stops any
 * current session and then stores the new callback. Every ending path then runs one finish method,
 * which releases the native object, clears the callback and calls it once. Recording writes an AAC
 * file under CoreConstants.DIRECTORY_MUSIC; getRecordPath and getDuration then describe the last
 * recording.
 */
package com.wy.imui.widget;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.blankj.utilcode.util.LogUtils;
import com.calravio.core.CoreConstants;

import java.io.File;

/**
 * Plays one voice clip at a time and records one at a time (AAC files in the music directory).
 */
public class AudioPlayer {

    private static final AudioPlayer instance = new AudioPlayer();

    private MediaPlayer mPlayer;
    private String mPath;
    private Callback mPlayCallback;

    private MediaRecorder mRecorder;
    private String mRecordPath;
    private long mRecordStart;
    private long mDuration;
    private Callback mRecordCallback;

    public static AudioPlayer getInstance() {
        return instance;
    }

    /**
     * The callback hears true when the clip played to its end, false when it failed or was stopped.
     */
    public void startPlay(String path, Callback callback) {
        // Stopping first releases the previous player and reports false to its callback, so
        // starting a new clip ends the old one.
        stopPlay();
        mPath = path;
        mPlayCallback = callback;
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(path);
            // The listeners are set before prepareAsync, so the prepare, completion and error
            // events all reach start or finishPlay.
            mPlayer.setOnCompletionListener(mp -> finishPlay(true));
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                finishPlay(false);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            // Playback begins only when asynchronous preparation ends, yet isPlaying is already
            // true before that.
            mPlayer.setOnPreparedListener(MediaPlayer::start);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("startPlay", path, e);
            finishPlay(false);
        }
    }

    public void stopPlay() {
        finishPlay(false);
    }

    private void finishPlay(boolean success) {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // The callback is cleared before it runs, so a second finish, or a stopPlay called from
        // inside the callback, does not call it again.
        Callback callback = mPlayCallback;
        mPlayCallback = null;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }

    /**
     * True from startPlay until the clip ends, fails or is stopped, including while it is still
     * preparing.
     */
    public boolean isPlaying() {
        return mPlayer != null;
    }

    public String getPath() {
        return mPath;
    }

    /**
     * The callback hears true once stopRecord has closed a usable file.
     */
    public void startRecord(Callback callback) {
        // A recording in progress is stopped, and its callback fires, before the new callback is
        // stored.
        stopRecord();
        mRecordCallback = callback;
        // The file name is the current time in milliseconds followed by .aac.
        mRecordPath = CoreConstants.DIRECTORY_MUSIC + File.separator + System.currentTimeMillis() + ".aac";
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mRecordPath);
            mRecorder.prepare();
            mRecorder.start();
            // The start time is taken after start() returns, so setup time is not counted in the
            // duration.
            mRecordStart = System.currentTimeMillis();
        } catch (Exception e) {
            LogUtils.e("startRecord", e);
            // On failure the recorder is released and false is reported at once, before
            // startRecord returns.
            finishRecord(false);
        }
    }

    public void stopRecord() {
        // Without an active recorder this does nothing: no callback runs and the duration is
        // unchanged.
        if (mRecorder == null) {
            return;
        }
        boolean success = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet
            success = false;
        }
        // The duration is wall-clock time from start to stop, e.g. a start at 10000 and a stop at
        // 13500 give 3500 ms. It is set even when stop failed.
        mDuration = System.currentTimeMillis() - mRecordStart;
        finishRecord(success);
    }

    private void finishRecord(boolean success) {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        Callback callback = mRecordCallback;
        mRecordCallback = null;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }

    public String getRecordPath() {
        return mRecordPath;
    }

    /**
     * Length of the last recording in milliseconds.
     */
    public long getDuration() {
        return mDuration;
    }

    public interface Callback {
        void onCompletion(Boolean success);
    }
}
