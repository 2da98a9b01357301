/*
 * Reads answer-sheet XML into an AnswerSheet model with a Simple XML Persister, then flattens its
 * questions and sub-questions into HomeworkAnswerSheetAnswerPojo or Region lists grouped by page,
 * by question index, or filtered to one page. One lazily created instance holds a pull parser and
 * a serializer that every call shares; readXml re-points that single parser at each file, so its
 * calls must not overlap. The conversion methods need an AnswerSheet already returned by read and
 * mostly skip questions whose type is null or "15". The static main, copy and getFile gather files
 * whose names contain "json" under a directory and copy them into another one.
 */
package com.android.looedu.homework_lib.util.xmlUtil;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.android.looedu.homework_lib.model.AnswerSheet;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.Location;
import com.android.looedu.homework_lib.model.LocationRect;
import com.android.looedu.homework_lib.model.Question;
import com.android.looedu.homework_lib.model.Region;
import com.android.looedu.homework_lib.model.SubQuestion;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * a xmlpull parser to read AnswerSheet data from xml file
 */
public class PullHelper {

    private static final String TAG = "PullHelper";

    /**
     * The one shared instance; it stays null until the first getInstance call.
     */
    private static PullHelper instance;

    /**
     * Reused by every readXml call; it stays null if the factory threw in the constructor.
     */
    private XmlPullParser parser;
    /**
     * Used only by read; it is not assigned if creating the parser threw first, since that skips
     * the rest of the try block.
     */
    private Serializer serializer;

