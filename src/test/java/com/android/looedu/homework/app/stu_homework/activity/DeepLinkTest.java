/*
 * Launches the app with a view intent that carries a user name and a server address, as another
 * app would. It then checks that the stub server got a login, that the normalised base URL was
 * stored in memory and in shared preferences, and that the user's id and token were set.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Another app opens looedu://host/homework for a user; no password is asked. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void theDeepLinkLogsInWithoutPasswordAndOpensTheHomeworkList() throws Exception {
        // Starts from a fresh app state and a fresh stub server, so no earlier login or stored
        // base URL counts.
        Host.reset();
        StubServer server = Host.server();
        // Grants the permissions BaseActivity requires up front, so the launch isn't held at a
        // permission request.
        Host.grant(BaseActivity.FORCE_REQUIRE_PERMISSIONS);

        // The address in the link has no scheme; the later asserts expect the app to have turned
        // it into StubServer.BASE.
        Host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("looedu://host/homework?username=liqiang&baseUrl=127.0.0.1:18080/")));

        assertEquals("NewHomeActivity HomeworkListActivity", Host.describe());
        assertTrue(server.log.contains("POST /server/login2"));
        assertEquals(StubServer.BASE, BaseContents.getBaseUrl());
        assertEquals(StubServer.BASE, Host.app().getSharedPreferences("looedu_homework", Context.MODE_PRIVATE).getString("base_url", ""));
        assertEquals("p1", App.userModel.getUserId());
        // The token must be the one the stub server holds for that account.
        assertEquals(server.find("accounts", "userName", "liqiang").get("token").getAsString(), App.userModel.getToken());
        // The assertion checks the APK's assets, not the server.
        assertFalse("the private key stays with the server",
                Arrays.asList(Host.app().getAssets().list("")).contains("pkcs8_private_key.pem"));
    }
}
