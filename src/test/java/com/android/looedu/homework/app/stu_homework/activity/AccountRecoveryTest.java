/*
 * Robolectric tests that drive the account screens against a StubServer through the shared
 * SignInSteps helpers (startApp, chooseSchool, type, logIn). A verification code never arrives by
 * any channel. Each test clicks the send button first, then reads the code that StubServer
 * recorded under the phone or email in server.codes. Each flow ends by checking the latest toast
 * and then logging in with the new credentials, and the registration test also checks the account
 * stored on the server.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.chooseSchool;
import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.logIn;
import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.startApp;
import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Registering a parent account, and setting a forgotten password by a code. */
@RunWith(RobolectricTestRunner.class)
public class AccountRecoveryTest {

    /**
     * Runs the whole registration. The class code is looked up and its class shown. A pupil who
     * already has bound parents is refused and those parents are listed. A second pupil moves on
     * to step two, where the identity, contact and code are filled in, and the new account then
     * logs in and sees that pupil.
     */
    @Test
    public void aParentRegistersForAChildThenLogsIn() throws Exception {
        StubServer server = startApp();
        chooseSchool();
        Host.click(Host.top(StuLoginActivity.class).findViewById(R.id.btn_register));
        RegisterActivity register = Host.top(RegisterActivity.class);

        type(R.id.et_class_code, "310101202403010001");
        // The class message is read only after Host.settle, not straight after typing, because it
        // depends on the lookup's answer.
        Host.settle();
        assertEquals("阳光实验小学三年级(1)班", ((TextView) register.findViewById(R.id.tv_class_msg)).getText().toString());

        // a pupil whose parents are bound already is refused, and they are shown
        type(R.id.et_stu_num, "20240101");
        type(R.id.et_stu_name, "李小明");
        Host.click(register.findViewById(R.id.tv_next_step));
        assertEquals("该学生已有家长注册，请由已注册的家长添加", ShadowToast.getTextOfLatestToast());
        // A refused pupil keeps the second step hidden.
        assertEquals(View.GONE, register.findViewById(R.id.fl_regist_two_content).getVisibility());
        // The full visibleTexts list is the failure message, so a failure shows everything that
        // was on screen.
        assertTrue(Host.visibleTexts().toString(), Host.visibleTexts().containsAll(Arrays.asList("身份：父亲", "手机：13800000001")));
        // The parents list holds exactly the refused pupil's two bound parents.
        assertEquals(2, ((RecyclerView) register.findViewById(R.id.rcv_parent_infos)).getAdapter().getItemCount());

        type(R.id.et_stu_num, "20240103");
        type(R.id.et_stu_name, "陈小乐");
        Host.click(register.findViewById(R.id.tv_next_step));
        assertEquals(View.VISIBLE, register.findViewById(R.id.fl_regist_two_content).getVisibility());

        ((Spinner) register.findViewById(R.id.sp_parent_identify)).setSelection(1); // 母亲
        type(R.id.et_phone_or_email, "13900000009");
        Host.click(register.findViewById(R.id.tv_get_check_code));
        // This only finds a code because the click above requested one for this phone.
        type(R.id.et_code, server.codes.get("13900000009"));
        type(R.id.et_password, "cl654321");
        type(R.id.et_sure_password, "cl654321");
        Host.click(register.findViewById(R.id.tv_register));

        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        logIn("13900000009", "cl654321");
        Host.top(NewHomeActivity.class);
        assertTrue(Host.visibleTexts().contains("陈小乐"));
        // The identity chosen in the spinner is stored in the server's account, not only shown on
        // screen.
        assertEquals("母亲", server.find("accounts", "userName", "13900000009").get("relation").getAsString());
    }

    /**
     * Sets a forgotten password through a code sent to an email address. The password form appears
     * only after the code is accepted. The new password then logs in under the account's user name
     * rather than the email.
     */
    @Test
    public void aForgottenPasswordIsResetByACodeToTheEmail() throws Exception {
        StubServer server = startApp();
        chooseSchool();
        Host.click(Host.top(StuLoginActivity.class).findViewById(R.id.tv_find_password));
        FindPasswordActivity find = Host.top(FindPasswordActivity.class);

        type(R.id.et_phone_num, "liqiang@example.com");
        Host.click(find.findViewById(R.id.tv_get_check_code));
        type(R.id.et_code, server.codes.get("liqiang@example.com"));
        Host.click(find.findViewById(R.id.tv_next));
        // The password form becomes visible only once the code has been checked.
        assertEquals(View.VISIBLE, find.findViewById(R.id.change_password_layout).getVisibility());
        assertTrue(Host.visibleTexts().contains("姓名：李小红"));
        type(R.id.et_new_password1, "newpass88");
        type(R.id.et_new_password2, "newpass88");
        Host.click(find.findViewById(R.id.tv_change_password));

        assertEquals("密码重置成功，请使用新密码登录", ShadowToast.getTextOfLatestToast());
        // The login uses the user name, not the email that received the code.
        logIn("liqiang", "newpass88");
        Host.top(NewHomeActivity.class);
    }
}
