/*
 * Checks that tapping a homework row's answer or result button in the list opens the screen
 * matching the homework's kind and state, carrying that homework in the intent extras. Both tests
 * start with home() and the top tile from HomeworkSteps, then find rows by title with row and
 * tapRow. assertOpened reads the intent of the activity on top, and back returns to the list
 * before the next row is tried, confirming the leave dialog where one is showing. The inline notes
 * give the kinds as 1 electronic paper, 2 paper answer sheet, 3 oral.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.home;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.row;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.tapRow;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** A homework row leads where its kind and state say, with that homework. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkRoutingTest {

    @Test
    public void unansweredHomeworkOpensTheAnsweringScreenOfItsKind() throws Exception {
        home();
        tile(R.id.btn_top);

        // The status text is read from the row itself, which row scrolls into view first.
        assertEquals("未提交", text(row("两位数乘法练习"), R.id.id_status_txt_value));
        tapRow("两位数乘法练习", R.id.id_btn_answer); // kind 1, electronic paper
        // assertOpened compares the extra_homework_class_id extra with the expected id, here hc1.
        assertOpened(NewExampaperActivity.class, "hc1");
        // back must end on the list, or Host.top fails, so each following tap starts from the
        // list.
        back();

        tapRow("Unit 3 课文朗读", R.id.id_btn_answer); // kind 3, oral
        assertOpened(SpokenActivity.class, "hc3");
        back();

        // kind 2, the paper answer sheet of the other child
        Host.click(Host.top(HomeworkListActivity.class).findViewById(R.id.id_back_img));
        Host.click(Host.top(NewHomeActivity.class).findViewById(R.id.ll_change_student));
        tile(R.id.btn_top);
        tapRow("分数加减法答题卡", R.id.id_btn_answer);
        Intent i = assertOpened(StuPaperHomeActivity.class, "hc7");
        assertEquals("数学:分数加减法答题卡", i.getStringExtra("extra_homework_name"));
        // The default true is passed on purpose: the assert passes only if the extra is present
        // and false, not when it is missing.
        assertFalse(i.getBooleanExtra("extra_homework_need_correct", true));
    }

    @Test
    public void handedInHomeworkOpensItsResultAndTheAnswers() throws Exception {
        StubServer server = home();
        tile(R.id.btn_top);

        // kind 2 on an answer card, graded
        assertEquals("已完成", text(row("古诗两首答题卡"), R.id.id_status_txt_value));
        tapRow("古诗两首答题卡", R.id.id_btn_result);
        // Result screens are checked through the whole HomeworkModel in extra_homework_model, so
        // null skips the class id check and the id is read from the model instead.
        Intent i = assertOpened(CorrectResultActivity.class, null);
        assertEquals("hc2", ((HomeworkModel) i.getSerializableExtra("extra_homework_model")).getHomework_class_id());
        // With false as the default, the extra must be present and true for this to pass.
        assertTrue(i.getBooleanExtra("extra_show_answer", false));
        assertTrue(Host.visibleTexts().contains("客观题：1题 | 主观题：1题"));
        assertTrue(Host.visibleTexts().contains("得分：88.0"));
        back();

        tapRow("古诗两首答题卡", R.id.id_btn_answer); // 答卷内容
        // The answer is requested from the server before the key screen opens, so the log shows
        // the getAnswer request.
        assertTrue(server.log.contains("GET /homework/getAnswer"));
        i = assertOpened(QuestionKeyActivity.class, "hc2");
        assertEquals("古诗两首答题卡", i.getStringExtra("homeworkTitle"));
        assertEquals("语文", i.getStringExtra("subject"));
        // Only the end of the URL is compared, the homework folder and the answer image, so the
        // host part may differ.
        assertTrue(i.getStringExtra("answerContentUrl"), i.getStringExtra("answerContentUrl").endsWith("hw2/answer-s1.png"));
        // the picture is fetched as the image loader does it, without the token
        assertTrue(((ImageView) Host.top().findViewById(R.id.pv_question_key_right_answer)).getDrawable() instanceof GlideBitmapDrawable);
        back();

        // Switching the list to the per-week view brings in the rows checked below.
        Host.click(Host.top(HomeworkListActivity.class).findViewById(R.id.id_homework_list_per_week));

        // kind 1, graded: its answer button is shut, the result opens
        assertFalse(row("生字词电子试卷").findViewById(R.id.id_btn_answer).isEnabled());
        tapRow("生字词电子试卷", R.id.id_btn_result);
        assertEquals("hc4", modelOf(assertOpened(ExampaperResultActivity.class, null)).getHomework_class_id());
        assertTrue(Host.visibleTexts().contains("客观题：2题 | 主观题：2题"));
        assertTrue(Host.visibleTexts().contains("得分：95.0"));
        back();

        // kind 2 on smart paper, handed in, not graded yet
        assertEquals("已提交", text(row("口算答题卡"), R.id.id_status_txt_value));
        // Even without a grade, this handed-in homework opens the same result screen as the graded
        // electronic paper.
        tapRow("口算答题卡", R.id.id_btn_result);
        assertEquals("hc5", modelOf(assertOpened(ExampaperResultActivity.class, null)).getHomework_class_id());
        back();

        // kind 3, graded
        tapRow("Unit 2 单词朗读", R.id.id_btn_result);
        // The oral result screen is checked both for the class id and for the homework name in its
        // extras.
        assertEquals("Unit 2 单词朗读", assertOpened(SpokenResultActivity.class, "hc6").getStringExtra("extra_homework_name"));
    }

    /** `type` is on top, started for the homework `homeworkClassId` (null: not checked); its intent. */
    private static Intent assertOpened(Class<? extends Activity> type, String homeworkClassId) {
        // Host.top(type) fails if another activity is on top, so this call also asserts which
        // screen opened.
        Intent i = Host.top(type).getIntent();
        if (homeworkClassId != null) {
            assertEquals(homeworkClassId, i.getStringExtra("extra_homework_class_id"));
        }
        return i;
    }

    private static HomeworkModel modelOf(Intent i) {
        // A missing extra gives null here; the callers then fail on the method call that follows.
        return (HomeworkModel) i.getSerializableExtra("extra_homework_model");
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The user goes back to the list (confirming, where the screen asks whether to leave). */
    private static void back() {
        // Settling after onBackPressed lets the back handling and any dialog finish before the top
        // screen is examined.
        Host.top().onBackPressed();
        Host.settle();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The latest dialog may be left over from an earlier screen, so it is confirmed only while
        // showing and only when the list is not already on top.
        if (!(Host.top() instanceof HomeworkListActivity) && ask instanceof SweetAlertDialog && ask.isShowing()) {
            Host.click(ask.findViewById(R.id.confirm_button));
        }
        // Fails unless the user has ended on the list.
        Host.top(HomeworkListActivity.class);
    }
}
