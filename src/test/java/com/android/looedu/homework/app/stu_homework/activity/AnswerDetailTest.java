/*
 * Reaches the answer detail screen the way a user would: it opens the graded paper's results
 * through PaperSteps and taps the first answer picture in row 8. It checks that the explanation
 * request was sent and that the "my answer" tab shows the expected sections. It then switches to
 * the teacher's tab. The recorded remark is played with ShadowMediaPlayer, using a duration
 * measured from the WAV file that StubServer actually serves, so the completion check matches the
 * real file. The video row's player is checked for its URL.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.adapter.AnswerDetailTeaAnswerAdapter;
import com.android.looedu.homework.app.stu_homework.component.MyVideoPlayer;
import com.android.looedu.host.Host;
import com.android.looedu.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;

/**
 * From the start: one question's explanation (AnswerDetailActivity), reached from the graded paper's
 * short answer: "my answer" with the class's good answers, and the teacher's explanation with its text, a
 * picture, a recorded remark that plays and a video.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerDetailTest {
    /**
     * The same URL registers the remark's length with ShadowMediaPlayer and is compared against
     * the player's data source.
     */
    private static final String REMARK = StubServer.BASE + "/paper/files/explain/p12q5-remark.wav";

    @Test
    public void aQuestionShowsMyAnswerTheGoodAnswersAndTheTeachersExplanation() throws Exception {
        StubServer server = PaperSteps.homeworkList();
        PaperSteps.tapInRow(PaperSteps.GRADED_PAPER, R.id.id_btn_result);
        ListView result = (ListView) Host.top(ExampaperResultActivity.class).findViewById(R.id.lv_exampaper_result_content);
        // Row 8 of the result list is the short answer; tapping its first picture opens the detail
        // screen.
        GridView pictures = (GridView) ExampaperResultTest.row(result, 8).findViewById(R.id.gv_exampaper_subjective_result_answer_img);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Host.settle();

        Host.top(AnswerDetailActivity.class);
        assertTrue(server.log.contains("GET /question/getQuestionAnswerAndExplanation"));
        List<String> mine = Host.visibleTexts();
        // Each text is asserted on its own, with the visible list as the message, so a failure
        // names what is missing and what was shown.
        for (String t : new String[]{"我的答案", "老师评讲", "我的作答", "初次作答", "优秀答案", "张小宇的解答"}) {
            assertTrue(t + " in " + mine, mine.contains(t));
        }

        // The teacher's tab is opened through its title, and visibleTexts is read again
        // afterwards.
        Host.click(Host.top().findViewById(R.id.tv_title_tea_answer));
        List<String> teacher = Host.visibleTexts();
        for (String t : new String[]{"平均分用除法：24 ÷ 6 = 4，每人分 4 个。列式后别忘了写单位和答句。", "图片评讲：", "语音评讲：", "2''"}) {
            assertTrue(t + " in " + teacher, teacher.contains(t));
        }
        ListView medias = (ListView) Host.top().findViewById(R.id.lv_explanation_media);
        AnswerDetailTeaAnswerAdapter adapter = (AnswerDetailTeaAnswerAdapter) medias.getAdapter();

        // the recorded remark, as long as the file the server serves, plays to its end
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(REMARK), new ShadowMediaPlayer.MediaInfo(wavMillis(fetch(REMARK)), 0));
        ExampaperResultTest.row(medias, 1).findViewById(R.id.ll_tea_answer_audio_content).performClick();
        // Half a second of main-looper time passes before the checks. The remark must last longer
        // than that for the player to still be STARTED and the adapter still playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Shadow.extract gives the Robolectric shadow of the adapter's own MediaPlayer, so its
        // state and data source can be read.
        ShadowMediaPlayer player = Shadow.extract(adapter.getMediaPlayer());
        assertEquals(DataSource.toDataSource(REMARK), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(adapter.isAudioIsPlay());
        Host.settle();
        // After Host.settle the adapter must report that playback has ended, which needs the
        // duration registered above to have run out.
        assertFalse("played to the end", adapter.isAudioIsPlay());

        // the video, ready to play, under its cover
        View video = ExampaperResultTest.row(medias, 2);
        assertTrue(PaperSteps.texts(video).contains("视频评讲："));
        MyVideoPlayer player2 = (MyVideoPlayer) video.findViewById(R.id.mvp_tea_answer_video);
        assertTrue(player2.isShown());
        // The video row must point at the lesson video on StubServer's base URL.
        assertEquals(StubServer.BASE + "/paper/files/explain/p12q5-lesson.mp4", player2.url);
    }

    /**
     * Reads the whole response body into memory and closes the stream. It stops once read returns
     * -1 at the end of the stream.
     */
    private static byte[] fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** A PCM WAV's length: its data size over its byte rate. */
    private static int wavMillis(byte[] wav) {
        // The offsets assume the canonical 44-byte PCM header: the byte rate sits at 28 and the
        // data chunk size at 40, both little-endian.
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        // The long multiply keeps size × 1000 from overflowing an int for data over about 2 MB.
        // Example: 88200 data bytes at 44100 bytes per second give 2000 ms.
        return (int) (b.getInt(40) * 1000L / b.getInt(28));
    }
}
