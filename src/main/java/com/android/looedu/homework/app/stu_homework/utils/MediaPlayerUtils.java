/*
 * Plays or pauses one local audio file and reports progress to an optional listener. The first
 * playOrPause creates a MediaPlayer and prepares it asynchronously. onPrepared starts playback and
 * begins a Handler loop that reports position every 50 ms. Later calls toggle pause and resume.
 * Completion resets the player and drops it, so the next call starts again from the beginning,
 * while errors reset it and notify the listener.
 */
package com.android.looedu.homework.app.stu_homework.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.android.looedu.homework_lib.util.Logger;

import java.io.File;
import java.io.IOException;

public class MediaPlayerUtils {

    private MediaPlayer mMediaPlayer;
    /**
     * This message code tags the progress ticks, so removeMessages cancels exactly the pending
     * polling.
     */
    private int UPDATE_PREGRESS = 1;
    private String filePath;
    private OnPlayListener mPlayListener;
    /**
     * The duration captured in onPrepared, which the handler compares against the live position.
     */
    private long currentDuration=0;
    /**
     * This flag is set only in onPrepared, so a call made while preparation is still pending does
     * not start the player early.
     */
    private boolean mPrepared = false;

    public void setOnPlayListener(OnPlayListener listener) {
        mPlayListener = listener;
    }


    public MediaPlayerUtils() {

    }

    public MediaPlayerUtils(String filePath) {
        this.filePath = filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * true means playing or about to start once preparation ends, and false means paused or unable
     * to open the file. The first successful call returns true before any sound plays.
     */
    public boolean playOrPause() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mPrepared = false;
            // filePath must be set first, because new File(null) throws NullPointerException.
            File file = new File(filePath);

            mMediaPlayer.setOnPreparedListener(preparedListener);
            mMediaPlayer.setOnCompletionListener(completionListener);
            mMediaPlayer.setOnErrorListener(errorListener);

            // A missing or empty file leaves nothing to prepare, so the player is released and
            // false is returned.
            if (file.exists() && file.length() > 0) {
                try {
                    mMediaPlayer.setDataSource(filePath);
                    mMediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    return false;
                }
            } else {
                mMediaPlayer.release();
                mMediaPlayer = null;
                return false;
            }
        } else {
            // Pausing cancels the pending progress ticks so the listener stops getting updates.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                if (mPlayListener != null) {
                    playListenerHandler.removeMessages(UPDATE_PREGRESS);
                }
                return false;
            } else if (mPrepared) {
                mMediaPlayer.start();
                if (mPlayListener != null) {
                    playListenerHandler.sendEmptyMessage(UPDATE_PREGRESS);
                }
                return true;
            }
        }
        // This is reached after an async prepare is started, and also when a second call arrives
        // before preparation finishes; in that second case nothing changes.
        return true;
    }


    /**
     * Pauses, stops the ticks, then resets and releases the player. Exceptions from a player in a
     * bad state are printed, not thrown.
     */
    public void destoryMediaPlayer() {
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    playListenerHandler.removeMessages(UPDATE_PREGRESS);
                }
                mMediaPlayer.reset();
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mPrepared = true;
            mp.start();
            if (mPlayListener != null) {
                // MediaPlayer durations are in milliseconds. This value is cast to int for the
                // listener.
                long duration=mp.getDuration();
                currentDuration=duration;
                mPlayListener.onPrepare((int) duration);
                // The tick loop starts here only if a listener was attached by the time
                // preparation finished.
                playListenerHandler.sendEmptyMessage(UPDATE_PREGRESS);
            }
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // On completion the player is reset and then dropped, so the next playOrPause builds a
            // fresh player.
            // The duration is read before reset, since afterwards getDuration no longer reflects the track.
            int duration = mp.getDuration();
            mp.stop();
            mp.reset();
            if (mPlayListener != null) {
                mPlayListener.onComplet();
                playListenerHandler.removeMessages(UPDATE_PREGRESS);
                // A final update with position equal to duration lets a progress bar reach its
                // end.
                mPlayListener.onUpdate(duration, duration);
            }
            mMediaPlayer = null;
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            mp.reset();
            if (mPlayListener != null) {
                mPlayListener.onError();
                playListenerHandler.removeMessages(UPDATE_PREGRESS);
            }
            // Returning false makes MediaPlayer call the completion listener next, which then
            // drops this player.
            return false;
        }
    };


    /**
     * A Handler built with no arguments binds to the creating thread's Looper, so this class must
     * be constructed on a thread that has one, such as the main thread.
     */
    Handler playListenerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // When playback is not running, the loop simply ends, because nothing reschedules it.
            if (mPlayListener != null && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                int duration = mMediaPlayer.getDuration();
                int currentPosition = mMediaPlayer.getCurrentPosition();

                // With currentDuration 5000, duration 5000 and position 4990, the position is
                // reported unchanged. If the position passed currentDuration, pending ticks are
                // removed, though one is posted again below.
                if (currentDuration >= currentPosition) {
                    if (currentPosition >= duration) {
                        currentPosition = duration;
                    }
                } else {
                    removeMessages(UPDATE_PREGRESS);
                }
                mPlayListener.onUpdate(duration, currentPosition);
                Logger.i("123","------------duration:"+duration+",currentPosition:"+currentPosition);
                // Each tick reposts itself after 50 ms, which gives about 20 updates a second
                // while playing.
                sendEmptyMessageDelayed(UPDATE_PREGRESS, 50);
            }
        }
    };

    public interface OnPlayListener {
        void onPrepare(int duration);
        void onUpdate(int duration, int currentPosition);
        void onComplet();
        void onError();
    }
}
