/*
 * Runs a password-reset flow in three steps: request a verification code for a phone number or
 * email, check the code against the server, then send the new password twice, either RSA-encrypted
 * or Base64-encoded. getIdentifyCode stores phoneOrEmail and, through its subscriber, the token.
 * checkIdentifyCode and both reset methods send that token, so a code request must have succeeded
 * first. Each request is registered with addSubscription, and its subscriber reports back to the
 * view. The RSA path fetches the public key on demand and uses two flags so that the reset is
 * retried at most once after a fetch.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.netService.FindPasswordAndRegisteService;
import com.android.looedu.homework.app.stu_homework.view.FindPasswordViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.EditObjectResult;
import com.android.looedu.homework_lib.model.NetResult;
import com.android.looedu.homework_lib.model.PublicKeyMap;
import com.android.looedu.homework_lib.model.StudentPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RSAUtils;

import java.security.interfaces.RSAPublicKey;
import java.util.List;

import rx.Subscriber;

public class FindPasswordPresenter extends BasePresenter {

    private String TAG = "FindPasswordPresenter";
    private FindPasswordViewInterface view;
    /**
     * Address the code was sent to. It is set to an empty string when the field was blank, and
     * checkIdentifyCode then reads the view again.
     */
    private String phoneOrEmail;
    /**
     * Stays null until the first code response. It is set to the response data on success and to
     * an empty string on any failed or null response.
     */
    private String token;
    /**
     * Filled only by the getPublicKeymap subscriber. changePasswordByRsa checks mPublicKey, not
     * this map.
     */
    private PublicKeyMap mPublicKeyMap;

    private RSAPublicKey mPublicKey;
    /**
     * Set when changePasswordByRsa starts a key fetch itself. A key subscriber that sees it set
     * clears it and runs the reset again.
     */
    private boolean reGetPublicKeyMap = false;
    /**
     * Set once that retry has started. While it is true and no key is held, changePasswordByRsa
     * reports failure instead of fetching again. No code in this class clears it.
     */
    private boolean reChangePwd = false;

    /**
     * Holds the students returned by a successful code check. It is null before that.
     */
    private List<StudentPojo> childList;

    public FindPasswordPresenter(FindPasswordViewInterface view) {
        this.view = view;
    }

    /**
     * Blank input clears phoneOrEmail and sends nothing. The view countdown starts before the
     * request, whatever the request's outcome.
     */
    public void getIdentifyCode() {
        String phoneOrEmailString = view.getPhoneOrEmail();

        if (TextUtils.isEmpty(phoneOrEmailString)) {
            phoneOrEmail = "";
        } else {
            phoneOrEmail = phoneOrEmailString;
            // 60 s countdown, ticking every second
            view.startTimer(60000L, 1000L);

            addSubscription(FindPasswordAndRegisteService.getInstance()
                    .getIdentifyCode(phoneOrEmail, getIdentifyCodeSubscriber()));
        }
    }

    /**
     * A title equal to SUCCESS, ignoring case, stores the result data as the token. Any other
     * title or a null result clears the token, so checkIdentifyCode later refuses to send. onError
     * leaves the token unchanged and shows nothing to the user.
     */
    private Subscriber<NetResult> getIdentifyCodeSubscriber() {
        return new Subscriber<NetResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getIdentifyCode onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getIdentifyCode onError:Msg---"+e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(NetResult s) {
                if (s != null) {
                    if ("SUCCESS".equals(s.getTitle().toUpperCase())) {
                        token = s.getResultData();
                        view.showResultMsg(BaseContents.IDENTIFYING_CODE_MSG);
                    } else {
                        token = "";
                        view.showResultMsg(s.getResult());
                    }
                } else {
                    token = "";
                    view.showResultMsg("获取验证码失败，请稍候再试！");
                }
            }
        };
    }

    /**
     * Returns silently on an empty code, or when both the stored and the current phone/email are
     * empty.
     */
    public void checkIdentifyCode() {
        String identifyCode = view.getIdentifyCode();
        if (TextUtils.isEmpty(identifyCode)){
            return;
        }
        if (TextUtils.isEmpty(phoneOrEmail)) {
            phoneOrEmail = view.getPhoneOrEmail();
            if (TextUtils.isEmpty(phoneOrEmail)) {
                return;
            }
        }
        if (TextUtils.isEmpty(token)) {
            // An empty token means no successful code response yet. This toast casts the view to
            // Activity, so the view must be one.
            Toast.makeText(((Activity) view), "获取验证码失败，请稍候再试！", Toast.LENGTH_SHORT).show();
        } else {
            addSubscription(FindPasswordAndRegisteService.getInstance().checkIdentifyCode
                    (phoneOrEmail, identifyCode, token, getCheckCodeSubscriber()));
        }
    }

    /**
     * On success the server message is shown, the returned list replaces childList, and the view
     * advances. On a failure title childList keeps its previous value.
     */
    public Subscriber<EditObjectResult<List<StudentPojo>>> getCheckCodeSubscriber() {
        return new Subscriber<EditObjectResult<List<StudentPojo>>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getCheckCode onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getCheckCode onError:MSG---"+e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(EditObjectResult<List<StudentPojo>> netResult) {
                if (netResult != null) {
                    if ("SUCCESS".equals(netResult.getTitle().toUpperCase())) {
                        view.showResultMsg(netResult.getResult());
                        childList = netResult.getResultData();
                        view.nextStep(true);
                    } else {
                        view.showResultMsg(netResult.getResult());
                    }
                } else {
                    view.showResultMsg("验证失败，请重试！");
                }
            }
        };
    }

    /**
     * Prefetch of the key map. Its subscriber also triggers a pending RSA reset.
     */
    public void getPublicKeymap() {
        addSubscription(FindPasswordAndRegisteService.getInstance().getPublicKeymap(getPublicKeymapSubscriber()));
    }

    /**
     * Prefetch of the RSA key, so a later changePasswordByRsa can encrypt at once.
     */
    public void getPublicKey() {
        addSubscription(FindPasswordAndRegisteService.getInstance().getPublicKey(getPublicKeySubscriber()));
    }

    private Subscriber<PublicKeyMap> getPublicKeymapSubscriber() {
        return new Subscriber<PublicKeyMap>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getPublicKey onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getPublicKey onError:MSG---"+e.getStackTrace());
                e.printStackTrace();
            }

            // With reGetPublicKeyMap false this only stores the map. Otherwise it clears the
            // pending flag, marks the retry as used, and reruns the reset.
            @Override
            public void onNext(PublicKeyMap s) {
                mPublicKeyMap = s;
                if (reGetPublicKeyMap) {
                    reGetPublicKeyMap = false;
                    reChangePwd = true;
                    changePasswordByRsa();
                }
            }
        };
    }

    private Subscriber<RSAPublicKey> getPublicKeySubscriber() {
        return new Subscriber<RSAPublicKey>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getPublicKey onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getPublicKey onError:MSG---"+e.getStackTrace());
                e.printStackTrace();
            }

            // Same handling as the map subscriber, but it stores the key that changePasswordByRsa
            // actually checks. The second run finds mPublicKey set unless the key is null.
            @Override
            public void onNext(RSAPublicKey s) {
                mPublicKey = s;
                if (reGetPublicKeyMap) {
                    reGetPublicKeyMap = false;
                    reChangePwd = true;
                    changePasswordByRsa();
                }
            }
        };
    }

    /**
     * Both fields must be non-empty, equal, and 6 to 20 characters long. For example, "abc12"
     * fails the length check and "abc123" passes. Each field is encrypted separately with the same
     * key.
     */
    public void changePasswordByRsa() {
        String newPwd = view.getFirstPassword();
        if (TextUtils.isEmpty(newPwd)) return;
        String rePassword = view.getSecondPassword();
        if (TextUtils.isEmpty(rePassword)) return;
        if (!newPwd.equals(rePassword)) {
            view.newPasswordNotEques();
            return;
        }
        if (!isPasswordStrong(newPwd)) {
            view.checkPwdIsStrong(false);
            return;
        }
        if(mPublicKey!=null){
            try {
                String s = RSAUtils.encryptByPublicKey(newPwd, mPublicKey);
                String s1 = RSAUtils.encryptByPublicKey(rePassword, mPublicKey);
                addSubscription(FindPasswordAndRegisteService.getInstance().resetPasswordByRsa(s, s1, token, getResetPwdByRsaSubscriber()));
            } catch (Exception e) {
                e.printStackTrace();
                view.showResultMsg("重置密码异常，请稍后再试");
            }
        }else if(!reChangePwd){
            // fetch the public key once, then retry the reset
            reGetPublicKeyMap =true;
            addSubscription(FindPasswordAndRegisteService.getInstance().getPublicKey(getPublicKeySubscriber()));
        } else {
            // Reached only when a retry has already run and the key is still null.
            view.showResultMsg("重置密码失败，请稍后再试");
        }
    }

    /**
     * On success the server message is shown and the activity is closed. Unlike the code
     * subscribers, onError here also tells the user that the reset failed.
     */
    private Subscriber<NetResult> getResetPwdByRsaSubscriber() {
        return new Subscriber<NetResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getResetPwd onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getResetPwd onError:MSG---"+e.getStackTrace());
                e.printStackTrace();
                view.showResultMsg("重置密码失败，请稍后再试！");
            }

            @Override
            public void onNext(NetResult s) {
                if (s != null) {
                    if ("SUCCESS".equals(s.getTitle().toUpperCase())) {
                        view.showResultMsg(s.getResult());
                        view.finishActivity();
                    } else {
                        view.showResultMsg(s.getResult());
                    }
                } else {
                    view.showResultMsg("重置密码失败，请重试！");
                }
            }
        };
    }

    /**
     * Runs the same validation as changePasswordByRsa. Each password is encoded from its
     * platform-default bytes with NO_WRAP, giving one line with no breaks; for example, "abc123"
     * becomes "YWJjMTIz".
     */
    public void changePasswordByBase64() {
        String newPwd = view.getFirstPassword();
        if (TextUtils.isEmpty(newPwd)) return;
        String rePassword = view.getSecondPassword();
        if (TextUtils.isEmpty(rePassword)) return;
        if (!newPwd.equals(rePassword)) {
            view.newPasswordNotEques();
            return;
        }
        if (!isPasswordStrong(newPwd)) {
            view.checkPwdIsStrong(false);
            return;
        }
        String encodeFirst = Base64.encodeToString(newPwd.getBytes(), Base64.NO_WRAP);
        String encodeSecond = Base64.encodeToString(rePassword.getBytes(), Base64.NO_WRAP);
        if (!TextUtils.isEmpty(encodeFirst) && !TextUtils.isEmpty(encodeSecond)) {
            addSubscription(FindPasswordAndRegisteService.getInstance().resetPasswordByBase64(encodeFirst,
                    encodeSecond, token, getResetPwdByBase64Subscriber()));
        } else {
            encodeFirst = Base64.encodeToString(newPwd.getBytes(), Base64.NO_WRAP);
            encodeSecond = Base64.encodeToString(rePassword.getBytes(), Base64.NO_WRAP);
            addSubscription(FindPasswordAndRegisteService.getInstance().resetPasswordByBase64(encodeFirst,
                    encodeSecond, token, getResetPwdByBase64Subscriber()));
        }
    }

    /**
     * Handles the Base64 reset the same way as the RSA subscriber: success closes the activity,
     * and everything else shows a message.
     */
    private Subscriber<NetResult> getResetPwdByBase64Subscriber() {
        return new Subscriber<NetResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getResetPwd onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"getResetPwd onError:MSG---"+e.getStackTrace());
                e.printStackTrace();
                view.showResultMsg("重置密码失败，请稍后再试！");
            }

            @Override
            public void onNext(NetResult s) {
                if (s != null) {
                    if ("SUCCESS".equals(s.getTitle().toUpperCase())) {
                        view.showResultMsg(s.getResult());
                        view.finishActivity();
                    } else {
                        view.showResultMsg(s.getResult());
                    }
                } else {
                    view.showResultMsg("重置密码失败，请重试！");
                }
            }
        };
    }

    /**
     * Length must be 6 to 20 inclusive, so 20 characters pass and 21 fail. Which characters are
     * used is not checked.
     */
    private boolean isPasswordStrong(String password) {
        return !(password.length() < 6 || password.length() > 20);
    }

    /**
     * Returns null until checkIdentifyCode's request succeeds.
     */
    public List<StudentPojo> getChildList() {
        return childList;
    }
}
