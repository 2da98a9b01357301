/*
 * The start (see README): the Android host's launcher under Robolectric. It starts the stub server, lets
 * Robolectric create the app from the manifest, grants what the splash asks for as a user tapping Allow
 * would, launches the launcher activity with the launcher intent (or, with -Dlink=looedu://..., the
 * deep-link intent), runs the app until the screen settles, prints which activity shows with its visible
 * texts and saves a screenshot to target/start.png. -Dlogin=NAME -Dpassword=PW start it with that login
 * saved, as an earlier sign-in leaves it.
 */
package com.android.looedu.host;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Host.reset();
        Host.server();
        String user = System.getProperty("login", "");
        if (!user.isEmpty()) {
            Context app = Host.app();
            SharedPreferencesUtil prefs = new SharedPreferencesUtil(app);
            prefs.putStringValue("userName", user);
            prefs.putStringValue("userPassword", System.getProperty("password", ""));
            prefs.commit();
        }
        Host.grant(BaseActivity.FORCE_REQUIRE_PERMISSIONS);
        String link = System.getProperty("link", "");
        Intent intent = link.isEmpty() ? Host.launcherIntent() : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Host.launch(intent);

        System.out.println("== activities: " + Host.describe());
        System.out.println("== showing: " + (Host.top() == null ? "nothing" : Host.top().getClass().getName()));
        System.out.println("== visible texts: " + Host.visibleTexts());
        if (Host.top() != null) {
            View decor = Host.top().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: target/start.png");
        }
    }
}
