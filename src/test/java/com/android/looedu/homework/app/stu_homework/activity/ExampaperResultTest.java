package com.android.looedu.homework.app.stu_homework.activity;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.looedu.homework.app.stu_homework.EventType.ExampaperResultEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * From the start: a graded electronic paper (ExampaperResultActivity), the whole paper's key
 * (QuestionKeyActivity) and a subjective question's reference answer (ExampaperSubjectiveAnswerKeyActivity).
 * Rows: 0 chapter, 1 part, 2 single choice (right), 3 multiple choice (wrong), 4 true/false (right), 5 part,
 * 6 fill-in, 7 part, 8 short answer (marked 6 of 10).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampaperResultTest {

    /**
     * Covers every answer kind's row, the right and wrong marks, the marked picture, the paper's
     * key and a subjective reference answer.
     */
    @Test
    public void theGradedPaperShowsEachAnswerMarkedWithScoresRemarksAndTheKey() throws Exception {
        StubServer server = PaperSteps.homeworkList();
        PaperSteps.tapInRow(PaperSteps.GRADED_PAPER, R.id.id_btn_result);

        ListView list = (ListView) Host.top(ExampaperResultActivity.class).findViewById(R.id.lv_exampaper_result_content);
        List<String> top = Host.visibleTexts();
        for (String t : new String[]{"批改结果", "参考答案", PaperSteps.GRADED_PAPER, "客观题：3题 | 主观题：2题", "得分：13.0"}) {
            assertTrue(t + " in " + top, top.contains(t));
        }
        assertTrue(PaperSteps.texts(row(list, 0)).contains("第三单元 表内除法"));
        List<String> single = PaperSteps.texts(row(list, 2));
        // The class accuracy (班准率) is shown per question along with the student's answer and the
        // correct one.
        for (String t : new String[]{"1. 单选题", "1. 12 ÷ 3 = ？", "A. 3", "B. 4", "我的答案：B", "正确答案：B", "班准率：100.0%"}) {
            assertTrue(t + " in " + single, single.contains(t));
        }
        List<String> multiple = PaperSteps.texts(row(list, 3));
        assertTrue(multiple.contains("我的答案：A"));
        assertTrue(multiple.contains("正确答案：AC"));
        assertTrue(multiple.contains("班准率：50.0%"));
        assertTrue(PaperSteps.texts(row(list, 4)).contains("我的答案：错"));
        // marked right (the green tick) and wrong (the red cross)
        assertTrue(shows((ImageView) row(list, 2).findViewById(R.id.iv_exampaper_objective_result_answer_result), R.drawable.right_result_img));
        assertTrue(shows((ImageView) row(list, 3).findViewById(R.id.iv_exampaper_objective_result_answer_result), R.drawable.wrong_result_img));
        List<String> shortAnswer = PaperSteps.texts(row(list, 8));
        for (String t : new String[]{"5. 简答题", "得分：6.0/10.0", "第1步:3分  第2步:3分", "评语：书写工整、注意写单位"}) {
            assertTrue(t + " in " + shortAnswer, shortAnswer.contains(t));
        }
        // its picture is the one the teacher marked, half right
        assertTrue(server.log.contains("GET /paper/files/hc12/s1/p12q5_checked_0.png"));
        GridView pictures = (GridView) row(list, 8).findViewById(R.id.gv_exampaper_subjective_result_answer_img);
        assertTrue(shows((ImageView) pictures.getChildAt(0).findViewById(R.id.short_answer_result_result), R.drawable.half_right_result_img));

        // the whole paper's key, page by page
        Host.click(Host.top().findViewById(R.id.id_title_right_btn));
        Host.top(QuestionKeyActivity.class);
        assertTrue(Host.visibleTexts().contains("共2张答案，当前第1张"));
        Host.click(Host.top().findViewById(R.id.tv_question_key_next_page));
        assertTrue(Host.visibleTexts().contains("共2张答案，当前第2张"));
        Host.click(Host.top().findViewById(R.id.id_back_img));

        // a subjective question's reference answer: the adapter's "参考答案" for a row is never shown
        // (ExampaperResultAdapter keeps it invisible), so the event its listener would post is posted here
        HomeworkAnswerSheetAnswerPojo shortAnswerItem = ((List<HomeworkAnswerSheetAnswerPojo>) list.getAdapter().getItem(8)).get(0);
        RxBus.getInstance().post(new ExampaperResultEventType(shortAnswerItem, 2));
        Host.settle();
        Host.top(ExampaperSubjectiveAnswerKeyActivity.class);
        List<String> key = Host.visibleTexts();
        assertTrue(key.toString(), key.contains("参考答案"));
        // The reference answer's text is the last visible text on the key screen.
        assertTrue(key.toString(), key.get(key.size() - 1).contains("24 ÷ 6 = 4（个）"));
    }

    /** The list's row at `position`, scrolled into view. */
    static View row(ListView list, int position) {
        // setSelection scrolls the row in. Without it, a row below the screen has no child view.
        list.setSelection(position);
        Host.settle();
        // Only visible rows are children, so the index is relative to the first visible row. For
        // example, position 8 with row 5 first visible gives child 3.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The middle pixel of the picture Glide put into an image view. */
    static int shown(ImageView iv) {
        // This cast fails if the view still holds a non-Glide drawable, such as a placeholder.
        Bitmap b = ((GlideBitmapDrawable) iv.getDrawable().getCurrent()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Whether an image view shows the app's drawable: their middle pixels, give or take the rounding of the
     * format Glide decoded it in (RGB_565 or ARGB_8888, by what its bitmap pool holds).
     */
    static boolean shows(ImageView iv, int id) {
        int a = shown(iv);
        int b = drawable(id);
        // Shifts 0, 8 and 16 compare blue, green and red, and alpha is not compared. RGB_565 keeps
        // 5 bits of red and blue (steps of 8), so up to 8 per channel is allowed. For example,
        // 0xFF2E7D32 and 0xFF287C30 differ by 2, 1 and 6 and still match.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > 8) {
                return false;
            }
        }
        return true;
    }

    /** The middle pixel of a drawable of the app. */
    static int drawable(int id) {
        // The drawable is decoded straight from the resources, apart from Glide and its bitmap
        // pool.
        Bitmap b = BitmapFactory.decodeResource(Host.app().getResources(), id);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
