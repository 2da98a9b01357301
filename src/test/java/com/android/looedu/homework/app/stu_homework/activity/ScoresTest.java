/*
 * Tests of the two score screens reached from the home tiles: btn_left_top opens the recent
 * homework scores, and btn_right_top opens the exam grades. The assertions read Host.visibleTexts,
 * so only what is on screen counts. That is why the month groups of the score list must be opened
 * with openMonths before their homework can be found. findHeaders walks the view tree to find each
 * month's clickable header, and pick selects a subject in a screen's spinner by its name, settling
 * before it returns so that the filtered list is already shown.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.home;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.SubjectSpinnerAdapter;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The child's recent homework scores by subject, and the exam grades. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    @Test
    public void recentHomeworkScoresBySubjectWithTheDetails() throws Exception {
        StubServer server = home();
        tile(R.id.btn_left_top);

        ScoreListActivity scores = Host.top(ScoreListActivity.class);
        assertTrue(server.log.contains("GET /homework/get/patri/recentStatus"));
        // The month groups start closed, so without this the homework names below would not be
        // visible.
        openMonths(scores);
        // Turned into one string so that contains can match part of a line; it is also the failure
        // message.
        String texts = Host.visibleTexts().toString();
        // 语文 first: both graded, too few graded papers in the class for the analysis
        assertTrue(texts, texts.contains("古诗两首答题卡"));
        assertTrue(texts.contains("生字词电子试卷"));
        assertTrue(texts.contains("批改人数较少，暂不提供分析信息"));
        // Only 语文 homework is listed before another subject is picked, and the submission counts
        // stay hidden until the detail is opened.
        assertFalse(texts.contains("两位数乘法练习"));
        assertFalse(texts.contains("交卷情况"));

        // Opens the class detail panel with the submission and grading counts.
        Host.click(scores.findViewById(R.id.ll_show_detail_content));
        texts = Host.visibleTexts().toString();
        assertTrue(texts, texts.contains("交卷情况：3人/3人"));
        assertTrue(texts.contains("批改情况：2人/3人"));
        // 2 of 3 graded is 2 / 3 = 0.6667, shown rounded to one decimal as 66.7%.
        assertTrue(texts.contains("批改率：66.7%"));

        pick((Spinner) scores.findViewById(R.id.sp_score_select_subject), "数学");
        // The new subject's months are opened again before reading, so that its homework is
        // visible.
        openMonths(scores);
        texts = Host.visibleTexts().toString();
        assertTrue(texts, texts.contains("两位数乘法练习"));
        // A homework the child has not handed in shows this reminder instead of a score.
        assertTrue(texts.contains("你尚未交卷，请尽快完成作业"));
        assertFalse(texts.contains("古诗两首答题卡"));
    }

    @Test
    public void examGradesBySubject() throws Exception {
        StubServer server = home();
        tile(R.id.btn_right_top);

        ExamScoreActivity exams = Host.top(ExamScoreActivity.class);
        assertTrue(server.log.contains("GET /examinationGrade/getStuExamGradeList"));
        // No subject has been picked yet, so exams of both subjects are listed.
        String texts = Host.visibleTexts().toString();
        assertTrue(texts, texts.contains("第十四周数学周测"));
        assertTrue(texts.contains("十一月语文月考"));
        assertTrue(texts.contains("得分:92.0分"));
        assertTrue(texts.contains("平均分:82.3分"));

        pick((Spinner) exams.findViewById(R.id.sp_select_subject), "语文");
        // Kept as a list here, so that contains checks whole lines such as "得分:78.0分" exactly.
        List<String> shown = Host.visibleTexts();
        assertTrue(shown.toString(), shown.contains("十一月语文月考"));
        assertFalse(shown.contains("第十四周数学周测"));
        assertTrue(shown.contains("得分:78.0分"));
        assertTrue(shown.contains("评价:及格"));
        assertTrue(shown.contains("最高分:90.0分"));
        assertTrue(shown.contains("平均分:84.0分"));
    }

    /** Taps each month's header once, opening its homework (the list shows them closed). */
    private static void openMonths(ScoreListActivity scores) {
        // Keyed by the month's text, so each month is tapped just once even when more than one
        // view under it matches; insertion order keeps the order in which they were found.
        Map<String, View> headers = new LinkedHashMap<>();
        findHeaders(scores.findViewById(R.id.header_exlv_score_content), headers);
        // Fails early if the list has no months, so the texts assertions do not report a
        // misleading cause.
        assertFalse("no month headers", headers.isEmpty());
        for (View header : headers.values()) {
            Host.click(header);
        }
    }

    /** The clickable header of each month shown under `v`, by its text. */
    private static void findHeaders(View v, Map<String, View> into) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!v.isShown()) {
            return;
        }
        // findViewById also looks inside v, so an outer view that holds a month text matches as
        // well as the row itself.
        TextView month = (TextView) v.findViewById(R.id.tv_score_parent_data);
        // Only views with a click listener count as headers, and the first one found for a text
        // wins; the walk goes from the top down, so that is the outermost clickable view.
        if (month != null && v.hasOnClickListeners() && !into.containsKey(month.getText().toString())) {
            into.put(month.getText().toString(), v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findHeaders(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** Picks the subject `name` in the spinner, as from its drop-down. */
    private static void pick(Spinner spinner, String name) {
        // The adapter's data gives the subject names that the spinner's rows show.
        SubjectSpinnerAdapter adapter = (SubjectSpinnerAdapter) spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getDatas().get(i).getSubject_name())) {
                // Settling after the selection lets the selection listener reload the list before
                // the caller reads it.
                spinner.setSelection(i);
                Host.settle();
                return;
            }
        }
        // Reached only when no entry has that subject name.
        throw new AssertionError("no subject " + name);
    }
}
