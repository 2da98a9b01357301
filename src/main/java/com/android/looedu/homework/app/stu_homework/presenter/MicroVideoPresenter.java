/*
 * Runs the micro-lecture list screen for two scopes, area (ARE_TYPR) and school (SCHOOL_TYPR).
 * getBestMicroVideoList requests one scope's lists and hands them to the view. Each reply fills
 * that scope's popular, newest and recommended fields, which the getters later serve back by
 * scope. Bus events from the list pages either open the player for a tapped video or start a like
 * toggle. A like toggle records the list, position and category so the reply handler can update
 * the same item and refresh the matching list.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.EventType.MicorVideoEventType;
import com.android.looedu.homework.app.stu_homework.activity.MicroVideoActivity;
import com.android.looedu.homework.app.stu_homework.activity.MicroVideoPlayActivity;
import com.android.looedu.homework.app.stu_homework.netService.MicroVideoService;
import com.android.looedu.homework.app.stu_homework.view.MicroVideoViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.MicroVideoBestPojo;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import java.util.List;

import rx.Subscriber;

/**
 * 微课列表页面
 */
public class MicroVideoPresenter extends BasePresenter {

    private String TAG = "MicroVideoPresenter";

    private MicroVideoViewInterface view;
    /**
     * Holds the last non-null area response. It is reset to null when the request fails or the
     * reply is null.
     */
    private MicroVideoBestPojo mPublicMicroVideoBestPojo;
    private List<MicroVideoPojo> publicPopularVideos;
    private List<MicroVideoPojo> publicNewestVideos;
    private List<MicroVideoPojo> publicRecommendVideos;

    /**
     * School counterpart of the area response field. It is reset to null on a failed request or a
     * null reply.
     */
    private MicroVideoBestPojo mSchoolMicroVideoBestPojo;
    private List<MicroVideoPojo> schoolPopularVideos;
    private List<MicroVideoPojo> schoolNewestVideos;
    private List<MicroVideoPojo> schoolRecommendVideos;

    /**
     * These two values select the scope in every type-taking method. Any other value makes those
     * methods do nothing or return null.
     */
    public int ARE_TYPR = 0;//区域微课
    public int SCHOOL_TYPR = 1;//校本微课

    //点赞操作
    private List<MicroVideoPojo> likeVideoList;
    /**
     * likeVideoList, likePos and likeVideoType are set from a type-2 event before the request is
     * sent, and the like reply handler reads them again. A second like event arriving before the
     * first reply replaces them, so that reply updates the newer item.
     */
    private int likePos;
    private int likeVideoType;


    public MicroVideoPresenter(MicroVideoViewInterface view) {
        this.view = view;
        // Subscribing in the constructor lets bus events reach the presenter as soon as it exists.
        init();
    }

    private void init() {
        // Listens only for MicorVideoEventType posts on the shared RxBus. The stream goes through
        // RxUtil's scheduler transformer before reaching the subscriber.
        addSubscription(RxBus.getInstance()
                .tObservable(MicorVideoEventType.class)
                .compose(RxUtil.<MicorVideoEventType>rxSchedulerHelper())
                .subscribe(getVideoClickSubscriber())
        );
    }