    /**
     * instance method,single instance mode
     */
    public static PullHelper getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (PullHelper.class) {
                if (instance == null) {
                    instance = new PullHelper();
                }
            }
        }

        return instance;
    }

    private PullHelper() {
        // Any failure is printed and swallowed, so the instance can still be built with null
        // fields; read and readXml then fail inside their own catch blocks and return null.
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            serializer = new Persister();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取本地xml文件
     */
    public AnswerSheet read(File file, String homeworkId, String homeworkClassId) {
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // Passing false turns off strict mode, so XML elements and attributes with no mapping
            // in AnswerSheet are ignored instead of failing the read.
            AnswerSheet sheet = serializer.read(AnswerSheet.class, is, false);
            Logger.e(TAG, sheet.toString());
            is.close();
            return sheet;
        } catch (Exception e) {
            // On failure the stream is closed if it was opened; if that close itself throws, null
            // is returned at once and the first exception is not printed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return null;
                }
            }
            e.printStackTrace();
        }
        // Any failure, including a missing file or a parse error, ends up here with null.
        return null;
    }

    /**
     * 解析xml为answersheet pojo
     *
     * @return 返回map集合，key为page，value为每页上得题目和子题目
     */
    public Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> convertFromAnswerSheet(AnswerSheet answerSheet, String homeworkId, String homeworkClassId) {
        Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mapPojo = new HashMap<>();
        // Keys 1 through getPages() are filled before any question is read, so each page has a
        // list even when it gets no entries; a page count of 0 or less leaves the map empty.
        for (int i = 1; i <= answerSheet.getPages(); i++) {
            List<HomeworkAnswerSheetAnswerPojo> list = new ArrayList<>();
            mapPojo.put(i, list);
        }
        for (Question question : answerSheet.getQuestion()) {
            if (question.getType() == null) {
                continue;
            }
            if (question.getType().equals("15")) {
                continue;
            }

            for (SubQuestion subQuestion : question.getSub_questions()) {
                HomeworkAnswerSheetAnswerPojo pojo = new HomeworkAnswerSheetAnswerPojo();
                pojo.setQuestionType(question.getType_str());
                pojo.setHomeworkClassId(homeworkClassId);
                pojo.setHomeworkId(homeworkId);
                pojo.setParentQuestionId(question.getId());
                // A sub-question id shorter than 18 characters is replaced by its parent
                // question's id; for example, a sub id "3" makes the pojo carry the question's id
                // instead.
                if (subQuestion.getId().length() < 18) {
                    pojo.setQuestionId(question.getId());
                } else {
                    pojo.setQuestionId(subQuestion.getId());

                }
                // Type "6" shows the sub-question's sub_title, and every other type shows its
                // order string.
                if ("6".equals(question.getType())) {
                    pojo.setSubTitle(subQuestion.getSub_title());
                } else {
                    pojo.setSubTitle(subQuestion.getOrder());
                }
                pojo.setOrder(Integer.valueOf(subQuestion.getOrder()));
                // The page comes only from the first location rect, and a null page becomes "0";
                // an empty rect list throws IndexOutOfBoundsException and a non-numeric page
                // throws NumberFormatException, neither caught here.
                Integer page = Integer.valueOf(subQuestion.getLocation_rect().get(0).getPage() != null ? subQuestion.getLocation_rect().get(0).getPage() : "0");
                pojo.setPage(page);
                // A page with no prefilled list, such as 0 from the null fallback or one above
                // getPages(), has its pojo dropped.
                List<HomeworkAnswerSheetAnswerPojo> list = mapPojo.get(page);
                if (list != null) {
                    list.add(pojo);
                }
            }
        }
        return mapPojo;
    }

    /**
     * Builds one Region for each location rect on the requested page, so a sub-question with two
     * rects on that page yields two regions; type "6" questions are skipped here as well.
     */
    public List<Region> getRegionFromAnswerSheetByPage(AnswerSheet answerSheet, String userId, String homeworkId, String homeworkClassId, int page) {
        List<Region> regionList = new ArrayList<>();
        for (Question question : answerSheet.getQuestion()) {
            if (question.getType() == null) {
                continue;
            }
            if (question.getType().equals("15")) {
                continue;
            }
            if (question.getType().equals("6")) {
                continue;
            }
            for (SubQuestion subQuestion : question.getSub_questions()) {
                for (LocationRect rect : subQuestion.getLocation_rect()) {
                    // The match is textual against the page number, so a rect page of "02" does
                    // not match page 2, and a null page throws here.
                    if (!rect.getPage().equals("" + page)) {
                        continue;
                    }
                    Region region = new Region();

                    region.setParentQuestionId(question.getId());
                    if (subQuestion.getId().length() < 18) {
                        region.setQuestionId(question.getId());
                    } else {
                        region.setQuestionId(subQuestion.getId());

                    }
                    region.setPage(Integer.valueOf(rect.getPage()));
                    region.setQuestionType(question.getType_str());
                    region.setType(Integer.valueOf(question.getType()));
                    region.setLocationRect(rect);
                    region.setOrder(Integer.valueOf(subQuestion.getOrder()));
                    region.setLocationOrder(Integer.valueOf(rect.getOrder()));
                    region.setTitle(question.getTitle());

                    if (!StringUtil.isAllNullOrEmpty(question.getOption_num())) {
                        region.setOptionNum(Integer.valueOf(question.getOption_num()));
                    }

                    // Types "1", "3" and "5" take the predicted answer as content; other types
                    // instead get an answer rectangle parsed from the rect's x1, y1, x2, y2
                    // strings.
                    if (question.getType().equals("1") || question.getType().equals("3") || question.getType().equals("5")) {
                        region.setContent(subQuestion.getPredict_ans());
                    } else {
                        if (!question.getType().equals("6")) {
                            float left = Float.parseFloat(rect.getX1());
                            float top = Float.parseFloat(rect.getY1());
                            float right = Float.parseFloat(rect.getX2());
                            float bottom = Float.parseFloat(rect.getY2());
                            Location location = new Location(left, top, right, bottom);
                            region.setAnswerRect(location);
                        }

                    }

                    // A question with a non-empty pId takes its sub title from the question
                    // itself; otherwise the sub-question's own sub_title is used.
                    if (!StringUtil.isAllNullOrEmpty(question.getpId())) {

                        region.setSubTitle(question.getSub_title());
                    } else {
                        region.setSubTitle(subQuestion.getSub_title());

                    }

                    regionList.add(region);
                }
            }
        }
        return regionList;
    }

    /**
     * 解析answerSheet per page
     */
    public List<HomeworkAnswerSheetAnswerPojo> getFromAnswerSheetByPage(AnswerSheet answerSheet, String userId, String homeworkId, String homeworkClassId, int page) {
        // Builds a pojo for every sub-question of every kept question and only then keeps those on
        // the requested page, so parse errors in any sub-question abort the whole call.
        List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList = new ArrayList<>();
        for (int i = 0; i < answerSheet.getQuestion().size(); i++) {
            Question question = answerSheet.getQuestion().get(i);
            if (question.getType() == null) {
                continue;
            }
            if (question.getType().equals("15")) {
                continue;
            }

            // Only types "1", "3" and "5" read option_num; an empty value and every other type
            // leave the count at 0.
            int option_count = 0;
            if ("1".equals(question.getType()) || "3".equals(question.getType()) || "5".equals(question.getType())) {
                String option_num = question.getOption_num();
                if (!TextUtils.isEmpty(option_num)) {
                    option_count = Integer.parseInt(option_num);
                }
            }
            for (SubQuestion subQuestion : question.getSub_questions()) {
                HomeworkAnswerSheetAnswerPojo pojo = new HomeworkAnswerSheetAnswerPojo();
                pojo.setContent(subQuestion.getPredict_ans());
                pojo.setQuestionType(question.getType_str());
                pojo.setUserId(userId);
                pojo.setHomeworkClassId(homeworkClassId);
                pojo.setHomeworkId(homeworkId);
                // Unlike the other converters, every pojo here carries the parent question's id,
                // whatever the sub-question id is.
                pojo.setQuestionId(question.getId());
                pojo.setOrder(Integer.valueOf(subQuestion.getOrder()));
                Integer tmpPage = Integer.valueOf(subQuestion.getLocation_rect().get(0).getPage() != null ? subQuestion.getLocation_rect().get(0).getPage() : "0");
                pojo.setPage(tmpPage);
                pojo.setTitle(question.getTitle());
                pojo.setOptionNum(option_count);
                pojo.setType(Integer.valueOf(question.getType()));

                // All rects of the sub-question are added to locations, including any on other
                // pages.
                for (LocationRect rect : subQuestion.getLocation_rect()) {
                    float left = Float.parseFloat(rect.getX1());
                    float top = Float.parseFloat(rect.getY1());
                    float right = Float.parseFloat(rect.getX2());
                    float bottom = Float.parseFloat(rect.getY2());
                    Location location = new Location(left, top, right, bottom);
                    pojo.getLocations().add(location);
                }
                // tmpPage is unboxed for this comparison, so values are compared; a sub-question
                // whose first rect is on page 2 is kept only when page is 2.
                if (tmpPage == page) {
                    homeworkAnswerSheetAnswerPojoList.add(pojo);
                }
            }
        }
        return homeworkAnswerSheetAnswerPojoList;
    }

    /**
     * 解析xml为answersheet pojo
     *
     * @return 返回map集合，key为题目序号，value为该题目的子题目
     */
    public Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> convertFromAnswerSheetByQuestion(AnswerSheet answerSheet, String userId, String homeworkId, String homeworkClassId) {
        // Keys are zero-based question indexes, not page numbers; for example, with three
        // questions where the second has type "15", keys 0, 1 and 2 all exist and key 1 holds an
        // empty list.
        Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mapPojo = new HashMap<>();
        for (int i = 0; i < answerSheet.getQuestion().size(); i++) {
            List<HomeworkAnswerSheetAnswerPojo> list = new ArrayList<>();
            // The list is stored before the skip checks, so skipped questions still have an empty
            // entry.
            mapPojo.put(i, list);
            Question question = answerSheet.getQuestion().get(i);
            if (question.getType() == null) {
                continue;
            }
            if (question.getType().equals("15")) {
                continue;
            }

            int option_count = 0;
            if ("1".equals(question.getType()) || "3".equals(question.getType()) || "5".equals(question.getType())) {
                String option_num = question.getOption_num();
                if (!TextUtils.isEmpty(option_num)) {
                    option_count = Integer.parseInt(option_num);
                }
            }
            for (SubQuestion subQuestion : question.getSub_questions()) {
                HomeworkAnswerSheetAnswerPojo pojo = new HomeworkAnswerSheetAnswerPojo();
                pojo.setQuestionType(question.getType_str());
                pojo.setUserId(userId);
                pojo.setHomeworkClassId(homeworkClassId);
                pojo.setHomeworkId(homeworkId);
                // Each pojo carries the sub-question's own id, with no length fallback to the
                // parent id.
                pojo.setQuestionId(subQuestion.getId());
                pojo.setOrder(Integer.valueOf(subQuestion.getOrder()));
                Integer page = Integer.valueOf(subQuestion.getLocation_rect().get(0).getPage() != null ? subQuestion.getLocation_rect().get(0).getPage() : "0");
                pojo.setPage(page);
                pojo.setTitle(question.getTitle());
                pojo.setOptionNum(option_count);
                List<HomeworkAnswerSheetAnswerPojo> answerSheetList = mapPojo.get(i);
                if (answerSheetList != null) {
                    answerSheetList.add(pojo);
                }
            }
        }
        return mapPojo;
    }

    /**
     * 转换
     */
    public Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> convertFromAnswerSheetToExampaper(AnswerSheet answerSheet, String userId, String homeworkId, String homeworkClassId) {
        Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mapPojo = new HashMap<>();
        // A null sheet or null question list gives an empty map instead of an exception.
        if (answerSheet == null || answerSheet.getQuestion() == null) {
            return mapPojo;
        }
        int size = answerSheet.getQuestion().size();

        for (int i = 0; i < size; i++) {
            List<HomeworkAnswerSheetAnswerPojo> list = new ArrayList<>();
            mapPojo.put(i, list);
            Question question = answerSheet.getQuestion().get(i);

            String type = question.getType();
            // Only a null or empty type is skipped; type "15" questions are still converted here.
            if (TextUtils.isEmpty(type)) {
                continue;
            }

            int option_count = 0;
            if ("1".equals(type) || "3".equals(type) || "5".equals(type)) {
                String option_num = question.getOption_num();
                if (!TextUtils.isEmpty(option_num)) {
                    option_count = Integer.parseInt(option_num);
                }
            }

            boolean isNest = false;
            boolean isLast = false;
            String pId = question.getpId();
            String pSubOrder = question.getSub_order();
            String pSubTitle = question.getSub_title();

            // A non-empty pId marks the question as nested, and it is the last of its group when
            // the next question has a different pId; for pIds A, A, B, index 1 is last and index 0
            // is not.
            if (!TextUtils.isEmpty(pId)) {
                isNest = true;
                // The bound check keeps i + 1 inside the list, so the final question in the list
                // keeps isLast false.
                if ((i < answerSheet.getQuestion().size() - 1) && pId != null && !pId.equals(answerSheet.getQuestion().get(i + 1).getpId())) {
                    isLast = true;
                }
            }

            List<SubQuestion> subQuestions = question.getSub_questions();
            // A question with no sub-questions keeps its empty entry in the map and adds nothing.
            if (subQuestions == null || subQuestions.size() <= 0) {
                continue;
            }
            int jSize = subQuestions.size();
            for (int j = 0; j < jSize; j++) {
                SubQuestion subQuestion = subQuestions.get(j);
                // Every sub-question of one question gets the same nesting flags and parent
                // fields; page and location are not set in this conversion.
                HomeworkAnswerSheetAnswerPojo pojo = new HomeworkAnswerSheetAnswerPojo();

                pojo.setNest(isNest);
                pojo.setLast(isLast);
                pojo.setpId(pId);
                pojo.setpSubOrder(pSubOrder);
                pojo.setpSubTitle(pSubTitle);

                pojo.setQuestionType(question.getType_str());
                pojo.setUserId(userId);
                pojo.setHomeworkClassId(homeworkClassId);
                pojo.setHomeworkId(homeworkId);
                pojo.setQuestionId(subQuestion.getId());
                pojo.setOrder(Integer.valueOf(subQuestion.getOrder()));
                pojo.setTitle(question.getTitle());
                pojo.setOptionNum(option_count);
                List<HomeworkAnswerSheetAnswerPojo> answerSheetList = mapPojo.get(i);
                if (answerSheetList != null) {
                    answerSheetList.add(pojo);
                }
            }
        }
        return mapPojo;
    }

    public Map<Integer, List<Region>> transformToRegion(AnswerSheet answerSheet) {

        // An ArrayMap keyed by page numbers 1 through getPages(), each prefilled with an empty
        // list.
        Map<Integer, List<Region>> mPageRegion = new ArrayMap<>();
        for (int i = 1; i <= answerSheet.getPages(); i++) {
            List<Region> list = new ArrayList<>();
            mPageRegion.put(i, list);
        }
        for (Question question : answerSheet.getQuestion()) {
            if (question.getType() == null) {
                continue;
            }
            if (question.getType().equals("15")) {
                continue;
            }
            // Held per question and, if empty, set to "" once so every region of that question
            // gets the same non-null parent id.
            String parentQuestionId = question.getId();
            for (SubQuestion subQuestion : question.getSub_questions()) {
                for (LocationRect rect : subQuestion.getLocation_rect()) {

                    Region region = new Region();
                    if (TextUtils.isEmpty(parentQuestionId)) {
                        parentQuestionId = "";
                    }
                    region.setParentQuestionId(parentQuestionId);
                    region.setQuestionId(subQuestion.getId());
                    // The page string is parsed twice, here and for the map lookup below; a null
                    // or non-numeric page throws NumberFormatException.
                    region.setPage(Integer.valueOf(rect.getPage()));
                    region.setQuestionType(question.getType_str());
                    region.setLocationRect(rect);
                    region.setOrder(Integer.valueOf(subQuestion.getOrder()));
                    region.setLocationOrder(Integer.valueOf(rect.getOrder()));
                    region.setTitle(question.getTitle());
                    region.setSubTitle(subQuestion.getSub_title());
                    // An empty option_num leaves the Region's option count unset rather than
                    // parsing it.
                    if (!StringUtil.isAllNullOrEmpty(question.getOption_num())) {
                        region.setOptionNum(Integer.valueOf(question.getOption_num()));
                    }

                    // Rects whose page is outside 1 through getPages() have their region dropped.
                    List<Region> list = mPageRegion.get(Integer.valueOf(rect.getPage()));
                    if (list != null) {
                        list.add(region);
                    }
                }
            }
        }
        return mPageRegion;
    }

    /**
     * 读取手写答题卡xml文件
     */
    public List<HomeworkAnswerSheetAnswerPojo> readXml(File file) {

        // Stays null until the parser reports START_DOCUMENT, so a file that cannot be opened
        // returns null instead of an empty list.
        List<HomeworkAnswerSheetAnswerPojo> list = null;
        try {
            InputStream inStream = new FileInputStream(file);
            parser.setInput(inStream, "UTF-8"); //为Pull解释器设置要解析的XML数据
            int eventType = parser.getEventType();

            HomeworkAnswerSheetAnswerPojo pojo = null;
            // Holds the id of the most recent question start tag, so each sub_question gets the id
            // of the question it is nested in.
            String currentId = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        list = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        String beginName = parser.getName();
                        if (beginName.equals("question")) {
                            currentId = parser.getAttributeValue(null, "id");
                        }
                        if (beginName.equals("sub_question")) {
                            pojo = new HomeworkAnswerSheetAnswerPojo();
                            pojo.setQuestionId(currentId);
                            // The order attribute must be numeric; a missing or non-numeric value
                            // throws and ends parsing, returning the entries collected so far.
                            pojo.setOrder(Integer.valueOf(parser.getAttributeValue(null, "order")));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // A pojo is added only when its sub_question closes; a new start tag
                        // replaces it before the next one is filled.
                        if (parser.getName().equals("sub_question")) {
                            if (pojo != null) {
                                list.add(pojo);
                            }

                        }
                        break;

                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Collects files whose names contain "json" below each entry of a fixed source directory and
     * copies each into a fixed target directory, printing how many were found and copied.
     */
    public static void main(String[] args) throws Exception {
        File dir = new File("D:/textbook");
        List<File> files = new ArrayList<>();
        for (File file : dir.listFiles()) {
            files.addAll(getFile(file));

        }
        System.out.println("size:" + files.size());
        int n = 0;
        File newDir = new File("D:/json/");
        try {
            if (!newDir.exists()) {
                newDir.mkdirs();
            }
            for (File f : files) {
                String parent = new File(f.getParent()).getName();
                // The target name joins the parent directory name, a dash, the file name and the
                // current time in milliseconds, so files of the same name from the same directory
                // stay apart; for example, a.json under unit1 becomes unit1-a.json followed by the
                // millisecond count.
                File newFile = new File(newDir.getAbsolutePath(), parent + "-" + f.getName() + System.currentTimeMillis());
                copy(f, newFile.getAbsolutePath());
                n++;
            }
            System.out.println("n size:" + n);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Streams the file to newPath in 1444-byte chunks when the source exists; a missing source
     * copies nothing, and any error is printed rather than thrown.
     */
    public static void copy(File oldfile, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldfile); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; //字节数 文件大小
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
            }
        } catch (Exception e) {
            System.out.println("error  ");
            e.printStackTrace();

        }
    }

    /**
     * Walks the directory tree recursively and keeps every regular file whose name contains "json"
     * anywhere, so names such as notes.jsonl or json_readme.txt also match.
     */
    public static List<File> getFile(File dir) {
        List<File> files = new ArrayList<>();
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                files.addAll(getFile(file));
            } else {
                if (file.getName().contains("json")) {
                    files.add(file);
                }
            }
        }
        return files;
    }


}
