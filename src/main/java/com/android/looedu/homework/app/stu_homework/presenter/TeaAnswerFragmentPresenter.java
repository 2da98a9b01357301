/*
 * Handles taps on teacher annotations. Picture taps open ShowCorrectResultActivity with the image
 * URL. Voice taps toggle playback of a remote recording through one lazily created MediaPlayer.
 * playStatus holds UN_PLAY, PLAYING or PAUSE: playRemarkVoice branches on it to prepare, pause or
 * resume, and the prepared, completion and error listeners change it. Tapping a different URL
 * resets the player and the state so that the new recording starts fresh, while tapping the same
 * URL toggles the current one.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.android.looedu.homework.app.stu_homework.EventType.TeaAnswerEventType;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework.app.stu_homework.activity.ShowCorrectResultActivity;
import com.android.looedu.homework.app.stu_homework.fragment.TeaAnswerFragment;
import com.android.looedu.homework.app.stu_homework.view.TeaAnswerFragmentViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.android.looedu.homework_lib.util.UrlUtils;

import java.io.IOException;

import rx.Observer;

/**
 * 老师批注的Presenter层
 */
public class TeaAnswerFragmentPresenter extends BasePresenter {

    private TeaAnswerFragmentViewInterface view;

    //当前播放的音频URL
    private String currentVoiceSource;
    //音频对象
    private MediaPlayer mMediaPlayer;
    //当前收听音频的view
    private View audioView;
    private int currentPosition;
    private String TAG = "TeaAnswerFragmentPresenter";

    /**
     * The play-state values. Only UN_PLAY, PLAYING and PAUSE are assigned by the code shown.
     */
    private int UN_PLAY = 0;
    private int PLAYING = 1;
    private int PAUSE = 2;
    private int FINISH_PLAY = 3;
    private int playStatus = UN_PLAY;

    public TeaAnswerFragmentPresenter(TeaAnswerFragmentViewInterface view) {
        this.view = view;
        init();
    }

    private void init() {
        addSubscription(RxBus.getInstance().tObservable(TeaAnswerEventType.class)
                .compose(RxUtil.<TeaAnswerEventType>rxSchedulerHelper())
                .subscribe(getClickSubscriber()));

    }

    private Observer<TeaAnswerEventType> getClickSubscriber() {
        return new Observer<TeaAnswerEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getClickSubscriber --- onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getClickSubscriber --- onError : "+e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(TeaAnswerEventType teaAnswerEventType) {
                Logger.i(TAG, "getClickSubscriber --- onNext");
                if (teaAnswerEventType != null) {
                    int type = teaAnswerEventType.getType();
                    MediaPojo mediaPojo = teaAnswerEventType.getMediaPojo();
                    switch (type) {
                        case 1:
                            // Type 1 is a picture annotation. The view is cast to
                            // TeaAnswerFragment to reach its context.
                            Intent intent = new Intent(((TeaAnswerFragment)view).context, ShowCorrectResultActivity.class);
                            intent.putExtra("intent_show_picture", mediaPojo.getUrl());
                            ((TeaAnswerFragment)view).context.startActivity(intent);
                            break;
                        case 2:
                            audioView = teaAnswerEventType.getView();
                            // This local variable shadows the field. The field holds the URL
                            // played last and is compared with the tapped one below.
                            String currentVoiceSource = mediaPojo.getUrl();
                            currentVoiceSource = UrlUtils.formateUrl(currentVoiceSource);
                            // If formatting the URL yields null, the tap is ignored.
                            if (currentVoiceSource != null) {
                                // The same URL as the last tap toggles play or pause through
                                // playStatus. It does not restart the recording.
                                if (currentVoiceSource.equals(TeaAnswerFragmentPresenter.this.currentVoiceSource)) {
                                    //播放当前的录音
                                    playRemarkVoice(currentVoiceSource, StuContents.FROM_NET);
                                } else {
                                    TeaAnswerFragmentPresenter.this.currentVoiceSource = currentVoiceSource;
                                    if (mMediaPlayer != null) {
                                        // The player is reset and the state set to UN_PLAY, so
                                        // playRemarkVoice prepares the new source instead of
                                        // pausing or resuming the old one.
                                        mMediaPlayer.reset();
                                    }
                                    playStatus = UN_PLAY;
                                    //播放当前的录音
                                    playRemarkVoice(currentVoiceSource,StuContents.FROM_NET);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * 异步初始化MediaPlayer
     */
    public void playAsyncRemarkVoice(String source,int type) {
        // The player is created once, with a double null check, and all four listeners are
        // attached only at creation.
        if (mMediaPlayer == null) {
            synchronized (AnswerDetailPresenter.class) {
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setOnPreparedListener(voicePreparedListener);
                    mMediaPlayer.setOnBufferingUpdateListener(voiceUpdateListener);
                    mMediaPlayer.setOnErrorListener(voiceErrorListener);
                    mMediaPlayer.setOnCompletionListener(voiceCompletionListener);
                }
            }
        }
        try {
            // MediaPlayer accepts setDataSource only in the Idle state, so the player is reset
            // before every new source.
            mMediaPlayer.reset();
            if (StuContents.FROM_NET == type) {
                if (TextUtils.isEmpty(source) || !source.startsWith("http://") && !source.startsWith("https://"))
                    return;
                mMediaPlayer.setDataSource(source);
            }
            else if (StuContents.FROM_LOCAL == type) {
                mMediaPlayer.setDataSource(source);
            }
            // Preparation is asynchronous; playback begins in voicePreparedListener, which also
            // sets PLAYING.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // After an IO failure the player is released and set to null, so the next call builds
            // a new one.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
                playStatus = UN_PLAY;
            }
        }
    }


    private MediaPlayer.OnPreparedListener voicePreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            int duration = mp.getDuration(); // 获取音频的时间

            // Playback is started only if the player is not already playing, and only then does
            // the state move to PLAYING.
            if (!mp.isPlaying()) {
                mp.start();
                playStatus = PLAYING;
            }
        }
    };

    private MediaPlayer.OnErrorListener voiceErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Logger.e(TAG,"MediaPlayer.OnErrorListener what:" + what + ", extra:" + extra);
            // On a player error the instance is released and dropped, and the state goes back to
            // UN_PLAY, so the next tap recreates and prepares a player.
            mp.release();
            TeaAnswerFragmentPresenter.this.mMediaPlayer = null;
            playStatus = UN_PLAY;
            return false;
        }
    };

    private MediaPlayer.OnBufferingUpdateListener voiceUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int precent) {    // 音频的网络缓存回调
            Logger.i(TAG,"MediaPlayer.OnBufferingUpdateListener precent:" + precent);

        }
    };

    private MediaPlayer.OnCompletionListener voiceCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Once playback ends, the reset and UN_PLAY make the next tap on the same URL prepare
            // and play it again from the start.
            mp.reset();
            playStatus = UN_PLAY;

        }
    };

    /**
     * 播放老师批注的录音
     */
    public void playRemarkVoice(String filepath,int type) {
        // Trace: the first tap is UN_PLAY and prepares the source, then onPrepared sets PLAYING. A
        // second tap pauses and sets PAUSE. A third tap resumes and sets PLAYING again.
        if (UN_PLAY == playStatus) {
            playAsyncRemarkVoice(filepath,type);
        } else if (PLAYING == playStatus) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                playStatus = PAUSE;
            }
        } else if (PAUSE == playStatus) {
            if(mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
                playStatus = PLAYING;
            }
        }
    }

    /**
     * Frees the native player. playAsyncRemarkVoice creates a new player if it is called later.
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
