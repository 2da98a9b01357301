/*
 * Drives the spoken-English homework through the app's screens against a stub server. Each test
 * starts from the homework list via homeworkList and taps a row. It then checks the requests in
 * server.log, the texts on the top screen and, for hand-in, the stored answers and the uploaded
 * zip. Recording runs without a speech engine, so the recorder writes plain MP3 files to external
 * storage. isMp3 checks their header, and mp3Millis turns their size into a duration that is
 * registered with ShadowMediaPlayer before playback. setUp collects every media player the app
 * creates into players, so a test can check what the last one played.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.row;
import static com.android.looedu.homework.app.stu_homework.activity.HomeworkSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Spoken-English homework, from the start as the parent liqiang (child 李小明, s1): open it, read each
 * item aloud (no licence, no engine: plain MP3 recording), hand it in, see the graded result.
 */
@RunWith(RobolectricTestRunner.class)
public class SpokenHomeworkTest {
    /** The oral homework to read (seed "hco1": two words, a sentence, a paragraph). */
    private static final String TO_READ = "hco1";
    /**
     * The exact row title that tapRow and row match on, and also the expected screen title, so a
     * change to the seed's name breaks every test here.
     */
    private static final String TO_READ_NAME = "Unit 4 On the farm 朗读练习";
    /** The graded one (seed "hco2"). */
    private static final String GRADED_NAME = "Unit 1 水果店朗读";

