/*
 * Drives the student's electronic paper end to end against the stub back end, where each test
 * opens it the same way. `PaperSteps.homeworkList()` gives the `StubServer`, and tapping the
 * answer button in the row of `PaperSteps.PAPER` opens the paper. `paper()` then fetches the
 * `RecyclerView` of the top `NewExampaperActivity`. The helpers below take a row by adapter
 * position through `PaperSteps.item` and work on its `R.id.mgv_answer` grid, which holds option
 * buttons for objective questions and photo cells for fill-in and subjective ones. Results are
 * checked on screen and in what the server kept: `server.log` for requests, `server.files` for
 * uploads and `server.data` for submissions.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.host.Host;
import com.android.looedu.stub.HomeworkRoutes;
import com.android.looedu.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The electronic paper (NewExampaperActivity), from the start: open it, answer objective and
 * fill-in questions, photograph a subjective answer, hand it in. The paper's rows: 0 chapter, 1 part title,
 * 2 single choice, 3 multiple choice, 4 true/false (saved answer 对), 5 part title, 6 and 7 fill-in,
 * 8 part title, 9 short answer.
 */
@RunWith(RobolectricTestRunner.class)
public class NewExampaperTest {
    /**
     * Adapter positions of the question rows, as listed in the class comment; the chapter and
     * part-title rows between them hold no answers.
     */
    private static final int SINGLE = 2;
    private static final int MULTIPLE = 3;
    private static final int TRUE_FALSE = 4;
    private static final int FILL_IN = 6;
    private static final int FILL_IN_2 = 7;
    private static final int SHORT_ANSWER = 9;

    @Test
    public void thePaperOpensWithItsTitlesQuestionsAndSavedAnswers() throws Exception {
        StubServer server = PaperSteps.homeworkList();
        // Tapping the answer button is what requests the paper, so the `getPaperAndAnswer` call
        // below must appear in the log after this tap.
        PaperSteps.tapInRow(PaperSteps.PAPER, R.id.id_btn_answer);

        RecyclerView rv = paper();
        assertTrue(server.log.contains("GET /homework/getPaperAndAnswer"));
        // `Host.visibleTexts()` covers the first rows only; rows further down, such as 5 and 9,
        // are checked through `PaperSteps.item` instead.
        List<String> top = Host.visibleTexts();
        for (String t : new String[]{"答题", "交作业", PaperSteps.PAPER, "客观题：3题 | 主观题：3题",
                "第四单元 两位数乘一位数", "一、选择题", "1. 23 × 3 = ？", "A. 69", "B. 66", "C. 96", "D. 26"}) {
            assertTrue(t + " in " + top, top.contains(t));
        }
        assertTrue(PaperSteps.texts(PaperSteps.item(rv, 5)).contains("二、填空题"));
        assertTrue(PaperSteps.texts(PaperSteps.item(rv, SHORT_ANSWER)).contains("6. 一箱苹果有 24 个，4 箱一共有多少个？写出算式。"));
        // A subjective question with no photo yet shows the take-photo cell alone; each photo
        // taken adds one cell ahead of it, so one photo makes the count 2.
        assertEquals("only the take-photo cell", 1, photos(rv, SHORT_ANSWER).getCount());
        // the true/false answer saved before: 对 chosen, 错 not; nothing chosen in the others
        assertEquals("[对]", chosen(rv, TRUE_FALSE).toString());
        assertEquals("[]", chosen(rv, SINGLE).toString());
    }

    @Test
    public void objectiveAndFillInAnswersAreKeptWhenMovingBetweenQuestions() throws Exception {
        PaperSteps.homeworkList();
        PaperSteps.tapInRow(PaperSteps.PAPER, R.id.id_btn_answer);
        RecyclerView rv = paper();

        // Buttons count from 0 in grid order, so 0 is A, 1 is B, 2 is C and 3 is D.
        tapChoice(rv, SINGLE, 1);
        tapChoice(rv, SINGLE, 2); // a single choice keeps one: C replaces B
        tapChoice(rv, MULTIPLE, 0);
        tapChoice(rv, MULTIPLE, 2);
        // After A, C and D the multiple choice holds three options; the second tap on A below
        // leaves C and D.
        tapChoice(rv, MULTIPLE, 3);
        tapChoice(rv, MULTIPLE, 0); // tapped again: A is dropped
        tapChoice(rv, TRUE_FALSE, 1);
        photograph(rv, FILL_IN);

        // Asking for the last row and then the first moves between questions before the answers
        // are read back, so the checks show the answers outlived the move.
        PaperSteps.item(rv, SHORT_ANSWER);
        PaperSteps.item(rv, 0);
        assertEquals("[C]", chosen(rv, SINGLE).toString());
        assertEquals("[C, D]", chosen(rv, MULTIPLE).toString());
        assertEquals("[错]", chosen(rv, TRUE_FALSE).toString());
        // a fill-in photo answers every fill-in question of the paper
        assertEquals(2, photos(rv, FILL_IN).getCount());
        assertEquals(2, photos(rv, FILL_IN_2).getCount());
    }

