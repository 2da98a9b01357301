/*
 * Robolectric tests that start from the homework list served by a StubServer and tap a button in
 * one sheet's row. They then check the visible texts, the server's request log and the files
 * written to the cache. Host and PaperSteps drive activities and settle pending work between
 * steps.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.List;

/**
 * From the start: a graded answer sheet (CorrectResultActivity) with the teacher's strokes drawn over
 * the answer picture, a picture full-screen (ShowCorrectResultActivity), and the handed-in pages one by one
 * (QuestionKeyActivity). Rows: 0 part, 1 questions 1-3 (choice, one of them wrong), 2 part, 3 the nested
 * stem of question 4, 4 question 4.
 */
@RunWith(RobolectricTestRunner.class)
public class CorrectResultTest {

    @Test
    public void theGradedSheetShowsResultsRemarksAndTheDrawnCorrections() throws Exception {
        StubServer server = PaperSteps.homeworkList();
        // The result button of the graded sheet's row opens CorrectResultActivity.
        PaperSteps.tapInRow(PaperSteps.GRADED_SHEET, R.id.id_btn_result);

        ListView list = (ListView) Host.top(CorrectResultActivity.class).findViewById(R.id.lv_correct_result_content);
        List<String> top = Host.visibleTexts();
        // Checks use contains on all visible texts, so only presence is tested, not position.
        for (String t : new String[]{"批改结果", PaperSteps.GRADED_SHEET, "客观题：1题 | 主观题：1题", "得分：12.0"}) {
            assertTrue(t + " in " + top, top.contains(t));
        }
        // Row 0 is the part heading; rows are taken from the list by position.
        assertTrue(PaperSteps.texts(ExampaperResultTest.row(list, 0)).contains("一、口算选择"));
        List<String> choices = PaperSteps.texts(ExampaperResultTest.row(list, 1));
        // The numbers 1-3 and the letters are checked only for presence in row 1; which letter
        // belongs to which question is not checked.
        for (String t : new String[]{"1-3. 口算，选出正确的积", "批改结果：正确2题，错误1题", "1", "2", "3", "B", "C", "D", "A"}) {
            assertTrue(t + " in " + choices, choices.contains(t));
        }
        assertTrue(PaperSteps.texts(ExampaperResultTest.row(list, 3)).contains("文具店里的彩笔按盒卖。"));
        View question4 = ExampaperResultTest.row(list, 4);
        List<String> texts = PaperSteps.texts(question4);
        for (String t : new String[]{"4. 每盒彩笔有 8 支，5 盒一共有多少支？", "第4题", "得分：8.0/10.0", "评语：步骤完整、注意写单位", "优秀答案"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }

        // the teacher's strokes are fetched and drawn over the answer picture into a picture of their own,
        // which is what the answer's full-screen view shows below
        assertTrue(server.log.contains("GET /paper/files/hc13/s1/p13q4.jpg"));
        // The strokes arrive as a separate text file next to the answer picture, and both are
        // fetched.
        assertTrue(server.log.contains("GET /paper/files/hc13/s1/p13q4_path.txt"));
        File drawn = new File(BaseContents.getDrawPathCacheDir() + "s1/hc13/p13q4_0_0_result.png");
        // File.length() is 0 for a missing file, so this checks both that the combined picture
        // exists and that it is non-empty.
        assertTrue(drawn.length() > 0);

        // the question's answer, then its picture full-screen
        GridView pictures = (GridView) question4.findViewById(R.id.gv_short_answer_result_content);
        // Clicking the first picture of question 4 opens AnswerDetailActivity; Host.settle lets
        // the started activity and queued work run.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Host.settle();
        Host.top(AnswerDetailActivity.class);
        assertTrue(Host.visibleTexts().contains("初次作答"));
        ListView mine = (ListView) Host.top().findViewById(R.id.lv_my_answer);
        GridView myPictures = (GridView) mine.getChildAt(0).findViewById(R.id.mgv_answer_img_content);
        myPictures.performItemClick(myPictures.getChildAt(0), 0, 0);
        Host.settle();
        ShowCorrectResultActivity full = Host.top(ShowCorrectResultActivity.class);
        // The full-screen view gets the path of the drawn picture, not the raw answer picture, in
        // the intent_show_picture extra.
        assertEquals(drawn.getAbsolutePath(), full.getIntent().getStringExtra("intent_show_picture"));
        assertTrue(full.findViewById(R.id.pv_show_correct_result_img).isShown());
    }

    @Test
    public void aSheetReadFromItsXmlOpensTheDetailOfAnAnswer() throws Exception {
        PaperSteps.homeworkList();
        // This sheet is a different fixture from GRADED_SHEET, reached through the same result
        // button.
        PaperSteps.tapInRow(PaperSheetTest.CORRECTION, R.id.id_btn_result);
        ListView list = (ListView) Host.top(CorrectResultActivity.class).findViewById(R.id.lv_correct_result_content);
        GridView pictures = (GridView) ExampaperResultTest.row(list, 4).findViewById(R.id.gv_short_answer_result_content);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Host.settle();

        AnswerDetailActivity detail = Host.top(AnswerDetailActivity.class);
        // The first stored answer is a server-relative picture path, exactly as the fixture gives
        // it.
        assertEquals("/paper/files/hcs2/s1/110000000000000105_6_2-0.jpg", detail.getShowData().getStuAnswers().get(0).getAnswer());
        assertTrue(Host.visibleTexts().contains("初次作答"));
    }

    @Test
    public void theHandedInPagesAreShownOneByOneAsTakenAndAsMarked() throws Exception {
        StubServer server = PaperSteps.homeworkList();
        // The answer button of the same graded sheet opens the handed-in pages instead of the
        // results.
        PaperSteps.tapInRow(PaperSteps.GRADED_SHEET, R.id.id_btn_answer);

        QuestionKeyActivity pages = Host.top(QuestionKeyActivity.class);
        List<String> top = Host.visibleTexts();
        for (String t : new String[]{"答卷内容", "作业名称：" + PaperSteps.GRADED_SHEET, "数学", "共2张答卷，当前第1张", "首次作答(原图)"}) {
            assertTrue(t + " in " + top, top.contains(t));
        }
        // Only page 1 is fetched on opening; page 2 is fetched when the next button is tapped.
        assertTrue(server.log.contains("GET /paper/files/hc13/s1/page-1.jpg"));
        Host.click(pages.findViewById(R.id.tv_question_key_next_page));
        assertTrue(Host.visibleTexts().contains("共2张答卷，当前第2张"));
        assertTrue(server.log.contains("GET /paper/files/hc13/s1/page-2.jpg"));
        Host.click(pages.findViewById(R.id.tv_question_key_pre_page));
        assertTrue(Host.visibleTexts().contains("共2张答卷，当前第1张"));

        // the same pages with the teacher's strokes
        Host.click(pages.findViewById(R.id.id_title_right_btn));
        // The menu isn't part of the activity's views, so it is found as the latest popup window
        // shown in the app.
        PopupWindow menu = Shadows.shadowOf(Host.app()).getLatestPopupWindow();
        ListView choices = (ListView) menu.getContentView().findViewById(R.id.lv_home_child_pop);
        assertEquals("首次作答(带笔迹)", PaperSteps.texts(choices.getChildAt(1)).get(0));
        // The second entry (index 1) asks the server for the answer paper again and loads the
        // marked image of the current page.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        Host.settle();
        assertTrue(server.log.contains("GET /homework/getAnswerPaper"));
        assertTrue(server.log.contains("GET /paper/files/hc13/s1/page-1-marked.png"));
        assertTrue(Host.visibleTexts().contains("首次作答(带笔迹)"));
        assertTrue(Host.visibleTexts().contains("共2张答卷，当前第1张"));
    }
}