    /**
     * Filled by the create listener in the order the app creates players; JUnit makes a new
     * instance per test, so the list never carries over from another test.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // The listener is set statically on ShadowMediaPlayer, so it is registered again before
        // each test to point at this instance's list.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
    }

    @Test
    public void openingAnOralHomeworkShowsWhatToReadAndStartsReading() throws Exception {
        StubServer server = homeworkList();

        // Taps the answer button of the named row, which opens the reading overview.
        tapRow(TO_READ_NAME, R.id.id_btn_answer);

        Host.top(SpokenActivity.class);
        // The overview loads its content from the class's oral resource; the counts below come
        // from that seed, and with nothing read yet the read count and score start at 0 and 0.0.
        assertTrue(server.log.contains("GET /server/oral_resource/by_classId/get"));
        assertEquals(TO_READ_NAME, text(R.id.id_title_txt));
        assertEquals(TO_READ_NAME, text(R.id.tv_speak_name));
        assertEquals("2", text(R.id.tv_word_count));
        assertEquals("1", text(R.id.tv_centence_count));
        assertEquals("1", text(R.id.tv_block_count));
        assertEquals("1", text(R.id.tv_all_read_count));
        assertEquals("0", text(R.id.tv_readed_count));
        assertEquals("0.0", text(R.id.tv_readed_score));

        Host.click(Host.top().findViewById(R.id.tv_read_btn));

        // Worked trace: the first five characters "Unit " plus "..." plus the last five " 朗读练习"
        // (space included) give the expected title.
        Host.top(SpokenDetailActivity.class);
        // a name of 12 characters or more is shortened to its first and last five
        assertEquals("Unit ... 朗读练习", text(R.id.id_title_txt));
        // Four items in all (two words, a sentence, a paragraph), starting at the first word.
        assertEquals("1/4", text(R.id.id_title_right_desc));
        assertEquals("cow", text(R.id.tv_word));
        assertEquals("/kaʊ/", text(R.id.tv_word_phonetic));
        assertEquals("奶牛", text(R.id.tv_word_desc));
    }

    @Test
    public void eachItemIsRecordedToAnMp3WithoutTheEnginePlayedBackAndTheNextOneEnabled() throws Exception {
        StubServer server = homeworkList();
        tapRow(TO_READ_NAME, R.id.id_btn_answer);
        Host.click(Host.top().findViewById(R.id.tv_read_btn));
        SpokenDetailActivity detail = Host.top(SpokenDetailActivity.class);

        // no licence: refused and said so; the purchase check answers "not bought"
        assertTrue(server.log.contains("GET /lanvatia/get_license"));
        assertTrue(ShadowToast.showedToast("获取license失败"));
        assertTrue(server.log.contains("GET /buy_center/get_available_product_item"));
        // what the classmates did on the first item
        assertTrue(server.log.contains("GET /homework/getOralAnswerInfo"));
        // Before any recording, the classmates panel for the current item shows the stub's
        // figures.
        assertTrue(detail.findViewById(R.id.rl_before_read).isShown());
        assertEquals("已有2个同学完成了练习", text(R.id.tv_finish_stu));
        assertEquals("85", text(R.id.tv_average_score));
        assertEquals("90", text(R.id.tv_max_score));

        TextView next = (TextView) detail.findViewById(R.id.tv_next_question);
        // Next stays disabled until the current item has a recording.
        assertFalse(next.isClickable());

        // The first tap starts recording after the engine fails; the second tap stops it and the
        // file must then exist.
        Host.click(detail.findViewById(R.id.iv_record));
        // the engine could not be made, so the screen records plain MP3 instead
        assertTrue(ShadowToast.showedToast("语音引擎初始化失败！"));
        Host.click(detail.findViewById(R.id.iv_record));

        // The recording is named from the student id and the item's content id: s1 with o11, the
        // first item.
        File mp3 = new File(Environment.getExternalStorageDirectory(), "looedu/stu/spoken/upload/s1_o11.mp3");
        assertTrue("no recording at " + mp3, mp3.isFile());
        assertTrue(isMp3(Files.readAllBytes(mp3.toPath())));
        // The total time is shown as mm:ss once the recording is saved.
        assertTrue(text(R.id.tv_all_time).matches("\\d\\d:\\d\\d"));
        assertTrue(next.isClickable());

        // play it back (the host's decoder knows the file)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(mp3Millis(Files.readAllBytes(mp3.toPath())), 0));
        // The duration registered above comes from the file size, so the shadow player can run
        // without decoding audio.
        Host.click(detail.findViewById(R.id.iv_play));
        // Exactly one player was made, and it is for this file.
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(mp3.getAbsolutePath()), players.get(0).getDataSource());
        assertTrue(text(R.id.tv_played_time).matches("\\d\\d:\\d\\d"));

        Host.click(next);

        // Moving on resets the state: next is disabled again and the classmates panel shows the
        // second item's figures.
        assertEquals("2/4", text(R.id.id_title_right_desc));
        assertEquals("sheep", text(R.id.tv_word));
        assertFalse(next.isClickable());
        assertEquals("已有2个同学完成了练习", text(R.id.tv_finish_stu));
        assertEquals("86", text(R.id.tv_average_score));
        assertEquals("88", text(R.id.tv_max_score));
    }

    @Test
    public void handingInSendsTheAnswersThenTheZippedRecordingsAndTheHomeworkShowsAsSubmitted() throws Exception {
        StubServer server = homeworkList();
        tapRow(TO_READ_NAME, R.id.id_btn_answer);
        Host.click(Host.top().findViewById(R.id.tv_read_btn));
        SpokenDetailActivity detail = Host.top(SpokenDetailActivity.class);
        View next = detail.findViewById(R.id.tv_next_question);
        // Each pass records one item with a start tap and a stop tap; the button reads next for
        // the first three items and submit on the fourth, whose click hands the homework in.
        for (int i = 0; i < 4; i++) {
            Host.click(detail.findViewById(R.id.iv_record));
            Host.click(detail.findViewById(R.id.iv_record));
            assertEquals(i < 3 ? "下一题" : "提交", ((TextView) next).getText().toString());
            Host.click(next);
        }

        assertTrue(ShadowToast.showedToast("上传成功"));
        // indexOf gives the first matching request or -1, so files > answers >= 0 requires both
        // requests with the answers sent first.
        int answers = server.log.indexOf("POST /server/oral_resource/upload_result");
        int files = server.log.indexOf("POST /file-deal/file/uploadOrlHomeworkResult");
        assertTrue(answers >= 0 && files > answers);

        // the answers: not scored by a machine (the fallback's), one per item, each with its recording
        int stored = 0;
        for (JsonElement e : server.list("oralAnswers")) {
            JsonObject a = e.getAsJsonObject();
            // Answers are filtered by homework and student so that other stored answers do not
            // count.
            if (TO_READ.equals(a.get("homeworkClassId").getAsString()) && "s1".equals(a.get("studentId").getAsString())) {
                stored++;
                JsonObject oral = a.getAsJsonObject("oral");
                // With no engine, each answer is marked as not machine-scored, with right -1 and
                // score 0, while waveTime still carries the recording's length; file ties it to
                // the zip entry.
                assertEquals("0", oral.get("fromMachine").getAsString());
                assertTrue(Long.parseLong(oral.get("waveTime").getAsString()) > 0);
                assertEquals(-1, a.get("right").getAsInt());
                assertEquals(0f, a.get("score").getAsFloat(), 0f);
                assertEquals("s1_" + a.get("oralContentId").getAsString() + ".mp3", a.get("file").getAsString());
            }
        }
        assertEquals(4, stored);

        // the zip holds the four recordings, by the names the answers give
        List<String> names = new ArrayList<>();
        // The zip is stored under oral/<homework>/<student>.zip, and each entry is read fully and
        // must start with an MP3 header.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(server.files.get("oral/hco1/s1.zip")))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                names.add(e.getName());
                assertTrue(e.getName(), isMp3(readAll(zip)));
            }
        }
        assertEquals(4, names.size());
        // The entry names match the answers' file fields for the four items o11 to o14.
        assertTrue(names.containsAll(java.util.Arrays.asList("s1_o11.mp3", "s1_o12.mp3", "s1_o13.mp3", "s1_o14.mp3")));

        // back on the list, which shows it handed in
        Host.top(HomeworkListActivity.class);
        View row = row(TO_READ_NAME);
        // After hand-in, the row reads as submitted and its answer button is relabelled and
        // disabled.
        assertEquals("已提交", ((TextView) row.findViewById(R.id.id_status_txt_value)).getText().toString());
        assertEquals("答卷内容", ((TextView) row.findViewById(R.id.id_btn_answer)).getText().toString());
        assertFalse(row.findViewById(R.id.id_btn_answer).isEnabled());
    }

    @Test
    public void theGradedResultShowsTheScoresOnesOwnRecordingAndTheBestReaders() throws Exception {
        StubServer server = homeworkList();

        // The graded homework opens from its result button, not its answer button.
        tapRow(GRADED_NAME, R.id.id_btn_result);

        SpokenResultActivity result = Host.top(SpokenResultActivity.class);
        assertTrue(server.log.contains("GET /homework/getOralHomeworkCorrectResult"));
        assertEquals("批改结果", text(R.id.id_title_txt));
        assertEquals("Unit 1 水果店朗读", text(R.id.tv_spoken_result_question_title));
        assertEquals("单词：1个 | 句子：1个 | 段落：1个", text(R.id.tv_spoken_result_question_desc));
        assertEquals("得分：82.0", text(R.id.tv_my_score));
        RecyclerView list = (RecyclerView) result.findViewById(R.id.rcv_score_content);
        // Position 0 of the score list is the word apple, with the class's best score beside it.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("apple", ((TextView) first.findViewById(R.id.tv_spoken_content)).getText().toString());
        assertEquals("最高得分：95.0", ((TextView) first.findViewById(R.id.tv_max_score)).getText().toString());

        // one's own recording, from the file server
        String mine = StubServer.BASE + "/file-deal/oral/hco2/s1_o21.mp3";
        // Registered before the click so the shadow player knows the remote file; the bytes are
        // fetched from the stub only to size it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mine), new ShadowMediaPlayer.MediaInfo(mp3Millis(fetch(mine)), 0));
        TextView myScore = (TextView) first.findViewById(R.id.tv_my_score);
        assertEquals("我的得分：88.0", myScore.getText().toString());
        Host.click(myScore);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("我的阅读", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ListView voices = (ListView) dialog.findViewById(R.id.lv_good_voice);
        // populateItems lays out the ListView's rows so that getChildAt(0) exists.
        shadowOf(voices).populateItems();
        assertEquals("李小明", ((TextView) voices.getChildAt(0).findViewById(R.id.tv_stu_name)).getText().toString());
        Host.click(voices.getChildAt(0).findViewById(R.id.iv_play));
        // The last player created is the one the dialog used.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(mine), player.getDataSource());
        // Either state passes, since a short clip may already have finished by the time the state
        // is read.
        assertTrue(player.getState() == ShadowMediaPlayer.State.STARTED
                || player.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
        dialog.dismiss();
        // Settling after the dismiss lets the dialog close before the next tap.
        Host.settle();

        // the best readers of the word
        Host.click(first.findViewById(R.id.tv_max_score));
        assertTrue(server.log.contains("GET /homework/getOralHomeworkMaxScoreStu"));
        Dialog best = ShadowDialog.getLatestDialog();
        // The best-readers dialog must be a new one, not the closed one shown again.
        assertTrue(best != dialog && best.isShowing());
        assertEquals("优秀阅读", ((TextView) best.findViewById(R.id.tv_title)).getText().toString());
        ListView readers = (ListView) best.findViewById(R.id.lv_good_voice);
        shadowOf(readers).populateItems();
        // The stub lists two best readers for this word.
        assertEquals(2, readers.getAdapter().getCount());
        assertNotNull(shadowOf(readers).findItemContainingText("张小宇"));
        assertNotNull(shadowOf(readers).findItemContainingText("陈小乐"));
    }

    // ---- steps ----

    /** From the start: logged in as liqiang, 作业一览 open. */
    private static StubServer homeworkList() throws Exception {
        // home() starts the app logged in and returns its stub server; the top tile must land on
        // the homework list.
        StubServer server = HomeworkSteps.home();
        HomeworkSteps.tile(R.id.btn_top);
        Host.top(HomeworkListActivity.class);
        return server;
    }

    /**
     * Reads from whatever screen is on top at the call, so after a screen change it reads the new
     * one.
     */
    private static String text(int id) {
        return ((TextView) Host.top().findViewById(id)).getText().toString();
    }

    private static boolean isMp3(byte[] b) {
        // MP3 frame sync is eleven set bits: all of byte 0 and the top three bits of byte 1. An
        // ID3 tag at the start also counts, and fewer than three bytes is never taken as MP3.
        boolean frameSync = b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xe0) == 0xe0;
        boolean id3 = b.length > 2 && b[0] == 'I' && b[1] == 'D' && b[2] == '3';
        return frameSync || id3;
    }

    /** Length of a 32 kbit/s MP3 (the recorder's rate and the server's files'). */
    private static int mp3Millis(byte[] b) {
        // Bytes times 8 gives bits, and at 32 kbit/s, 32 bits last 1 ms: 4000 bytes give 32000
        // bits, which is 1000 ms. Header bytes are counted too.
        return b.length * 8 / 32;
    }

    private static byte[] fetch(String url) throws Exception {
        // Opens the stub server's URL directly and reads the whole body.
        try (InputStream in = new URL(url).openStream()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }
}
