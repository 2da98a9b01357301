/*
 * Reads a UTF-8 result file line by line and fills an AnswersheetPaper with QR-code rectangles,
 * question boxes and answers. parse decides the kind of each line and hands it to one of the three
 * parsers. Question and answer lines carry a position as left, top, width and height, which the
 * parsers turn into right and bottom edges. Any I/O failure is printed, and whatever was filled so
 * far is returned.
 */
package com.android.looedu.homework.app.stu_homework.recognize.paper.parser;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetAnswer;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetQuestion;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class AnswersheetResultFileParser extends AnswersheetPapreParse {

    private static final String TAG = AnswersheetResultFileParser.class
            .getName();

    /**
     * The reader decodes the file with this charset, so the file is expected to be UTF-8.
     */
    private String encoding = "UTF-8";
    private File parseFile;

    public AnswersheetResultFileParser(File parseFile) {
        this.parseFile = parseFile;
    }

    @Override
    public AnswersheetPaper parse() {
        AnswersheetPaper paper = new AnswersheetPaper();
        try {
            InputStreamReader read = new InputStreamReader(
                    new FileInputStream(parseFile), encoding);
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                // The QR prefixes are checked before isQuestionLine because a line like
                // "left_qr,x,y,w,h" also has five fields and would otherwise be read as a
                // question.
                if (lineTxt.startsWith("left_qr")) {
                    paper.setLeftQRCode(parseQrcode(lineTxt));
                } else if (lineTxt.startsWith("right_qr")) {
                    paper.setRightQRCode(parseQrcode(lineTxt));
                } else if (isQuestionLine(lineTxt)) {
                    AnswersheetQuestion question = parseQuestion(lineTxt);
                    paper.addQuestion(question);
                } else if (isAnswerLine(lineTxt)) {
                    AnswersheetAnswer answer = parseAnswer(lineTxt);
                    paper.addAnswer(answer);
                } else if (isGray(lineTxt)) {

                } else if (isBlur(lineTxt)) {

                }
            }
            read.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When the file is missing or unreadable, the paper comes back empty, not null.
        return paper;
    }

    @Override
    public RectF parseQrcode(String qrcodeline) {
        String[] strs = qrcodeline.split(",");
        // This check only logs, and the indexing below still needs at least five fields. Field 0
        // is the prefix and is not read.
        if (strs.length < 5) {
            Log.d(TAG, "malformed qrcode line");
        }

        float left = Float.valueOf(strs[1]);
        float top = Float.valueOf(strs[2]);
        float width = Float.valueOf(strs[3]);
        float height = Float.valueOf(strs[4]);
        // Width and height become edges: "left_qr,10,20,30,40" yields RectF(10, 20, 40, 60).
        RectF rect = new RectF(left, top, left + width, top + height);

        return rect;
    }

    @Override
    public AnswersheetQuestion parseQuestion(String line) {
        String[] strs = line.split(",");
        if (strs.length < 5) {
            Log.d(TAG, "malformed qrcode line");
        }

        AnswersheetQuestion question = new AnswersheetQuestion();
        // All five fields must be integers, because Integer.valueOf throws NumberFormatException
        // on a value like "1.5".
        question.setOrder(Integer.valueOf(strs[0]));
        int left = Integer.valueOf(strs[1]);
        int top = Integer.valueOf(strs[2]);
        int width = Integer.valueOf(strs[3]);
        int height = Integer.valueOf(strs[4]);

        // Example: "3,100,200,50,20" gives order 3 and Rect(100, 200, 150, 220).
        Rect rect = new Rect(left, top, left + width, top + height);
        question.setRectPosition(rect);

        return question;
    }

    @Override
    public AnswersheetAnswer parseAnswer(String line) {
        String[] strs = line.split(",");
        if (strs.length < 3) {
            Log.d(TAG, "malformed qrcode line");
        }

        AnswersheetAnswer answer = new AnswersheetAnswer();
        // Example: "3,2,B" links the answer to question 3 as its option 2, with content "B".
        answer.setQuestionOrder(Integer.valueOf(strs[0]));
        answer.setOrder(Integer.valueOf(strs[1]));
        answer.setContent(strs[2]);

        return answer;
    }
}
