package com.android.looedu.homework.app.stu_homework.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

/** The steps the sign-in jobs share, done as a user does them. */
final class SignInSteps {
    static final String SCHOOL = "阳光实验小学";

    private SignInSteps() {
    }

    /** Starts the back end and the app from its launcher icon, allowing what the splash asks. */
    static StubServer startApp() throws Exception {
        // Reset comes first because the tests expect a first start with nothing saved, for example
        // an empty base_url.
        Host.reset();
        StubServer server = Host.server();
        // The permissions are granted before launch so that the splash's request is answered and
        // the app goes on to the login screen.
        Host.grant(BaseActivity.FORCE_REQUIRE_PERMISSIONS);
        Host.launch(Host.launcherIntent());
        return server;
    }

    /** From the login screen: search the school by part of its name and pick it. */
    static void chooseSchool() {
        Host.click(Host.top(StuLoginActivity.class).findViewById(R.id.iv_login_search_school));
        SchoolSearchActivity search = Host.top(SchoolSearchActivity.class);
        ((EditText) search.findViewById(R.id.id_search_edit)).setText("阳光");
        // Settle after typing so the search results are on screen before they are checked.
        Host.settle();
        // Check that the school is listed before clicking it, so that a missing result fails here
        // with a clear cause.
        assertTrue(Host.visibleTexts().contains(SCHOOL));
        shadowOf((ListView) search.findViewById(R.id.id_school_list)).clickFirstItemContainingText(SCHOOL);
        Host.settle();
    }

    /** From the login screen: type the user name and password and tap log in. */
    static void logIn(String userName, String password) {
        StuLoginActivity login = Host.top(StuLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_student_number)).setText(userName);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        Host.click(login.findViewById(R.id.btn_login));
    }

    /**
     * This types into the top activity's view with that id, which must be an EditText.
     */
    static void type(int id, String text) {
        ((EditText) Host.top().findViewById(id)).setText(text);
    }
}
