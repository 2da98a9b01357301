/*
 * Drives the change-password screen through its widgets under Robolectric, then checks the latest
 * toast, the activity on top, the StubServer's stored account and its request log. Each test first
 * calls server() to reset the back end. open() then logs in as PARENT and goes through the
 * drawer's settings item to the change screen. change() fills the old, new and repeated fields and
 * taps the button. The same screen instance is reused across calls, so each change() overwrites
 * the previous field values.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.PARENT;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.PASSWORD;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.drawer;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.server;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.startAndLogIn;
import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password from settings and the strength check it rests on. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void aWrongOldPasswordIsRefusedThenTheChangeLogsOutAndTheNewPasswordLogsIn() throws Exception {
        StubServer server = server();
        ChangePasswordActivity screen = open();

        change(screen, "not-my-password", "qiang2024", "qiang2024");
        assertEquals("修改密码失败,原密码错误", ShadowToast.getTextOfLatestToast());
        // The returned activity is unused; the call checks that the refused change left this
        // screen on top.
        Host.top(ChangePasswordActivity.class);

        change(screen, PASSWORD, "qiang2024", "qiang2024");
        assertEquals("修改密码成功，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals("StuLoginActivity", Host.describe());
        // The server-side record for userId p1 now holds the new password, so the change was
        // stored and not only reported.
        assertEquals("qiang2024", server.find("accounts", "userId", "p1").get("password").getAsString());

        // Logging in again with the old password must now be refused, while the new one leads
        // home.
        logIn(PARENT, PASSWORD);
        assertEquals("用户名或密码错误，请重试！", ShadowToast.getTextOfLatestToast());
        logIn(PARENT, "qiang2024");
        Host.top(NewHomeActivity.class);
    }

    @Test
    public void theStrengthCheckStopsTooShortOrTooLongPasswordsBeforeAsking() throws Exception {
        StubServer server = server();
        ChangePasswordActivity screen = open();

        // "12345" has 5 characters, one below the 6-character minimum.
        change(screen, PASSWORD, "12345", "12345");
        assertEquals("密码必须为6到20位字符", ShadowToast.getTextOfLatestToast());
        // After the length refusal, the new-password field is emptied.
        assertEquals("", ((TextView) screen.findViewById(R.id.et_change_password_new_value)).getText().toString());
        // This is 21 digits, one above the 20-character maximum.
        change(screen, PASSWORD, "123456789012345678901", "123456789012345678901");
        assertEquals("密码必须为6到20位字符", ShadowToast.getTextOfLatestToast());
        // Both entries are 7 characters and within range but differ, so the mismatch check is what
        // fires.
        change(screen, PASSWORD, "1234567", "7654321");
        assertEquals("两次输入的密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast());

        // None of the three refusals reached the reset endpoint, so all these checks run before
        // any request is made.
        assertFalse(server.log.contains("POST /server/pwdReset"));
        Host.top(ChangePasswordActivity.class);
    }

    private static ChangePasswordActivity open() {
        startAndLogIn();
        drawer(R.id.tv_home_sliding_sz);
        Host.click(Host.top(SettingActivity.class).findViewById(R.id.btn_setting_change_password));
        return Host.top(ChangePasswordActivity.class);
    }

    private static void change(ChangePasswordActivity screen, String old, String first, String second) {
        View root = screen.getWindow().getDecorView();
        HomeSteps.type(root, R.id.et_change_password_old_value, old);
        HomeSteps.type(root, R.id.et_change_password_new_value, first);
        HomeSteps.type(root, R.id.et_change_password_new_revalue, second);
        Host.click(screen.findViewById(R.id.btn_change_password_change));
    }
}
