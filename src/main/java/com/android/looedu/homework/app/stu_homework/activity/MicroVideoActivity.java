/*
 * Shows featured micro lectures for one of two types, public or school-based, chosen with two
 * tabs. The screen has a ViewPager carousel of popular videos with five indicator dots and a
 * caption, plus horizontal rows of newest and recommended videos. currentType holds the selected
 * type, and onResume asks MicroVideoPresenter to fetch lists for it. updatePopularVideo,
 * updateNewestVideo, updateRecommendVideo, changeIndicater and isEmpty are the view-interface
 * methods that take the results. Switching type reuses lists the presenter already holds for that
 * type and fetches only when it has none. The "more" links and carousel pages open detail and play
 * screens.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.MicroVideoShowAdapter;
import com.android.looedu.homework.app.stu_homework.adapter.PopularVideoPagerAdapter;
import com.android.looedu.homework.app.stu_homework.presenter.MicroVideoPresenter;
import com.android.looedu.homework.app.stu_homework.view.MicroVideoViewInterface;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.MicroVideoBestPojo;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 功 能：展示热门、最新和推荐微课
 * */
public class MicroVideoActivity extends BaseActivity<MicroVideoPresenter> implements MicroVideoViewInterface {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.tv_public_video)
    TextView mTvPublicVideo;    //公共微课 切换
    @BindView(R.id.tv_school_video)
    TextView mTvSchoolVideo;    //校本微课 切换
    @BindView(R.id.ll_banner_desc)
    LinearLayout mLlBannerDesc;
    @BindView(R.id.vp_hot_video)
    ViewPager mVpHotVideo;
    @BindView(R.id.iv_video_like)
    ImageView mIvVideoLike;
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;
    @BindView(R.id.tv_video_publish_msg)
    TextView mTvVideoPublishMsg;
    @BindView(R.id.tv_video_play_times)
    TextView mTvVideoPlayTimes;
    @BindView(R.id.tv_video_like)
    TextView mTvVideoLike;
    @BindView(R.id.tv_hot_video_more)
    TextView mTvHotVideoMore;
    @BindView(R.id.rcl_new_video)
    RecyclerView mRclNewVideo;
    @BindView(R.id.tv_new_video_more)
    TextView mTvNewVideoMore;
    @BindView(R.id.rcl_recommend_video)
    RecyclerView mRclRecommendVideo;
    @BindView(R.id.tv_recommend_video_more)
    TextView mTvRecommendVideoMore;
    @BindView(R.id.iv_dot1)
    ImageView mIvDot1;
    @BindView(R.id.iv_dot2)
    ImageView mIvDot2;
    @BindView(R.id.iv_dot3)
    ImageView mIvDot3;
    @BindView(R.id.iv_dot4)
    ImageView mIvDot4;
    @BindView(R.id.iv_dot5)
    ImageView mIvDot5;

    @BindView(R.id.ll_micro_video_content)
    LinearLayout mLlVideoContent;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private MicroVideoShowAdapter mNewestAdapter;

    private MicroVideoShowAdapter mRecommendAdapter;

    //当前选择的微课类型
    private int currentType = -1;

    /**
     * Five fixed dots indexed like carousel pages; pages at position 5 or later have no dot.
     */
    private List<ImageView> dotList;    //点的集合

    public int getCurrentType() {
        return currentType;
    }

    @Override
    public void initView() {
        //使用list集合管理ImageView
        dotList = new ArrayList<>();
        dotList.add(0, mIvDot1);
        dotList.add(1, mIvDot2);
        dotList.add(2, mIvDot3);
        dotList.add(3, mIvDot4);
        dotList.add(4, mIvDot5);
        //设置初次进入该页面显示的类型
        currentType = presenter.ARE_TYPR;

        //轮播ViewPager设置滑动切换图片的监听事件
        mVpHotVideo.addOnPageChangeListener(hotVideoPagerChangeListener);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_micro_video;
    }

    @Override
    public void setPresenter() {
        presenter = new MicroVideoPresenter(this);
    }

    @OnClick({R.id.id_back_img, R.id.tv_public_video, R.id.tv_school_video,
            R.id.tv_hot_video_more,R.id.tv_new_video_more,R.id.tv_recommend_video_more})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.tv_public_video:
                changeVideoType(presenter.ARE_TYPR);
                break;
            case R.id.tv_school_video:
                changeVideoType(presenter.SCHOOL_TYPR);
                break;
            case R.id.tv_hot_video_more:    //热门视频  查看更多
                intent = new Intent(this,MicroVideoDetailActivity.class);
                // currentType picks public or school lectures, and 3, 4 and 5 tell
                // MicroVideoDetailActivity which section (hot, newest or recommended) was opened.
                intent.putExtra("extra_more_video_select_type",currentType);
                intent.putExtra("extra_more_video_type",3);
                startActivity(intent);
                break;
            case R.id.tv_new_video_more:    //最新视频  查看更多
                intent = new Intent(this,MicroVideoDetailActivity.class);
                intent.putExtra("extra_more_video_select_type",currentType);
                intent.putExtra("extra_more_video_type",4);
                startActivity(intent);
                break;
            case R.id.tv_recommend_video_more:    //推荐视频  查看更多
                intent = new Intent(this,MicroVideoDetailActivity.class);
                intent.putExtra("extra_more_video_select_type",currentType);
                intent.putExtra("extra_more_video_type",5);
                startActivity(intent);
                break;
        }
    }

    //轮播ViewPager设置滑动切换图片的监听事件
    private ViewPager.OnPageChangeListener hotVideoPagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reads currentType at swipe time, so after a tab switch the caption comes from the
            // new type's list.
            changeIndicater(position, currentType);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    public void changeIndicater(int position, int type) {
        // A null result here leads to the "no popular lectures" text and zero counts below.
        MicroVideoPojo popularVideo = presenter.getPopularVideo(position, type);

        if (popularVideo != null) {
            mTvVideoTitle.setText(popularVideo.getName());
            String uploaderName = popularVideo.getUploaderName();
            // Keeps only the first ten characters; createdAt must have at least ten, or substring
            // throws.
            String publishTime = popularVideo.getCreatedAt().substring(0, 10);
            mTvVideoPublishMsg.setText(uploaderName + " | " + publishTime);
            int playCount = popularVideo.getPlayCount();
            // Only the count is coloured red; for 12 the text is a red 12 followed by 次播放.
            mTvVideoPlayTimes.setText(Html.fromHtml("<font color='red'>" + playCount + "</font>次播放"));
            boolean liked = popularVideo.isLiked();
            mIvVideoLike.setImageResource(liked ? R.drawable.icon_heart_select : R.drawable.icon_heart);
            int likeCount = popularVideo.getLikeCount();
            mTvVideoLike.setText(likeCount + " ");
            changeDot(position);
        } else {
            mTvVideoTitle.setText("暂无热门微课");
            mTvVideoPublishMsg.setText("");
            mTvVideoPlayTimes.setText(Html.fromHtml("<font color='red'>0</font>次播放"));
            mTvVideoLike.setText("0");
        }
    }

    @Override
    public void changeDot(int position) {
        // Resets every dot to gray first, so at most one is white. Position 5 or more leaves all
        // five gray.
        int size = dotList.size();
        for (int i = 0; i < size; i++) {
            dotList.get(i).setImageResource(R.drawable.gray_dot);
        }
        if (position < size) {
            dotList.get(position).setImageResource(R.drawable.white_dot);
        }
    }

    @Override
    public ImageView buildImageView(String url) {
        url = UrlUtils.formateUrl(url);
        ImageView iv = new ImageView(this);
        // Returns a full-size placeholder view. The cover URL is passed separately to
        // PopularVideoPagerAdapter in urlList, at the same index as this view.
        iv.setImageResource(R.drawable.holder_img);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        return iv;
    }

    @Override
    public void updatePopularVideo(List<MicroVideoPojo> popularVideo) {
        if (popularVideo != null && popularVideo.size() > 0) {
            List<ImageView> imgList = new ArrayList<>();
            List<String> urlList = new ArrayList<>();
            int size = popularVideo.size();
            for (int i = 0; i < size; i++) {
                // Final locals are captured per item, so each page's click opens its own video id.
                final MicroVideoPojo microVideoPojo = popularVideo.get(i);
                final String videoId = microVideoPojo.getId();
                ImageView imageView = buildImageView(microVideoPojo.getCoverUrl());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MicroVideoActivity.this, MicroVideoPlayActivity.class);
                        intent.putExtra("extra_video_id", videoId);
                        startActivity(intent);
                    }
                });
                String coverUrl = microVideoPojo.getCoverUrl();
                coverUrl = UrlUtils.formateUrl(coverUrl);
                urlList.add(coverUrl);
                imgList.add(imageView);
                // Only as many dots as videos are made visible, capped at five; with 3 videos,
                // dots 1 to 3 are shown.
                if (i < dotList.size()) {
                    dotList.get(i).setVisibility(View.VISIBLE);
                }
            }
            PopularVideoPagerAdapter mPopularViedoAdapter = new PopularVideoPagerAdapter(this, imgList, urlList);
            mVpHotVideo.setAdapter(mPopularViedoAdapter);
        } else {
            // With a null or empty list the pager still gets one placeholder page with an empty
            // URL, and every dot is hidden.
            List<ImageView> imgList = new ArrayList<>();
            List<String> urlList = new ArrayList<>();
            ImageView imageView = buildImageView("");
            urlList.add("");
            imgList.add(imageView);
            for (int i = 0; i < dotList.size(); i++) {
                dotList.get(i).setVisibility(View.INVISIBLE);
            }
            PopularVideoPagerAdapter mPopularViedoAdapter = new PopularVideoPagerAdapter(this, imgList, urlList);
            mVpHotVideo.setAdapter(mPopularViedoAdapter);
        }
    }

    @Override
    public void updateNewestVideo(List<MicroVideoPojo> newestVideo) {
        // A span count of 1 with HORIZONTAL gives a single scrolling row; a new layout manager is
        // set on each update.
        mRclNewVideo.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        // The adapter is created once and then refreshed through upData. The third constructor
        // argument is 0 here and 1 for the recommended row.
        if (mNewestAdapter == null) {
            mNewestAdapter = new MicroVideoShowAdapter(newestVideo, this, 0);
            mRclNewVideo.setAdapter(mNewestAdapter);
        } else {
            mNewestAdapter.upData(newestVideo);
        }
    }

    @Override
    public void updateRecommendVideo(List<MicroVideoPojo> recommendVideo) {
        mRclRecommendVideo.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        if (mRecommendAdapter == null) {
            mRecommendAdapter = new MicroVideoShowAdapter(recommendVideo, this, 1);
            mRclRecommendVideo.setAdapter(mRecommendAdapter);
        } else {
            mRecommendAdapter.upData(recommendVideo);
        }
    }

    @Override
    public void changeVideoType(int videoType) {
        // The same type is a no-op, so repeated taps on the selected tab neither recolour nor
        // refetch.
        if (currentType != videoType) {
            currentType = videoType;
            int green = getResources().getColor(R.color.green);
            int white = getResources().getColor(R.color.white);
            // The selected tab gets green text on white; the other gets white text on green.
            if (currentType == presenter.ARE_TYPR) {
                mTvPublicVideo.setTextColor(green);
                mTvPublicVideo.setBackgroundColor(white);
                mTvSchoolVideo.setTextColor(white);
                mTvSchoolVideo.setBackgroundColor(green);
            } else if (currentType == presenter.SCHOOL_TYPR) {
                mTvPublicVideo.setTextColor(white);
                mTvPublicVideo.setBackgroundColor(green);
                mTvSchoolVideo.setTextColor(green);
                mTvSchoolVideo.setBackgroundColor(white);
            }

            // A null value means the presenter holds no data for this type yet, so a fetch is
            // requested. Otherwise its cached lists are shown.
            MicroVideoBestPojo microVideoBestPojo = presenter.getMicroVideoBestPojo(currentType);
            if(microVideoBestPojo ==null){//尚无该类型的数据  重新获取
                presenter.getBestMicroVideoList(currentType);
            }else{//不为空  说明已经获得了数据了
                //将精品微课的集合的数据  传给各部分的views
                List<MicroVideoPojo> popularVideoList = presenter.getPopularVideoList(currentType);
                updatePopularVideo(popularVideoList);
                //根据当前的类型和位置更新轮播描述
                changeIndicater(0, currentType);

                List<MicroVideoPojo> newestVideoList = presenter.getNewestVideoList(currentType);
                updateNewestVideo(newestVideoList);

                List<MicroVideoPojo> recommendVideoList = presenter.getRecommendVideoList(currentType);
                updateRecommendVideo(recommendVideoList);
            }

        }
    }

    /*
    * 根据数据是否为空，切换空提示和内容的显示
    * */
    @Override
    public void isEmpty(boolean isEmpty) {
        if(isEmpty){//为空
            mTvEmpty.setVisibility(View.VISIBLE);
            mLlVideoContent.setVisibility(View.GONE);
        }else{
            mTvEmpty.setVisibility(View.GONE);
            mLlVideoContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取最新的数据
        presenter.getBestMicroVideoList(currentType);
    }
}
