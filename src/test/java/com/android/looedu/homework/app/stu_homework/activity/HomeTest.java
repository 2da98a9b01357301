/*
 * Robolectric tests of the home screen after a full launch and login. They cover the selected
 * child's card and the switch between the two children, every tile and drawer item opening its
 * screen, and the update check on login. Each test resets the StubServer with server() and may
 * edit its seeded data before startAndLogIn runs. The AppStoreBuild shadow replaces one string
 * resource so a test can run the app as its app-store variant, while all other resource text still
 * comes from the real Resources.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.back;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.dialog;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.drawer;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.server;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.startAndLogIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.nio.file.Files;

/** Home: the child's card and the switch, the tiles and the drawer, the update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsTheSelectedChildAndSwitchingChangesWhatTheOtherScreensLoad() throws Exception {
        server();
        NewHomeActivity home = startAndLogIn();
        // The first child is the one selected after login.
        assertCard(home, "李小明", "就读于：三年级(1)班 | 班主任：王芳");
        assertTrue(Host.visibleTexts().contains("阳光实验小学"));

        Host.click(home.findViewById(R.id.ll_change_student));

        assertCard(home, "李小红", "就读于：五年级(2)班 | 班主任：赵刚");
        // The parent-info screen follows the switch, showing the second child's name and student
        // number.
        drawer(R.id.tv_home_sliding_hznc);
        ChangeParentInfoActivity parents = Host.top(ChangeParentInfoActivity.class);
        assertEquals("李小红", ((TextView) parents.findViewById(R.id.et_stu_name)).getText().toString());
        assertEquals("20220201", ((TextView) parents.findViewById(R.id.et_stu_num)).getText().toString());
        back();

        Host.click(home.findViewById(R.id.ll_change_student));
        assertCard(home, "李小明", "就读于：三年级(1)班 | 班主任：王芳");
        // Two switches return to the first child, so the shared index is back to 0.
        assertEquals(0, BaseContents.childIndex);
    }

    @Test
    public void eachTileAndDrawerItemOpensItsScreen() throws Exception {
        server();
        NewHomeActivity home = startAndLogIn();
        // tiles and screens are parallel arrays: the tile at index i must open the screen at index
        // i, so both must change together.
        int[] tiles = {R.id.btn_top, R.id.btn_left_top, R.id.btn_left_bottom, R.id.btn_bottom, R.id.btn_right_top,
                R.id.btn_right_bottom, R.id.ll_more_function};
        Class<?>[] screens = {HomeworkListActivity.class, ScoreListActivity.class, WrongQuestionBookActivity.class,
                NotificationActivity.class, ExamScoreActivity.class, MicroVideoActivity.class, IntroduceHelpActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Host.click(home.findViewById(tiles[i]));
            assertOnTopAndBack(screens[i]);
        }

        int[] items = {R.id.tv_home_sliding_kcb, R.id.tv_home_sliding_jl, R.id.tv_home_sliding_hznc,
                R.id.tv_home_sliding_sz, R.id.tv_home_sliding_hyfw};
        Class<?>[] drawerScreens = {CurriculumScheduleActivity.class, ContractActivity.class,
                ChangeParentInfoActivity.class, SettingActivity.class, MemberActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer(items[i]);
            assertOnTopAndBack(drawerScreens[i]);
        }
    }

    @Test
    public void aNewerVersionOnTheOwnServerIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        StubServer server = server();
        // Raising the server's apkVersion before launch makes the login-time check see a newer
        // version.
        server.data.getAsJsonObject("apk").addProperty("apkVersion", "1.12.0");
        startAndLogIn();

        Dialog offer = dialog();
        assertEquals(StuContents.APP_UPDATE_TITLE, text(offer, R.id.app_update_title));
        assertEquals(StuContents.APP_UPDATE_MUST_EXT_MSG, text(offer, R.id.app_update_extra_message));
        Host.click(offer.findViewById(R.id.app_update_ok));

        assertTrue(server.log.contains("GET /apk/downloadLastApk"));
        // The download is saved in the cache directory as the version followed by -update.app.
        File apk = new File(BaseContents.getCacheDir(), "1.12.0-update.app");
        byte[] bytes = Files.readAllBytes(apk.toPath());
        // ISO-8859-1 maps each byte to one char, and "PK" is the ZIP signature an APK begins with.
        assertEquals("PK", new String(bytes, 0, 2, "ISO-8859-1"));
        // Exactly one activity is handed outside the app: the installer's view intent.
        assertEquals(1, Host.external.size());
        Intent install = Host.external.get(0).intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // The content URI's authority is the file provider prefix plus the running package name.
        assertEquals("com.android.looedu.homework.app.fileprovider." + Host.app().getPackageName(),
                install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    @Config(shadows = HomeTest.AppStoreBuild.class)
    public void theAppStoreBuildAsksTheStoreWhichAnswersNoUpdateAndTheFileServerIsStillStored() throws Exception {
        StubServer server = server();
        // Even a much higher server version must not trigger the own-server check in this build.
        server.data.getAsJsonObject("apk").addProperty("apkVersion", "9.0.0");
        Activity home = startAndLogIn();

        assertEquals("false", home.getString(R.string.isLygApp));
        // The app-store build skips the own server's apk info request and shows no update dialog.
        assertFalse(server.log.contains("GET /apk/getapkinfo"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no update dialog", d == null || !d.isShowing());
        assertTrue(server.log.contains("GET /server/getFileServerUrl"));
        // The file server URL is still fetched and saved in the looedu_homework preferences; the
        // empty default makes a missing entry fail the comparison.
        assertEquals(StubServer.BASE + "/file-deal/", Host.app().getSharedPreferences("looedu_homework",
                Context.MODE_PRIVATE).getString(BaseContents.FILE_SERVER_URL, ""));
    }

    private static void assertCard(NewHomeActivity home, String name, String classLine) {
        assertEquals(name, ((TextView) home.findViewById(R.id.tv_stu_name)).getText().toString());
        assertEquals(classLine, ((TextView) home.findViewById(R.id.tv_stu_class_msg)).getText().toString());
        assertEquals("阳光实验小学", ((TextView) home.findViewById(R.id.tv_school_name_str)).getText().toString());
        assertEquals("欢迎" + name + "的家长登录", ((TextView) home.findViewById(R.id.tv_welcome_str)).getText().toString());
    }

    /**
     * Checks the given screen is on top, presses back, then checks home is on top again, so the
     * next click starts from home.
     */
    private static void assertOnTopAndBack(Class<?> screen) {
        assertEquals(screen, Host.top().getClass());
        back();
        Host.top(NewHomeActivity.class);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The app-store build: the same app with R.string.isLygApp "false" (the flavour's resource). */
    @Implements(Resources.class)
    public static class AppStoreBuild extends ShadowResources {
        /**
         * This is the Resources instance being shadowed, needed to reach its real methods.
         */
        @RealObject
        Resources real;

        @Implementation
        protected CharSequence getText(int id) {
            // Only isLygApp is replaced; Resources.getString goes through getText, which is how
            // the assertion above sees "false".
            if (id == R.string.isLygApp) {
                return "false";
            }
            // Calling through the reflector's @Direct method runs the real getText instead of this
            // shadow, which would otherwise call itself without end.
            return reflector(ResourcesDirect.class, real).getText(id);
        }
    }

    @ForType(Resources.class)
    interface ResourcesDirect {
        @Direct
        CharSequence getText(int id);
    }
}