    //更多页面点击事件的回调
    private Subscriber<MicorVideoEventType> getVideoClickSubscriber() {
        return new Subscriber<MicorVideoEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getVideoClickSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getVideoClickSubscriber onError--MSG:" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(MicorVideoEventType micorVideoEventType) {
                if (micorVideoEventType != null) {
                    int type = micorVideoEventType.getType();
                    // Type 1 opens the player and type 2 toggles a like; other types are ignored.
                    switch (type) {
                        case 1://更多页面点击事件
                            MicroVideoPojo microVideo = micorVideoEventType.getMicroVideo();
                            // The view must be an Activity, because it is cast here to build the
                            // intent and start the player.
                            Intent intent = new Intent((Activity) view,
                                    MicroVideoPlayActivity.class);
                            String videoId = microVideo.getId();
                            // The player receives only the video id, under the "extra_video_id"
                            // key.
                            intent.putExtra("extra_video_id", videoId);
                            ((Activity) view).startActivity(intent);
                            break;
                        case 2://更多页面点击事件(赞操作)
                            likeVideoList = micorVideoEventType.getMicroVideoList();
                            likePos = micorVideoEventType.getPosition();
                            likeVideoType = micorVideoEventType.getVideoType();
                            // The position must be a valid index into the event's list, or get
                            // throws before any request is made.
                            MicroVideoPojo microVideoPojo = likeVideoList.get(likePos);
                            likeVideo(microVideoPojo);
                            break;
                    }
                }
            }
        };
    }


    /**
     * 获取最热微课视频
     *
     * @param type MicroVideoPresenter.ARE_TYPR || MicroVideoPresenter.SCHOOL_TYPR
     */
    public void getBestMicroVideoList(int type) {
        // The scope picks the request argument, "area" or "school", and the subscriber that stores
        // the result. For any other type nothing is requested and no dialog is shown.
        if (type == ARE_TYPR) {
            view.showDialog();
            addSubscription(
                    MicroVideoService.getInstance().getBestMicroVideoList("area", getPublicBestVideoSubscriber())
            );
        } else if (type == SCHOOL_TYPR) {
            view.showDialog();
            addSubscription(
                    MicroVideoService.getInstance().getBestMicroVideoList("school", getSchoolBestVideoSubscriber())
            );
        }
    }


    //更新区域——最热微课视频
    private Subscriber<MicroVideoBestPojo> getPublicBestVideoSubscriber() {
        return new Subscriber<MicroVideoBestPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getBestVideoSubscriber onCompleted");
                // The dialog is closed here on success. onError closes it separately, because Rx
                // delivers no onCompleted after an error.
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getBestVideoSubscriber onError---msg:" + e.getStackTrace());
                e.printStackTrace();
                // On failure, every area field is cleared so the getters return null, and the view
                // shows its empty state.
                mPublicMicroVideoBestPojo = null;
                publicPopularVideos = null;
                publicNewestVideos = null;
                publicRecommendVideos = null;
                view.dismissDialog();
                view.isEmpty(true);
            }

            @Override
            public void onNext(MicroVideoBestPojo microVideoBestPojo) {
                // A null reply clears the area fields in the same way a failure does, but it
                // leaves the dialog to be closed by onCompleted.
                if (microVideoBestPojo != null) {
                    mPublicMicroVideoBestPojo = microVideoBestPojo;
                    boolean popularBool = false;
                    boolean newestBool = false;
                    boolean recommendBool = false;

                    //热度
                    List<MicroVideoPojo> popularMicroVideos = microVideoBestPojo.getPopularMicroVideos();
                    // A field is overwritten only when its category has items. An empty or null
                    // category leaves the field as it was, either the previous load's list or
                    // null.
                    if (popularMicroVideos != null && popularMicroVideos.size() > 0) {
                        publicPopularVideos = popularMicroVideos;
                    } else {
                        popularBool = true;
                    }
                    //最新
                    List<MicroVideoPojo> newestMicroVideos = microVideoBestPojo.getNewestMicroVideos();
                    if (newestMicroVideos != null && newestMicroVideos.size() > 0) {
                        publicNewestVideos = newestMicroVideos;
                    } else {
                        newestBool = true;
                    }

                    //推荐
                    List<MicroVideoPojo> recommendedMicroVideos = microVideoBestPojo.getRecommendedMicroVideos();
                    if (recommendedMicroVideos != null && recommendedMicroVideos.size() > 0) {
                        publicRecommendVideos = recommendedMicroVideos;
                    } else {
                        recommendBool = true;
                    }

                    // The empty state appears only when all three categories are empty. Otherwise
                    // the view gets all three fields, and any of them may be null or left over
                    // from an earlier load.
                    if (popularBool && newestBool && recommendBool) {
                        view.isEmpty(true);
                    } else {
                        view.isEmpty(false);
                        view.updatePopularVideo(publicPopularVideos);
                        // Resets the popular-list indicator to position 0 for the area scope after
                        // the popular list is replaced.
                        view.changeIndicater(0, ARE_TYPR);
                        view.updateNewestVideo(publicNewestVideos);
                        view.updateRecommendVideo(publicRecommendVideos);
                    }

                } else {
                    mPublicMicroVideoBestPojo = null;
                    publicPopularVideos = null;
                    publicNewestVideos = null;
                    publicRecommendVideos = null;
                    view.isEmpty(true);
                }
            }
        };

    }


    //更新自己学校——最热微课视频
    private Subscriber<MicroVideoBestPojo> getSchoolBestVideoSubscriber() {
        return new Subscriber<MicroVideoBestPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getBestVideoSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getBestVideoSubscriber onError---msg:" + e.getStackTrace());
                e.printStackTrace();
                // On failure, only the stored school response is cleared here; the three school
                // lists keep their current values.
                mSchoolMicroVideoBestPojo = null;
                view.dismissDialog();
                view.isEmpty(true);
            }

            @Override
            public void onNext(MicroVideoBestPojo microVideoBestPojo) {
                if (microVideoBestPojo != null) {
                    mSchoolMicroVideoBestPojo = microVideoBestPojo;
                    boolean popularBool = false;
                    boolean newestBool = false;
                    boolean recommendBool = false;

                    //热度
                    List<MicroVideoPojo> popularMicroVideos = microVideoBestPojo.getPopularMicroVideos();
                    if (popularMicroVideos != null && popularMicroVideos.size() > 0) {
                        schoolPopularVideos = popularMicroVideos;
                    } else {
                        popularBool = true;
                    }
                    //最新
                    List<MicroVideoPojo> newestMicroVideos = microVideoBestPojo.getNewestMicroVideos();
                    if (newestMicroVideos != null && newestMicroVideos.size() > 0) {
                        schoolNewestVideos = newestMicroVideos;
                    } else {
                        newestBool = true;
                    }

                    //推荐
                    List<MicroVideoPojo> recommendedMicroVideos = microVideoBestPojo.getRecommendedMicroVideos();
                    if (recommendedMicroVideos != null && recommendedMicroVideos.size() > 0) {
                        schoolRecommendVideos = recommendedMicroVideos;
                    } else {
                        recommendBool = true;
                    }

                    // Uses the same all-empty rule as the area handler, and tags the indicator
                    // with SCHOOL_TYPR.
                    if (popularBool && newestBool && recommendBool) {
                        view.isEmpty(true);
                    } else {
                        view.isEmpty(false);
                        view.updatePopularVideo(schoolPopularVideos);
                        view.changeIndicater(0, SCHOOL_TYPR);
                        view.updateNewestVideo(schoolNewestVideos);
                        view.updateRecommendVideo(schoolRecommendVideos);
                    }

                } else {
                    mSchoolMicroVideoBestPojo = null;
                    schoolPopularVideos = null;
                    schoolNewestVideos = null;
                    schoolRecommendVideos = null;
                    view.isEmpty(true);
                }
            }
        };

    }

    /**
     * 最热微课视频列表
     *
     * @param position 视频位置
     * @param type     视频种类(区域/学校)
     */
    public MicroVideoPojo getPopularVideo(int position, int type) {
        MicroVideoPojo microVideoPojo = null;

        if (type == ARE_TYPR) {
            // The size check guards the index. For a list of 3 items, position 2 returns the third
            // item and position 3 returns null.
            if (publicPopularVideos != null && publicPopularVideos.size() > position) {
                microVideoPojo = publicPopularVideos.get(position);
            }

        } else if (type == SCHOOL_TYPR) {
            if (schoolPopularVideos != null && schoolPopularVideos.size() > position) {
                microVideoPojo = schoolPopularVideos.get(position);
            }
        }

        return microVideoPojo;
    }


    /**
     * 最热微课视频
     *
     * @param type 视频种类(区域/学校)
     */
    public MicroVideoBestPojo getMicroVideoBestPojo(int type) {
        MicroVideoBestPojo microVideoBestPojo = null;
        if (type == ARE_TYPR) {
            // Returns the stored response object itself. It is null before the first successful
            // load and after a failure or a null reply.
            microVideoBestPojo = mPublicMicroVideoBestPojo;
        } else if (type == SCHOOL_TYPR) {
            microVideoBestPojo = mSchoolMicroVideoBestPojo;
        }
        return microVideoBestPojo;
    }

    /**
     * 热度排序微课视频列表
     *
     * @param type 视频种类(区域/学校)
     */
    public List<MicroVideoPojo> getPopularVideoList(int type) {
        // Like the other two list getters, this returns the field's own list, not a copy. Changes
        // made to those list objects, such as like updates, are visible to every holder.
        List<MicroVideoPojo> videoList = null;
        if (type == ARE_TYPR) {
            videoList = publicPopularVideos;
        } else if (type == SCHOOL_TYPR) {
            videoList = schoolPopularVideos;
        }

        return videoList;
    }


    /**
     * 最新排序微课视频列表
     *
     * @param type 视频种类(区域/学校)
     */
    public List<MicroVideoPojo> getNewestVideoList(int type) {
        List<MicroVideoPojo> videoList = null;
        if (type == ARE_TYPR) {
            videoList = publicNewestVideos;
        } else if (type == SCHOOL_TYPR) {
            videoList = schoolNewestVideos;
        }

        return videoList;
    }

    /**
     * 推荐排序微课视频列表
     *
     * @param type 视频种类(区域/学校)
     */
    public List<MicroVideoPojo> getRecommendVideoList(int type) {
        List<MicroVideoPojo> videoList = null;
        if (type == ARE_TYPR) {
            videoList = publicRecommendVideos;
        } else if (type == SCHOOL_TYPR) {
            videoList = schoolRecommendVideos;
        }

        return videoList;
    }


    /**
     * 点赞操作
     *
     * @param microVideo 具体的微课视频
     */
    public void likeVideo(MicroVideoPojo microVideo) {
        if (microVideo != null) {
            String videoId = microVideo.getId();//微课视频ID
            boolean isLiked = microVideo.isLiked();//当前视频是否被赞
            // Sends the opposite of the current state. For an item that is not liked, the request
            // asks to like it; for a liked item, it asks to unlike it. The item itself is not
            // changed until the server replies.
            if (!isLiked) {
                isLiked = true;
            } else {
                isLiked = false;
            }
            addSubscription(
                    MicroVideoService.getInstance().likeVideo(isLiked, videoId, getLikeVideoSubscriber())
            );
        }
    }

    private Subscriber<EditResult> getLikeVideoSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getLikeVideoSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Failure is only logged, so the item keeps its old like state and count.
                Logger.e(TAG, "getLikeVideoSubscriber onError--MSG:" + e.getStackTrace());
                e.printStackTrace();

            }

            @Override
            public void onNext(EditResult editResult) {
                if (editResult != null) {
                    // The title is upper-cased first, so "success" and "Success" also count as
                    // success.
                    if ("SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                        // The item is read again from the recorded list and position, and its
                        // state is toggled only now, after the server confirmed. For example, an
                        // unliked item with 5 likes becomes liked with 6; a liked item with 5
                        // becomes unliked with 4.
                        MicroVideoPojo microVideoPojo = likeVideoList.get(likePos);
                        int likeCount = microVideoPojo.getLikeCount();
                        boolean isLiked = microVideoPojo.isLiked();//当前视频是否被赞
                        if (!isLiked) {
                            isLiked = true;
                        } else {
                            isLiked = false;
                        }

                        if (isLiked) {
                            ++likeCount;
                        } else {
                            --likeCount;
                        }

                        microVideoPojo.setLiked(isLiked);
                        microVideoPojo.setLikeCount(likeCount);

                        // VIDEO_ALL_TYPE = 0;VIDEO_RECOMMEND_TYPE = 1;
                        MicroVideoActivity microVideoActivity = (MicroVideoActivity) view;
                        // This cast requires the view to be a MicroVideoActivity. The activity's
                        // current scope picks which list field is sent back to the view.
                        int currentType = microVideoActivity.getCurrentType();
                        // Category 0 refreshes the newest list and 1 refreshes the recommended
                        // list. Any other category changes the item but refreshes no list.
                        if (likeVideoType == 0) {//最新
                            if (currentType == ARE_TYPR) {
                                view.updateNewestVideo(publicNewestVideos);
                            } else if (currentType == SCHOOL_TYPR) {
                                view.updateNewestVideo(schoolNewestVideos);
                            }
                        } else if (likeVideoType == 1) {//推荐
                            if (currentType == ARE_TYPR) {
                                view.updateRecommendVideo(publicRecommendVideos);
                            } else if (currentType == SCHOOL_TYPR) {
                                view.updateRecommendVideo(schoolRecommendVideos);
                            }
                        }

                    } else {
                        // A reply with any other title shows a toast and leaves the item
                        // unchanged. A null reply does nothing.
                        Toast.makeText((Activity) view, "点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }


}
