/*
 * Wraps the student password-recovery and account-activation requests as RxJava calls. Each public
 * method forwards its arguments to the matching method of an API proxy that ServiceBuilder builds
 * once per instance. The request runs on the io scheduler, the result is delivered on the Android
 * main thread, and the Subscription is returned so the caller can unsubscribe. The class is a
 * lazily created singleton whose only instance state is that proxy. The methods never call one
 * another, so callers must order the steps and supply values such as the session ids.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import com.android.looedu.homework.app.stu_homework.netService.api.FindPasswordAndRegisterApi;
import com.android.looedu.homework_lib.model.ClassPojo;
import com.android.looedu.homework_lib.model.EditObjectResult;
import com.android.looedu.homework_lib.model.NetResult;
import com.android.looedu.homework_lib.model.PublicKeyMap;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;
import com.android.looedu.homework_lib.model.StudentPojo;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;

import java.security.interfaces.RSAPublicKey;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 学生忘记密码和激活账号相关Service层
 */
public class FindPasswordAndRegisteService {

    /**
     * Shared singleton. It is null until the first getInstance call and null again after setNull.
     */
    private static FindPasswordAndRegisteService instance;

    /**
     * Double-checked locking. The unlocked check is the fast path, and the second check inside the
     * class lock keeps two threads racing on the first call from building two instances.
     */
    public static FindPasswordAndRegisteService getInstance() {
        if (instance == null) {
            synchronized (FindPasswordAndRegisteService.class) {
                if (instance == null) {
                    instance = new FindPasswordAndRegisteService();
                }
            }
        }
        return instance;
    }

    /**
     * Built in the constructor and never replaced. Every request method goes through it.
     */
    private FindPasswordAndRegisterApi mFindPasswordInterface;

    /**
     * Private, so instances come only from getInstance.
     */
    private FindPasswordAndRegisteService() {
        mFindPasswordInterface = ServiceBuilder.getInstance().build(FindPasswordAndRegisterApi.class);
    }

    /**
     * 获取短信验证码
     */
    public Subscription getIdentifyCode(String phoneNumber, Subscriber<NetResult> subscriber) {
        // The phone number is sent with two fixed strings, "PC01" and "02". The registration code
        // request further down sends "01" instead. Subscribing here starts the request at once.
        return mFindPasswordInterface.getIdentifyCode(phoneNumber, "PC01", "02")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 验证短信验证码
     */
    public Subscription checkIdentifyCode(String phoneNumber, String identifyCode, String sessionId,
                                          Subscriber<EditObjectResult<List<StudentPojo>>> subscriber) {
        // The caller supplies the sessionId. The result arrives wrapped as an EditObjectResult
        // holding a list of StudentPojo.
        return mFindPasswordInterface.checkIdentifyCode(phoneNumber, identifyCode, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 重置密码-获取公钥Map
     */
    public Subscription getPublicKeymap(Subscriber<PublicKeyMap> subscriber) {
        return mFindPasswordInterface.getPublicKeymap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 重置密码-获取公钥
     */
    public Subscription getPublicKey(Subscriber<RSAPublicKey> subscriber) {
        // Differs from getPublicKeymap only in the type delivered to the subscriber, RSAPublicKey
        // instead of PublicKeyMap.
        return mFindPasswordInterface.getPublicKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 重置密码-重置密码，使用RSA加密
     */
    public Subscription resetPasswordByRsa(String newPassword, String confirmPassword, String sessionId, Subscriber<NetResult> subscriber) {
        // Neither password string is transformed here. Both go to the API exactly as the caller
        // passes them, together with the sessionId.
        return mFindPasswordInterface.resetPasswordByRsa(newPassword, confirmPassword, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 重置密码-重置密码，使用Base64加密
     */
    public Subscription resetPasswordByBase64(String newPassword, String confirmPassword, String sessionId, Subscriber<NetResult> subscriber) {
        // Same arguments as resetPasswordByRsa, routed to the Base64 endpoint of the API instead.
        // Here too the strings are not changed before sending.
        return mFindPasswordInterface.resetPasswordByBase64(newPassword, confirmPassword, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 注册-根据班级激活码获取班级信息
     */
    public Subscription getClassInfoByCode(String code, Subscriber<ClassPojo> subscriber) {
        return mFindPasswordInterface.getClassInfoByCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 注册-核对用户填写的信息是否正确
     */
    public Subscription checkRegisterStuInfo(String schoolId, String classId, String studentNumber, String studentName, Subscriber<EditObjectResult<StudentPatriarchPojo>> subscriber) {
        // The four identity fields are forwarded unchanged. The answer comes back as an
        // EditObjectResult wrapping a StudentPatriarchPojo.
        return mFindPasswordInterface.checkRegisterStuInfo(schoolId, classId, studentNumber, studentName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 注册-获取验证码
     */
    public Subscription getRegisterCheckCode(String phone, Subscriber<NetResult> subscriber) {
        // Sends the phone with the fixed value "01".
        return mFindPasswordInterface.getRegisterCheckCode(phone, "01")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 注册账号
     */
    public Subscription register(String schoolId,
                                 String classId,
                                 String studentId,
                                 String studentCode,
                                 String studentName,
                                 String relation,
                                 String phone,
                                 String verificationCode,
                                 String password,
                                 String rePassword,
                                 String sessionId,
                                 Subscriber<NetResult> subscriber) {
        // All eleven arguments are forwarded in the same order to the API's register method.
        return mFindPasswordInterface.register(schoolId, classId, studentId, studentCode, studentName, relation, phone, verificationCode, password, rePassword, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Clears only the static reference. The next getInstance call builds a new instance with a
     * fresh proxy, while Subscriptions already returned keep running.
     */
    public void setNull() {
        instance = null;
    }
}
