/*
 * Part of the back end's stand-in (see StubServer): the electronic exam paper (homework kind 1) and the
 * graded results. It serves the paper with the child's saved answers, takes the answers the app hands in
 * (the file server's file/uploadResult, for electronic papers and for answer sheets, kind 2), grades the
 * objective answers of a paper against its key, and serves the teachers' remarks, one question's answers and
 * explanation, the marked answer pages and the pictures, strokes and recordings these screens load.
 *
 * Data (seed.json; the homework entries themselves are HomeworkRoutes' "homework" array, in its shape):
 *   papers            {homework_class_id: {keyImages [urls of the whole paper's key], questions [...]}}; a
 *                     question: questionId, type ("08" chapter, "10" part title, "09" nested title, "01"
 *                     single choice, "02" true/false, "03" multiple choice, "04" fill-in, "05" short answer,
 *                     "06"/"07" composition), questionContent (HTML), options [{optionId, optionContent}],
 *                     totalScore, key (objective: the options as a bit mask in decimal, bit i = option i, for
 *                     true/false 1 对 2 错, as the app encodes answers; others: HTML or a picture url), and
 *                     order (only for the sub-items of one answer-sheet question sharing a questionId)
 *   paperDrafts       {homework_class_id: {studentId: {questionId: answer}}}: answers saved so far
 *   paperSubmissions  {homework_class_id: {studentId: submission}}; a submission: submitTime ("HH:mm:ss" on
 *                     the homework's day, or a full "yyyy-MM-dd HH:mm:ss"), graded (the teacher has marked
 *                     it), pages / markedPages (answer sheets: the photographed pages, the same with the
 *                     teacher's strokes), answers {questionId or questionId#order: {content, and for
 *                     subjective ones the teacher's right (1 right, 0 wrong, -1 not marked), score,
 *                     checkContent (a marked picture, or a strokes file drawn over the answer picture),
 *                     remarkId ("r1|r2"), tag (1: a good answer), stepScore ("3|3")}}. Objective answers are
 *                     graded here against the key. At start and after each hand-in the child's state in the
 *                     homework entry (status, score, submitTime, answer) is made from the submission.
 *   remarks           [{id, content, subjectId}]: the teachers' remark phrases
 *   explanations      [{homeworkClassId, questionId, explanationContent, medias [{url, mediaName, mediaType
 *                     image/audio/video, mediaSize, coverUrl}]}]
 *   paperFiles        {path: text}: text files under /paper/files/ (the strokes files); pictures (.png/.jpg)
 *                     and recordings (.wav, two seconds) there are made on request, videos (.mp4) are
 *                     VideoRoutes' small film, uploaded pictures are kept in s.files
 */
package com.android.looedu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static com.android.looedu.stub.StubServer.nz;
import static com.android.looedu.stub.StubServer.result;
import static com.android.looedu.stub.StubServer.str;

public final class PaperRoutes {
    /** Where the pictures the app uploads and the seed names are served from. */
    static final String FILES = "/paper/files/";

    private PaperRoutes() {
    }

    static void register(final StubServer s) {
        for (String hc : obj(s.data, "paperSubmissions").keySet()) {
            for (String sid : obj(obj(s.data, "paperSubmissions"), hc).keySet()) {
                publish(s, hc, sid);
            }
        }

        // the paper to answer, with the answers the child saved so far (no key)
        s.signedIn("GET /homework/getPaperAndAnswer", (req, acc) -> {
            JsonObject hw = HomeworkRoutes.homework(s, nz(req.p("homeworkClassId")));
            if (hw == null) {
                return StubServer.Res.status(404, "no such homework");
            }
            String sid = childInClass(s, acc, str(hw, "classId"));
            if (sid == null) {
                return StubServer.Res.status(403, "not your child's homework");
            }
            String hc = str(hw, "homework_class_id");
            JsonObject draft = obj(obj(obj(s.data, "paperDrafts"), hc), sid);
            JsonArray questions = new JsonArray();
            for (JsonElement e : questions(s, hc)) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                q.remove("key");
                if (draft.has(str(q, "questionId"))) {
                    q.add("answer", draft.get(str(q, "questionId")));
                }
                questions.add(q);
            }
            JsonObject o = new JsonObject();
            o.add("questions", questions);
            return StubServer.Res.json(o);
        });

