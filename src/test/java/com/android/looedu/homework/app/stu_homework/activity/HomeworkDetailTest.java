/*
 * Drives the homework detail screen the way a user does, reaching it through the shared
 * HomeworkSteps flow: home(), then home's top tile, then a row's title tapped with tapRow. The
 * single test checks the texts the detail shows. It then checks that an attachment and the
 * homework PDF are each requested from the stub server, saved to disk and handed to another app.
 * Last, it opens an English homework whose recording appears as a listening attachment and is
 * played through an audio intent. attachmentRow, opened and assertStartsWithPdf are the lookups
 * and checks the test repeats.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.home;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.tapRow;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The homework detail page, its attachments and the homework PDF. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkDetailTest {

    @Test
    public void theDetailShowsTheHomeworkAndOpensItsFiles() throws Exception {
        // The stub server returned by home() records each request in its log, which the later
        // steps read to see which downloads really happened.
        StubServer server = home();
        tile(R.id.btn_top);

        tapRow("古诗两首答题卡", R.id.ll_homework_title_continer);
        HomeworkDetailActivity detail = Host.top(HomeworkDetailActivity.class);
        // The visible texts are joined into one string so contains matches substrings, and the
        // first assert prints everything shown when it fails.
        String texts = Host.visibleTexts().toString();
        assertTrue(texts, texts.contains("古诗两首答题卡"));
        assertTrue(texts.contains("王芳 老师"));
        assertTrue(texts.contains("第二单元 古诗两首"));
        assertTrue(texts.contains("阅读《静夜思》《春晓》，在答题卡上作答并拍照上传。"));
        assertTrue(texts.contains("字迹工整。"));
        assertTrue(texts.contains("古诗朗读要求.pdf"));
        assertTrue(texts.contains("插图.png"));
        // The first homework has no listening attachment, so that section's heading must stay
        // hidden.
        assertFalse(texts.contains("听力附件"));

        // an attachment: downloaded, then handed to a viewer
        Host.click(attachmentRow(detail, R.id.rev_homework_detail_attachment, "古诗朗读要求.pdf")
                .findViewById(R.id.btn_homework_attachment_download));
        assertTrue(server.log.contains("GET /homework/attach/download"));
        opened("古诗朗读要求.pdf");
        // The file is looked for in the folder formed by appending hw2 to the attachment dir;
        // checking its first bytes shows the saved body is a PDF.
        assertStartsWithPdf(new File(BaseContents.getAttachmentDir() + "hw2", "古诗朗读要求.pdf"));

        // the homework's PDF
        server.log.clear();
        Host.click(detail.findViewById(R.id.tv_download_pdf));
        assertTrue(server.log.contains("GET /homework/pdf"));
        opened("古诗两首答题卡.pdf");
        assertStartsWithPdf(new File(StuContents.getHomeworkPdfDir(), "古诗两首答题卡.pdf"));

        // an English homework: its recording is a listening attachment, played by a player app
        Host.click(detail.findViewById(R.id.id_back_img));
        tapRow("Unit 3 课文朗读", R.id.ll_homework_title_continer);
        detail = Host.top(HomeworkDetailActivity.class);
        texts = Host.visibleTexts().toString();
        assertTrue(texts, texts.contains("听力附件"));
        assertTrue(texts.contains("单词表.pdf"));
        // This homework offers no PDF download, so that button's text must not be among the shown
        // texts.
        assertFalse(texts.contains("下载作业PDF"));
        Host.click(attachmentRow(detail, R.id.rev_homework_detail_listener_attachment, "课文录音.wav")
                .findViewById(R.id.iv_play));
        // opened already checked the action and path; the type shows the recording goes out as WAV
        // audio for a player app.
        Intent play = opened("课文录音.wav");
        assertEquals("audio/x-wav", play.getType());
    }

    /** The row of attachment list `listId` showing `name`. */
    private static View attachmentRow(HomeworkDetailActivity detail, int listId, String name) {
        // Only children currently laid out are scanned, with no scrolling, so the wanted row must
        // already be on screen.
        RecyclerView list = (RecyclerView) detail.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_homework_attachment_name)).getText().toString())) {
                return row;
            }
        }
        // Throwing AssertionError makes a missing row fail the test just like a failed assert.
        throw new AssertionError("no attachment " + name);
    }

    /** The last intent to another app views the downloaded file `name`; that intent. */
    private static Intent opened(String name) {
        // Host.external holds intents sent to other apps in order, so the newest entry is the one
        // the last click caused.
        assertFalse("nothing opened", Host.external.isEmpty());
        Intent i = Host.external.get(Host.external.size() - 1).intent;
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertNotNull(i.getData());
        // Matching "/" plus the name stops a longer file name that only ends with the same text
        // from passing; the URI string is the failure message.
        assertTrue(i.getData().toString(), i.getData().getPath().endsWith("/" + name));
        return i;
    }

    /**
     * Reads the whole file and compares its first five bytes, decoded as ASCII, with the PDF
     * header; a file shorter than five bytes makes the String constructor throw instead of failing
     * the assert.
     */
    private static void assertStartsWithPdf(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertEquals("%PDF-", new String(bytes, 0, 5, "US-ASCII"));
    }
}
