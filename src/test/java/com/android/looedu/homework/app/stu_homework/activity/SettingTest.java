/*
 * Tests of the settings screen, opened from the home drawer after signing in. Signature and e-mail
 * are typed, saved with the title bar's right button, checked on the stub server's account record
 * and read again after reopening. The avatar is chosen from the album chooser or taken with the
 * camera; the test answers those external starts itself, then taps uCrop's done action through
 * crop. The photos are real JPEGs made by bitmap, and with native graphics uCrop decodes and crops
 * real pixels. That is what lets the tests check that the result is square and starts like a JPEG.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.back;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.dialog;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.drawer;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.server;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.startAndLogIn;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Settings: signature and e-mail; the avatar from the album or the camera, cropped and uploaded. Real
 * graphics: uCrop maps the photo through its image matrix and crops real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingTest {

    @Test
    public void theSignatureAndEmailAreSavedAndShownAgainAfterReopening() throws Exception {
        // The server is taken before signing in, so that its stored records and files can be read
        // after the save.
        StubServer server = server();
        startAndLogIn();
        drawer(R.id.tv_home_sliding_sz);
        SettingActivity settings = Host.top(SettingActivity.class);
        // The e-mail field is filled from the signed-in account before anything is typed.
        assertEquals("liqiang@example.com", text(settings, R.id.et_setting_email_value));

        type(settings.getWindow().getDecorView(), R.id.et_setting_sign_value, "每天进步一点点");
        type(settings.getWindow().getDecorView(), R.id.et_setting_email_value, "li.qiang@example.org");
        Host.click(settings.findViewById(R.id.id_title_right_btn));

        assertEquals("更新信息成功！", ShadowToast.getTextOfLatestToast());
        // The account record p1 on the stub server shows what the save actually sent.
        JsonObject p1 = server.find("accounts", "userId", "p1");
        assertEquals("每天进步一点点", p1.get("sign").getAsString());
        assertEquals("li.qiang@example.org", p1.get("email").getAsString());

        back();
        // Back on home, the drawer already shows the new signature, without signing in again.
        assertEquals("每天进步一点点", text(Host.top(NewHomeActivity.class), R.id.tv_home_sliding_sign));
        drawer(R.id.tv_home_sliding_sz);
        settings = Host.top(SettingActivity.class);
        assertEquals("每天进步一点点", text(settings, R.id.et_setting_sign_value));
        assertEquals("li.qiang@example.org", text(settings, R.id.et_setting_email_value));
    }

    @Test
    public void anAvatarFromTheAlbumIsCroppedUploadedAndItsAddressSavedOnTheUser() throws Exception {
        StubServer server = server();
        startAndLogIn();
        drawer(R.id.tv_home_sliding_sz);
        SettingActivity settings = Host.top(SettingActivity.class);

        Host.click(settings.findViewById(R.id.iv_setting_header));
        sheet(R.id.bottom_button);

        // The avatar sheet's album button starts a chooser, which is the first external start; the
        // test answers it as the album app would.
        Host.Started pick = Host.external.get(0);
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File photo = photo(new File(Host.app().getCacheDir(), "album-photo.jpg"));
        // The picked photo is handed back as a file uri in the result's data, as an album app
        // returns it.
        Host.answer(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The cropped avatar is only uploaded when the settings are saved afterwards.
        crop();
        Host.click(settings.findViewById(R.id.id_title_right_btn));

        assertEquals("更新信息成功！", ShadowToast.getTextOfLatestToast());
        String headUrl = server.find("accounts", "userId", "p1").get("headUrl").getAsString();
        // The upload goes under the header folder with a name that begins with the user id p1.
        assertTrue(headUrl, headUrl.startsWith(StubServer.BASE + "/file-deal/upload/header/p1-"));
        // The stub server keeps uploaded files by their path, so the base address is cut off to
        // find the bytes.
        byte[] uploaded = server.files.get(headUrl.substring(StubServer.BASE.length()));
        // 0xFF 0xD8 is the start-of-image marker every JPEG begins with.
        assertEquals((byte) 0xFF, uploaded[0]);
        assertEquals((byte) 0xD8, uploaded[1]);
        Bitmap square = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The photo was 120 x 90, so equal sides show that the crop made it square.
        assertEquals(square.getWidth(), square.getHeight());
        // The user model in memory holds the same address, so screens that read it show the new
        // avatar.
        assertEquals(headUrl, App.userModel.getHeadUrl());
    }

    @Test
    public void anAvatarFromTheCameraIsCroppedAndShown() throws Exception {
        server();
        startAndLogIn();
        drawer(R.id.tv_home_sliding_sz);
        SettingActivity settings = Host.top(SettingActivity.class);

        Host.click(settings.findViewById(R.id.iv_setting_header));
        sheet(R.id.top_button);

        Host.Started capture = Host.external.get(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The app names where the camera must write; the test writes there through the content
        // resolver, which also takes a content uri.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = Host.app().getContentResolver().openOutputStream(output)) {
            bitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No result data, as a camera returns when EXTRA_OUTPUT was given, so the app must read
        // the photo from the uri it passed.
        Host.answer(capture, Activity.RESULT_OK, null);

        crop();
        Host.top(SettingActivity.class);
        // In this flow nothing is saved to the server; the head url is the local path of the
        // cropped file, which decodeFile reads below.
        assertTrue(App.userModel.getHeadUrl(), App.userModel.getHeadUrl().endsWith("header.jpg"));
        Bitmap cropped = BitmapFactory.decodeFile(App.userModel.getHeadUrl());
        assertEquals(cropped.getWidth(), cropped.getHeight());
    }

    /** The avatar sheet: taps one of its buttons, which the user sees on the screen. */
    private static void sheet(int button) {
        // The avatar sheet is the open dialog; the button is found inside it.
        View v = dialog().findViewById(button);
        int[] at = new int[2];
        // The click alone would not prove the user can see the button, so its top must be at or
        // below 0 and its bottom within the display's height.
        v.getLocationOnScreen(at);
        assertTrue("the sheet's button is on the screen", v.isShown() && v.getWidth() > 0 && at[1] >= 0
                && at[1] + v.getHeight() <= v.getResources().getDisplayMetrics().heightPixels);
        Host.click(v);
    }

    /** uCrop's screen: the user taps its crop (done) action. */
    private static void crop() {
        UCropActivity ucrop = Host.top(UCropActivity.class);
        // menu_crop is uCrop's done action; tapping it makes uCrop crop the image and finish with
        // a result.
        shadowOf(ucrop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        Host.settle();
        // uCrop has closed and the settings screen is on top again.
        Host.top(SettingActivity.class);
        Intent result = shadowOf(ucrop).getResultIntent();
        // If the result is not OK, the message shows uCrop's error from the result intent, or
        // "null" when there is no intent.
        assertEquals(String.valueOf(result == null ? null : UCrop.getError(result)), Activity.RESULT_OK,
                shadowOf(ucrop).getResultCode());
    }

    private static File photo(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private static Bitmap bitmap() {
        // A 120 x 90 size that is not square, so a square result can only come from the crop.
        Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        // One solid colour is enough for a real photo that encodes and decodes.
        b.eraseColor(Color.rgb(46, 184, 128));
        return b;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
