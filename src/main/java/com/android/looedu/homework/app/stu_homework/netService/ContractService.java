/*
 * Gives singleton access to contact-list requests: the teacher contacts for a student's class and
 * the groups of the logged-in guardian. Requests go through a Retrofit proxy of the nested
 * ContractServiceInterface and attach the token read from App.userModel at call time. Each request
 * passes through RxUtil's scheduler helper before reaching the caller's Subscriber, and the
 * resulting Subscription is returned.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.model.ClassTeacherContactsJson;
import com.android.looedu.homework_lib.model.BaseGroupPojo;
import com.android.looedu.homework_lib.model.LoginUserPojo;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.RxUtil;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 通信录服务,供接口后调用
 * 封装了所以三个通信录相关接口
 */


public class ContractService {

    /**
     * Proxy for the nested interface, created once per ContractService instance by the private
     * constructor.
     */
    private ContractServiceInterface contractService;
    private static ContractService instance = null;

    public static ContractService getInstance() {
        if (instance == null) {
            synchronized (ContractService.class) {
                if (instance == null) {
                    instance = new ContractService();
                }
            }
        }
        return instance;
    }

    private ContractService() {
        contractService = ServiceBuilder.getInstance().build(ContractServiceInterface.class);
    }


    /**
     * 老师通讯录
     * @param studentId
     * @param patriarchId
     * @param classId
     * @param subscriber
     * @return
     */
    public Subscription getTeaContacts(String studentId, String patriarchId, String classId, Subscriber<List<ClassTeacherContactsJson>> subscriber){
       // compose applies RxUtil's shared scheduler transformer in place of setting subscribeOn and
       // observeOn by hand; the explicit type argument matches the teacher contact list the
       // subscriber expects.
       return contractService.getTeacherContacts(App.userModel.getToken(), studentId, patriarchId, classId).compose(RxUtil.<List<ClassTeacherContactsJson>>rxSchedulerHelper()).subscribe(subscriber);
    }


    /**
     * 群组通讯录
     * @param subscriber
     * @return
     */
    public Subscription getGroupContacts(Subscriber<List<BaseGroupPojo>> subscriber) {
        return contractService.getGroupContacts(App.userModel.getToken()).compose(RxUtil.<List<BaseGroupPojo>>rxSchedulerHelper()).subscribe(subscriber);
    }

    /**
     * Drops the cached singleton so the next getInstance builds a new proxy.
     */
    public void setNull() {
        instance = null;
    }

    /**
     * Retrofit endpoint declarations. Paths that begin with a slash resolve from the host root and
     * ignore any path in the base URL, while the group path without one is appended to the base
     * URL's path. Retrofit leaves a query parameter out of the request when its value is null.
     */
    public interface ContractServiceInterface {

        /**
         * 获取老师通讯录
         *
         * @param token       验证
         * @param studentId   学生id
         * @param patriarchId 监护人id
         * @param classId     班级id
         * @return
         */
        @GET("/server/teacherContacts")
        Observable<List<ClassTeacherContactsJson>> getTeacherContacts(@Header("token") String token, @Query("studentId") String studentId, @Query("patriarchId") String patriarchId, @Query("classId") String classId);

        /**
         * 获取群组通讯录
         *
         * @param token 验证
         * @return
         */
        @GET("group/getGroupByPatriId")
        Observable<List<BaseGroupPojo>> getGroupContacts(@Header("token") String token);

        /**
         * 获取群组成员
         *
         * @param token   验证
         * @param groupId 群组id
         * @return
         */
        @GET("/group/custom_users")
        Observable<List<LoginUserPojo>> getCustomGroupMembers(@Header("token") String token, @Query("groupId") String groupId);
    }


}
