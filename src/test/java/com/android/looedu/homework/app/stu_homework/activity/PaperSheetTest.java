/*
 * Drives paper answer-sheet homework end to end in Robolectric: the answer sheet is opened from
 * the homework list, pages are photographed, recognition runs, answers are reviewed and the sheet
 * is uploaded to the StubServer from PaperSteps.homeworkList(). Photos are generated in the test:
 * photo() draws a ZXing QR code on a white page and encodes it as a JPEG. shoot() writes that JPEG
 * to the camera intent's output Uri and answers the intent as the camera app would. Because
 * recognition finishes later, the tests poll with until(), which checks a condition and keeps
 * letting the app run until the condition holds or 60 seconds pass. freshInstall() clears the
 * app's files before each test, and closeAll() runs after each test. The review helpers group(),
 * answer(), edit() and submit() work on ObjectiveCheckActivity's nested lists and dialogs.
 * answers() and entries() read back what the server stored.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Paper answer-sheet homework (kind 2): open, photograph and recognise, review, upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaperSheetTest {
    /**
     * SHEET and CORRECTION are row titles in the homework list. Every QR text for SHEET's pages is
     * built as SHEET_ID, then the page number, then "_1". A page number that does not match the
     * tapped page gives the page error.
     */
    static final String SHEET = "第六单元测量答题卡";
    static final String SHEET_ID = "110000000000000001";
    static final String CORRECTION = "第五单元长度单位答题卡";

    /** A fresh install: none of the app's files (downloaded sheets, photos) left by an earlier test. */
    @Before
    public void freshInstall() throws Exception {
        // Recursively removes BaseContents.preDir, which holds the downloaded sheets and photos,
        // so that no test sees files left by an earlier one.
        delete(new File(BaseContents.preDir));
    }

    @After
    public void closeAll() {
        PaperSteps.closeAll();
    }

    @Test
    public void openingAPaperHomeworkDownloadsItsSheetAndShowsItsPagesOrThePagesToCorrect() throws Exception {
        StubServer server = PaperSteps.homeworkList();

        // Opening SHEET must download its answer-sheet XML. The page screen then shows both pages
        // with none of them photographed.
        PaperSteps.tapInRow(SHEET, R.id.id_btn_answer);

        Host.top(StuPaperHomeActivity.class);
        assertTrue(server.log.contains("GET /homework/downloadAnswersheetXml"));
        List<String> texts = Host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("数学:" + SHEET));
        assertTrue(texts.contains("本次作业共有答题卡2页，已经拍摄0页"));
        assertTrue(texts.contains("第1页(未拍照)"));
        assertTrue(texts.contains("第2页(未拍照)"));

        // Goes back to the list, then opens CORRECTION's correction button. That fetches the wrong
        // questions, and only page 2 is marked as needing correction.
        Host.top().onBackPressed();
        Host.settle();
        PaperSteps.tapInRow(CORRECTION, R.id.id_btn_content); // 订正

        Host.top(StuPaperHomeActivity.class);
        assertTrue(server.log.contains("GET /homework/getHomeworkWrongQuestion"));
        texts = Host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("本次作业共有1页需要订正，已经拍摄0页"));
        assertTrue(texts.contains("第1页(无需订正)"));
        assertTrue(texts.contains("第2页(待订正)"));
    }

    @Test
    public void aPhotographedPageIsRecognisedAndAWrongOrUnreadablePhotoTakesTheErrorPath() throws Exception {
        StubServer server = openSheet();

        // Page 2's code shot on page 1 must give the page-number error; the code of another
        // homework's sheet must give the wrong-sheet error.
        shoot(1, SHEET_ID + "_2_1"); // page 2's code on page 1
        assertEquals("页码错误，请拍摄正确页码的答题卡", errorDialog());

        shoot(1, "110000000000000009_1_1"); // another homework's sheet
        assertEquals("该答题卡不是本次作业使用的答题卡，请使用正确的答题卡重新拍照", errorDialog());

        // With a null code, shoot() leaves the output file empty. Instead of a dialog, the error
        // explanation screen opens and lists all four markers as not found.
        shoot(1, null); // the picture does not decode
        until("the error explanation", new Check() {
            public boolean ok() {
                return Host.top() instanceof PaperErrorActivity;
            }
        });
        List<String> texts = Host.visibleTexts();
        assertTrue(texts.toString(), texts.contains("拍摄错误"));
        assertTrue(texts.contains("没有发现左上角二维码"));
        assertTrue(texts.contains("没有发现右上角二维码"));
        assertTrue(texts.contains("没有发现左下角识别符"));
        assertTrue(texts.contains("没有发现右下角识别符"));
        Host.click(Host.top().findViewById(R.id.id_back_img));

        // With the right code, page 1 is recognised and a cropped image for the fill-in question
        // is written under getCropedDir().
        shoot(1, SHEET_ID + "_1_1");
        pageShot(1);
        assertTrue(Host.visibleTexts().contains("第1页(已完成)"));
        assertTrue(new File(BaseContents.getCropedDir() + "110000000000000102_3_1-0.jpg").length() > 0); // the fill-in, cropped
        // nothing was marked on the choice questions: the photo and the sheet go to the recogniser's people
        JsonArray failed = server.data.getAsJsonArray("sheetFailedImages");
        assertEquals(1, failed.size());
        JsonArray entries = failed.get(0).getAsJsonObject().getAsJsonArray("entries");
        assertTrue(entries.toString(), entries.toString().contains(SHEET_ID + ".xml"));
        assertTrue(entries.toString(), entries.toString().contains("s1_deal_result_1-0-fail.jpg"));
    }

    @Test
    public void theRecognisedAnswersAreReviewedSetAndConfirmed() throws Exception {
        StubServer server = openSheet();
        shootBothPages();

        Host.click(Host.top().findViewById(R.id.id_upload_btn));

        ObjectiveCheckActivity check = Host.top(ObjectiveCheckActivity.class);
        assertTrue(Host.visibleTexts().contains("确认答卷"));
        // Nothing was marked, so the first item has no answer. Submitting is then refused with a
        // toast, and the review screen stays on top.
        assertEquals("未识别到答案", answer(0, 0));
        submit();
        assertEquals("设置完成所有题目的答案后，才可以提交答卷。", ShadowToast.getTextOfLatestToast());
        Host.top(ObjectiveCheckActivity.class);

        // Group 0 holds two single-choice items, group 1 the fill-in crops, group 2 a true/false
        // item and group 3 a multiple-choice item.
        for (int i = 0; i < 2; i++) { // single choice: B
            edit(0, i, R.id.btn_result_b);
            assertEquals("B", answer(0, i));
        }
        edit(2, 0, R.id.btn_result_right); // true/false: 对
        assertEquals("对", answer(2, 0));
        // A multiple-choice editor stays open until its OK button is tapped, which is why that
        // button comes last.
        edit(3, 0, R.id.btn_result_a, R.id.btn_result_c, R.id.btn_choice_bottom_ok); // multiple choice: A and C
        assertEquals("AC", answer(3, 0));

        GridView pictures = (GridView) group(1).findViewById(R.id.gv_short_answer_result_content); // the fill-in's crop
        // Tapping the first crop opens the viewer, which must hold exactly one picture, the single
        // fill-in crop.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Host.settle();
        ViewPager shown = (ViewPager) Host.top(ShowCorrectResultActivity.class).findViewById(R.id.vp_show_correct_result_content);
        assertEquals(1, shown.getAdapter().getCount());
        Host.top().onBackPressed();
        Host.settle();

        submit();

        // Submitting finishes the review activity. The upload finishes later, so the test waits
        // until the homework list is on top before reading the server's data.
        assertFalse(Host.activities().contains(check));
        until("the upload", new Check() {
            public boolean ok() {
                return Host.top() instanceof HomeworkListActivity;
            }
        });
        JsonObject answers = answers(server);
        // The expected values are the contents as the server stored them, keyed by question id and
        // order.
        assertEquals("2", answers.get("110000000000000101#1").getAsString());
        assertEquals("2", answers.get("110000000000000101#2").getAsString());
        assertEquals("1", answers.get("110000000000000103#4").getAsString());
        assertEquals("5", answers.get("110000000000000104#5").getAsString());
    }

    @Test
    public void theSheetIsZippedAndUploadedAndShowsAsSubmitted() throws Exception {
        StubServer server = openSheet();
        shootBothPages();
        Host.click(Host.top().findViewById(R.id.id_upload_btn));
        // Every objective item gets an answer here, because submitting is refused while any item
        // is unanswered.
        for (int[] item : new int[][]{{0, 0}, {0, 1}}) {
            edit(item[0], item[1], R.id.btn_result_a);
        }
        edit(2, 0, R.id.btn_result_error);
        edit(3, 0, R.id.btn_result_b, R.id.btn_choice_bottom_ok);

        submit();
        until("the upload", new Check() {
            public boolean ok() {
                return Host.top() instanceof HomeworkListActivity;
            }
        });

        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.log.contains("POST /file-deal/file/uploadResult"));
        // The uploaded zip sits at the server path for homework class hcs1 and state s1. It holds
        // both crops and both page photos.
        List<String> zipped = entries(server.files.get("/paper/files/hcs1/s1/attach.zip"));
        assertTrue(zipped.toString(), zipped.contains("110000000000000102_3_1-0.jpg")); // the crops
        assertTrue(zipped.toString(), zipped.contains("110000000000000105_6_1-0.jpg"));
        assertTrue(zipped.toString(), zipped.contains("s1_deal_result_1-0.jpg")); // the pages
        assertTrue(zipped.toString(), zipped.contains("s1_deal_result_2-0.jpg"));
        JsonObject answers = answers(server);
        // The subjective question's answer is the server path of its uploaded crop, under the same
        // directory as the zip.
        assertEquals("/paper/files/hcs1/s1/110000000000000105_6_1-0.jpg", answers.get("110000000000000105#6").getAsString());
        assertTrue(PaperSteps.texts(PaperSteps.row(SHEET)).contains("已提交"));

        // the handed-in pages are the two photos, the questions keep their numbers
        PaperSteps.tapInRow(SHEET, R.id.id_btn_answer);
        // Reopening the sheet now shows the handed-in photos, fetched from their server paths.
        assertTrue(Host.visibleTexts().contains("共2张答卷，当前第1张"));
        assertTrue(server.log.contains("GET /paper/files/hcs1/s1/s1_deal_result_1-0.jpg"));
        Host.click(Host.top(QuestionKeyActivity.class).findViewById(R.id.id_back_img));
        PaperSteps.tapInRow(SHEET, R.id.id_btn_result);
        ListView list = (ListView) Host.top(CorrectResultActivity.class).findViewById(R.id.lv_correct_result_content);
        // Row 0 of the result list shows question numbers 1 and 2, and row 4 shows question 6.
        assertTrue(PaperSteps.texts(ExampaperResultTest.row(list, 0)).containsAll(Arrays.asList("1", "2")));
        assertTrue(PaperSteps.texts(ExampaperResultTest.row(list, 4)).contains("第6题"));
    }

    @Test
    public void aCorrectionIsHandedInAndWaitsToBeMarked() throws Exception {
        StubServer server = PaperSteps.homeworkList();
        PaperSteps.tapInRow(CORRECTION, R.id.id_btn_result); // the marked sheet, before correcting
        // Before correcting, the result screen shows the counts of objective and subjective
        // questions and the earlier score.
        assertTrue(Host.visibleTexts().containsAll(Arrays.asList("客观题：3题 | 主观题：2题", "得分：70.0")));
        Host.click(Host.top(CorrectResultActivity.class).findViewById(R.id.id_back_img));

        PaperSteps.tapInRow(CORRECTION, R.id.id_btn_content); // 订正: page 2 again
        // Only page 2 needs correcting, so only page 2 is shot, with its own sheet's code. The
        // count then reads one of one page photographed.
        shoot(2, "110000000000000002_2_1");
        until("page 2 recognised", new Check() {
            public boolean ok() {
                return Host.top() instanceof StuPaperHomeActivity
                        && Host.visibleTexts().contains("本次作业共有1页需要订正，已经拍摄1页");
            }
        });
        Host.click(Host.top().findViewById(R.id.id_upload_btn));
        // The correction review has a single objective item, at group 0, item 0.
        edit(0, 0, R.id.btn_result_right);
        submit();
        until("the upload", new Check() {
            public boolean ok() {
                return Host.top() instanceof HomeworkListActivity;
            }
        });
        assertTrue(server.log.contains("POST /file-deal/file/uploadResult"));
        assertTrue(PaperSteps.texts(PaperSteps.row(CORRECTION)).contains("订正未批改"));
        PaperSteps.tapInRow(CORRECTION, R.id.id_btn_result); // the marked answers and the corrections under them
        ListView list = (ListView) Host.top(CorrectResultActivity.class).findViewById(R.id.lv_correct_result_content);
        // Corrected answers are listed under the marked ones with the suffix "(订1)".
        assertTrue(PaperSteps.texts(ExampaperResultTest.row(list, 2)).contains("4(订1)"));
        assertTrue(PaperSteps.texts(ExampaperResultTest.row(list, 4)).contains("第6题(订1)"));
    }

    // ---- steps ----

    interface Check {
        /**
         * Polled by until(). It must return true once the awaited state is reached and must have
         * no side effects, because it can run many times.
         */
        boolean ok();
    }

    /** Lets the app work (recognition runs on a worker thread) until `check` holds. */
    static void until(String what, Check check) {
        // Sets a 60-second deadline. The check runs before any settling, so a condition that
        // already holds returns at once. Otherwise each round calls Host.settle(2_000). On
        // timeout, the failure message includes Host.describe() and the visible texts.
        long end = System.currentTimeMillis() + 60_000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                fail("no " + what + ": " + Host.describe() + " " + Host.visibleTexts());
            }
            Host.settle(2_000);
        }
    }

    /** From the launcher icon to the paper homework SHEET's pages. */
    static StubServer openSheet() throws Exception {
        StubServer server = PaperSteps.homeworkList();
        PaperSteps.tapInRow(SHEET, R.id.id_btn_answer);
        // Fails unless the page screen of SHEET is on top.
        Host.top(StuPaperHomeActivity.class);
        return server;
    }

    /** Taps page `page`; the camera app takes a picture of a sheet with the QR code `qr` (null: no picture). */
    static void shoot(int page, String qr) throws Exception {
        // Pages are numbered from 1, and the grid item index is page - 1.
        RecyclerView pages = (RecyclerView) Host.top(StuPaperHomeActivity.class).findViewById(R.id.id_page_grid);
        Host.click(PaperSteps.item(pages, page - 1).findViewById(R.id.id_page_view));
        // The newest external start must be the image-capture intent, and its output Uri must use
        // the content scheme.
        assertFalse("no camera intent", Host.external.isEmpty());
        Host.Started camera = Host.external.get(Host.external.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme()); // through the FileProvider
        // Mode "wt" truncates the file, so a null code leaves the file empty. The camera is then
        // answered with RESULT_OK and an empty Intent, and the picture is taken from EXTRA_OUTPUT.
        OutputStream os = Host.app().getContentResolver().openOutputStream(out, "wt");
        if (qr != null) {
            os.write(photo(qr));
        }
        os.close();
        Host.answer(camera, Activity.RESULT_OK, new Intent());
    }

    /** Waits until page `page` shows as photographed. */
    static void pageShot(final int page) {
        // `page` is final so that the anonymous Check can read it.
        until("page " + page + " recognised", new Check() {
            public boolean ok() {
                return Host.top() instanceof StuPaperHomeActivity
                        && Host.visibleTexts().contains("本次作业共有答题卡2页，已经拍摄" + page + "页");
            }
        });
    }

    /**
     * Shoots each page and waits for it to be recognised before shooting the next. Once both pages
     * are done, the upload button must be enabled.
     */
    static void shootBothPages() throws Exception {
        shoot(1, SHEET_ID + "_1_1");
        pageShot(1);
        shoot(2, SHEET_ID + "_2_1");
        pageShot(2);
        assertTrue(Host.top().findViewById(R.id.id_upload_btn).isEnabled());
    }

    /** A 600 x 800 photo of a sheet page: white, the QR code `qr` in the top left corner. */
    static byte[] photo(String qr) throws Exception {
        // The 240 x 240 code is drawn at offset (30, 30), so it covers pixels 30 to 269 on both
        // axes. The class's native GraphicsMode is what makes setPixel and compress produce a real
        // JPEG.
        BitMatrix code = new QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap page = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) {
                if (code.get(x, y)) {
                    page.setPixel(30 + x, 30 + y, Color.BLACK);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        page.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** The text of the error dialog shown after recognition; the user taps 确定. */
    static String errorDialog() {
        // Waits until the latest dialog is a showing SweetAlertDialog of the error type, so any
        // other dialog does not count.
        until("error dialog", new Check() {
            public boolean ok() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof SweetAlertDialog && d.isShowing()
                        && ((SweetAlertDialog) d).getAlerType() == SweetAlertDialog.ERROR_TYPE;
            }
        });
        Dialog d = ShadowDialog.getLatestDialog();
        String text = ((SweetAlertDialog) d).getContentText();
        // Taps the confirm button so that no dialog is left over for the next shot.
        Host.click(d.findViewById(R.id.confirm_button));
        return text;
    }

    /** The review list's group `position` (a question), scrolled into view. */
    static View group(int position) {
        ListView list = (ListView) Host.top(ObjectiveCheckActivity.class).findViewById(R.id.lv_objective_check_content);
        // A ListView only has children for laid-out rows, so after the scroll the child index is
        // position minus the first visible position. For example, position 3 with row 2 first
        // visible is child 1. A row that is not laid out fails the assertion.
        list.setSelection(position);
        Host.settle();
        View v = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("group " + position + " not laid out", v);
        return v;
    }

    /** The answer shown for item `item` of the objective group `position`. */
    static String answer(int position, int item) {
        ListView items = (ListView) group(position).findViewById(R.id.lv_objective_check_result_content);
        // `item` is a child index of the inner list, read without scrolling.
        return ((TextView) items.getChildAt(item).findViewById(R.id.id_btn_objective_check)).getText().toString();
    }

    /** Opens the answer editor of an objective item and taps `buttons` in it. */
    static void edit(int position, int item, int... buttons) {
        ListView items = (ListView) group(position).findViewById(R.id.lv_objective_check_result_content);
        // Opens the item's editor, which is taken as the latest dialog. The last button in
        // `buttons` must close the editor, or the final assertion fails.
        Host.click(items.getChildAt(item).findViewById(R.id.id_btn_objective_change_answer));
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor.isShowing());
        for (int b : buttons) {
            Host.click(editor.findViewById(b));
        }
        assertFalse(editor.isShowing());
    }

    /** 提交 in the review's title bar, confirmed with 提交作业. */
    static void submit() {
        Host.click(Host.top(ObjectiveCheckActivity.class).findViewById(R.id.id_title_right_btn));
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The confirm text is checked before tapping, so a different dialog fails here rather than
        // being confirmed.
        assertEquals("提交作业", confirm.getConfirmText());
        Host.click(confirm.findViewById(R.id.confirm_button));
    }

    /** The answers the server got for SHEET, "questionId#order" -> content. */
    static JsonObject answers(StubServer server) {
        // Reads the answer list stored for homework class hcs1, state s1. Each entry is keyed as
        // questionId#order, for example "110000000000000101#1". JsonObject.add replaces an
        // existing key, so a repeated key keeps the later entry.
        JsonObject hw = server.find("homework", "homework_class_id", "hcs1");
        JsonObject answer = hw.getAsJsonObject("states").getAsJsonObject("s1").getAsJsonObject("answer");
        JsonObject byKey = new JsonObject();
        for (JsonElement e : answer.getAsJsonArray("homeworkAnswerSheetAnswerPojoList")) {
            JsonObject a = e.getAsJsonObject();
            byKey.add(a.get("questionId").getAsString() + "#" + a.get("order").getAsInt(), a.get("content"));
        }
        return byKey;
    }

    static void delete(File f) {
        // Deletes depth-first, in the same way as NotificationTest's helper, because File.delete
        // fails on a directory that is not empty.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    static List<String> entries(byte[] zip) throws Exception {
        // A null byte array means the server holds no file at the path that was asked for.
        assertNotNull("no zip", zip);
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // Only entry names are collected; the entry contents are never read.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                names.add(e.getName());
            }
        }
        return names;
    }
}
