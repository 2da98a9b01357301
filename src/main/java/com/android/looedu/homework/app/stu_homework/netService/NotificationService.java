/*
 * Wraps the notice endpoints behind a lazily created singleton that holds one Retrofit proxy built
 * by ServiceBuilder. Each public method fills in missing ids from App.userModel, calls the proxy
 * with the current token, and subscribes the caller's Subscriber so the request runs on the io
 * scheduler and results arrive on the Android main thread. The detail call also converts the
 * server's NotificationDetailPojo into the shared InformationDetails model, including its
 * attachment list, before delivery. setNull drops the singleton so the next getInstance call
 * rebuilds it.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework_lib.model.InformationAttachment;
import com.android.looedu.homework_lib.model.InformationDetails;
import com.android.looedu.homework_lib.model.NAttachment;
import com.android.looedu.homework_lib.model.NotificationContentForWx;
import com.android.looedu.homework_lib.model.NotificationDetailPojo;
import com.android.looedu.homework_lib.model.NotificationUpdateVo;
import com.android.looedu.homework_lib.model.WxNListResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NotificationService {
    /**
     * Created on first getInstance call and reset by setNull.
     */
    private static NotificationService instance;
    /**
     * Proxy for the endpoints below, built once in the constructor.
     */
    private NotificationInterface mNotificationInterface;
    private String TAG = "NotificationService";

    /**
     * Every call carries the token as a "token" header; list and detail are GET queries, and the
     * favourite update is a form-encoded POST whose notice id is part of the path.
     */
    public interface NotificationInterface {

        /**
         * All nine arguments after the token are sent as query parameters under the names shown,
         * including count as an int.
         */
        @GET("/notification/list")
        Observable<WxNListResult> getNotifications(@Header("token") String token, @Query("startTime") String startTime,
                                                   @Query("count") int count, @Query("search") String search, @Query("publishedMonth") String publishedMonth,
                                                   @Query("publishedUserId") String publishedUserId, @Query("available") String available, @Query("loginUserId") String loginUserId,
                                                   @Query("schoolId") String schoolId);

        // 获取通告详情
        @GET("/notification/detail")
        Observable<NotificationDetailPojo> getNotificationDetails(@Header("token") String token, @Query("notificationId") String notificationId,
                                                                  @Query("userId") String userId);

        // 收藏/取消收藏
        @FormUrlEncoded
        @POST("/notification/mupdate/{id}")
        Observable<NotificationUpdateVo> collectionNotification(@Header("token") String token, @Path("id") String id,
                                                                @Field("favoriteFlag") String favoriteFlag, @Field("loginUserId") String userId);
    }

    /**
     * Private so the only way to get an instance is getInstance.
     */
    private NotificationService() {
        mNotificationInterface = ServiceBuilder.getInstance().build(NotificationInterface.class);
    }

    /**
     * Double-checked locking on the class monitor: the inner null test keeps two racing callers
     * from each building an instance.
     */
    public static NotificationService getInstance() {
        if (instance == null) {
            synchronized (NotificationService.class) {
                if (instance == null) {
                    instance = new NotificationService();
                }
            }
        }
        return instance;
    }
    /**
     * 获取通告列表
     *
     * @param search          用于搜索的关键字
     * @param publishedMonth  发布的月份
     * @param publishedUserId 发布人的id
     * @param available       是否可用
     * @param loginUserId     当前登录人的ID
     */
    public Subscription getNotifications(Subscriber<WxNListResult> subscriber, String startTime, int count,
                                         String search, String publishedMonth, String publishedUserId,
                                         String available, String loginUserId,String schoolId) {
        // 登录人id，如果不传过来的话，默认取自己的id
        if (TextUtils.isEmpty(loginUserId)) {
            // TextUtils.isEmpty treats both null and "" as missing, so either falls back to the
            // logged-in user's id.
            loginUserId = App.userModel.getUserId();
        }
        if (TextUtils.isEmpty(schoolId)) {
            // School id defaults the same way, from the logged-in user's school.
            schoolId = App.userModel.getSchoolId();
        }
        // Where subscribeOn sits in the chain does not matter for the source, so the request still
        // runs on io; observeOn moves delivery to the main thread.
        return mNotificationInterface
                .getNotifications(App.userModel.getToken(), startTime, count, search, publishedMonth, publishedUserId,
                        available, loginUserId,schoolId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * 获取通知详情
     *
     * @param notificationId 通告的ID
     */
    public Subscription getNotificationDetails(Subscriber<InformationDetails> subscriber, String notificationId,
                                               String userId) {
        // 登录人id，如果不传过来的话，默认取自己的id
        if (TextUtils.isEmpty(userId)) {
            // Missing user id falls back to the logged-in user, as in getNotifications.
            userId = App.userModel.getUserId();
        }
        // The map step converts the server's detail object into the InformationDetails the
        // subscriber expects and runs on the io thread before delivery.
        return mNotificationInterface.getNotificationDetails(App.userModel.getToken(), notificationId, userId)
                .map(new Func1<NotificationDetailPojo, InformationDetails>() {
                    @Override
                    public InformationDetails call(NotificationDetailPojo infoDetail) {
                        // Stays null and is emitted as null when the response or its notification
                        // content is null.
                        InformationDetails details = null;
                        if (infoDetail != null && infoDetail.getNotificationContent() != null) {
                            NotificationContentForWx infoContent = infoDetail.getNotificationContent();
                            details = new InformationDetails();
                            // The type is always set to 1 for details built from notices.
                            details.setType(1);
                            details.setId(infoContent.getNotificationId());
                            details.setTitle(infoContent.getTitle());
                            details.setCreateUserName(infoContent.getCreateUserName());
                            details.setCreateUserId(infoContent.getCreateUserId());
                            details.setCreateUserImageUrl(infoContent.getCreateUserImageUrl());
                            details.setCreateDate(infoContent.getCreateDate());
                            details.setContent(infoContent.getContent());
                            details.setImgUrl(infoContent.getImgUrl());
                            details.setReadCount(infoContent.getReadCount());
                            details.setFavoriteFlag(infoContent.getFavoriteFlag());
                            details.setfDateString(infoContent.getfDateString());

                            // A null or empty attachment list leaves the attachments of details
                            // unset; otherwise each entry is copied into a new
                            // InformationAttachment in order.
                            List<NAttachment> temAttachments = infoContent.getAttachments();
                            if (temAttachments != null && temAttachments.size() > 0) {
                                List<InformationAttachment> attach = new ArrayList<InformationAttachment>();
                                for (NAttachment a : temAttachments) { // 附件重新赋值
                                    InformationAttachment at = new InformationAttachment();
                                    at.setAttachmentId(a.getAttachmentId());
                                    String url = a.getAttachmentUrl();
                                    at.setAttachmentUrl(url);
                                    String attachmentName = a.getAttachmentName();

                                    // When the name is null or empty, the text after the last "/"
                                    // of the URL is used, so "files/report.pdf" gives
                                    // "report.pdf", and a URL without "/" gives the whole URL
                                    // because lastIndexOf returns -1 and the substring starts at
                                    // 0.
                                    if (TextUtils.isEmpty(attachmentName)) {
                                        attachmentName = url.substring(url.lastIndexOf("/") + 1);
                                    }
                                    at.setAttachmentName(attachmentName);
                                    attach.add(at);
                                }
                                details.setAttachments(attach);
                            }
                            // Groups come from the outer response object, not from the
                            // notification content.
                            details.setGroups(infoDetail.getGroups());
                        }
                        return details;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * 收藏通告（取消收藏）
     *
     * @param notificationId 通告的ID
     * @param favoriteFlag   收藏标志
     * @param userId         当前登录人id
     */
    public Subscription collectionNotification(Subscriber<NotificationUpdateVo> subscriber, String notificationId,
                                               String favoriteFlag, String userId) {
        // 登录人id，如果不传过来的话，默认取自己的id
        if (TextUtils.isEmpty(userId)) {
            // Missing user id falls back to the logged-in user before it is sent as the
            // loginUserId form field.
            userId = App.userModel.getUserId();
        }
        // The same favoriteFlag endpoint serves both collecting and uncollecting; the value passed
        // decides which.
        return mNotificationInterface
                .collectionNotification(App.userModel.getToken(), notificationId, favoriteFlag, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Drops the static reference only; running subscriptions are not touched.
     */
    public void setNull() {
        instance = null;
    }
}
