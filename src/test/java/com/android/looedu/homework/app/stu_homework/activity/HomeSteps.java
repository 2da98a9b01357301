package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.chooseSchool;
import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.logIn;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import org.robolectric.shadows.ShadowDialog;

/** The steps home's and the account screens' jobs share, done as a user does them. */
final class HomeSteps {
    /**
     * The seeded parent account every login step uses.
     */
    static final String PARENT = "liqiang";
    static final String PASSWORD = "lq123456";

    private HomeSteps() {
    }

    /** The back end as seeded; the app not started yet (a test may change the server's data first). */
    static StubServer server() throws Exception {
        // Reset first so no data, activity or login survives from another test.
        Host.reset();
        return Host.server();
    }

    /** From the launcher icon: the school, the parent's name and password, and home. */
    static NewHomeActivity startAndLogIn() {
        // Permissions granted before the launch so the start is not held by a request.
        Host.grant(BaseActivity.FORCE_REQUIRE_PERMISSIONS);
        Host.launch(Host.launcherIntent());
        // The school is chosen before logging in; the login screen follows it.
        chooseSchool();
        logIn(PARENT, PASSWORD);
        return Host.top(NewHomeActivity.class);
    }

    /** Opens home's side drawer and, once it is open, taps one of its items. */
    static void drawer(int item) {
        NewHomeActivity home = Host.top(NewHomeActivity.class);
        // The drawer is expected open as soon as the click returns; the asserts below check it.
        Host.click(home.findViewById(R.id.iv_slide_switch));
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.activity_new_home);
        assertTrue("the drawer is open", drawer.isDrawerOpen(Gravity.START));
        View v = home.findViewById(item);
        // A test fails here rather than tapping an item a user could not reach.
        assertTrue("the drawer's item is shown", v.isShown());
        Host.click(v);
    }

    /** The system back key. */
    static void back() {
        // Settled so the activity underneath is resumed before the next step reads Host.top().
        Host.top().onBackPressed();
        Host.settle();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The dialog on screen now (the latest shown and not dismissed). */
    static Dialog dialog() {
        // The latest dialog may already be dismissed; null means none was shown.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog on screen");
        }
        return d;
    }
}
