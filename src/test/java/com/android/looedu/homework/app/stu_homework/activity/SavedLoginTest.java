/*
 * Robolectric tests of what a saved login does at the next start. Each test gets its own stub back
 * end from startApp and signs in through the shared steps. Host.reset then ends the process while
 * the saved preferences stay, and Host.launch starts the app again from its launcher intent. The
 * server's request log shows whether the app logged in by itself: it is cleared just before the
 * restart, so that only requests of the second start count. The last test writes a teacher's login
 * straight into the preferences and checks the app's refusal when it starts.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.chooseSchool;
import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.logIn;
import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starting again with the login saved, and logging out; plus the parents-only rule at start. */
@RunWith(RobolectricTestRunner.class)
public class SavedLoginTest {

    @Test
    public void theNextStartLogsInBySelfAndOpensHome() throws Exception {
        StubServer server = startApp();
        chooseSchool();
        logIn("liqiang", "lq123456");
        Host.top(NewHomeActivity.class);

        // Cleared first so that the login request checked below can only come from the automatic
        // login of the second start, not from the manual one above.
        server.log.clear();
        Host.reset(); // the process ends; the saved login stays
        Host.launch(Host.launcherIntent());

        NewHomeActivity home = Host.top(NewHomeActivity.class);
        // The whole description is compared, not only the top screen, so this also checks that no
        // splash or login screen stays open under home.
        assertEquals("NewHomeActivity", Host.describe());
        assertTrue(server.log.contains("POST /server/login"));
        assertEquals("李小明", ((TextView) home.findViewById(R.id.tv_stu_name)).getText().toString());
    }

    @Test
    public void loggingOutFromTheDrawerLeavesNoLoginForTheNextStart() throws Exception {
        StubServer server = startApp();
        chooseSchool();
        logIn("liqiang", "lq123456");
        Host.top(NewHomeActivity.class);

        // The drawer entry used here is the log-out one: the login screen and the POST
        // /server/logOut request checked below both follow from it.
        HomeSteps.drawer(R.id.tv_home_sliding_tc);

        Host.top(StuLoginActivity.class);
        assertTrue(server.log.contains("POST /server/logOut"));
        // Cleared after the log-out check so that the assertFalse below sees only the requests of
        // the relaunch.
        server.log.clear();
        Host.reset();
        Host.launch(Host.launcherIntent());
        assertEquals("StuLoginActivity", Host.describe());
        // No login request at start shows that the saved name and password did not survive the
        // log-out.
        assertFalse(server.log.contains("POST /server/login"));
    }

    @Test
    public void aSavedTeachersLoginIsRefusedAtStart() throws Exception {
        StubServer server = startApp();
        chooseSchool();
        // Writes the same keys the sign-in flow keeps, as if a teacher had signed in earlier,
        // without going through the login screen that would refuse the account.
        SharedPreferencesUtil saved = new SharedPreferencesUtil(Host.app()); // a teacher's login saved before
        saved.putStringValue("userName", "wangfang");
        saved.putStringValue("userPassword", "wf123456");
        // Committed before Host.reset so that the values are in place for the relaunch.
        saved.commit();

        Host.reset();
        Host.launch(Host.launcherIntent());

        // The app does try the saved login; the refusal comes only after the server answers with a
        // teacher's account, which leaves the login screen open and shows the toast.
        assertTrue(server.log.contains("POST /server/login"));
        assertEquals("StuLoginActivity", Host.describe());
        assertEquals("请使用家长账号进行登录", ShadowToast.getTextOfLatestToast());
    }
}
