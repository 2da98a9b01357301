/*
 * Backs a micro-video list screen. Each public method starts a request through the
 * MicroVideoDetailService singleton and registers it with the base presenter through
 * addSubscription. A matching Subscriber then writes the result into presenter fields and pushes
 * it to the view. The latest list result is kept in mMoldVideos, which the like handler indexes
 * with mPostion, so setpostion must name the item before likeVideo's response arrives. Filter-menu
 * data is cached in mMicroVideoSelect by either select request and read back through
 * getMicroVideoSelect. List requests show a loading dialog that their subscriber dismisses on
 * completion or error.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.netService.MicroVideoDetailService;
import com.android.looedu.homework.app.stu_homework.view.MicroVideoDetailViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.BookVersion;
import com.android.looedu.homework_lib.model.GradePojo;
import com.android.looedu.homework_lib.model.MicroVideoBestPojo;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.Logger;

import java.util.List;

import rx.Subscriber;

public class MicroVideoDetailPresenter extends BasePresenter {

    private MicroVideoDetailViewInterface view;
    /**
     * Latest list from either list request, replaced wholesale (null included) on every result;
     * like state is edited in place inside it.
     */
    private List<MicroVideoPojo> mMoldVideos;
    private String TAG = "MicroVideoDetailPresenter";
    /**
     * Filter-menu data cached by getAllSellect or showSelectMenu; null until one of them gets a
     * non-null response.
     */
    private MicroVideoSelectPojo mMicroVideoSelect;
    private MicroVideoBestPojo mMicroVideoBestPojo;

    /**
     * Index into mMoldVideos of the item a successful like response updates; it is read when the
     * response arrives, not when the request is sent.
     */
    private int mPostion;

    public MicroVideoDetailPresenter(MicroVideoDetailViewInterface view) {
        this.view = view;
    }

    public static final int POPULAR = 3;//热播

    public static final int NEWEST = 4;//最新

    public static final int RECOMMEND = 5;//推荐

    /**
     * Scope values compared against videoType: ARE_TYPR sends scope "0" and SCHOOL_TYPR sends "1"
     * to the service. They are plain instance fields, not constants.
     */
    public int ARE_TYPR = 0;

    public int SCHOOL_TYPR = 1;

    //获取全部和本校的视频
    public void getBestMicroVideoList(int videoType, int moldtype) {
        // The dialog is shown before scope and sort are checked, so a videoType or moldtype
        // outside the listed values starts no request and nothing in this method dismisses the
        // dialog.
        view.showDialog();
        if (videoType == ARE_TYPR) {
            // Sort codes map to the service's third argument: POPULAR (3) to "0", NEWEST (4) to
            // "1", RECOMMEND (5) to "2". For example, SCHOOL_TYPR with NEWEST requests ("1",
            // subscriber, "1").
            switch (moldtype) {
                case POPULAR:
                    addSubscription(MicroVideoDetailService.getInstance().getBestMicroVideoList("0",getBestVideoSubscribermold(), "0"));
                    break;
                case NEWEST:

                    addSubscription(MicroVideoDetailService.getInstance().getBestMicroVideoList("0", getBestVideoSubscribermold(), "1"));
                break;
                case RECOMMEND:
                    addSubscription(MicroVideoDetailService.getInstance().getBestMicroVideoList("0",getBestVideoSubscribermold(), "2"));
                    break;
            }
        } else if (videoType == SCHOOL_TYPR) {
            switch (moldtype) {
                case POPULAR:
                    addSubscription(MicroVideoDetailService.getInstance().getBestMicroVideoList("1",getBestVideoSubscribermold(), "0"));
                    break;
                case NEWEST:
                    addSubscription(MicroVideoDetailService.getInstance().getBestMicroVideoList("1", getBestVideoSubscribermold(), "1"));
                    break;
                case RECOMMEND:
                    addSubscription(MicroVideoDetailService.getInstance().getBestMicroVideoList("1",getBestVideoSubscribermold(), "2"));
                    break;
            }
        }
    }

    /**
     * A fresh subscriber is built per request; in RxJava 1 exactly one of onCompleted or onError
     * ends the stream, so the dialog is dismissed once either way.
     */
    private Subscriber<List<MicroVideoPojo>> getBestVideoSubscribermold() {
        return new Subscriber<List<MicroVideoPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getBestVideoSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getBestVideoSubscriber onError---msg:" + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(List<MicroVideoPojo> microVideoBestPojo) {
                // A null result still reaches the view as null and clears mMoldVideos, so a later
                // like response finds no list and does nothing.
                if (microVideoBestPojo != null) {
                    mMoldVideos = microVideoBestPojo;
                    view.showModlVideo(mMoldVideos);
                } else {
                    mMoldVideos = null;
                    view.showModlVideo(mMoldVideos);
                }
            }
        };
    }

    /**
     * The like flag is sent as given; the local item changes only on a SUCCESS response, and which
     * item changes depends on mPostion at that moment.
     */
    public void likeVideo(boolean like, String id) {
        addSubscription(MicroVideoDetailService.getInstance().likeVideo(like, id, getLikeVideoSubscriber()));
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
                // Success is a case-insensitive match of the result title against SUCCESS; any
                // other title leaves local state untouched.
                if (editResult != null && "SUCCESS".equals(editResult.getTitle().toUpperCase())) {
                    // Guards a missing list or a position past its end, e.g. mPostion 5 with 5
                    // items, so get stays in range.
                    if (mMoldVideos == null || mMoldVideos.size() <= mPostion) {
                        return;
                    }
                    MicroVideoPojo pojo = mMoldVideos.get(mPostion);
                    int likeCount = pojo.getLikeCount();
                    // The new state is the inverse of the cached flag, not the like argument sent:
                    // liked false with count 12 becomes liked true with count 13, and the reverse
                    // drops it back to 12.
                    boolean liked = !pojo.isLiked();
                    if (liked) {
                        likeCount++;
                    } else {
                        likeCount--;
                    }
                    pojo.setLiked(liked);
                    pojo.setLikeCount(likeCount);
                    // Only a refresh is requested, because the edited item sits in the same list
                    // object that was handed to showModlVideo.
                    view.updateLike();
                }
            }
        };
    }

    public void setpostion(int position) {
        this.mPostion = position;
    }

    /**
     * Fetches filter data only to cache it in mMicroVideoSelect; nothing is shown, and a null
     * response clears the cache.
     */
    public void getAllSellect() {
        addSubscription(MicroVideoDetailService.getInstance().getMicroVideoSelect(getMicroVideoSelectSubscriber()));

    }

    /**
     * Same request as getAllSellect, but its subscriber also hands the data to the view.
     */
    public void showSelectMenu() {
        //发送网络请求，加载筛选栏数据
        addSubscription(MicroVideoDetailService.getInstance().getMicroVideoSelect(getMicroVideoSelectShowSubscriber()));

    }

    private Subscriber<MicroVideoSelectPojo> getMicroVideoSelectShowSubscriber() {
        return new Subscriber<MicroVideoSelectPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getMicroVideoSelectSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getMicroVideoSelectSubscriber onError : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(MicroVideoSelectPojo microVideoSelectPojo) {
                // Unlike the caching-only subscriber, a null response here keeps any earlier
                // cached data while the view is given null.
                if (microVideoSelectPojo != null) {
                    Logger.i(TAG, "getMicroVideoSelectSubscriber onNext-->Grade size:" + microVideoSelectPojo.getGrades().size());
                    mMicroVideoSelect = microVideoSelectPojo;
                    view.showSelectMenu(mMicroVideoSelect);
                } else {
                    view.showSelectMenu(null);
                }
            }
        };
    }

    private Subscriber<MicroVideoSelectPojo> getMicroVideoSelectSubscriber() {
        return new Subscriber<MicroVideoSelectPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getMicroVideoSelectSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getMicroVideoSelectSubscriber onError : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(MicroVideoSelectPojo microVideoSelectPojo) {
                if (microVideoSelectPojo != null) {
                    Logger.i(TAG, "getMicroVideoSelectSubscriber onNext-->Grade size:" + microVideoSelectPojo.getGrades().size());
                    mMicroVideoSelect = microVideoSelectPojo;
                } else {
                    mMicroVideoSelect = null;
                }
            }
        };
    }

    private Subscriber<List<BookVersion>> getBookVersionSubscriber() {
        return new Subscriber<List<BookVersion>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getBookVersionSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getBookVersionSubscriber onError : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(List<BookVersion> bookVersions) {
                if (bookVersions != null) {
                    Logger.i(TAG, "getBookVersionSubscriber onNext--->size:" + bookVersions.size());
                }
            }
        };
    }

    private Subscriber<List<SubjectPojo>> getSubjectSubscriber() {
        return new Subscriber<List<SubjectPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getSubjectSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getSubjectSubscriber onError : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(List<SubjectPojo> subjectPojos) {
                if (subjectPojos != null) {
                    Logger.i(TAG, "getSubjectSubscriber onNext--->size:" + subjectPojos.size());
                }
            }
        };
    }

    private Subscriber<List<GradePojo>> getGradeSubscriber() {
        return new Subscriber<List<GradePojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getGradeSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getGradeSubscriber onError : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(List<GradePojo> gradePojos) {
                if (gradePojos != null) {
                    Logger.i(TAG, "getGradeSubscriber onNext--->size:" + gradePojos.size());
                }
            }
        };
    }

    /**
     * Returns what the last select response stored, or null if none has arrived or getAllSellect
     * last received null.
     */
    public MicroVideoSelectPojo getMicroVideoSelect() {
        return mMicroVideoSelect;
    }

    /**
     * 获取选中的微课
     *  @param videotype      视频类型：0：本地，1：本校
     * @param videofor       视频分类
     * @param gradeRequest   年级字符串
     */
    public void getSelectMicroVideo(int videotype, int videofor, String gradeRequest, String termRequest, String subjectRequest, String versionRequest) {
        // videotype and videofor are sent as decimal strings, e.g. 1 and 4 become "1" and "4"; the
        // three trailing arguments are always empty strings.
        view.showDialog();
        addSubscription(MicroVideoDetailService.getInstance().selectMicroVideoList(String.valueOf(videotype), String.valueOf(videofor), gradeRequest, termRequest, subjectRequest, versionRequest,
                "", "", "", getSelectMicroVideoSubscriber()));
    }

    /**
     * Same handling as the list subscriber: the result, null or not, replaces mMoldVideos and is
     * shown, so later likes index into the filtered list.
     */
    private Subscriber<List<MicroVideoPojo>> getSelectMicroVideoSubscriber() {
        return new Subscriber<List<MicroVideoPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getSelectMicroVideoSubscriber onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getSelectMicroVideoSubscriber onError -- " + e.getStackTrace());
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(List<MicroVideoPojo> microVideoPojos) {
                if (microVideoPojos != null) {
                    mMoldVideos = microVideoPojos;
                    view.showModlVideo(mMoldVideos);
                } else {
                    mMoldVideos = microVideoPojos;
                    view.showModlVideo(mMoldVideos);
                }
            }
        };
    }
}
