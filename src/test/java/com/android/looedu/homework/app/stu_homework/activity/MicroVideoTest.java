/*
 * Exercises the micro-video screens reached from home's bottom-right tile: the main page with its
 * hot carousel and its newest and recommended lists, the more list with its filter drawer, and the
 * play screen. Likes, collections and plays are checked both on screen and in the stub server's
 * videos store, read with video(). network() swaps the active connection through Robolectric's
 * ConnectivityManager shadow to drive the play warnings. The other helpers find cards, rows, pages
 * and dialog texts: names and card read only laid-out children, while rows and row scroll through
 * every adapter position.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.home;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.tile;
import static com.android.looedu.homework.app.stu_homework.activity.NotificationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The micro-videos: the lists, more of a kind with the filter, playing one. */
@RunWith(RobolectricTestRunner.class)
public class MicroVideoTest {

    @Test
    public void popularNewestAndRecommendedVideosOfBothKindsAndALike() throws Exception {
        StubServer server = home();
        tile(R.id.btn_right_bottom);

        MicroVideoActivity videos = Host.top(MicroVideoActivity.class);
        View root = videos.getWindow().getDecorView();
        assertEquals("小数乘法.mp4", text(root, R.id.tv_video_title));
        // The expected date is computed from today, twenty days back, so it matches the publish
        // date the stub serves.
        assertEquals("区教研室 刘老师 | " + LocalDate.now().minusDays(20), text(root, R.id.tv_video_publish_msg));
        assertEquals("200次播放", text(root, R.id.tv_video_play_times));
        ViewPager carousel = (ViewPager) videos.findViewById(R.id.vp_hot_video);
        assertEquals(3, carousel.getAdapter().getCount());
        carousel.setCurrentItem(1); // the user swipes to the next one
        Host.settle();
        // After settling, the shown page is the child whose left edge equals the pager's scroll;
        // for page index 1 that edge equals the pager width.
        assertEquals("the second page is shown", carousel.getWidth(), shownPage(carousel).getLeft());
        // The title below the carousel follows the shown page, so it changes with the swipe.
        assertEquals("分数的初步认识.mp4", text(root, R.id.tv_video_title));
        assertEquals(Arrays.asList("Unit 1 Hello 单词跟读.mp4", "古诗《静夜思》朗读.mp4", "长方体的表面积.mp4"), names(videos, R.id.rcl_new_video));
        assertEquals("the child's grade, most liked first",
                Arrays.asList("分数的初步认识.mp4", "古诗《静夜思》朗读.mp4", "Unit 1 Hello 单词跟读.mp4"), names(videos, R.id.rcl_recommend_video));

        View newest = card(videos, R.id.rcl_new_video, "Unit 1 Hello 单词跟读.mp4");
        // The like count text carries a trailing space, so it is compared exactly; one like turns
        // 4 into 5.
        assertEquals("4 ", text(newest, R.id.tv_collection));
        Host.click(newest.findViewById(R.id.ll_like_container));
        // The card is looked up again because the list may rebind its views after the like.
        assertEquals("5 ", text(card(videos, R.id.rcl_new_video, "Unit 1 Hello 单词跟读.mp4"), R.id.tv_collection));
        // The stub stores likers in likedBy, so the logged-in student's id s1 must be in it after
        // the tap.
        assertTrue(video(server, "v3").getAsJsonArray("likedBy").contains(new JsonPrimitive("s1")));

        // Switching to the school's videos refreshes both the newest list and the carousel title.
        Host.click(videos.findViewById(R.id.tv_school_video));
        assertEquals("the school's own", Arrays.asList("认识钟表.mp4", "看图写话.mp4"), names(videos, R.id.rcl_new_video));
        assertEquals("认识钟表.mp4", text(root, R.id.tv_video_title));
    }

