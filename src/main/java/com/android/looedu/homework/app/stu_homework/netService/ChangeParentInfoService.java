/*
 * Wraps the parent-management endpoints of ChangeParentInfoApi behind a lazily created singleton:
 * it fetches a student's guardians, requests a verification code, and adds, deletes or changes a
 * guardian. Every call goes through the Retrofit proxy from the shared ServiceBuilder. The request
 * runs on the io scheduler and results reach the caller's Subscriber on the Android main thread.
 * The returned Subscription lets the caller unsubscribe. The login token is read from
 * App.userModel at each call, so a login must have set it before any call except getCheckCode. The
 * add, delete and change calls carry a verification code and a register token supplied by the
 * caller.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.netService.api.ChangeParentInfoApi;
import com.android.looedu.homework_lib.model.NetResult;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeParentInfoService {
	private final String TAG="ChangeParentInfoService";

	/**
	 * Created once in the private constructor; every request method goes through this proxy.
	 */
	private ChangeParentInfoApi mChangeParentInfoApi;
	private static ChangeParentInfoService instance=null;


	private ChangeParentInfoService(){
		mChangeParentInfoApi=ServiceBuilder.getInstance().build(ChangeParentInfoApi.class);
	}

	/**
	 * Double-checked creation: the outer check avoids locking once the instance exists, and the
	 * inner check under the lock stops two threads that both saw null from building two services.
	 */
	public static ChangeParentInfoService getInstance(){
		if (instance==null){
			synchronized (ChangeParentInfoService.class){
				if (instance==null){
					instance=new ChangeParentInfoService();
				}
			}
		}
		return instance;
	}

	/**
	 * 家长在本账号的查询结果为本账号下的，所以根据学生id可查询所有家长信息及详情
	 * @param studentId 学生id
	 * @return Subscription
	 */
	public Subscription getDetailInfo(String studentId, Subscriber<StudentPatriarchPojo> subscriber){
		return mChangeParentInfoApi.getDetailInfo(App.userModel.getToken(),studentId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}

	/**
	 *  获取短信验证码
	 * @param registerInfo 创建家长账号的信息
	 * @return Subscription
	 */
	public Subscription getCheckCode(String registerInfo,Subscriber<NetResult> subscriber){
		// Unlike the other calls, this one sends no login token; the second argument is a fixed
		// code passed through as is.
		return mChangeParentInfoApi.getCheckCode(registerInfo, "03")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}

	/**
	 *  根据验证码增加家长信息
	 * @param studentId 学生id
	 * @param stuName 监护人姓名
	 * @param  relation 监护人关系
	 * @param  registerInfo 监护人手机号或邮箱
	 * @param  messageCode 短信或邮件 验证码
	 * @param  registerToken 获取到的token
	 * @return Subscription
	 */
	public Subscription addPatriarchInfo(String studentId, String stuName, String relation,
	                                     String registerInfo, String messageCode, String registerToken, String schoolId, Subscriber<NetResult> subscriber){
		return mChangeParentInfoApi.addPatriarchInfo(App.userModel.getToken(), studentId, stuName,relation,registerInfo,messageCode, registerToken, schoolId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}

	/**
	 *
	 * @param registerInfo 家长邮箱或手机
	 * @param messageCode 验证码
	 * @param registerToken 获取到的token
	 * @param userId 家长userId
	 * @return Subscription
	 */
	public Subscription deletePatriarchInfo(String studentId, String registerInfo,
                                            String messageCode,String registerToken, String userId,
                                            Subscriber<NetResult> subscriber){
		// Deletion carries both the studentId and the guardian's userId, while changePatriarchInfo
		// below sends no student id.
		return mChangeParentInfoApi.deletePatriarchInfo(App.userModel.getToken(),studentId,registerInfo, messageCode,registerToken,userId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}


	/**
	 * 修改家长信息
	 * @param registerInfo 邮箱手机
	 * @param messageCode  邮箱手机验证码
	 * @param registerToken  邮箱手机获取到的token
	 * @param userId  家长userId
	 * @return Subscription
	 */
	public Subscription changePatriarchInfo(String registerInfo,
	                                        String messageCode,String registerToken, String userId,
	                                        Subscriber<NetResult> subscriber){
		return mChangeParentInfoApi.changePatriarchInfo(App.userModel.getToken(),registerInfo, messageCode,registerToken,userId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}


	/**
	 * Clears the cached instance so the next getInstance builds a new service with a fresh proxy
	 * from ServiceBuilder; Subscriptions already handed out are left untouched.
	 */
	public void setNull(){
		if (instance!=null){
			instance=null;
		}
	}
}
