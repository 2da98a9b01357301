/*
 * Part of the back end's stand-in (see StubServer): the homework a parent follows for a child (the week's
 * list, the submitted answers), the child's homework scores and exam grades, the weekly wrong-question
 * books, the files these screens download (attachments, homework PDF, book PDF) and the
 * shop's "which products did this child buy" check. Data: seed.json "homework", "exams", "wrongBooks",
 * "purchases".
 *
 * seed "homework": one entry per homework given to a class. Fields (entries added for other routes
 * keep this shape; any further HomeworkModel field in an entry, e.g. xmlPath, is passed through as it is):
 *   homework_id, homework_class_id   the homework and its assignment to the class (unique per entry; the app
 *                                     sends homework_class_id back as homeworkClassId)
 *   classId                          the class it was given to (students.classId)
 *   homeworkKind                     "1" electronic paper, "2" paper answer sheet, "3" oral
 *   subject_id, create_user_id       a subjects.subject_id; the teacher (accounts.userId)
 *   homework_name, homework_desc, requirement, unit, course    as the detail page shows them
 *   week, day, time                  when it was given: week offset (0 this week, -1 last week...), day 0
 *                                     Monday..6 Sunday (in this week a day after today falls on today),
 *                                     time "HH:mm:ss"; the answer carries create_time computed from them
 *   dueDays                          finish_time = that day + dueDays, at 20:00:00
 *   answersheetFlag                  kind 2: "1" answer card (result: CorrectResultActivity), "0" smart paper
 *                                     card (ExampaperResultActivity)
 *   show_answer                      whether the result screens may show the key
 *   pdfPath                          the homework's printable PDF (kind 2), a path on this server
 *   attachMedias                     [{url, mediaName, mediaType, mediaSize}]; url a path on this server, e.g.
 *                                     /homework/attach/download?file=hw2/x.pdf (the bytes are made from the
 *                                     extension: .pdf, .png/.jpg, .wav, anything else plain text)
 *   states                           {studentId: state}; no state = not submitted. A state: status "0" not
 *                                     submitted, "1" submitted, "2" to be corrected, "3" graded, "4"
 *                                     corrected, not graded yet; score (graded); markedPages (an answer
 *                                     sheet read from its XML: its pages with the teacher's strokes);
 *                                     submitTime (optional, "yyyy-MM-dd HH:mm:ss"); answer
 *                                     {HomeworkAnswerSheetAnswerPojoList fields} for /homework/getAnswer
 *                                     (paperUrl, correctPaperUrl, homeworkAnswerSheetAnswerPojoList...).
 *                                     Routes of other areas change a state through state(...) when the app
 *                                     submits.
 * seed "exams": {examId, classId, subject_id, type (0 weekly, 1 monthly, 2 mid-term, 3 final, 4 test),
 *   examinationName, daysAgo, fullScore, scores {studentId: score}}.
 * seed "wrongBooks": {bookId, studentId, subject_id, type (0 weekly), week (offset), homeworkCount,
 *   wrongQuestionCount, rank (1 = A), advance, pdf (whether the book's PDF is made)}.
 * seed "purchases": {studentId: [product codes]}, empty: nobody bought anything. Only a test's own call to
 *   purchase(...) adds a code ("DZCTB" wrong-question book, "KY" speech engine).
 */
package com.android.looedu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.imageio.ImageIO;

import static com.android.looedu.stub.StubServer.nz;
import static com.android.looedu.stub.StubServer.str;

public final class HomeworkRoutes {
    /** Entry fields that are the stand-in's own and not HomeworkModel's. */
    private static final Set<String> OWN = new HashSet<>(Arrays.asList("classId", "week", "day", "time", "dueDays", "states"));

    private HomeworkRoutes() {
    }

