/*
 * Part of the back end's stand-in (see StubServer): spoken-English (oral, kind 3) homework. Serves the
 * items to read, classmates' results per item, the graded result with the best readers per item, the
 * answers the app posts and the zipped recordings it uploads to the file server, and the speech
 * engine's licence, which it always refuses (the licence can't be had; nothing may pass the check).
 * The purchase check (/buy_center/get_available_product_item) is HomeworkRoutes'.
 *
 * Data (seed.json): the oral homework itself is an entry of "homework" (homeworkKind "3", owner
 * HomeworkRoutes; a finished upload sets the child's state there to status "1", submitted).
 * "oralResources": {homework_class_id: {readCount, items: [OralContentPojo fields: id, contentType
 * "1" word / "2" sentence / "3" paragraph, content, phoneticSymbol, translation]}}.
 * "oralAnswers": [{id, homeworkClassId, studentId, oralContentId, score, waveTime (ms), right,
 * fromMachine "1" engine-scored / "0" not, file}] one per student and item; file is the recording's
 * name on the file server (served at FILE_SERVER_URL + "oral/" + homeworkClassId + "/" + file; the
 * seeded ones are made here: short silent MP3s).
 */
package com.android.looedu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static com.android.looedu.stub.StubServer.isParentOf;
import static com.android.looedu.stub.StubServer.nz;
import static com.android.looedu.stub.StubServer.result;
import static com.android.looedu.stub.StubServer.str;

final class OralRoutes {
    /** Where the file server keeps the recordings, below its address. */
    static final String DIR = "oral/";

    private OralRoutes() {
    }

    static void register(final StubServer s) {
        for (JsonElement e : s.list("oralAnswers")) {
            JsonObject a = e.getAsJsonObject();
            s.files.put(DIR + str(a, "homeworkClassId") + "/" + str(a, "file"), silentMp3());
        }

        // the licence server: no licence is ever given
        s.signedIn("GET /lanvatia/get_license", (req, acc) -> {
            return result("FAIL", "未获得口语评测授权", null);
        });

        s.signedIn("GET /server/oral_resource/by_classId/get", (req, acc) -> {
            JsonObject res = resources(s).getAsJsonObject(nz(req.p("homeworkClassId")));
            if (res == null) {
                return StubServer.Res.status(404, "no such oral homework");
            }
            JsonObject o = new JsonObject();
            o.add("oralContentPojos", res.get("items"));
            o.add("readCount", res.get("readCount"));
            return StubServer.Res.json(o);
        });

        // how the class did on one item so far
        s.signedIn("GET /homework/getOralAnswerInfo", (req, acc) -> {
            int n = 0;
            float sum = 0;
            float max = 0;
            for (JsonObject a : answers(s, req.p("homeworkClassId"), null, req.p("oralId"))) {
                float score = a.get("score").getAsFloat();
                n++;
                sum += score;
                max = Math.max(max, score);
            }
            JsonObject o = new JsonObject();
            o.addProperty("submitNum", n);
            o.addProperty("avgScore", n == 0 ? 0 : Math.round(sum / n));
            o.addProperty("maxScore", Math.round(max));
            return StubServer.Res.json(o);
        });

        // one child's result, item by item, with the class's best score per item
        s.signedIn("GET /homework/getOralHomeworkCorrectResult", (req, acc) -> {
            String hc = nz(req.p("homeworkClassId"));
            String studentId = nz(req.p("userId"));
            if (!isParentOf(acc, studentId)) {
                return StubServer.Res.status(403, "not your child");
            }
            JsonObject res = resources(s).getAsJsonObject(hc);
            JsonArray list = new JsonArray();
            if (res != null) {
                for (JsonElement e : res.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject mine = first(answers(s, hc, studentId, str(item, "id")));
                    if (mine == null) {
                        continue;
                    }
                    JsonObject r = new JsonObject();
                    r.addProperty("content", str(item, "content"));
                    r.addProperty("oralContentId", str(item, "id"));
                    r.addProperty("oralType", str(item, "contentType"));
                    r.addProperty("waveTime", mine.get("waveTime").getAsLong());
                    r.addProperty("score", mine.get("score").getAsFloat());
                    r.addProperty("maxScore", maxScore(s, hc, str(item, "id")));
                    r.addProperty("stuAnswer", url(hc, str(mine, "file")));
                    r.addProperty("right", mine.has("right") ? mine.get("right").getAsInt() : 1);
                    list.add(r);
                }
            }
            return StubServer.Res.json(list);
        });

        // the students who reached the given (best) score on an item, with their recordings
        s.signedIn("GET /homework/getOralHomeworkMaxScoreStu", (req, acc) -> {
            float wanted;
            try {
                wanted = Float.parseFloat(nz(req.p("maxScore")));
            } catch (NumberFormatException e) {
                return StubServer.Res.status(400, "bad maxScore");
            }
            String hc = nz(req.p("homeworkClassId"));
            JsonArray list = new JsonArray();
            for (JsonObject a : answers(s, hc, null, req.p("oralId"))) {
                if (Math.abs(a.get("score").getAsFloat() - wanted) < 0.05f) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userName", str(s.find("students", "studentId", str(a, "studentId")), "stuName"));
                    o.addProperty("answerUrl", url(hc, str(a, "file")));
                    list.add(o);
                }
            }
            return StubServer.Res.json(list);
        });

