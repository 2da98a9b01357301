package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.UserInfoJson;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * A push message handed to the GeTui stand-in goes through GeTuiIntentService and
 * the app's event bus to App, which routes it by type and by who is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Type 1 is the notice kind App routes to a detail screen; the detail must be fetched from the
     * server for its title to show.
     */
    @Test
    public void aPushedNoticeOpensOverHome() throws Exception {
        StubServer server = home();

        push("{\"type\":1,\"contentId\":\"n2\"}");

        NotificationDetailsActivity detail = Host.top(NotificationDetailsActivity.class);
        assertEquals("三年级(1)班期中家长会通知", NotificationTest.text(detail.getWindow().getDecorView(), R.id.tv_notification_details_title));
        assertTrue(server.log.contains("GET /notification/detail"));
        // Backing out must land on home, so the notice opened on top of home rather than replacing
        // it.
        Host.click(detail.findViewById(R.id.id_back_img));
        Host.top(NewHomeActivity.class);
    }

    @Test
    public void aPushOfAnotherTypeLeavesHomeAsItIs() throws Exception {
        StubServer server = home();

        // Same contentId as the notice test, so only the type differs; type 2 must neither open
        // anything nor reach the server.
        push("{\"type\":2,\"contentId\":\"n2\"}");

        Host.top(NewHomeActivity.class);
        assertFalse(server.log.contains("GET /notification/detail"));
    }

    @Test
    public void aPushWithNobodySignedInOpensTheLoginScreen() throws Exception {
        App.userModel = new UserInfoJson(); // a new process starts with nobody signed in
        StubServer server = SignInSteps.startApp();
        Host.top(StuLoginActivity.class).onBackPressed(); // the user leaves the app at its login screen
        Host.settle();
        // An empty description means no activity is left, so the push arrives with the app in the
        // background and nobody signed in.
        assertEquals("", Host.describe());

        push("{\"type\":1,\"contentId\":\"n2\"}");

        Host.top(StuLoginActivity.class);
        assertFalse(server.log.contains("GET /notification/detail"));
    }

    @Test
    public void aPushWithNobodySignedInWhileTheLoginScreenIsOpenShowsItAgain() throws Exception {
        App.userModel = new UserInfoJson();
        SignInSteps.startApp();
        StuLoginActivity open = Host.top(StuLoginActivity.class);

        push("{\"type\":1,\"contentId\":\"n2\"}");

        // A new login instance, not the one already open: the push starts the login screen again
        // even while it is on top.
        assertNotSame(open, Host.top(StuLoginActivity.class));
    }

    /** What the push service does with a message for this app: hands it to the stand-in. */
    private static void push(String payload) {
        // sendMessage must report the message was taken; settle then lets the service and event
        // bus deliver it before the test reads the screen.
        assertTrue(PushManager.getInstance().sendMessage(Host.app(), payload.getBytes(StandardCharsets.UTF_8)));
        Host.settle();
    }
}