    static void register(final StubServer s) {
        s.signedIn("GET /server/getAssignedHomework/*", (req, acc) -> {
            String studentId = req.rest.length > 0 ? req.rest[0] : "";
            JsonObject stu = s.child(acc, studentId);
            if (stu == null) {
                return StubServer.Res.status(403, "not your child");
            }
            String from = day(req.p("startTime"));
            String to = day(req.p("endTime"));
            String subjectId = nz(req.p("subjectId"));
            String name = nz(req.p("homeworkName"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject hw : ofClass(s, str(stu, "classId"))) {
                String created = day(createTime(hw));
                boolean inRange = to.isEmpty()
                        ? from.isEmpty() || created.compareTo(from) <= 0 // a page back from startTime
                        : created.compareTo(from) >= 0 && created.compareTo(to) <= 0;
                if (inRange && (subjectId.isEmpty() || subjectId.equals(str(hw, "subject_id")))
                        && str(hw, "homework_name").contains(name)) {
                    found.add(hw);
                }
            }
            newestFirst(found);
            JsonArray list = new JsonArray();
            for (JsonObject hw : found) {
                list.add(model(s, hw, studentId));
            }
            return StubServer.Res.json(list);
        });

        s.signedIn("GET /homework/getAnswer", (req, acc) -> {
            JsonObject hw = homework(s, nz(req.p("homeworkClassId")));
            JsonObject stu = s.child(acc, nz(req.p("studentId")));
            if (hw == null || stu == null) {
                return StubServer.Res.status(404, "no such homework");
            }
            JsonObject st = stateOrNull(hw, str(stu, "studentId"));
            if (st == null || "0".equals(str(st, "status"))) {
                return StubServer.Res.json(JsonNull.INSTANCE); // nothing handed in: the app says it can't get the answers
            }
            JsonObject a = st.has("answer") ? st.getAsJsonObject("answer").deepCopy() : new JsonObject();
            putIfAbsent(a, "studentId", str(stu, "studentId"));
            putIfAbsent(a, "stuName", str(stu, "stuName"));
            putIfAbsent(a, "stuNum", str(stu, "stuNum"));
            putIfAbsent(a, "stuImg", str(stu, "stuImg"));
            putIfAbsent(a, "submitTime", submitTime(hw, st));
            if (!a.has("state")) {
                a.addProperty("state", Integer.parseInt(str(st, "status")));
            }
            if (!a.has("scoreGot") && st.has("score")) {
                a.addProperty("scoreGot", st.get("score").getAsFloat());
            }
            // each answer names its homework (the app asks for an answer's detail with it) and the class's rate
            JsonArray answers = a.has("homeworkAnswerSheetAnswerPojoList") ? a.getAsJsonArray("homeworkAnswerSheetAnswerPojoList") : new JsonArray();
            for (JsonElement e : answers) {
                putIfAbsent(e.getAsJsonObject(), "homeworkClassId", str(hw, "homework_class_id"));
                e.getAsJsonObject().addProperty("correctRate", PaperRoutes.correctRate(hw, e.getAsJsonObject()));
            }
            // a picture the app's image loader fetches, without the token: served as the other pictures are
            putIfAbsent(a, "paperUrl", StubServer.BASE + PaperRoutes.FILES
                    + str(hw, "homework_id") + "/answer-" + str(stu, "studentId") + ".png");
            return StubServer.Res.json(a);
        });

        s.signedIn("GET /homework/get/patri/recentStatus", (req, acc) -> {
            JsonObject stu = s.child(acc, nz(req.p("studentId")));
            if (stu == null) {
                return StubServer.Res.status(403, "not your child");
            }
            String studentId = str(stu, "studentId");
            String subjectId = nz(req.p("subjectId"));
            int classSize = 0;
            for (JsonElement e : s.list("students")) {
                if (str(e.getAsJsonObject(), "classId").equals(str(stu, "classId"))) {
                    classSize++;
                }
            }
            String since = fmt("yyyy-MM-dd", weekDay(-4, 0, "00:00:00"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject hw : ofClass(s, str(stu, "classId"))) {
                if ((subjectId.isEmpty() || subjectId.equals(str(hw, "subject_id"))) && day(createTime(hw)).compareTo(since) >= 0) {
                    found.add(hw);
                }
            }
            newestFirst(found);
            JsonArray list = new JsonArray();
            for (JsonObject hw : found) {
                list.add(scoreStatus(hw, studentId, classSize));
            }
            JsonObject o = new JsonObject();
            o.add("homeworkScoreStatusList", list);
            return StubServer.Res.json(o);
        });

        s.signedIn("GET /examinationGrade/getStuExamGradeList", (req, acc) -> {
            JsonObject stu = s.child(acc, nz(req.p("studentId")));
            if (stu == null) {
                return StubServer.Res.status(403, "not your child");
            }
            String studentId = str(stu, "studentId");
            String subjectId = nz(req.p("subjectId"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("exams")) {
                JsonObject ex = e.getAsJsonObject();
                if (str(ex, "classId").equals(str(stu, "classId")) && ex.getAsJsonObject("scores").has(studentId)
                        && (subjectId.isEmpty() || subjectId.equals(str(ex, "subject_id")))) {
                    found.add(ex);
                }
            }
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return a.get("daysAgo").getAsInt() - b.get("daysAgo").getAsInt();
                }
            });
            JsonArray list = new JsonArray();
            for (JsonObject ex : found) {
                list.add(examGrade(ex, studentId));
            }
            return StubServer.Res.json(list);
        });

        s.signedIn("GET /homework/getWeekWrongQuestionBook", (req, acc) -> {
            JsonObject stu = s.child(acc, nz(req.p("studentId")));
            if (stu == null) {
                return StubServer.Res.status(403, "not your child");
            }
            String studentId = str(stu, "studentId");
            String subjectId = nz(req.p("subjectId"));
            boolean bought = bought(s, studentId, "DZCTB");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("wrongBooks")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "studentId").equals(studentId) && (subjectId.isEmpty() || subjectId.equals(str(b, "subject_id")))) {
                    found.add(b);
                }
            }
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return b.get("week").getAsInt() - a.get("week").getAsInt();
                }
            });
            JsonArray list = new JsonArray();
            for (JsonObject b : found) {
                list.add(wrongBook(b, bought));
            }
            return StubServer.Res.json(list);
        });

        // the shop: the product codes bought for a child (userId is the child's id)
        s.signedIn("GET /buy_center/get_available_product_item", (req, acc) -> {
            JsonObject purchases = s.data.getAsJsonObject("purchases");
            String userId = nz(req.p("userId"));
            return StubServer.Res.json(purchases.has(userId) ? purchases.get(userId) : new JsonArray());
        });

        s.signedIn("GET /homework/attach/download", (req, acc) -> {
            String file = nz(req.p("file"));
            if (s.files.containsKey(file)) {
                return StubServer.Res.bytes(s.files.get(file), "application/octet-stream");
            }
            String lower = file.toLowerCase(Locale.ROOT);
            if (lower.endsWith(".pdf")) {
                return StubServer.Res.bytes(pdf("Attachment " + ascii(file)), "application/pdf");
            } else if (lower.endsWith(".png") || lower.endsWith(".jpg")) {
                return StubServer.Res.bytes(png(), "image/png");
            } else if (lower.endsWith(".wav")) {
                return StubServer.Res.bytes(wav(), "audio/x-wav");
            }
            return StubServer.Res.bytes(("attachment " + file).getBytes(StandardCharsets.UTF_8), "text/plain;charset=utf-8");
        });

        s.signedIn("GET /homework/pdf", (req, acc) -> {
            JsonObject hw = s.find("homework", "homework_id", nz(req.p("homeworkId")));
            if (hw == null) {
                return StubServer.Res.status(404, "no such homework");
            }
            return StubServer.Res.bytes(pdf("Homework " + str(hw, "homework_id")), "application/pdf");
        });

        s.signedIn("GET /homework/wrongBook/pdf", (req, acc) -> {
            JsonObject b = s.find("wrongBooks", "bookId", nz(req.p("bookId")));
            if (b == null || !b.get("pdf").getAsBoolean()) {
                return StubServer.Res.status(404, "no such book");
            }
            if (!bought(s, str(b, "studentId"), "DZCTB")) {
                return StubServer.Res.status(403, "not bought");
            }
            return StubServer.Res.bytes(pdf("Wrong question book " + str(b, "bookId")), "application/pdf");
        });
    }

    // ---- for tests and for the routes of other areas ----

    /**
     * Marks `code` (e.g. "DZCTB", "KY") as bought for the child: only a test's own call does this (here or
     * through MemberRoutes.pay; the shop's free policies, none in the seed, also call it).
     */
    public static void purchase(StubServer s, String studentId, String code) {
        synchronized (s) {
            JsonObject purchases = s.data.getAsJsonObject("purchases");
            if (!purchases.has(studentId)) {
                purchases.add(studentId, new JsonArray());
            }
            JsonArray codes = purchases.getAsJsonArray(studentId);
            if (!codes.contains(new JsonPrimitive(code))) {
                codes.add(code);
            }
        }
    }

    /** Whether `code` was bought for the child. */
    public static boolean bought(StubServer s, String studentId, String code) {
        JsonObject purchases = s.data.getAsJsonObject("purchases");
        return purchases.has(studentId) && purchases.getAsJsonArray(studentId).contains(new JsonPrimitive(code));
    }

    /** The homework entry with this homework_class_id, or null. */
    public static JsonObject homework(StubServer s, String homeworkClassId) {
        return s.find("homework", "homework_class_id", homeworkClassId);
    }

    /** The child's state in the entry, made (not submitted) if missing; change it when the app hands work in. */
    public static JsonObject state(JsonObject hw, String studentId) {
        if (!hw.has("states")) {
            hw.add("states", new JsonObject());
        }
        JsonObject states = hw.getAsJsonObject("states");
        if (!states.has(studentId)) {
            JsonObject st = new JsonObject();
            st.addProperty("status", "0");
            states.add(studentId, st);
        }
        return states.getAsJsonObject(studentId);
    }

    /** The entry's create_time, "yyyy-MM-dd HH:mm:ss", computed from its week, day and time. */
    public static String createTime(JsonObject hw) {
        return fmt("yyyy-MM-dd HH:mm:ss", created(hw));
    }

    // ---- answers ----

    /** The entry as the app's HomeworkModel reads it, for the child. */
    private static JsonObject model(StubServer s, JsonObject hw, String studentId) {
        JsonObject m = new JsonObject();
        for (String k : hw.keySet()) {
            if (!OWN.contains(k)) {
                m.add(k, hw.get(k).deepCopy());
            }
        }
        Date created = created(hw);
        Calendar due = Calendar.getInstance();
        due.setTime(created);
        due.add(Calendar.DAY_OF_MONTH, hw.has("dueDays") ? hw.get("dueDays").getAsInt() : 1);
        JsonObject subject = s.find("subjects", "subject_id", str(hw, "subject_id"));
        JsonObject teacher = s.find("accounts", "userId", str(hw, "create_user_id"));
        JsonObject cls = s.find("classes", "classId", str(hw, "classId"));
        m.addProperty("subject", str(subject, "subject_name"));
        m.addProperty("create_user_name", str(teacher, "realName"));
        m.addProperty("create_time", fmt("yyyy-MM-dd HH:mm:ss", created));
        m.addProperty("create_dt", fmt("yyyy-MM-dd HH:mm:ss", created));
        m.addProperty("finish_time", fmt("yyyy-MM-dd", due.getTime()) + " 20:00:00");
        m.addProperty("target_type", "class");
        m.addProperty("target_id", str(hw, "classId"));
        m.addProperty("target_name", str(cls, "className"));
        JsonObject st = stateOrNull(hw, studentId);
        String status = st == null ? "0" : str(st, "status");
        m.addProperty("status", status);
        m.addProperty("submitStatus", "0".equals(status) ? "0" : "1");
        m.addProperty("scoreStatus", "3".equals(status) || "2".equals(status) ? "3" : "4".equals(status) ? "2" : "0");
        m.addProperty("stuTotalScore", st != null && st.has("score") ? st.get("score").getAsInt() : 0);
        if (hw.has("pdfPath") && !str(hw, "pdfPath").startsWith("http")) {
            m.addProperty("pdfPath", StubServer.BASE + str(hw, "pdfPath"));
        }
        return m;
    }

    /** One homework in the child's recent scores: the child's state and the class's numbers. */
    private static JsonObject scoreStatus(JsonObject hw, String studentId, int classSize) {
        int uploaded = 0;
        int graded = 0;
        float max = 0;
        List<Float> scores = new ArrayList<>();
        JsonObject states = hw.has("states") ? hw.getAsJsonObject("states") : new JsonObject();
        for (String id : states.keySet()) {
            JsonObject st = states.getAsJsonObject(id);
            String status = str(st, "status");
            if (!"0".equals(status)) {
                uploaded++;
            }
            if (("2".equals(status) || "3".equals(status)) && st.has("score")) {
                graded++;
                scores.add(st.get("score").getAsFloat());
                max = Math.max(max, st.get("score").getAsFloat());
            }
        }
        JsonObject mine = stateOrNull(hw, studentId);
        String status = mine == null ? "0" : str(mine, "status");
        float myScore = mine != null && mine.has("score") ? mine.get("score").getAsFloat() : 0;
        int better = 0;
        for (float f : scores) {
            if (f > myScore) {
                better++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("homeworkClassId", str(hw, "homework_class_id"));
        o.addProperty("homeworkId", str(hw, "homework_id"));
        o.addProperty("homeworkName", str(hw, "homework_name"));
        o.addProperty("correctCount", graded);
        // level 1 is the best fifth of the graded papers, 5 the last
        o.addProperty("myStage", graded == 0 ? 0 : Math.min(5, 1 + better * 5 / graded));
        o.addProperty("uploadStuNum", uploaded);
        o.addProperty("totalScore", hw.has("fullScore") ? hw.get("fullScore").getAsFloat() : 100f);
        o.addProperty("myScore", myScore);
        o.addProperty("maxScore", max);
        o.addProperty("mySubmitStatus", "4".equals(status) ? 1 : Integer.parseInt(status));
        o.addProperty("createTime", created(hw).getTime());
        o.addProperty("totalStuNum", classSize);
        o.add("stuHomeworkScorePojoList", new JsonArray());
        return o;
    }

    /** One exam as the child's grade list shows it, with the class's highest and average score. */
    private static JsonObject examGrade(JsonObject ex, String studentId) {
        JsonObject scores = ex.getAsJsonObject("scores");
        float max = 0;
        float sum = 0;
        for (String id : scores.keySet()) {
            max = Math.max(max, scores.get(id).getAsFloat());
            sum += scores.get(id).getAsFloat();
        }
        float full = ex.get("fullScore").getAsFloat();
        float mine = scores.get(studentId).getAsFloat();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -ex.get("daysAgo").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("type", ex.get("type").getAsInt());
        o.addProperty("examinationName", str(ex, "examinationName"));
        o.addProperty("date", fmt("yyyy-MM-dd", c.getTime()));
        o.addProperty("stuScore", mine);
        o.addProperty("ranking", mine >= full * 0.9f ? "优秀" : mine >= full * 0.8f ? "良好" : mine >= full * 0.6f ? "及格" : "待提高");
        o.addProperty("fullScore", full);
        o.addProperty("maxScore", max);
        o.addProperty("avgScore", Math.round(sum / scores.size() * 10f) / 10f);
        return o;
    }

    /** One weekly book; without the purchase it has no PDF and can't be downloaded (the app offers to buy). */
    private static JsonObject wrongBook(JsonObject b, boolean bought) {
        int week = b.get("week").getAsInt();
        Date monday = weekDay(week, 0, "00:00:00");
        Date sunday = weekDay(week, 6, "23:59:59");
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        c.setTime(monday);
        boolean made = b.get("pdf").getAsBoolean();
        JsonObject o = new JsonObject();
        o.addProperty("name", "第" + c.get(Calendar.WEEK_OF_YEAR) + "周错题本");
        o.addProperty("startTime", fmt("MM/dd", monday) + "(" + fmt("E", monday) + ")");
        o.addProperty("endTime", fmt("MM/dd", sunday) + "(" + fmt("E", sunday) + ")");
        o.addProperty("rank", bought ? b.get("rank").getAsInt() : 0);
        o.addProperty("advance", bought ? b.get("advance").getAsInt() : 0);
        o.addProperty("homeworkCount", b.get("homeworkCount").getAsInt());
        o.addProperty("wrongQuestionCount", b.get("wrongQuestionCount").getAsInt());
        o.addProperty("pdfUrl", bought && made ? StubServer.BASE + "/homework/wrongBook/pdf?bookId=" + str(b, "bookId") : "");
        o.addProperty("type", b.get("type").getAsInt());
        o.addProperty("canDownload", bought ? 1 : 0);
        return o;
    }

    // ---- data ----

    private static List<JsonObject> ofClass(StubServer s, String classId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("homework")) {
            if (str(e.getAsJsonObject(), "classId").equals(classId)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject stateOrNull(JsonObject hw, String studentId) {
        return hw.has("states") && hw.getAsJsonObject("states").has(studentId)
                ? hw.getAsJsonObject("states").getAsJsonObject(studentId) : null;
    }

    private static String submitTime(JsonObject hw, JsonObject st) {
        if (st.has("submitTime")) {
            return str(st, "submitTime");
        }
        Calendar c = Calendar.getInstance();
        c.setTime(created(hw));
        c.add(Calendar.HOUR_OF_DAY, 2);
        return fmt("yyyy-MM-dd HH:mm:ss", c.getTime());
    }

    private static void newestFirst(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return created(b).compareTo(created(a));
            }
        });
    }

    /** When the entry was given: its week and day, a day after today in this week falling on today. */
    private static Date created(JsonObject hw) {
        int week = hw.has("week") ? hw.get("week").getAsInt() : 0;
        int day = hw.has("day") ? hw.get("day").getAsInt() : 0;
        if (week == 0) {
            day = Math.min(day, (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7);
        }
        return weekDay(week, day, hw.has("time") ? str(hw, "time") : "08:00:00");
    }

    /** Day `day` (0 Monday) of the week `week` weeks from this one, at "HH:mm:ss". */
    private static Date weekDay(int week, int day, String time) {
        Calendar c = Calendar.getInstance();
        String[] hms = time.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
        c.set(Calendar.SECOND, hms.length > 2 ? Integer.parseInt(hms[2]) : 0);
        c.set(Calendar.MILLISECOND, 0);
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -fromMonday + week * 7 + day);
        return c.getTime();
    }

    // ---- files ----

    /** A one-page PDF showing `text` (ASCII). */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 40 120 Td (" + text.replace("\\", "").replace("(", "").replace(")", "") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            b.append(String.format("%010d 00000 n \n", off));
        }
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A small PNG picture: a blue square. */
    static byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, 0x3366CC);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A quarter second of a 440 Hz tone, 8 kHz mono 16-bit WAV. */
    static byte[] wav() {
        int rate = 8000;
        int samples = rate / 4;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        return b.array();
    }

    // ---- helpers ----

    private static String ascii(String s) {
        return s.replaceAll("[^\\x20-\\x7e]", "_");
    }

    /** The day part "yyyy-MM-dd" of a date or date-time; "" for none. */
    private static String day(String v) {
        return v == null || v.length() < 10 ? "" : v.substring(0, 10);
    }

    private static String fmt(String pattern, Date d) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    private static void putIfAbsent(JsonObject o, String k, String v) {
        if (!o.has(k) || o.get(k).isJsonNull()) {
            o.addProperty(k, v);
        }
    }


}
