/*
 * Checks the timetable screen opened from home's drawer for each of the two children: its school,
 * class and last-update lines, its image, and which timetable images were fetched from the
 * StubServer. The second child is reached by tapping home's switch and reopening the drawer item.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.back;
import static com.android.looedu.homework.app.stu_homework.activity.HomeSteps.drawer;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The class timetable: the class timetable of the selected child's class. */
@RunWith(RobolectricTestRunner.class)
public class CurriculumScheduleTest {

    @Test
    public void timetableShowsTheClassTimetableOfTheSelectedChild() throws Exception {
        StubServer server = HomeworkSteps.home();
        drawer(R.id.tv_home_sliding_kcb);

        CurriculumScheduleActivity schedule = Host.top(CurriculumScheduleActivity.class);
        List<String> texts = Host.visibleTexts();
        // Update dates are compared as days before today: 3 for the first child's class and 10 for
        // the second's.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("课程表", "学校：阳光实验小学",
                "班级：三年级(1)班", "最后更新时间：" + daysAgo(3))));
        assertNotNull(((ImageView) schedule.findViewById(R.id.pv_curriculum_schedule_img)).getDrawable());
        assertTrue(server.log.contains("GET /syllabus/image/sy1.png"));
        assertFalse(server.log.contains("GET /syllabus/image/sy2.png")); // the personal one is another type
        back();

        // Switching child and reopening the timetable must load the other class's image, sy3.
        Host.click(Host.top(NewHomeActivity.class).findViewById(R.id.ll_change_student));
        drawer(R.id.tv_home_sliding_kcb);
        assertTrue(Host.visibleTexts().containsAll(java.util.Arrays.asList("班级：五年级(2)班", "最后更新时间：" + daysAgo(10))));
        assertTrue(server.log.contains("GET /syllabus/image/sy3.png"));
    }

    /**
     * Calendar.add with a negative day count rolls back over month and year ends, so five days
     * before the 3rd lands in the previous month; the result is formatted as yyyy-MM-dd.
     */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}