        // the answers: HomeworkAnswerSheetAnswerPojo list + OralAnswer list (linked by id / haaId)
        s.signedIn("POST /server/oral_resource/upload_result", (req, acc) -> {
            Map<String, Part> parts = multipart(req);
            JsonArray answerList;
            JsonArray oralList;
            try {
                answerList = new JsonParser().parse(parts.get("homeworkAnswerList").text()).getAsJsonArray();
                oralList = new JsonParser().parse(parts.get("oralResourceList").text()).getAsJsonArray();
            } catch (RuntimeException e) {
                return StubServer.Res.status(400, "homeworkAnswerList and oralResourceList must be JSON lists");
            }
            if (answerList.size() == 0) {
                return StubServer.Res.status(400, "no answers");
            }
            JsonArray saved = new JsonArray();
            for (JsonElement e : answerList) {
                JsonObject answer = e.getAsJsonObject();
                String hc = str(answer, "homeworkClassId");
                String studentId = str(answer, "userId");
                JsonObject res = resources(s).getAsJsonObject(hc);
                if (res == null || item(res, str(answer, "questionId")) == null) {
                    return StubServer.Res.status(400, "no such oral item: " + hc + "/" + str(answer, "questionId"));
                }
                if (!isParentOf(acc, studentId)) {
                    return StubServer.Res.status(403, "not your child");
                }
                JsonObject oral = null;
                for (JsonElement o : oralList) {
                    if (str(answer, "id").equals(str(o.getAsJsonObject(), "haaId"))) {
                        oral = o.getAsJsonObject();
                    }
                }
                if (oral == null) {
                    return StubServer.Res.status(400, "no oral answer for answer " + str(answer, "id"));
                }
                JsonObject old = first(answers(s, hc, studentId, str(answer, "questionId")));
                if (old != null) {
                    s.list("oralAnswers").remove(old);
                }
                JsonObject a = new JsonObject();
                a.addProperty("id", "oa-" + studentId + "-" + str(answer, "questionId"));
                a.addProperty("homeworkClassId", hc);
                a.addProperty("studentId", studentId);
                a.addProperty("oralContentId", str(answer, "questionId"));
                a.addProperty("score", answer.has("score") ? answer.get("score").getAsFloat() : 0f);
                a.addProperty("waveTime", parseLong(str(oral, "waveTime")));
                a.addProperty("right", answer.has("right") ? answer.get("right").getAsInt() : -1);
                a.addProperty("fromMachine", str(oral, "fromMachine"));
                a.addProperty("file", str(answer, "content"));
                a.add("oral", oral);
                s.list("oralAnswers").add(a);
                JsonObject back = answer.deepCopy();
                back.addProperty("id", str(a, "id"));
                saved.add(back);
            }
            return StubServer.Res.json(saved);
        });