        // the file server: the answers of a paper (kind 1) or an answer sheet (kind 2), pictures in a zip
        s.signedIn("POST /file-deal/file/uploadResult", (req, acc) -> {
            Map<String, OralRoutes.Part> parts = OralRoutes.multipart(req);
            JsonArray answers;
            try {
                answers = new JsonParser().parse(parts.get("answerList").text()).getAsJsonArray();
            } catch (RuntimeException e) {
                return result("FAIL", "answerList must be a JSON list", null);
            }
            if (answers.size() == 0) {
                return result("FAIL", "没有收到答案", null);
            }
            JsonObject first = answers.get(0).getAsJsonObject();
            String hc = str(first, "homeworkClassId");
            String sid = str(first, "userId");
            JsonObject hw = HomeworkRoutes.homework(s, hc);
            if (hw == null || !sid.equals(childInClass(s, s.account(req), str(hw, "classId")))) {
                return result("FAIL", "作业不存在", null);
            }
            String dir = FILES + hc + "/" + sid + "/";
            Map<String, byte[]> pictures = new LinkedHashMap<>();
            if (parts.containsKey("attach")) {
                s.files.put(dir + "attach.zip", parts.get("attach").bytes);
                pictures = unzip(parts.get("attach").bytes);
                for (Map.Entry<String, byte[]> p : pictures.entrySet()) {
                    s.files.put(dir + p.getKey(), p.getValue());
                }
            }
            JsonObject paper = obj(obj(s.data, "papers"), hc);
            if (paper.has("questions")) {
                JsonObject sub = new JsonObject();
                sub.addProperty("submitTime", fmt(new Date()));
                sub.addProperty("graded", false);
                JsonObject given = new JsonObject();
                for (JsonElement e : answers) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject q = question(paper, str(a, "questionId"), a.has("order") ? a.get("order").getAsInt() : 0);
                    if (q != null) {
                        JsonObject content = new JsonObject();
                        content.addProperty("content", urls(str(a, "content"), dir, pictures));
                        given.add(key(q), content);
                    }
                }
                sub.add("answers", given);
                made(made(s.data, "paperSubmissions"), hc).add(sid, sub);
                publish(s, hc, sid);
            } else {
                // no paper here (an answer sheet read from its XML): kept as handed in, to be marked. The
                // pages are the photos, named <studentId>_deal_result_<page>-<round>.jpg by the app (the zip
                // also holds the crops and the recogniser's -fail copies)
                List<String> names = new ArrayList<>();
                for (String name : pictures.keySet()) {
                    if (name.matches(".*_deal_result_\\d+-\\d+\\.jpg")) {
                        names.add(name);
                    }
                }
                Collections.sort(names);
                StringBuilder pages = new StringBuilder();
                for (String name : names) {
                    pages.append(pages.length() == 0 ? "" : "|").append(dir).append(name);
                }
                for (JsonElement e : answers) {
                    JsonObject a = e.getAsJsonObject();
                    a.addProperty("content", urls(str(a, "content"), dir, pictures));
                    a.addProperty("questionNo", a.get("order").getAsInt()); // a sheet question's number is its order
                    a.addProperty("title", SheetRoutes.title(s, hw, str(a, "questionId")));
                }
                JsonObject st = HomeworkRoutes.state(hw, sid);
                if (first.has("type") && first.get("type").getAsInt() > 0 && st.has("answer")) {
                    // a correction (answers of type 1, 2...): the marked answers stay, each corrected one
                    // after its question's, and it waits to be marked again
                    JsonObject answer = st.getAsJsonObject("answer");
                    answer.add("homeworkAnswerSheetAnswerPojoList",
                            withCorrections(answer.getAsJsonArray("homeworkAnswerSheetAnswerPojoList"), answers));
                    answer.addProperty("state", 4);
                    // its photos are that correction round's pages
                    JsonObject round = new JsonObject();
                    round.addProperty("type", str(first, "type"));
                    round.addProperty("paperUrl", pages.toString());
                    if (!answer.has("correctPaperUrl")) {
                        answer.add("correctPaperUrl", new JsonArray());
                    }
                    answer.getAsJsonArray("correctPaperUrl").add(round);
                    st.addProperty("status", "4");
                } else {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("submitTime", fmt(new Date()));
                    answer.addProperty("state", 1);
                    answer.addProperty("paperUrl", pages.toString());
                    answer.add("homeworkAnswerSheetAnswerPojoList", answers);
                    st.addProperty("status", "1");
                    st.addProperty("submitTime", str(answer, "submitTime"));
                    st.add("answer", answer);
                }
            }
            obj(obj(s.data, "paperDrafts"), hc).remove(sid);
            return result("SUCCESS", "提交成功", null);
        });

        s.signedIn("GET /homework_remark/list", (req, acc) -> {
            String subjectId = nz(req.p("subjectId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("remarks")) {
                JsonObject r = e.getAsJsonObject();
                if (subjectId.isEmpty() || subjectId.equals(str(r, "subjectId"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(r, "id"));
                    o.addProperty("content", str(r, "content"));
                    list.add(o);
                }
            }
            return StubServer.Res.json(list);
        });

        // one question: the child's answers (the first and each correction), the good answers of the class,
        // the teacher's explanation. The answers are those the homework's states hold (a paper's are made from
        // its submissions, an answer sheet's are kept as handed in)
        s.signedIn("GET /question/getQuestionAnswerAndExplanation", (req, acc) -> {
            String hc = nz(req.p("homeworkClassId"));
            String sid = nz(req.p("userId"));
            String questionId = nz(req.p("questionId"));
            int order = req.p("order") == null || req.p("order").isEmpty() ? 0 : Integer.parseInt(req.p("order"));
            JsonObject hw = HomeworkRoutes.homework(s, hc);
            Map<String, List<JsonObject>> answers = answers(hw, questionId, order);
            JsonObject q = question(obj(obj(s.data, "papers"), hc), questionId, order);
            if (q == null && !answers.isEmpty()) {
                // an answer sheet read from its XML: the question as its answers name it
                JsonObject a = answers.values().iterator().next().get(0);
                q = new JsonObject();
                q.addProperty("questionId", questionId);
                q.addProperty("order", order);
                q.addProperty("questionContent", str(a, "title"));
                q.addProperty("type", str(a, "questionType"));
            }
            if (hw == null || q == null) {
                return StubServer.Res.status(404, "no such question");
            }
            if (!sid.equals(childInClass(s, acc, str(hw, "classId")))) {
                return StubServer.Res.status(403, "not your child");
            }
            JsonArray mine = new JsonArray();
            JsonArray good = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : answers.entrySet()) {
                for (JsonObject a : e.getValue()) {
                    if (str(a, "content").isEmpty()) {
                        continue;
                    }
                    if (e.getKey().equals(sid)) {
                        mine.add(stuAnswer(s, e.getKey(), a));
                    } else if (a.has("tag") && (a.get("tag").getAsInt() & 1) == 1) {
                        good.add(stuAnswer(s, e.getKey(), a));
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("questionId", str(q, "questionId"));
            o.addProperty("order", q.has("order") ? q.get("order").getAsInt() : 0);
            o.addProperty("questionContent", str(q, "questionContent"));
            o.addProperty("questionType", str(q, "type"));
            o.addProperty("homeworkClassId", hc);
            o.addProperty("homeworkId", str(hw, "homework_id"));
            o.add("stuAnswers", mine);
            o.add("answerPojos", good);
            o.add("explanationPojos", explanation(s, hw, str(q, "questionId")));
            return StubServer.Res.json(o);
        });

        // the handed-in pages with the teacher's strokes (type "0": the first answer)
        s.signedIn("GET /homework/getAnswerPaper", (req, acc) -> {
            String hc = nz(req.p("homeworkClassId"));
            JsonObject hw = HomeworkRoutes.homework(s, hc);
            String sid = nz(req.p("studentId"));
            if (hw == null || !sid.equals(childInClass(s, acc, str(hw, "classId")))) {
                return result("FAIL", "作业不存在", null);
            }
            // a paper's from its submission, an answer sheet's (read from its XML) from the child's state
            JsonObject sub = obj(obj(obj(s.data, "paperSubmissions"), hc), sid);
            if (!sub.has("markedPages")) {
                sub = obj(obj(hw, "states"), sid);
            }
            if (!"0".equals(req.p("type")) || !sub.has("markedPages")) {
                return result("FAIL", "没有批改过的答卷", null);
            }
            JsonObject o = new JsonObject();
            o.addProperty("title", "SUCCESS");
            o.addProperty("result", "");
            o.addProperty("resultData", join(sub.getAsJsonArray("markedPages"), "|"));
            return StubServer.Res.json(o);
        });

        // pictures, strokes and recordings: what the app uploaded, the seed's text files, or made here
        s.on("GET /paper/files/*", req -> {
            String path = req.path;
            String lower = path.toLowerCase(Locale.ROOT);
            String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") ? "image/jpeg"
                    : lower.endsWith(".wav") ? "audio/x-wav" : lower.endsWith(".zip") ? "application/zip"
                    : "text/plain;charset=utf-8";
            if (s.files.containsKey(path)) {
                return StubServer.Res.bytes(s.files.get(path), type);
            }
            JsonObject texts = obj(s.data, "paperFiles");
            if (texts.has(path)) {
                return StubServer.Res.bytes(str(texts, path).getBytes(StandardCharsets.UTF_8), type);
            }
            if (lower.endsWith(".png") || lower.endsWith(".jpg")) {
                return StubServer.Res.bytes(HomeworkRoutes.png(), "image/png");
            }
            if (lower.endsWith(".wav")) {
                return StubServer.Res.bytes(wav(2), type);
            }
            if (lower.endsWith(".mp4")) {
                return StubServer.Res.bytes(Files.readAllBytes(new File(VideoRoutes.VIDEO_FILE).toPath()), "video/mp4");
            }
            return StubServer.Res.status(404, "no such file");
        });
    }

    // ---- the graded answer ----

    /** Makes the child's state in the homework entry (status, score, answer) from the submission. */
    static void publish(StubServer s, String hc, String sid) {
        JsonObject hw = HomeworkRoutes.homework(s, hc);
        JsonObject paper = obj(obj(s.data, "papers"), hc);
        JsonObject sub = obj(obj(obj(s.data, "paperSubmissions"), hc), sid);
        boolean graded = sub.has("graded") && sub.get("graded").getAsBoolean();
        String submitTime = str(sub, "submitTime");
        if (submitTime.length() <= 8) {
            submitTime = HomeworkRoutes.createTime(hw).substring(0, 11) + (submitTime.isEmpty() ? "20:00:00" : submitTime);
        }
        JsonArray list = new JsonArray();
        float scoreGot = 0;
        int right = 0;
        int wrong = 0;
        int no = 0;
        for (JsonElement e : questions(s, hc)) {
            JsonObject q = e.getAsJsonObject();
            String type = str(q, "type");
            JsonObject item = new JsonObject();
            item.addProperty("questionId", str(q, "questionId"));
            item.addProperty("order", q.has("order") ? q.get("order").getAsInt() : 0);
            item.addProperty("questionType", cType(type));
            item.addProperty("title", str(q, "questionContent"));
            item.addProperty("homeworkClassId", hc);
            item.addProperty("homeworkId", str(hw, "homework_id"));
            item.addProperty("userId", sid);
            item.addProperty("type", 0);
            if (!"08".equals(type) && !"09".equals(type) && !"10".equals(type)) {
                JsonObject a = grade(q, obj(obj(sub, "answers"), key(q)));
                item.addProperty("questionNo", ++no);
                item.addProperty("content", str(a, "content"));
                item.addProperty("key", str(q, "key"));
                item.addProperty("totalScore", q.has("totalScore") ? q.get("totalScore").getAsFloat() : 0f);
                item.addProperty("right", a.get("right").getAsInt());
                item.addProperty("score", a.get("score").getAsFloat());
                for (String k : new String[]{"checkContent", "remarkId", "stepScore"}) {
                    if (a.has(k)) {
                        item.addProperty(k, str(a, k));
                    }
                }
                item.addProperty("tag", a.has("tag") ? a.get("tag").getAsInt() : 0);
                if (q.has("options")) {
                    JsonArray options = new JsonArray();
                    int mask = objective(type) ? Integer.parseInt(str(q, "key")) : 0;
                    int i = 0;
                    for (JsonElement oe : q.getAsJsonArray("options")) {
                        JsonObject option = new JsonObject();
                        option.addProperty("content", str(oe.getAsJsonObject(), "optionContent"));
                        option.addProperty("answer", (mask & (1 << i++)) != 0);
                        options.add(option);
                    }
                    item.add("optionPojoList", options);
                }
                scoreGot += a.get("score").getAsFloat();
                if (a.get("right").getAsInt() == 1) {
                    right++;
                } else if (a.get("right").getAsInt() == 0) {
                    wrong++;
                }
            }
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("submitTime", submitTime);
        answer.addProperty("state", graded ? 3 : 1);
        answer.addProperty("totalQuestionNum", no);
        answer.addProperty("rightQuestionNum", right);
        answer.addProperty("wrongQuestionNum", wrong);
        answer.addProperty("accuracy", no == 0 ? 0 : Math.round(right * 1000f / no) / 10f);
        answer.addProperty("scoreGot", scoreGot);
        StringBuilder key = new StringBuilder();
        if (paper.has("keyImages")) {
            for (JsonElement k : paper.getAsJsonArray("keyImages")) {
                key.append("<p><img src=\"").append(k.getAsString()).append("\"/></p>");
            }
        }
        answer.addProperty("refrenceAnswer", key.toString());
        if (sub.has("pages")) {
            answer.addProperty("paperUrl", join(sub.getAsJsonArray("pages"), "|"));
        }
        answer.add("correctPaperUrl", new JsonArray());
        answer.add("homeworkAnswerSheetAnswerPojoList", list);
        JsonObject st = HomeworkRoutes.state(hw, sid);
        st.addProperty("status", graded ? "3" : "1");
        st.addProperty("score", scoreGot);
        st.addProperty("submitTime", submitTime);
        st.add("answer", answer);
    }

    /**
     * The answer with its right (1 right, 0 wrong, -1 not marked) and score: an objective answer is
     * right when its option mask equals the key's; the others keep what the teacher gave (not marked).
     */
    static JsonObject grade(JsonObject q, JsonObject given) {
        JsonObject a = given.deepCopy();
        if (!a.has("content")) {
            a.addProperty("content", "");
        }
        float total = q.has("totalScore") ? q.get("totalScore").getAsFloat() : 0f;
        if (objective(str(q, "type"))) {
            String content = str(a, "content").trim();
            boolean ok = !content.isEmpty() && content.matches("\\d+")
                    && Integer.parseInt(content) == Integer.parseInt(str(q, "key"));
            a.addProperty("right", ok ? 1 : 0);
            a.addProperty("score", ok ? total : 0f);
        } else {
            if (!a.has("right")) {
                a.addProperty("right", -1);
            }
            if (!a.has("score")) {
                a.addProperty("score", 0f);
            }
        }
        return a;
    }

    /** The class's share of right first answers to the answer's question among the marked ones, in percent. */
    static float correctRate(JsonObject hw, JsonObject item) {
        int marked = 0;
        int right = 0;
        for (List<JsonObject> given : answers(hw, str(item, "questionId"), item.has("order") ? item.get("order").getAsInt() : 0).values()) {
            JsonObject a = given.get(0);
            int r = a.has("right") && !str(a, "content").isEmpty() ? a.get("right").getAsInt() : -1;
            if (r >= 0) {
                marked++;
                right += r;
            }
        }
        return marked == 0 ? 0f : Math.round(right * 1000f / marked) / 10f;
    }

    private static JsonObject stuAnswer(StubServer s, String sid, JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("studentId", sid);
        o.addProperty("stuName", str(s.find("students", "studentId", sid), "stuName"));
        o.addProperty("answer", str(a, "content"));
        if (a.has("checkContent")) {
            o.addProperty("checkContent", str(a, "checkContent"));
        }
        o.addProperty("type", a.has("type") ? a.get("type").getAsInt() : 0);
        return o;
    }

    private static JsonElement explanation(StubServer s, JsonObject hw, String questionId) {
        for (JsonElement e : s.list("explanations")) {
            JsonObject x = e.getAsJsonObject();
            if (str(x, "homeworkClassId").equals(str(hw, "homework_class_id")) && str(x, "questionId").equals(questionId)) {
                JsonObject o = new JsonObject();
                o.addProperty("explanationContent", str(x, "explanationContent"));
                JsonArray medias = new JsonArray();
                for (JsonElement m : x.getAsJsonArray("medias")) {
                    JsonObject media = m.getAsJsonObject().deepCopy();
                    media.addProperty("createDt", HomeworkRoutes.createTime(hw));
                    medias.add(media);
                }
                o.add("medias", medias);
                return o;
            }
        }
        return JsonNull.INSTANCE;
    }

    // ---- data ----

    private static JsonArray questions(StubServer s, String hc) {
        JsonObject paper = obj(obj(s.data, "papers"), hc);
        return paper.has("questions") ? paper.getAsJsonArray("questions") : new JsonArray();
    }

    /** The paper's question with this id (and, for sub-items of an answer-sheet question, this order). */
    private static JsonObject question(JsonObject paper, String questionId, int order) {
        if (!paper.has("questions")) {
            return null;
        }
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "questionId").equals(questionId) && (!q.has("order") || q.get("order").getAsInt() == order)) {
                return q;
            }
        }
        return null;
    }

    /** Each child's answers to the question (and order), the first and then the corrections, as the states hold them. */
    private static Map<String, List<JsonObject>> answers(JsonObject hw, String questionId, int order) {
        Map<String, List<JsonObject>> found = new LinkedHashMap<>();
        JsonObject states = hw == null ? new JsonObject() : obj(hw, "states");
        for (String sid : states.keySet()) {
            JsonObject answer = obj(obj(states, sid), "answer");
            if (!answer.has("homeworkAnswerSheetAnswerPojoList")) {
                continue;
            }
            for (JsonElement e : answer.getAsJsonArray("homeworkAnswerSheetAnswerPojoList")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "questionId").equals(questionId) && (a.has("order") ? a.get("order").getAsInt() : 0) == order) {
                    if (!found.containsKey(sid)) {
                        found.put(sid, new ArrayList<JsonObject>());
                    }
                    found.get(sid).add(a);
                }
            }
        }
        return found;
    }

    /** Where a question's answer is kept in a submission. */
    private static String key(JsonObject q) {
        return str(q, "questionId") + (q.has("order") ? "#" + q.get("order").getAsInt() : "");
    }

    /** The account's child in the class, or null. */
    private static String childInClass(StubServer s, JsonObject acc, String classId) {
        if (acc == null || !acc.has("children")) {
            return null;
        }
        for (JsonElement id : acc.getAsJsonArray("children")) {
            if (str(s.find("students", "studentId", id.getAsString()), "classId").equals(classId)) {
                return id.getAsString();
            }
        }
        return null;
    }

    private static boolean objective(String type) {
        return "01".equals(type) || "02".equals(type) || "03".equals(type);
    }

    /** The server's name of a question type, as the app's BaseContents.eType2cType maps them. */
    private static String cType(String type) {
        switch (type) {
            case "01": return "xuanze";
            case "02": return "panduan";
            case "03": return "duoxuan";
            case "04": return "tiankong";
            case "05": return "jianda";
            case "06": return "zuowen_cn";
            case "07": return "zuowen_en";
            case "09": return "qiantao";
            default: return "zhangjie";
        }
    }

    /** The answers with each correction put after the last answer to its question (the app groups them so). */
    private static JsonArray withCorrections(JsonArray answers, JsonArray corrections) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < answers.size(); i++) {
            String id = str(answers.get(i).getAsJsonObject(), "questionId");
            list.add(answers.get(i));
            if (i + 1 == answers.size() || !id.equals(str(answers.get(i + 1).getAsJsonObject(), "questionId"))) {
                for (JsonElement c : corrections) {
                    if (id.equals(str(c.getAsJsonObject(), "questionId"))) {
                        list.add(c);
                    }
                }
            }
        }
        return list;
    }

    /** "a.jpg|b.jpg" with each uploaded picture's name replaced by its url; other answers as they are. */
    private static String urls(String content, String dir, Map<String, byte[]> pictures) {
        StringBuilder b = new StringBuilder();
        for (String part : content.split("[|]")) {
            b.append(b.length() == 0 ? "" : "|").append(pictures.containsKey(part) ? dir + part : part);
        }
        return b.toString();
    }

    // ---- the upload's zip ----

    /** The files in a zip, by name. */
    static Map<String, byte[]> unzip(byte[] zip) throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.isDirectory()) {
                    files.put(e.getName(), StubServer.readAll(in));
                }
            }
        }
        return files;
    }

    /** A recorded remark: `seconds` of a quiet 440 Hz tone, 8 kHz mono 8-bit WAV. */
    static byte[] wav(int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) (128 + Math.sin(2 * Math.PI * 440 * i / rate) * 20));
        }
        return b.array();
    }

    // ---- helpers ----

    /** The object under `key`, or an empty one (not added) if missing. */
    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    /** The object under `key`, added (empty) if missing. */
    private static JsonObject made(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    private static String join(JsonArray a, String sep) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : a) {
            b.append(b.length() == 0 ? "" : sep).append(e.getAsString());
        }
        return b.toString();
    }

    private static String fmt(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(d);
    }


}