    @Test
    public void aSubjectiveAnswerIsPhotographedCroppedPreviewedAndDeleted() throws Exception {
        PaperSteps.homeworkList();
        PaperSteps.tapInRow(PaperSteps.PAPER, R.id.id_btn_answer);
        RecyclerView rv = paper();

        photograph(rv, SHORT_ANSWER);
        // uCrop was given the FileProvider uri as source and target; it can't write a content uri as a
        // file and finishes with an error, on which the paper keeps the photo as taken
        File photo = new File(StuContents.getExampaperDir(), "p11q6_result_0.jpg");
        assertTrue(photo.length() > 0);
        assertEquals("the photo and the take-photo cell", 2, photos(rv, SHORT_ANSWER).getCount());

        // A plain tap on a photo opens a popup preview holding the image view.
        Host.click(photos(rv, SHORT_ANSWER).getChildAt(0).findViewById(R.id.iv_answer));
        PopupWindow preview = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        assertNotNull(preview.getContentView().findViewById(R.id.pv_popu_image));
        preview.dismiss();

        // A long press on the same photo offers delete or retake instead, and `Host.settle` lets
        // its work finish before the latest dialog is read.
        photos(rv, SHORT_ANSWER).getChildAt(0).findViewById(R.id.iv_answer).performLongClick();
        Host.settle();
        Dialog choose = ShadowDialog.getLatestDialog();
        assertEquals("删除", ((TextView) choose.findViewById(R.id.top_button)).getText().toString());
        assertEquals("重拍", ((TextView) choose.findViewById(R.id.bottom_button)).getText().toString());
        // Choosing delete removes the file itself and drops the photo's cell, leaving only the
        // take-photo cell.
        Host.click(choose.findViewById(R.id.top_button));
        assertFalse(photo.exists());
        assertEquals(1, photos(rv, SHORT_ANSWER).getCount());
    }

    @Test
    public void aSubjectiveAnswersPhotosTradePlacesAndEveryMoveRunsOnOneThread() throws Exception {
        PaperSteps.homeworkList();
        PaperSteps.tapInRow(PaperSteps.PAPER, R.id.id_btn_answer);
        RecyclerView rv = paper();
        photograph(rv, SHORT_ANSWER);
        photograph(rv, SHORT_ANSWER);
        File first = new File(StuContents.getExampaperDir(), "p11q6_result_0.jpg");
        File second = new File(StuContents.getExampaperDir(), "p11q6_result_1.jpg");
        // Distinct contents make each swap visible by reading the first file alone.
        Files.write(first.toPath(), "first".getBytes());
        Files.write(second.toPath(), "second".getBytes());

        // The io thread count before the moves, compared after the loop with the count then.
        long ioThreads = ioThreads();
        for (int i = 1; i <= 10; i++) {
            // The "to behind" button of the first photo swaps it with the second, so the first
            // file's text alternates between the two.
            Host.click(photos(rv, SHORT_ANSWER).getChildAt(0).findViewById(R.id.iv_to_behind));
            // Move 1 is odd and expects "second", move 2 expects "first" again, and so on up to
            // move 10.
            String expected = i % 2 == 1 ? "second" : "first";
            // The move finishes off the main thread, so this polls up to 100 times 20 ms (about 2
            // s) until the first file holds the expected text, then asserts anyway.
            for (int wait = 0; wait < 100 && !expected.equals(read(first)); wait++) {
                Thread.sleep(20);
            }
            Host.settle();
            assertEquals(expected, read(first));
        }
        // Ten moves may leave at most two extra io threads alive; a growth above that fails the
        // test.
        assertTrue("a thread kept by each move", ioThreads() - ioThreads <= 2);
    }

