/*
 * Drives a single video's playback screen. getVideoDetail loads the video into mMicroVideo and
 * shows it, and like, collect and play-count results then act on that cached object. likeVideo and
 * collectVideo do nothing until a detail has loaded, send the inverse of the cached flag, and flip
 * the cached flag only after a SUCCESS response before notifying the view.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.netService.MicroVideoService;
import com.android.looedu.homework.app.stu_homework.view.MicroVideoPlayViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;

import rx.Subscriber;

public class MicroVideoPlayPresenter extends BasePresenter {

    private MicroVideoPlayViewInterface view;
    private String TAG = "MicroVideoPlayPresenter";
    /**
     * Set only by the detail response and read by the like, collect and play-count handlers; null
     * until a detail arrives.
     */
    private MicroVideoPojo mMicroVideo;
    public MicroVideoPlayPresenter(MicroVideoPlayViewInterface view){
        this.view = view;
    }

    public void getVideoDetail(String id) {
        view.showDialog();
        addSubscription(MicroVideoService.getInstance().getVideoDetail(id, getVideoDetailSubscriber()));
    }

    private Subscriber<MicroVideoPojo> getVideoDetailSubscriber() {
        return new Subscriber<MicroVideoPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getVideoDetailSubscriber onCompleted");
                view.dismissDialog();
            }

            // On failure the view still receives showVideoDetail, with null, after the dialog is
            // dismissed, the same as a null result.
            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getVideoDetailSubscriber onError:MSG-->" + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
                view.showVideoDetail(null);
            }

            @Override
            public void onNext(MicroVideoPojo microVideoPojo) {
                // Stored even when null, which turns later like and collect calls back into
                // no-ops.
                mMicroVideo = microVideoPojo;
                view.showVideoDetail(mMicroVideo);
            }
        };
    }

    public void likeVideo() {
        if(mMicroVideo != null) {
            String id = mMicroVideo.getId();
            // Asks for the opposite of the cached state; an unliked video sends like = true.
            boolean like = !mMicroVideo.isLiked();
            addSubscription(MicroVideoService.getInstance().likeVideo(like, id, getLikeVideoSubscriber()));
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
                Logger.e(TAG, "getLikeVideoSubscriber onError--MSG:" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(EditResult editResult) {
                if(editResult != null && "SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                    // Flips the cached state and moves the count by one: liked true with 20 likes
                    // becomes false with 19, and the view gets both new values.
                    int likeCount = mMicroVideo.getLikeCount();
                    boolean liked = !mMicroVideo.isLiked();
                    if(liked) {
                        likeCount++;
                    } else {
                        likeCount--;
                    }
                    mMicroVideo.setLiked(liked);
                    mMicroVideo.setLikeCount(likeCount);
                    view.updateLike(liked, likeCount);
                }
            }
        };
    }

    public void collectVideo() {
        if(mMicroVideo != null) {
            String id = mMicroVideo.getId();
            // Mirrors likeVideo: sends the inverse of the cached collected flag, which the handler
            // flips only on SUCCESS.
            boolean collect = !mMicroVideo.isCollected();
            addSubscription(MicroVideoService.getInstance().collectVideo(collect, id, getCollectVideoSubscriber()));
        }
    }

    private Subscriber<EditResult> getCollectVideoSubscriber() {
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getCollectVideoSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getCollectVideoSubscriber onError--MSG:" + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(EditResult editResult) {
                if(editResult != null && "SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                    boolean collected = !mMicroVideo.isCollected();
                    mMicroVideo.setCollected(collected);
                    view.updateCollected(collected);
                }
            }
        };
    }

    /**
     * Empty or null ids send nothing; this call takes the id directly rather than from
     * mMicroVideo.
     */
    public void updatePlayCount(String id) {
        if(!TextUtils.isEmpty(id)) {
            addSubscription(MicroVideoService.getInstance().updateVideoPlayCount(id, getUpdatePlayCountSubscriber()));
        }
    }

    private Subscriber<EditResult> getUpdatePlayCountSubscriber() {
        // Completion and errors produce no log and no view call.
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(EditResult editResult) {
                if(editResult != null) {
                    String title = editResult.getTitle();
                    // A null title becomes the empty string, so it counts as failure instead of
                    // reaching toUpperCase.
                    if(title != null) {
                        title = title.toUpperCase();
                    } else {
                        title = "";
                    }
                    if("SUCCESS".equals(title)) {
                        // Passes the cached video, null if no detail has loaded; no count is
                        // changed here.
                        view.updatePlayCount(mMicroVideo);
                    }
                }
            }
        };
    }

}