    @Test
    public void moreOfTheNewestFilteredByGradeSubjectAndVersionAndALike() throws Exception {
        StubServer server = home();
        tile(R.id.btn_right_bottom);
        Host.click(Host.top(MicroVideoActivity.class).findViewById(R.id.tv_new_video_more));

        MicroVideoDetailActivity more = Host.top(MicroVideoDetailActivity.class);
        // rows scrolls through the list, so all five videos are counted even beyond those on
        // screen.
        assertEquals(Arrays.asList("Unit 1 Hello 单词跟读", "古诗《静夜思》朗读", "长方体的表面积", "分数的初步认识", "小数乘法"), rows(more));

        Host.click(more.findViewById(R.id.ll_title_right_function));
        DrawerLayout filter = (DrawerLayout) more.findViewById(R.id.dl_micro_video_content);
        assertTrue("the filter drawer is open", filter.isDrawerOpen(GravityCompat.END));
        choose(more, R.id.mgv_grade_list, "三年级");
        choose(more, R.id.mgv_subject_list, "数学");
        choose(more, R.id.mgv_version_list, "人教版");
        Host.click(more.findViewById(R.id.tv_ok));
        // isDrawerVisible is false only once the drawer is fully closed, not while it is still
        // sliding.
        assertFalse("the filter drawer has slid away", filter.isDrawerVisible(GravityCompat.END));

        // Only one video matches all three choices together.
        assertEquals(Arrays.asList("分数的初步认识"), rows(more));
        View row = row(more, "分数的初步认识");
        assertEquals("数学", text(row, R.id.detaile_subject));
        assertEquals("三年级", text(row, R.id.tv_grade));
        assertEquals("120次播放", text(row, R.id.count));
        // On this screen the count has no trailing space; one like turns 15 into 16.
        assertEquals("15", text(row, R.id.detail_good));
        Host.click(row.findViewById(R.id.detaile_ll_good));
        assertEquals("16", text(row(more, "分数的初步认识"), R.id.detail_good));
        assertTrue(video(server, "v1").getAsJsonArray("likedBy").contains(new JsonPrimitive("s1")));
    }

    @Test
    public void aRecommendedVideoLikedCollectedAndPlayedOnMobileData() throws Exception {
        StubServer server = home();
        tile(R.id.btn_right_bottom);
        Host.click(card(Host.top(MicroVideoActivity.class), R.id.rcl_recommend_video, "分数的初步认识.mp4").findViewById(R.id.id_ll_surface));

        MicroVideoPlayActivity play = Host.top(MicroVideoPlayActivity.class);
        List<String> texts = Host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("分数的初步认识"));
        assertTrue(texts.contains("数学(人教版)"));
        assertTrue(texts.contains("三年级(上学期)"));
        // The upload time is built from ten days back at 10:00, matching the stub's relative date.
        assertTrue(texts.contains("上传时间：" + LocalDate.now().minusDays(10) + " 10:00"));
        assertTrue(texts.contains("用分蛋糕的例子认识几分之一。"));

        Host.click(play.findViewById(R.id.ll_like_container));
        assertTrue(Host.visibleTexts().contains("16"));
        Host.click(play.findViewById(R.id.ll_collection_container));
        assertTrue(Host.visibleTexts().contains("取消收藏"));
        JsonObject v1 = video(server, "v1");
        assertTrue(v1.getAsJsonArray("likedBy").contains(new JsonPrimitive("s1")));
        assertTrue(v1.getAsJsonArray("collectedBy").contains(new JsonPrimitive("s1")));

