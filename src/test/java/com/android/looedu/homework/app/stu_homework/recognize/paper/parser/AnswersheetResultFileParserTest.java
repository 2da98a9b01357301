/*
 * Writes a small result file and parses it. The two QR lines give x, y, width and height, which
 * become left, top, right and bottom. Five-field lines are question areas, and three-field lines
 * are answers attached to their question by number.
 */
package com.android.looedu.homework.app.stu_homework.recognize.paper.parser;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.graphics.RectF;

import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetQuestion;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The recogniser's result file: QR rectangles, question areas and the marks found in them. */
@RunWith(RobolectricTestRunner.class)
public class AnswersheetResultFileParserTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void qrLinesQuestionLinesAndAnswerLinesMakeThePaper() throws Exception {
        File result = tmp.newFile("result_1.txt");
        // Answer lines read question number, index, content: question 1 gets one, question 2 gets
        // two, and the answer to question 9 is dropped; the gray line is not checked here.
        Files.write(result.toPath(), ("left_qr,10,20,30,40\n"
                + "right_qr,500,20,30,40\n"
                + "gray,120\n"
                + "1,60,330,240,40\n"
                + "2,60,380,240,40\n"
                + "1,0,1\n"
                + "2,0,0\n"
                + "2,1,2\n"
                + "9,0,3\n").getBytes(StandardCharsets.UTF_8));

        AnswersheetPaper paper = new AnswersheetResultFileParser(result).parse();

        // Width and height become right and bottom: 10+30 = 40 and 20+40 = 60.
        assertEquals(new RectF(10, 20, 40, 60), paper.getLeftQRCode());
        assertEquals(new RectF(500, 20, 530, 60), paper.getRightQRCode());
        assertEquals(2, paper.getAnswersheetQuestionList().size());
        AnswersheetQuestion second = paper.getAnswersheetQuestionList().get(1);
        assertEquals(2, second.getOrder());
        // The question area uses the same conversion: 60+240 = 300 and 380+40 = 420.
        assertEquals(new Rect(60, 380, 300, 420), second.getRectPosition());
        assertEquals(2, second.getAnswersheetAnswers().size()); // the answer to question 9 has no question
        assertEquals("2", second.getAnswersheetAnswers().get(1).getContent());
        assertEquals(1, paper.getAnswersheetQuestionList().get(0).getAnswersheetAnswers().size());
    }
}
