/*
 * Backs a list of teacher answers in which each MediaPojo is shown as an image, audio or video
 * row, chosen by its media type. getView inflates or reuses the row layout for that type, fills in
 * the title, date and media, and stores the row position in the clickable view's tag. The shared
 * click listener reads that tag back to post an image event or to start and stop audio on one
 * adapter-wide MediaPlayer. Audio and video playback shut each other off through four shared
 * fields (current audio, audio playing, current video, video playing). Every state change calls
 * notifyDataSetChanged, so getView can redraw the audio animation from those fields.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.EventType.TeaAnswerEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.component.MyVideoPlayer;
import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.IOException;
import java.util.List;

public class AnswerDetailTeaAnswerAdapter extends BaseAdapter {
    private Context mContext;
    private List<MediaPojo> mData;

    /**
     * getViewTypeCount and getItemViewType use these values, so each must lie in the range 0 to
     * TYPE_COUNT - 1 for ListView to recycle rows by type.
     */
    private int TYPE_COUNT = 3;
    private int TYPE_IMAGE = 0;
    private int TYPE_AUDIO = 1;
    private int TYPE_VIDEO = 2;

    /**
     * 用于播放语音的MediaPlayer
     */
    private MediaPlayer mMediaPlayer;
    /**
     * 标记当前播放的语音
     */
    private int currentPlayAudio = -1;
    /**
     * 标记语音是否在播放
     */
    private boolean audioIsPlay = false;
    /**
     * 标记当前播放的视频
     */
    private int currentPlayVideo = -1;
    /**
     * 标记视频是否播放
     */
    private boolean videoIsPlay = false;

    public AnswerDetailTeaAnswerAdapter(Context context, List<MediaPojo> data) {
        mContext = context;
        mData = data;

        // A single player serves every audio row, so at most one clip plays at a time; it is
        // exposed through getMediaPlayer for outside release.
        mMediaPlayer = new MediaPlayer();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public MediaPojo getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return mData != null && mData.size() > position ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeaAnswerImageViewHolder imageViewHolder = null;
        TeaAnswerAudioViewHolder audioViewHolder = null;
        TeaAnswerVideoViewHolder videoViewHolder = null;
        // ListView passes a convertView only from the same view type, so a reused view's tag holds
        // the holder that matches this type.
        int type = getItemViewType(position);

        if (convertView == null) {
            if (TYPE_IMAGE == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.answer_detail_tea_answer_image_item, parent, false);
                imageViewHolder = new TeaAnswerImageViewHolder(convertView);
                convertView.setTag(imageViewHolder);

            } else if (TYPE_AUDIO == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.answer_detail_tea_answer_audio_item, parent, false);
                audioViewHolder = new TeaAnswerAudioViewHolder(convertView);
                convertView.setTag(audioViewHolder);

            } else if (TYPE_VIDEO == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.answer_detail_tea_answer_video_item, parent, false);
                videoViewHolder = new TeaAnswerVideoViewHolder(convertView);
                convertView.setTag(videoViewHolder);
            }

        } else {
            if (convertView.getTag() instanceof TeaAnswerImageViewHolder) {
                imageViewHolder = (TeaAnswerImageViewHolder) convertView.getTag();

            } else if (convertView.getTag() instanceof TeaAnswerAudioViewHolder) {
                audioViewHolder = (TeaAnswerAudioViewHolder) convertView.getTag();

            } else if (convertView.getTag() instanceof TeaAnswerVideoViewHolder) {
                videoViewHolder = (TeaAnswerVideoViewHolder) convertView.getTag();
            }
        }

        // Unlike getItem, this reads the list directly, so the list must be non-null and hold the
        // position here.
        MediaPojo mediaPojo = mData.get(position);
        String mediaName = mediaPojo.getMediaName();
        if (TextUtils.isEmpty(mediaName)) {

        }
        String createDt = mediaPojo.getCreateDt();
        // Keeps only the first 16 characters: a 19-character value becomes the label plus its
        // first 16 characters, while a value under 16 characters, empty or null, shows nothing.
        if (!TextUtils.isEmpty(createDt) && createDt.length() >= 16) {
            createDt = "创建时间：" + createDt.substring(0, 16);
        } else {
            createDt = "";
        }
        String url = mediaPojo.getUrl();
        // The raw URL goes through UrlUtils before any loader or player uses it.
        url = UrlUtils.formateUrl(url);
        String coverUrl = mediaPojo.getCoverUrl();

        if (TYPE_IMAGE == type) {
            imageViewHolder.mTvTeaAnswerImageTitle.setText("图片评讲：");
            imageViewHolder.mTvTeaAnswerImageCrdate.setText(createDt);
            Glide.with(mContext.getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.holder_img)
                    .error(R.drawable.holder_img)
                    .into(imageViewHolder.mIvImage);
            // The position in the tag is what the click listener uses to find the item; it is
            // re-set on every bind because rows are recycled.
            imageViewHolder.mFlTeaAnswerImageContent.setTag(position);
            imageViewHolder.mFlTeaAnswerImageContent.setOnClickListener(clickListener);

        } else if (TYPE_AUDIO == type) {
            audioViewHolder.mTvTeaAnswerAudioTitle.setText("语音评讲：");
            audioViewHolder.mTvTeaAnswerAudioCrdate.setText(createDt);
            String mediaSize = mediaPojo.getMediaSize();
            if (!TextUtils.isEmpty(mediaSize)) {
                // A size that ends in S, in either case, loses that letter and gains two quote
                // marks, so 15s shows as 15''; any other non-empty value shows nothing.
                if (mediaSize.toUpperCase().endsWith("S")) {
                    mediaSize = mediaSize.substring(0, mediaSize.length() - 1) + "''";
                } else {
                    mediaSize = "";
                }
            } else {
                mediaSize = "";
            }
            audioViewHolder.mTvTeaAnswerAudioTime.setText(mediaSize);
            // Only the row matching currentPlayAudio animates, and only while audioIsPlay is true;
            // every other row is reset to the static icon, so a recycled row cannot keep a stale
            // animation.
            if (position == currentPlayAudio && audioIsPlay) {
                audioViewHolder.mIvTeaAnswerAudioImg.setBackgroundColor(Color.TRANSPARENT);
                // The row's ImageView drawable must be an AnimationDrawable, or this cast throws.
                AnimationDrawable anim = (AnimationDrawable) audioViewHolder.mIvTeaAnswerAudioImg.getDrawable();
                if (!anim.isRunning()) {
                    anim.start();
                }
            } else {
                AnimationDrawable anim = (AnimationDrawable) audioViewHolder.mIvTeaAnswerAudioImg.getDrawable();
                if (anim.isRunning()) {
                    anim.stop();
                }
                audioViewHolder.mIvTeaAnswerAudioImg.setBackgroundResource(R.drawable.remark_voice_icon);
            }

            audioViewHolder.mLlTeaAnswerAudioContent.setTag(position);
            audioViewHolder.mLlTeaAnswerAudioContent.setOnClickListener(clickListener);

        } else if (TYPE_VIDEO == type) {
            try {
                videoViewHolder.mTvTeaAnswerVideoTitle.setText("视频评讲：");
                videoViewHolder.mTvTeaAnswerVideoCrdate.setText(createDt);

                // Only the last path segment is percent-encoded with Uri.encode; for a path ending
                // in dir/a b.mp4, the result ends in dir/a%20b.mp4.
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                fileName = Uri.encode(fileName, "UTF-8");
                url = url.substring(0, url.lastIndexOf("/")) + "/" + fileName;
                // A URL with no slash makes the substring calls above throw, and the catch below
                // only logs it.
                videoViewHolder.mMvpTeaAnswerVideo.setUp(url, 1, "");
                if (TextUtils.isEmpty(coverUrl)) {
                    // If there is no cover, the code uses 1.jpg from the same folder as the video,
                    // such as dir/1.jpg for dir/a.mp4.
                    coverUrl = url.substring(0, url.lastIndexOf("/")) + "/1.jpg";
                }
                Glide.with(mContext.getApplicationContext())
                        .load(coverUrl)
                        .into(videoViewHolder.mMvpTeaAnswerVideo.thumbImageView);

                final TeaAnswerVideoViewHolder finalVideoViewHolder = videoViewHolder;
                // Starting a video stops any playing audio first, so audio and video never run
                // together.
                videoViewHolder.mMvpTeaAnswerVideo.setOnStartClickListener(new MyVideoPlayer.OnStartClickListener() {
                    @Override
                    public void onStartClick() {
                        if (audioIsPlay && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            audioIsPlay = false;
                            currentPlayAudio = -1;
                            mMediaPlayer.reset();
                            notifyDataSetChanged();
                        }

                        currentPlayVideo = position;
                        // The player's currentState picks the flag: 2 or 1 sets it to playing, 5
                        // sets it to stopped, and any other state flips it.
                        if (2 == finalVideoViewHolder.mMvpTeaAnswerVideo.currentState) {
                            videoIsPlay = true;
                        } else if (5 == finalVideoViewHolder.mMvpTeaAnswerVideo.currentState) {
                            videoIsPlay = false;
                        } else if (1 == finalVideoViewHolder.mMvpTeaAnswerVideo.currentState) {
                            videoIsPlay = true;
                        } else {
                            videoIsPlay = videoIsPlay ? false : true;
                        }
                    }
                });
                // When a video finishes, the video flags are cleared, so the next audio click
                // skips releasing the players.
                videoViewHolder.mMvpTeaAnswerVideo.setOnCompletListener(new MyVideoPlayer.OnCompletListener() {
                    @Override
                    public void onComplet() {
                        videoIsPlay = false;
                        currentPlayVideo = -1;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // A type that matches none of the three constants falls through to BaseAdapter's default
        // of 0, which is TYPE_IMAGE, so such items are drawn as image rows.
        if (mData != null && mData.size() > position) {
            String mediaType = mData.get(position).getMediaType();
            if (MediaPojo.IMAGE_TYPE.equals(mediaType)) {
                return TYPE_IMAGE;

            } else if (MediaPojo.AUDIO_TYPE.equals(mediaType)) {
                return TYPE_AUDIO;

            } else if (MediaPojo.VIDEO_TYPE.equals(mediaType)) {
                return TYPE_VIDEO;
            }
        }
        return super.getItemViewType(position);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The tag is the Integer position stored in getView; a view clicked without that tag
            // would fail to unbox.
            int pos = (int) v.getTag();
            // Guards against a list that shrank after the row was bound.
            if (mData == null || mData.size() <= pos) {
                return;
            }

            switch (id) {
                case R.id.fl_tea_answer_image_content:
                    // Image clicks are not handled here; the item is posted on the RxBus as a
                    // TeaAnswerEventType with code 1 for a subscriber to handle.
                    TeaAnswerEventType eventType = new TeaAnswerEventType(1, mData.get(pos));
                    RxBus.getInstance().post(eventType);
                    break;

                case R.id.ll_tea_answer_audio_content:
                    // If a video is playing, every JCVideoPlayer is released before the audio
                    // starts.
                    if (videoIsPlay) {
                        videoIsPlay = false;
                        currentPlayVideo = -1;
                        JCVideoPlayer.releaseAllVideos();
                    }

                    // The clicked position is recorded before the toggle, so a click during
                    // playback stops the sound and the clicked item only starts on the next click.
                    currentPlayAudio = pos;
                    String url = mData.get(pos).getUrl();
                    url = UrlUtils.formateUrl(url);
                    try {
                        // While audio plays, reset returns the player to idle, which stops it;
                        // otherwise a fresh source is set and prepared asynchronously, and
                        // playback starts in preparedListener.
                        if (audioIsPlay) {
                            mMediaPlayer.reset();

                        } else {
                            mMediaPlayer.setDataSource(url);
                            mMediaPlayer.setOnPreparedListener(preparedListener);
                            mMediaPlayer.setOnCompletionListener(completionListener);
                            mMediaPlayer.prepareAsync();
                        }
                        // The flag flips right away, before preparation ends, so the row starts
                        // animating while the clip is still loading.
                        audioIsPlay = !audioIsPlay;
                        notifyDataSetChanged();

                    } catch (IOException e) {
                        e.printStackTrace();

                        // If the source cannot be set, the state is cleared so no row keeps
                        // animating.
                        audioIsPlay = false;
                        currentPlayAudio = -1;
                        notifyDataSetChanged();
                    }
                    break;

            }

        }
    };

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Refreshes the rows once the prepared clip starts.
            mp.start();
            notifyDataSetChanged();
        }
    };
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Reset brings the player back to idle, so the next click's setDataSource is valid;
            // the cleared flags stop the row animation on refresh.
            mp.reset();
            audioIsPlay = false;
            currentPlayAudio = -1;
            notifyDataSetChanged();
        }
    };

    /**
     * The adapter's getView never creates this holder; its binding expects tv_tea_answer_title and
     * iv_media in whatever row it is used with.
     */
    static class TeaAnswerViewHolder {
        @BindView(R.id.tv_tea_answer_title)
        TextView mTvTeaAnswerTitle;
        @BindView(R.id.iv_media)
        ImageView mIvMedia;

        public TeaAnswerViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class TeaAnswerImageViewHolder {
        @BindView(R.id.tv_tea_answer_image_title)
        TextView mTvTeaAnswerImageTitle;
        @BindView(R.id.tv_tea_answer_image_crdate)
        TextView mTvTeaAnswerImageCrdate;
        @BindView(R.id.fl_tea_answer_image_content)
        FrameLayout mFlTeaAnswerImageContent;
        @BindView(R.id.iv_tea_answer_image)
        ImageView mIvImage;

        public TeaAnswerImageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class TeaAnswerAudioViewHolder {
        @BindView(R.id.tv_tea_answer_audio_title)
        TextView mTvTeaAnswerAudioTitle;
        @BindView(R.id.tv_tea_answer_audio_crdate)
        TextView mTvTeaAnswerAudioCrdate;
        @BindView(R.id.ll_tea_answer_audio_content)
        LinearLayout mLlTeaAnswerAudioContent;
        @BindView(R.id.iv_tea_answer_audio_img)
        ImageView mIvTeaAnswerAudioImg;
        @BindView(R.id.tv_tea_answer_audio_time)
        TextView mTvTeaAnswerAudioTime;

        public TeaAnswerAudioViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class TeaAnswerVideoViewHolder {
        @BindView(R.id.tv_tea_answer_video_title)
        TextView mTvTeaAnswerVideoTitle;
        @BindView(R.id.tv_tea_answer_video_crdate)
        TextView mTvTeaAnswerVideoCrdate;
        @BindView(R.id.mvp_tea_answer_video)
        MyVideoPlayer mMvpTeaAnswerVideo;

        public TeaAnswerVideoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Lets the owner read or change the shared playback state, for example to stop audio when the
     * screen leaves; the setters do not refresh the list.
     */
    public int getCurrentPlayAudio() {
        return currentPlayAudio;
    }

    public void setCurrentPlayAudio(int currentPlayAudio) {
        this.currentPlayAudio = currentPlayAudio;
    }

    public boolean isAudioIsPlay() {
        return audioIsPlay;
    }

    public void setAudioIsPlay(boolean audioIsPlay) {
        this.audioIsPlay = audioIsPlay;
    }

    public int getCurrentPlayVideo() {
        return currentPlayVideo;
    }

    public void setCurrentPlayVideo(int currentPlayVideo) {
        this.currentPlayVideo = currentPlayVideo;
    }

    public boolean isVideoIsPlay() {
        return videoIsPlay;
    }

    public void setVideoIsPlay(boolean videoIsPlay) {
        this.videoIsPlay = videoIsPlay;
    }

    /**
     * Returns the shared player so the caller can stop or release it; the adapter itself never
     * releases it.
     */
    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }
}