        assertTrue(Host.visibleTexts().contains("120次播放"));
        // On mobile data the play button must first ask with a warning dialog before any play
        // request goes out.
        network(ConnectivityManager.TYPE_MOBILE);
        Host.click(play.findViewById(R.id.iv_play_video));
        Dialog warning = shownDialog();
        assertTrue(texts(warning).contains("正在使用非WiFi网络，播放将产生流量费用，是否继续播放？"));
        // The confirm button's id comes from the SweetAlert library's own resources, not the
        // app's.
        Host.click(warning.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));

        assertFalse(warning.isShowing());
        assertTrue(server.log.contains("POST /microvideo/play"));
        // The server's play count goes from 120 to 121, the screen shows the new count and the
        // play button is hidden.
        assertEquals(121, v1.get("playCount").getAsInt());
        assertTrue(Host.visibleTexts().contains("121次播放"));
        assertEquals(View.GONE, play.findViewById(R.id.iv_play_video).getVisibility());
        Host.top(MicroVideoPlayActivity.class);
    }

    @Test
    public void withoutANetworkNothingPlaysAndOnWifiItPlaysAtOnce() throws Exception {
        StubServer server = home();
        tile(R.id.btn_right_bottom);
        ViewPager carousel = (ViewPager) Host.top(MicroVideoActivity.class).findViewById(R.id.vp_hot_video);
        Host.click(shownPage(carousel));
        MicroVideoPlayActivity play = Host.top(MicroVideoPlayActivity.class);
        assertTrue(Host.visibleTexts().contains("小数乘法"));

        // -1 removes the active network, so the tap shows an error dialog and sends no play
        // request.
        network(-1);
        Host.click(play.findViewById(R.id.iv_play_video));
        Dialog error = shownDialog();
        assertTrue(texts(error).contains("无网络，请检查您的网络连接！"));
        Host.click(error.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertFalse(server.log.contains("POST /microvideo/play"));

        // On WiFi no dialog appears: the play request goes out at once and the count goes from 200
        // to 201.
        network(ConnectivityManager.TYPE_WIFI);
        Host.click(play.findViewById(R.id.iv_play_video));
        assertTrue(server.log.contains("POST /microvideo/play"));
        assertTrue(Host.visibleTexts().contains("201次播放"));
        Host.top(MicroVideoPlayActivity.class);
    }

    /** The device's connection: a ConnectivityManager type, or -1 for none. */
    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type sets no active network; any other type sets connected, available info of
        // that type with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The names on the cards of a horizontal list of the videos screen. */
    private static List<String> names(MicroVideoActivity videos, int listId) {
        // Only laid-out children are read, in child order and without scrolling, so the list must
        // fit on screen.
        RecyclerView list = (RecyclerView) videos.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_title));
        }
        return names;
    }

    private static View card(MicroVideoActivity videos, int listId, String name) {
        RecyclerView list = (RecyclerView) videos.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_title))) {
                return list.getChildAt(i);
            }
        }
        fail("no video " + name);
        return null;
    }

    /** The names of the "more" list's videos, scrolling through it as a user does. */
    private static List<String> rows(MicroVideoDetailActivity more) {
        // Each position is scrolled to and every laid-out child's name is added once, because the
        // same child shows up for several positions; with five videos and three visible, names
        // arrive in list order. Two videos with one name would be listed once.
        RecyclerView list = (RecyclerView) more.findViewById(R.id.detaile_recyview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.settle();
            for (int c = 0; c < list.getChildCount(); c++) {
                String name = text(list.getChildAt(c), R.id.detail_video);
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /**
     * Scrolls position by position and returns the first laid-out child whose name matches, so the
     * returned row is on screen.
     */
    private static View row(MicroVideoDetailActivity more, String name) {
        RecyclerView list = (RecyclerView) more.findViewById(R.id.detaile_recyview);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.settle();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (name.equals(text(list.getChildAt(c), R.id.detail_video))) {
                    return list.getChildAt(c);
                }
            }
        }
        fail("no video " + name);
        return null;
    }

    /** In the filter drawer: taps the choice `name` of one group. */
    private static void choose(MicroVideoDetailActivity more, int gridId, String name) {
        // Each grid child wraps its own tv_select_name; the choice must be shown, which also
        // checks the drawer is open.
        ViewGroup grid = (ViewGroup) more.findViewById(gridId);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View choice = grid.getChildAt(i).findViewById(R.id.tv_select_name);
            if (name.equals(text(grid.getChildAt(i), R.id.tv_select_name))) {
                assertTrue("the choice is shown", choice.isShown());
                Host.click(choice);
                return;
            }
        }
        fail("no choice " + name);
    }

    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // With page 0 at left 0 and no scroll, page 0 is returned; after moving to page 1,
            // scrollX equals the width and that page's left matches.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        fail("no page shown");
        return null;
    }

    private static Dialog shownDialog() {
        // The latest dialog must exist and still be showing, or the caller would act on a stale
        // one.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue("the dialog is not showing", d.isShowing());
        return d;
    }

    private static List<String> texts(Dialog d) {
        List<String> texts = new ArrayList<>();
        collect(d.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Walks the view tree depth first, adding each TextView's text before descending into
     * children, so texts come out in layout order.
     */
    private static void collect(View v, List<String> into) {
        if (v instanceof android.widget.TextView) {
            into.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /**
     * Reads the stub's stored video with this id from its videos list, the same object the app's
     * requests change.
     */
    private static JsonObject video(StubServer server, String id) {
        return server.find("videos", "id", id);
    }
}
