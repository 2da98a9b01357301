/*
 * Robolectric tests of the homework list reached from the home screen's top tile. They page
 * between weeks, filter by subject, switch to the other child and pull to refresh. Fixture names
 * are checked for order and absence through assertShown, and the week labels are compared with
 * dates computed from today.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.home;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.names;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.pickFromPopup;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.row;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.subjects;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.tapRow;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The week's homework of the selected child, by week and subject. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkListTest {
    /**
     * Monday of the current ISO week, fixed when the class loads; on a Sunday this is the Monday
     * six days earlier.
     */
    private static final LocalDate MONDAY = LocalDate.now().with(DayOfWeek.MONDAY);
    /**
     * Some of 李小明's homework of this week and of last week, newest first. 古诗两首答题卡 is given on
     * Tuesday at 09:30, and this week's homework is never dated after today, so on a Monday it comes
     * after Unit 3 (Monday 10:00).
     */
    private static final List<String> THIS_WEEK = MONDAY.equals(LocalDate.now())
            ? Arrays.asList("Unit 3 课文朗读", "古诗两首答题卡", "两位数乘法练习")
            : Arrays.asList("古诗两首答题卡", "Unit 3 课文朗读", "两位数乘法练习");
    /**
     * Newest first, the same order the list is expected to show.
     */
    private static final List<String> LAST_WEEK = Arrays.asList("Unit 2 单词朗读", "口算答题卡", "生字词电子试卷");

    @Test
    public void theWeeksHomeworkOfTheChildWeekByWeek() throws Exception {
        home();
        tile(R.id.btn_top);

        HomeworkListActivity list = Host.top(HomeworkListActivity.class);
        // Week offset 0 is the current week.
        assertWeek(list, 0);
        assertShown(THIS_WEEK, LAST_WEEK);

        Host.click(list.findViewById(R.id.id_homework_list_per_week));
        assertWeek(list, -1);
        assertShown(LAST_WEEK, THIS_WEEK);

        Host.click(list.findViewById(R.id.id_homework_list_per_week));
        // Two weeks back has no homework in the fixture, so the list is empty and shows the
        // empty-week message.
        assertWeek(list, -2);
        assertTrue(Host.visibleTexts().contains("本周暂无作业"));
        assertEquals(0, names().size());

        Host.click(list.findViewById(R.id.id_homework_list_next_week));
        assertWeek(list, -1);
        assertShown(LAST_WEEK, THIS_WEEK);

        Host.click(list.findViewById(R.id.id_homework_list_per_week));
        // The current-week button jumps straight back from two weeks ago to week 0.
        Host.click(list.findViewById(R.id.id_homework_list_current_week));
        assertWeek(list, 0);
        assertShown(THIS_WEEK, LAST_WEEK);

        Host.click(list.findViewById(R.id.id_homework_list_next_week));
        // At the current week, next is refused with a toast and the labels don't change.
        assertEquals("当前为最近一周！", ShadowToast.getTextOfLatestToast());
        assertWeek(list, 0);
    }

    @Test
    public void theSubjectFilterAndTheOtherChild() throws Exception {
        home();
        tile(R.id.btn_top);
        HomeworkListActivity list = Host.top(HomeworkListActivity.class);

        Host.click(list.findViewById(R.id.id_title_right_btn));
        pickFromPopup("数学");
        // The title button shows the chosen subject.
        assertEquals("数学", ((TextView) list.findViewById(R.id.id_title_right_btn)).getText().toString());
        assertTrue(names().contains("两位数乘法练习"));
        // Comparing sets checks that every shown item has the chosen subject, however many items
        // there are.
        assertEquals(new HashSet<>(Arrays.asList("数学")), new HashSet<>(subjects()));

        Host.click(list.findViewById(R.id.id_homework_list_per_week)); // the subject stays chosen
        assertTrue(names().contains("口算答题卡"));
        assertEquals(new HashSet<>(Arrays.asList("数学")), new HashSet<>(subjects()));

        Host.click(list.findViewById(R.id.id_title_right_btn));
        pickFromPopup("全部学科");
        // The filter is cleared while the list is still on last week, so last week's full list
        // comes back.
        assertShown(LAST_WEEK, THIS_WEEK);

        // 语文 of last week (an electronic paper, whose answer button is shut), then this week's answer card
        Host.click(list.findViewById(R.id.id_title_right_btn));
        pickFromPopup("语文");
        assertEquals(Arrays.asList("生字词电子试卷"), names());
        Host.click(list.findViewById(R.id.id_homework_list_current_week));
        // The answer card's answer button is enabled, unlike the electronic paper's.
        assertTrue(row("古诗两首答题卡").findViewById(R.id.id_btn_answer).isEnabled());
        tapRow("古诗两首答题卡", R.id.id_btn_answer); // 答卷内容
        Host.top(QuestionKeyActivity.class);
        HomeSteps.back();

        // back home, the other child
        Host.click(list.findViewById(R.id.id_back_img));
        NewHomeActivity home = Host.top(NewHomeActivity.class);
        // Switching the child updates the name on the home screen; the list opened next belongs to
        // that child.
        Host.click(home.findViewById(R.id.ll_change_student));
        assertEquals("李小红", ((TextView) home.findViewById(R.id.tv_stu_name)).getText().toString());
        tile(R.id.btn_top);
        List<String> names = names();
        assertTrue(names.toString(), names.contains("分数加减法答题卡"));
        assertFalse(names.contains("两位数乘法练习"));
    }

    @Test
    public void pullingTheListDownShowsWhatTheTeacherJustGave() throws Exception {
        StubServer server = home();
        tile(R.id.btn_top);
        HomeworkListActivity list = Host.top(HomeworkListActivity.class);
        assertFalse(names().contains("看图写话"));

        // deepCopy leaves the stored hw2 unchanged while the copy gets its own ids and name.
        JsonObject hw = server.find("homework", "homework_id", "hw2").deepCopy();
        hw.addProperty("homework_id", "hw-new");
        hw.addProperty("homework_class_id", "hc-new");
        hw.addProperty("homework_name", "看图写话");
        hw.addProperty("day", 6); // given today: this week's homework is dated today at the latest
        hw.addProperty("time", "11:00:00");
        hw.add("states", new JsonObject());
        // The list is changed under the server object's lock, the monitor other code may use while
        // reading it.
        synchronized (server) {
            server.list("homework").add(hw);
        }
        ((RecyclerView) list.findViewById(R.id.id_homework_list)).scrollToPosition(0);
        Host.settle();
        pullDown(list.findViewById(R.id.refresh_list));

        // After the refresh, the new item, given latest, is first in the newest-first list.
        assertEquals("看图写话", names().get(0));
    }

    /** The list shows `shown` in this order, and none of `notShown`. */
    private static void assertShown(List<String> shown, List<String> notShown) {
        // last starts at -1, and a missing name gives indexOf -1, which is not greater than -1; so
        // a missing name fails just as one out of order does.
        List<String> names = names();
        int last = -1;
        for (String name : shown) {
            assertTrue(name + " in " + names, names.indexOf(name) > last);
            last = names.indexOf(name);
        }
        for (String name : notShown) {
            assertFalse(name + " in " + names, names.contains(name));
        }
    }

    /** The week labels show Monday and Sunday of the week `offset` weeks from this one. */
    private static void assertWeek(HomeworkListActivity list, int offset) {
        // Negative offsets go back in weeks: -1 is last week's Monday.
        LocalDate monday = MONDAY.plusWeeks(offset);
        assertEquals(monday.toString(), ((TextView) list.findViewById(R.id.id_tv_homework_list_pre_week_desc)).getText().toString());
        // The right label is Sunday, six days after that Monday.
        assertEquals(monday.plusDays(6).toString(), ((TextView) list.findViewById(R.id.id_tv_homework_list_next_week_desc)).getText().toString());
    }

    /** A finger drags the view down from its top, and lets go. */
    private static void pullDown(View v) {
        // Coordinates are relative to the view.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        // The finger goes down at y 5 and makes 20 moves of 25 px each, 10 ms apart, to y 505. It
        // lifts at 300 ms, so the pull is 500 px.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 5 + i * 25, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 505, 0));
        Host.settle();
    }
}