        // the file server: the answers as the upload above gave them back, and the recordings zipped
        s.signedIn("POST /file-deal/file/uploadOrlHomeworkResult", (req, acc) -> {
            Map<String, Part> parts = multipart(req);
            Part zip = parts.get("attach");
            JsonArray answerList;
            try {
                answerList = new JsonParser().parse(parts.get("answerList").text()).getAsJsonArray();
            } catch (RuntimeException e) {
                return result("FAIL", "answerList must be a JSON list", null);
            }
            if (zip == null || answerList.size() == 0) {
                return result("FAIL", "没有可上传的录音", null);
            }
            Map<String, byte[]> entries = new LinkedHashMap<>();
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.bytes))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    String name = e.getName().substring(e.getName().lastIndexOf('/') + 1);
                    entries.put(name, StubServer.readAll(in));
                }
            } catch (IOException e) {
                return result("FAIL", "录音压缩包无法读取", null);
            }
            JsonObject first = answerList.get(0).getAsJsonObject();
            String hc = str(first, "homeworkClassId");
            String studentId = str(first, "userId");
            JsonObject homework = HomeworkRoutes.homework(s, hc);
            if (homework == null || !isParentOf(acc, studentId)) {
                return result("FAIL", "作业不存在", null);
            }
            for (JsonElement e : answerList) {
                JsonObject answer = e.getAsJsonObject();
                boolean stored = false;
                for (JsonElement a : s.list("oralAnswers")) {
                    stored |= str(a.getAsJsonObject(), "id").equals(str(answer, "id"));
                }
                if (!stored) {
                    return result("FAIL", "答案未提交：" + str(answer, "id"), null);
                }
            }
            s.files.put(DIR + hc + "/" + studentId + ".zip", zip.bytes);
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                s.files.put(DIR + hc + "/" + e.getKey(), e.getValue());
            }
            JsonObject state = HomeworkRoutes.state(homework, studentId);
            state.addProperty("status", "1");
            state.addProperty("submitTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            return result("SUCCESS", "上传成功", null);
        });

        // the recordings, as the file server serves them
        s.on("GET /file-deal/oral/*", req -> {
            byte[] b = s.files.get(DIR + String.join("/", req.rest));
            return b == null ? StubServer.Res.status(404, "no such file") : StubServer.Res.bytes(b, "audio/mpeg");
        });
    }

    private static JsonObject resources(StubServer s) {
        return s.data.getAsJsonObject("oralResources");
    }

    private static JsonObject item(JsonObject res, String id) {
        for (JsonElement e : res.getAsJsonArray("items")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stored answers of a homework class, for one student (or all: null) and one item. */
    private static List<JsonObject> answers(StubServer s, String hc, String studentId, String itemId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("oralAnswers")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "homeworkClassId").equals(nz(hc)) && str(a, "oralContentId").equals(nz(itemId))
                    && (studentId == null || str(a, "studentId").equals(studentId))) {
                found.add(a);
            }
        }
        return found;
    }

    private static float maxScore(StubServer s, String hc, String itemId) {
        float max = 0;
        for (JsonObject a : answers(s, hc, null, itemId)) {
            max = Math.max(max, a.get("score").getAsFloat());
        }
        return max;
    }

    private static JsonObject first(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static String url(String hc, String file) {
        return LoginRoutes.FILE_SERVER_URL + DIR + hc + "/" + file;
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String filename;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data request, by name. */
    static Map<String, Part> multipart(StubServer.Req req) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = nz(req.contentType);
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) {
            return parts;
        }
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = req.body;
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // the closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = attribute(head, "name");
            if (name != null) {
                Part p = new Part();
                p.filename = attribute(head, "filename");
                int end = next - 2; // CRLF before the next delimiter
                p.bytes = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, p.bytes, 0, p.bytes.length);
                parts.put(name, p);
            }
            at = next;
        }
        return parts;
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** About one second of silence as MP3: MPEG-1 layer III frames, 32 kbit/s, 44.1 kHz, mono. */
    static byte[] silentMp3() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int frameLength = 144 * 32000 / 44100; // 104 bytes, no padding
        for (int i = 0; i < 38; i++) {
            byte[] frame = new byte[frameLength];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB; // MPEG-1, layer III, no CRC
            frame[2] = (byte) 0x10; // bitrate index 1 (32 kbit/s), 44.1 kHz, no padding
            frame[3] = (byte) 0xC0; // mono
            out.write(frame, 0, frame.length); // side info and main data all zero: silence
        }
        return out.toByteArray();
    }

    private static long parseLong(String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


}
