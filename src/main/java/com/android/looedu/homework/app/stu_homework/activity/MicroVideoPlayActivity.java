/*
 * Shows the details of one micro video and plays it on request. initView reads the video id from
 * the intent and asks the presenter for details. The presenter answers through the view-interface
 * callbacks: showVideoDetail, updateLike, updateCollected and updatePlayCount. showVideoDetail
 * fills the text fields, chooses between the empty view and the detail view, and arms the play
 * icon. When tapped, the play icon checks the network type, then builds the video URL and starts
 * the JCVideoPlayerStandard. Back presses and pausing are passed to JCVideoPlayer's static
 * controls so playback is released with the screen.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.presenter.MicroVideoPlayPresenter;
import com.android.looedu.homework.app.stu_homework.view.MicroVideoPlayViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.util.NetworkUtils;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MicroVideoPlayActivity extends BaseActivity<MicroVideoPlayPresenter> implements MicroVideoPlayViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.jc_video_player)
    JCVideoPlayerStandard mVideo;
    @BindView(R.id.iv_play_video)
    ImageView mIvPlay;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_subject_version)
    TextView mTvSubjectVersion;
    @BindView(R.id.tv_grade_term)
    TextView mTvGradeTerm;
    @BindView(R.id.tv_upload_time)
    TextView mTvUploadTime;
    @BindView(R.id.tv_play_times)
    TextView mTvPlayTimes;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.ll_like_container)
    LinearLayout mLlLikeContainer;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.tv_collection)
    TextView mTvCollection;
    @BindView(R.id.ll_collection_container)
    LinearLayout mLlCollectionContainer;
    @BindView(R.id.ll_detail_content)
    LinearLayout mLlDetailContent;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Taken from the "extra_video_id" intent extra; it is null if the extra is absent and is
     * passed to the presenter as is.
     */
    private String mVideoId;
    @BindView(R.id.tv_content)
    TextView mTvContent;


    @Override
    public void initView() {
        initTitlelBar();
        mIvPlay.setVisibility(View.VISIBLE);
        mVideoId = getIntent().getStringExtra("extra_video_id");
        // Details arrive later through showVideoDetail, not as a return value.
        presenter.getVideoDetail(mVideoId);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_micro_video_play;
    }

    @Override
    public void setPresenter() {
        // The presenter gets this activity as its view interface, which is how its callbacks reach
        // the methods below.
        presenter = new MicroVideoPlayPresenter(this);
    }

    @OnClick({R.id.id_back_img, R.id.ll_like_container, R.id.ll_collection_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.ll_like_container:
                presenter.likeVideo();
                break;
            case R.id.ll_collection_container:
                presenter.collectVideo();
                break;
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("微课详情");
    }

    @Override
    public void showVideoDetail(final MicroVideoPojo video) {
        // With no video, only the empty text shows, and the play icon gets no new listener.
        if (video == null) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mLlDetailContent.setVisibility(View.GONE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            mLlDetailContent.setVisibility(View.VISIBLE);

            String videoName = video.getName();
            // The check is case-sensitive: "lesson.mp4" becomes "lesson", while "lesson.MP4" is
            // kept whole.
            if (!TextUtils.isEmpty(videoName) && videoName.endsWith(".mp4")) {
                videoName = videoName.substring(0, videoName.length() - 4);
            }
            mTvTitle.setText(videoName);

            String subjectName = video.getSubjectName();
            // Empty parts are dropped and the version is put in parentheses: "Math" with "v2"
            // gives "Math(v2)", and no subject gives just "(v2)".
            subjectName = TextUtils.isEmpty(subjectName) ? "" : subjectName;
            String versionName = video.getVersionName();
            versionName = TextUtils.isEmpty(versionName) ? "" : "(" + versionName + ")";
            mTvSubjectVersion.setText(subjectName + versionName);


            String gradeName = video.getGradeName();
            gradeName = TextUtils.isEmpty(gradeName) ? "" : gradeName;
            String term = video.getTextbookMenuTerm();
            // Grade and term are combined the same way as subject and version.
            term = TextUtils.isEmpty(term) ? "" : "(" + term + ")";

            mTvGradeTerm.setText(gradeName + term);

            String createdAt = video.getCreatedAt();
            // Keeps the first 16 characters, so a text shaped like "yyyy-MM-dd HH:mm:ss" loses its
            // seconds; shorter texts stay as they are.
            if (!TextUtils.isEmpty(createdAt) && createdAt.length() >= 16) {
                createdAt = createdAt.substring(0, 16);
            }
            mTvUploadTime.setText("上传时间：" + createdAt);
            mTvPlayTimes.setText(video.getPlayCount() + "次播放");
            mTvLikeCount.setText("" + video.getLikeCount());
            // The heart icon and the collection label and icon reflect the state sent by the
            // server, and later taps update them through the two callbacks below.
            mIvLike.setImageResource(video.isLiked() ? R.drawable.icon_heart_select : R.drawable.icon_heart);

            mTvCollection.setText(video.isCollected() ? "取消收藏" : "收藏");
            mIvCollection.setImageResource(video.isCollected() ? R.drawable.collection_icon_select : R.drawable.collection_icon_nomal);

            String description = video.getDescription();
            description = TextUtils.isEmpty(description) ? "暂无内容简介" : description;
            mTvContent.setText(description);

            String coverUrl = video.getCoverUrl();
            coverUrl = UrlUtils.formateUrl(coverUrl);
            // The cover loads into the player's own thumbnail view; using the application context
            // ties the load to the app rather than to this activity.
            Glide.with(getApplicationContext()).load(coverUrl).into(mVideo.thumbImageView);
            // Replaces any listener set by an earlier call, so the icon always plays the latest
            // video shown.
            mIvPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(MicroVideoPlayActivity.this);

                    // Three cases follow: no network shows an error and does not play; a non-WiFi
                    // network asks for confirmation first; WiFi plays at once.
                    if (NetworkUtils.NetworkType.NETWORK_NO == networkType) {//无网络
                        getErrorDialog("无网络，请检查您的网络连接！").show();
                    } else if (NetworkUtils.NetworkType.NETWORK_WIFI != networkType) {
                        getAlertDialog(0, "提示",
                                "正在使用非WiFi网络，播放将产生流量费用，是否继续播放？", "取消", "播放", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                try {
                                    // Only the last path segment is encoded, so ".../v/my
                                    // clip.mp4" becomes ".../v/my%20clip.mp4" while the host and
                                    // the directories stay as they are.
                                    String url = video.getUrl();
                                    url = UrlUtils.formateUrl(url);
                                    String substring = url.substring(url.lastIndexOf("/") + 1);
                                    String encode = Uri.encode(substring, "UTF-8");
                                    url = url.substring(0, url.lastIndexOf("/")) + "/" + encode;
                                    // The player is set up and started first, then the server play
                                    // count is updated and the icon is hidden, so the count is
                                    // only updated after a start without an exception.
                                    mVideo.setUp(url, 0, video.getName());
                                    mVideo.startVideo();
                                    presenter.updatePlayCount(video.getId());
                                    mIvPlay.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(MicroVideoPlayActivity.this, "加载视频异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                                } finally {
                                    // The dialog closes whether or not playback started.
                                    sweetAlertDialog.dismiss();
                                }
                            }
                        }).show();
                    } else {
                        // Same steps as the confirmed branch above, without a dialog.
                        try {
                            String url = video.getUrl();
                            url = UrlUtils.formateUrl(url);
                            String path = url.substring(url.lastIndexOf("/") + 1);
                            String fileName = Uri.encode(path, "UTF-8");
                            url = url.substring(0, url.lastIndexOf("/")) + "/" + fileName;
                            mVideo.setUp(url, 0, video.getName());
                            mVideo.startVideo();
                            presenter.updatePlayCount(video.getId());
                            mIvPlay.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(MicroVideoPlayActivity.this, "加载视频异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void updateLike(boolean isLike, int likeCount) {
        // The count text and heart icon come from the presenter's values, not from the view's
        // current state.
        mTvLikeCount.setText("" + likeCount);
        mIvLike.setImageResource(isLike ? R.drawable.icon_heart_select : R.drawable.icon_heart);
    }


    @Override
    public void updateCollected(boolean isCollected) {
        mTvCollection.setText(isCollected ? "取消收藏" : "收藏");
        mIvCollection.setImageResource(isCollected ? R.drawable.collection_icon_select : R.drawable.collection_icon_nomal);
    }

    @Override
    public void updatePlayCount(MicroVideoPojo video) {
        // Shows the returned play count plus one; a null result leaves the text unchanged.
        if (video != null) {
            mTvPlayTimes.setText((video.getPlayCount() + 1) + "次播放");
        }
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the press itself, for example by leaving
        // full screen; only otherwise is saved progress cleared and the activity closed.
        if (!JCVideoPlayer.backPress()) {
            JCVideoPlayer.clearSavedProgress(this, null);
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player when the activity leaves the foreground, so audio does
        // not continue in the background.
        JCVideoPlayer.releaseAllVideos();
    }
}