    /** The file's text; "" while a move has it out of place. */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            // A missing or unreadable file, as in the middle of a swap, reads as "", so the
            // polling loop keeps waiting instead of throwing.
            return "";
        }
    }

    /** The live threads of RxJava's io scheduler. */
    private static long ioThreads() {
        // Workers are found by their thread-name prefix; the count is a snapshot taken at the
        // moment of the call.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("RxIoScheduler-")).count();
    }

    @Test
    public void handingInPointsOutUnansweredQuestionsThenUploadsGradedAnswersAndPictures() throws Exception {
        StubServer server = PaperSteps.homeworkList();
        PaperSteps.tapInRow(PaperSteps.PAPER, R.id.id_btn_answer);
        RecyclerView rv = paper();

        // Handing in with nothing answered is refused with a toast and uploads nothing.
        Host.click(Host.top().findViewById(R.id.id_title_right_btn));
        assertEquals("当前界面有未完成题目，请完成后提交!", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log.contains("POST /file-deal/file/uploadResult"));

        // The true/false question already carries its saved 对, so only the other questions need
        // answering here.
        tapChoice(rv, SINGLE, 0); // A: right
        tapChoice(rv, MULTIPLE, 1);
        tapChoice(rv, MULTIPLE, 3); // B and D: the key is A, B and D
        // One photo on the first fill-in question answers both fill-in rows, so row 7 needs no
        // photo of its own.
        photograph(rv, FILL_IN);
        photograph(rv, SHORT_ANSWER);
        Host.click(Host.top().findViewById(R.id.id_title_right_btn));

        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.log.contains("POST /file-deal/file/uploadResult"));
        // the zip holds each photo once: the fill-in photo answers both fill-in questions
        byte[] zip = server.files.get("/paper/files/hc11/s1/attach.zip");
        // Entry names come back in the zip's own order.
        assertEquals("[p11q4_result_0.jpg, p11q6_result_0.jpg]", entries(zip).toString());
        // the answers as sent (options as bit masks: A = 1, B|D = 2 + 8, 对 = 1), graded against the key
        JsonObject answers = server.data.getAsJsonObject("paperSubmissions").getAsJsonObject("hc11")
                .getAsJsonObject("s1").getAsJsonObject("answers");
        assertEquals("1", answers.getAsJsonObject("p11q1").get("content").getAsString());
        assertEquals("10", answers.getAsJsonObject("p11q2").get("content").getAsString());
        assertEquals("1", answers.getAsJsonObject("p11q3").get("content").getAsString());
        assertEquals("/paper/files/hc11/s1/p11q4_result_0.jpg", answers.getAsJsonObject("p11q5").get("content").getAsString());
        JsonObject state = HomeworkRoutes.state(HomeworkRoutes.homework(server, "hc11"), "s1");
        assertEquals("1", state.get("status").getAsString());
        // The score is a float, so it is compared with a tolerance of 0.001.
        assertEquals(4f, state.get("score").getAsFloat(), 0.001f);

        // back in the list, the week reloaded: handed in
        Host.top(HomeworkListActivity.class);
        // Tapping the current week reloads the list, so the row shows the status the server now
        // holds.
        Host.click(Host.top().findViewById(R.id.id_homework_list_current_week));
        View row = PaperSteps.row(PaperSteps.PAPER);
        assertEquals("已提交", ((TextView) row.findViewById(R.id.id_status_txt_value)).getText().toString());
        // Once handed in, the row's answer button is disabled.
        assertFalse(row.findViewById(R.id.id_btn_answer).isEnabled());
    }

    // ---- the paper's views ----

    private static RecyclerView paper() {
        return (RecyclerView) Host.top(NewExampaperActivity.class).findViewById(R.id.rcv_exampaper_content);
    }

    /**
     * Photo rows reuse the option grid's id; here its children are photo cells with the take-photo
     * cell last.
     */
    private static GridView photos(RecyclerView rv, int position) {
        return (GridView) PaperSteps.item(rv, position).findViewById(R.id.mgv_answer);
    }

    /** The answer buttons of an objective question that are shown chosen. */
    private static List<String> chosen(RecyclerView rv, int position) {
        GridView buttons = (GridView) PaperSteps.item(rv, position).findViewById(R.id.mgv_answer);
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView b = (TextView) buttons.getChildAt(i).findViewById(R.id.tv_choice);
            if (b.isSelected()) {
                chosen.add(b.getText().toString());
            }
        }
        return chosen;
    }

    /**
     * `button` is the child index in the grid, counted from 0.
     */
    private static void tapChoice(RecyclerView rv, int position, int button) {
        GridView buttons = (GridView) PaperSteps.item(rv, position).findViewById(R.id.mgv_answer);
        Host.click(buttons.getChildAt(button).findViewById(R.id.tv_choice));
    }

    /** Taps the question's take-photo cell (the last one) and answers the camera with a picture. */
    private static void photograph(RecyclerView rv, int position) throws Exception {
        GridView cells = photos(rv, position);
        // The take-photo cell is always the last child, so with one photo already taken it is
        // child 1.
        Host.click(cells.getChildAt(cells.getChildCount() - 1).findViewById(R.id.iv_answer));
        PaperSteps.takePicture();
    }

    private static List<String> entries(byte[] zip) throws Exception {
        List<String> names = new ArrayList<>();
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            names.add(e.getName());
        }
        // The stream wraps an in-memory array, so closing it releases nothing outside the test.
        in.close();
        return names;
    }
}
