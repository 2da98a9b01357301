/*
 * Tests of the first start and signing in, each with its own stub back end from startApp. The
 * school search stores the chosen school's server address and id in the "looedu_homework"
 * preferences, and BaseContents points the API at it. Logging in then goes one of several ways: a
 * parent's account opens home with the first child, a wrong password or a teacher's account is
 * refused with a toast, an empty name is stopped before any request, and an account on its first
 * login goes to the forced password change. The stub server's request log shows which requests
 * were sent.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.chooseSchool;
import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.logIn;
import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The first start, choosing the school, logging in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void firstStartWithNothingSavedGoesFromTheSplashToTheLoginScreen() throws Exception {
        StubServer server = startApp();

        // With no saved login, the splash goes on to the login screen and nothing else stays open.
        assertEquals("StuLoginActivity", Host.describe());
        assertTrue(Host.visibleTexts().contains("首次登录/忘记密码"));
        // The login screen shows the app's version label.
        assertTrue(Host.visibleTexts().contains("V 1.11.1"));
        // Nothing is saved, so the app does not try to log in by itself.
        assertFalse(server.log.contains("POST /server/login"));
    }

    @Test
    public void choosingTheSchoolPointsTheApiAtItsServer() throws Exception {
        startApp();
        // getString returns the given default when the key is absent, so this checks that no
        // server address is stored before a school is chosen.
        assertEquals("", prefs().getString("base_url", ""));

        chooseSchool();

        Host.top(StuLoginActivity.class);
        assertTrue(Host.visibleTexts().contains(SignInSteps.SCHOOL));
        // Picking the school stores its server address and id, and BaseContents hands out the same
        // address at once.
        assertEquals(StubServer.BASE, prefs().getString("base_url", ""));
        assertEquals(StubServer.BASE, BaseContents.getBaseUrl());
        assertEquals("sch1", prefs().getString("sp_school_id", ""));
    }

    @Test
    public void aParentLogsInAndHomeShowsTheFirstChild() throws Exception {
        StubServer server = startApp();
        chooseSchool();

        logIn("liqiang", "lq123456");

        NewHomeActivity home = Host.top(NewHomeActivity.class);
        assertEquals("李小明", ((TextView) home.findViewById(R.id.tv_stu_name)).getText().toString());
        assertEquals("就读于：三年级(1)班 | 班主任：王芳", ((TextView) home.findViewById(R.id.tv_stu_class_msg)).getText().toString());
        // After login, the file server address is derived from the school's server as BASE plus
        // /file-deal/.
        assertEquals(StubServer.BASE + "/file-deal/", BaseContents.getFileServerBaseUrl());
        // The app asks the server for its apk information after logging in.
        assertTrue(server.log.contains("GET /apk/getapkinfo"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Either no dialog was ever shown or it is not showing, so no update prompt covers home.
        assertTrue("no update dialog", dialog == null || !dialog.isShowing());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        startApp();
        chooseSchool();

        logIn("liqiang", "wrong-pass");

        Host.top(StuLoginActivity.class);
        // The server's refusal leaves the login screen open and shows this toast.
        assertEquals("用户名或密码错误，请重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyUserNameIsStoppedBeforeAsking() throws Exception {
        StubServer server = startApp();
        chooseSchool();

        // An empty user name is checked on the screen, so the log must show no login request.
        logIn("", "lq123456");

        Host.top(StuLoginActivity.class);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log.contains("POST /server/login"));
    }

    @Test
    public void aTeachersAccountIsRefused() throws Exception {
        startApp();
        chooseSchool();

        logIn("wangfang", "wf123456");

        Host.top(StuLoginActivity.class);
        // The teacher's account is refused after the server answers, with the parents-only toast.
        assertEquals("请使用家长账号进行登录", ShadowToast.getTextOfLatestToast());
        // nothing of the refused login is kept for the next start
        assertEquals("", new SharedPreferencesUtil(Host.app()).getStringValue("userPassword", ""));
    }

    @Test
    public void aFirstLoginGoesToTheForcedPasswordChange() throws Exception {
        startApp();
        chooseSchool();

        // This account counts as a first login, so the app opens the forced password change
        // instead of home.
        logIn("zhangwei", "123456");

        Host.top(ChangePasswordActivity.class);
    }

    /**
     * The preferences file where the chosen school's address and id are kept.
     */
    private static android.content.SharedPreferences prefs() {
        return Host.app().getSharedPreferences("looedu_homework", Context.MODE_PRIVATE);
    }
}
