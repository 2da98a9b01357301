package com.android.looedu.homework.app.stu_homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.UserInfoJson;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens a user reaches first inflate their layouts and bind every view: ButterKnife's bindings
 * throw on a missing id or a view of the wrong class.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

    @Test
    public void splashLoginAndHomeBindTheirViews() {
        StuSlaphActivity splash = Robolectric.buildActivity(StuSlaphActivity.class).setup().get();
        assertNotNull(splash.getWindow().getDecorView().findViewById(android.R.id.content));

        StuLoginActivity login = Robolectric.buildActivity(StuLoginActivity.class).setup().get();
        assertEquals("V 1.11.1", login.versionTxt.getText().toString());
        assertNotNull(login.mBtnLogin);

        App.userModel = new Gson().fromJson("{\"userId\":\"p1\",\"token\":\"t\",\"realName\":\"李强\","
                + "\"role\":{\"role_type\":\"3\"},\"students\":[{\"studentId\":\"s1\",\"stuName\":\"李小明\","
                + "\"classId\":\"c1\",\"className\":\"三年级(1)班\",\"schoolName\":\"阳光实验小学\"}]}", UserInfoJson.class);
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        assertNotNull(home.findViewById(R.id.iv_home_sliding_header));
    }
}
