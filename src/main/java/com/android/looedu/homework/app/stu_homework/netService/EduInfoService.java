/*
 * Fetches education news for the logged-in user: a paged list filtered by time, type, user and
 * school, a favorite toggle, and a single article's detail. Each method calls the nested
 * EduInfoInterface through a ServiceBuilder proxy, using the token from App.userModel. The
 * Retrofit Response is flatMapped through ObserverConvert into its body type. Requests and any
 * mapping run on the io scheduler, and results are delivered to the subscriber on the Android main
 * thread. The detail call also flattens the returned content into an InformationDetails object.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework_lib.model.EduInfoCreateVo;
import com.android.looedu.homework_lib.model.EduInfoDetailVo;
import com.android.looedu.homework_lib.model.EduInfoListVo;
import com.android.looedu.homework_lib.model.InformationDetails;
import com.android.looedu.homework_lib.netBase.ObserverConvert;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.TimeUtil;

import retrofit2.Response;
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

/**
 * <p>
 * 教育信息服务类
 */

public class EduInfoService {

    /**
     * Assigned once by the private constructor; every request method depends on it being set.
     */
    private EduInfoInterface eduInfoInterface = null;
    private static EduInfoService instance = null;

    public static EduInfoService getInstance() {
        if (instance == null) {
            synchronized (EduInfoService.class) {
                if (instance == null) {
                    instance = new EduInfoService();
                }
            }
        }
        return instance;
    }

    private EduInfoService() {
        eduInfoInterface = ServiceBuilder.getInstance().build(EduInfoInterface.class);
    }

    /**
     * 查询教育信息列表
     *
     * @param startTime        开始时间 yyyy-MM-dd hh:mm
     * @param count            条数
     * @param eduinfoType      资讯类型，为空查所有
     * @param userId           用户id，查询该用户作为接收人的资讯和本单位的资讯，为空即可查询到所有
     * @param schoolId         单位id
     * @param subscriber
     * @return
     */
    public Subscription getEduInfoByType(String startTime, int count, String eduinfoType,
                                         String userId, String schoolId, Subscriber subscriber) {
        // startTime is sent as the lastTime query parameter, and Retrofit omits a null type or
        // userId from the query. observeOn comes after flatMap, so the conversion runs on the io
        // thread and only delivery moves to the main thread; subscribeOn affects the whole chain
        // wherever it is placed. The subscriber is raw, so its element type is not checked at
        // compile time.
        return eduInfoInterface.getEduInfoByType(App.userModel.getToken(),
                startTime, count, eduinfoType, userId, schoolId)
                .flatMap(new ObserverConvert<EduInfoListVo>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * 收藏文件
     *
     * @param id               资讯id 路径
     * @param favoriteFlag     收藏标记
     * @param subscriber
     * @return
     */
    public Subscription collect(String id, String favoriteFlag, Subscriber subscriber) {
        // The user id comes from App.userModel, not from a parameter, and is posted as the
        // loginUserId form field; id is placed in the URL path.
        return eduInfoInterface.collectionEduInfo(App.userModel.getToken(), id, favoriteFlag, App.userModel.getUserId())
                .flatMap(new ObserverConvert<EduInfoCreateVo>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

	/**
	 * 获取教育资讯详情
	 * @param id          资讯id 路径
	 * @param subscriber
	 * @return
	 */
	public Subscription getEduInfoDetail(String id, Subscriber subscriber){
		// The path id comes first and the token second here, matching the order declared by
		// getDetailById.
		return eduInfoInterface.getDetailById(id,App.userModel.getToken(),App.userModel.getUserId())
				.flatMap(new ObserverConvert<EduInfoDetailVo>())
				.map(new Func1<EduInfoDetailVo, InformationDetails>() {
					@Override
					public InformationDetails call(EduInfoDetailVo eduInfoDetailVo) {
						InformationDetails informationDetails = new InformationDetails();
						informationDetails.setContent(eduInfoDetailVo.getContent().getContent());
						// Only the creation date is reformatted through TimeUtil; the other fields
						// are copied across unchanged.
						informationDetails.setCreateDate(TimeUtil.format(eduInfoDetailVo.getContent().getCreateDate()));
						informationDetails.setCreateUserId(eduInfoDetailVo.getContent().getCreateUserId());
						informationDetails.setCreateUserImageUrl(eduInfoDetailVo.getContent().getCreateUserImageUrl());
						informationDetails.setCreateUserName(eduInfoDetailVo.getContent().getCreateUserName());
						informationDetails.setFavoriteFlag(eduInfoDetailVo.getContent().getFavoriteFlag());
						informationDetails.setfDateString(eduInfoDetailVo.getContent().getfDateString());
						informationDetails.setImgUrl(eduInfoDetailVo.getContent().getImageUrl());
						// The read count is taken from the content's readedMembers value.
						informationDetails.setReadCount(eduInfoDetailVo.getContent().getReadedMembers());
						informationDetails.setTitle(eduInfoDetailVo.getContent().getTitle());
						informationDetails.setId(eduInfoDetailVo.getContent().getEduinfoId());
						// Fixed type marker set on every detail built here, independent of any
						// field in the response.
						informationDetails.setType(2);
						return informationDetails;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(subscriber);
	}

    /**
     * Each endpoint returns Response<T>, which the service methods unwrap through ObserverConvert.
     * Leading-slash paths resolve from the host root. The favorite POST needs FormUrlEncoded
     * because it sends Field parameters.
     */
    public interface EduInfoInterface {

        /**
         * 查询教育信息列表
         *
         * @param token       验证
         * @param startTime   开始时间 yyyy-MM-dd hh:mm
         * @param count       条数
         * @param eduinfoType 资讯类型，为空查所有
         * @param userId      用户id，查询该用户作为接收人的资讯和本单位的资讯，为空即可查询到所有
         * @param schoolId    单位id
         * @return
         */
        @GET("/eduinfo/getListByType")
        Observable<Response<EduInfoListVo>> getEduInfoByType(@Header("token") String token,
                                                             @Query("lastTime") String startTime,
                                                             @Query("count") int count,
                                                             @Query("type") String eduinfoType,
                                                             @Query("userId") String userId,
                                                             @Query("schoolId") String schoolId);


        /**
         * 收藏文件
         *
         * @param token        验证
         * @param id           资讯id 路径
         * @param favoriteFlag 收藏标记
         * @param userId       用户id
         * @return
         */
        @FormUrlEncoded
        @POST("/eduinfo/mupdate/{id}")
        Observable<Response<EduInfoCreateVo>> collectionEduInfo(@Header("token") String token, @Path("id") String id, @Field("favoriteFlag") String favoriteFlag, @Field("loginUserId") String userId);

	    /**
	     * 获取教育资讯详情
	     * @param id        资讯id 路径
	     * @param token     验证
	     * @param userId  用户id
	     * @return
	     */
	    @GET("/eduinfo/detail/{id}")
	    Observable<Response<EduInfoDetailVo>> getDetailById(@Path("id") String id, @Header("token") String token, @Query("loginUserId") String userId);


    }

    /**
     * Clears the cached singleton so the next getInstance builds a new proxy.
     */
    public void setNull() {
        instance = null;
    }
}
