/*
 * Tests the screen that lists the parents bound to the logged-in child. Each test opens the screen
 * from the home drawer after HomeSteps.startAndLogIn. Every add, change or delete goes through a
 * dialog that needs a code, which the test first requests and then reads from server.codes under
 * the phone the code was sent to. Rows are reached only through row(), which scrolls the
 * RecyclerView so that the row's view holder exists. texts() flattens a row into its strings. The
 * results are checked both on screen and in the accounts StubServer stores.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.PARENT;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.PASSWORD;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.dialog;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.drawer;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.server;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.startAndLogIn;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.type;
import static com.android.looedu.homework.app.stu_homework.activity.SignInSteps.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The parents bound to the child: list, add, change, delete, each with a code, and the self-change rule. */
@RunWith(RobolectricTestRunner.class)
public class ChangeParentInfoTest {

    /**
     * Starts with the two bound parents, checks their row texts, and adds a third parent. A wrong
     * code is refused first and the right one is then accepted. Deleting the second parent must
     * shift the added one up, together with its buttons.
     */
    @Test
    public void theChildsParentsAreListedAndOneIsAddedWithACodeAndAnIdentity() throws Exception {
        StubServer server = server();
        ChangeParentInfoActivity screen = open();
        assertEquals(2, rows(screen).getAdapter().getItemCount());
        assertTrue(Host.visibleTexts().contains("李小明"));
        assertTrue(texts(row(screen, 0)).containsAll(Arrays.asList("身份：父亲", "已激活", "手机：13800000001",
                "邮箱：liqiang@example.com")));
        assertTrue(texts(row(screen, 1)).containsAll(Arrays.asList("身份：母亲", "手机：13800000003", "邮箱：暂无",
                "注册时间：2024-09-01 08:30")));

        Host.click(screen.findViewById(R.id.tv_add));
        Dialog add = dialog();
        ((Spinner) add.findViewById(R.id.sp_parent_identify)).setSelection(3);
        type(add.getWindow().getDecorView(), R.id.et_phone_or_email, "13800000009");
        Host.click(add.findViewById(R.id.tv_get_check_code));
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        String code = server.codes.get("13800000009");
        // Of two fixed values, the one that differs from the recorded code is typed, so the
        // entered code is always wrong whatever code was issued.
        type(add.getWindow().getDecorView(), R.id.et_code, code.equals("000000") ? "111111" : "000000");
        Host.click(add.findViewById(R.id.tv_ok));
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(add.getWindow().getDecorView(), R.id.et_code, code);
        // The same dialog is retried after the refusal, so a wrong code must leave it open.
        Host.click(add.findViewById(R.id.tv_ok));

        assertEquals("添加家长成功", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isShowing());
        // The new parent is appended as the third row.
        assertEquals(3, rows(screen).getAdapter().getItemCount());
        assertTrue(texts(row(screen, 2)).containsAll(Arrays.asList("身份：祖母", "手机：13800000009", "未激活")));
        // The server stores the new account under its phone, with the chosen relation and the
        // child s1 in its children.
        JsonObject added = server.find("accounts", "phoneNum", "13800000009");
        assertEquals("祖母", added.get("relation").getAsString());
        assertTrue(added.getAsJsonArray("children").toString().contains("s1"));

        // the mother is deleted: the added parent moves up, and its buttons act on it
        Host.click(row(screen, 1).findViewById(R.id.tv_delete));
        Dialog delete = dialog();
        // The delete code goes to the phone of the parent being deleted, which is why it is read
        // under that phone.
        Host.click(delete.findViewById(R.id.tv_get_check_code));
        type(delete.getWindow().getDecorView(), R.id.et_code, server.codes.get("13800000003"));
        Host.click(delete.findViewById(R.id.tv_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Edit on row 1 now opens for the added parent, which checks that the rows' buttons follow
        // the list after a deletion.
        Host.click(row(screen, 1).findViewById(R.id.tv_edit));
        assertEquals("13800000009", ((TextView) dialog().findViewById(R.id.tv_old_phone)).getText().toString());
    }

    /**
     * Changes the second parent's phone and stays on the same screen, then deletes that parent
     * with a code sent to the new phone.
     */
    @Test
    public void anotherParentsPhoneIsChangedThenThatParentIsDeleted() throws Exception {
        StubServer server = server();
        ChangeParentInfoActivity screen = open();

        Host.click(row(screen, 1).findViewById(R.id.tv_edit));
        Dialog change = dialog();
        assertEquals("13800000003", ((TextView) change.findViewById(R.id.tv_old_phone)).getText().toString());
        type(change.getWindow().getDecorView(), R.id.et_new_phone, "13800000033");
        Host.click(change.findViewById(R.id.tv_get_check_code));
        // A phone change sends its code to the new phone, not the old one.
        type(change.getWindow().getDecorView(), R.id.et_code, server.codes.get("13800000033"));
        Host.click(change.findViewById(R.id.tv_ok));

        assertEquals("变更成功", ShadowToast.getTextOfLatestToast());
        // Changing another parent leaves the list screen open, unlike changing oneself.
        Host.top(ChangeParentInfoActivity.class);
        assertTrue(texts(row(screen, 1)).contains("手机：13800000033"));
        assertEquals("13800000033", server.find("accounts", "userId", "p3").get("phoneNum").getAsString());

        Host.click(row(screen, 1).findViewById(R.id.tv_delete));
        Dialog delete = dialog();
        // The delete dialog already shows the changed phone, so the list was refreshed after the
        // change.
        assertEquals("13800000033", ((TextView) delete.findViewById(R.id.tv_phone)).getText().toString());
        Host.click(delete.findViewById(R.id.tv_get_check_code));
        type(delete.getWindow().getDecorView(), R.id.et_code, server.codes.get("13800000033"));
        Host.click(delete.findViewById(R.id.tv_delete));

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(screen).getAdapter().getItemCount());
        // The deleted parent's account is still found on the server, with an empty children list,
        // so deleting unbinds the parent from the child.
        assertEquals("[]", server.find("accounts", "userId", "p3").getAsJsonArray("children").toString());
    }

    /**
     * Row 0 is the logged-in parent. Changing its own phone ends the session at the login screen,
     * yet PARENT still logs in afterwards. Deleting itself ends the session again. The next login
     * lands on a home screen showing a different child's name, with the header's change view
     * hidden.
     */
    @Test
    public void changingOrDeletingOneselfForcesANewLogin() throws Exception {
        StubServer server = server();
        ChangeParentInfoActivity screen = open();

        Host.click(row(screen, 0).findViewById(R.id.tv_edit));
        Dialog change = dialog();
        type(change.getWindow().getDecorView(), R.id.et_new_phone, "13800000011");
        Host.click(change.findViewById(R.id.tv_get_check_code));
        type(change.getWindow().getDecorView(), R.id.et_code, server.codes.get("13800000011"));
        Host.click(change.findViewById(R.id.tv_ok));

        Host.top(StuLoginActivity.class);
        // The new phone is stored on the logged-in parent's own account.
        assertEquals("13800000011", server.find("accounts", "userId", "p1").get("phoneNum").getAsString());

        // The PARENT login still works after its phone has changed.
        logIn(PARENT, PASSWORD);
        drawer(R.id.tv_home_sliding_hznc);
        screen = Host.top(ChangeParentInfoActivity.class);
        Host.click(row(screen, 0).findViewById(R.id.tv_delete));
        Dialog delete = dialog();
        assertEquals("13800000011", ((TextView) delete.findViewById(R.id.tv_phone)).getText().toString());
        Host.click(delete.findViewById(R.id.tv_get_check_code));
        type(delete.getWindow().getDecorView(), R.id.et_code, server.codes.get("13800000011"));
        Host.click(delete.findViewById(R.id.tv_delete));

        Host.top(StuLoginActivity.class);
        // The login still succeeds after this parent was deleted from the child, and it opens a
        // home with a different child.
        logIn(PARENT, PASSWORD);
        NewHomeActivity home = Host.top(NewHomeActivity.class);
        assertEquals("李小红", ((TextView) home.findViewById(R.id.tv_stu_name)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.stu_header_change_bottom).getVisibility());
    }

    /**
     * Logs in with HomeSteps and opens the list from its drawer item. Every test starts this way.
     */
    private static ChangeParentInfoActivity open() {
        startAndLogIn();
        drawer(R.id.tv_home_sliding_hznc);
        return Host.top(ChangeParentInfoActivity.class);
    }

    private static RecyclerView rows(ChangeParentInfoActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.rcv_parent_infos);
    }

    /** Row i of the list, scrolled into view as the user would. */
    private static View row(ChangeParentInfoActivity screen, int i) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled to the row and settled first.
        rows(screen).scrollToPosition(i);
        Host.settle();
        return rows(screen).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Collects the text of v, then of every view under it, depth first and in child order.
     */
    private static List<String> texts(View v) {
        List<String> into = new ArrayList<>();
        if (v instanceof TextView) {
            into.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                into.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return into;
    }
}
