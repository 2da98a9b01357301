/*
 * Part of the back end's stand-in (see StubServer): paper answer-sheet homework (kind 2). It serves the
 * answer-sheet XML a homework is printed from (its layout: pages, questions, the regions to read or crop),
 * the questions a child has to correct, and takes what the app uploads when a page was not recognised: the
 * failed photo with the sheet XML (/uploadFile) and error reports (/server/uploadErrorMsg). The answers
 * themselves are handed in to the file server's file/uploadResult, which PaperRoutes serves for both kinds.
 *
 * Data (seed.json; the homework entries themselves are HomeworkRoutes' "homework" array, in its shape):
 *   answerSheets         {homework_id: file name under stubs/server/files/}: the answer-sheet XML (the
 *                        format PullHelper reads into AnswerSheet: <answersheet pages> with <question id
 *                        order type type_str> holding <sub_question order id> with <location_rect order
 *                        page x1 y1 x2 y2>)
 *   sheetWrongQuestions  {homework_class_id: {studentId: [{questionId, order, type}]}}: what the teacher
 *                        marked to correct (questionId the question's id, order the sub-question's order,
 *                        type the correction round before this one, 0 for the first)
 *   sheetFailedImages    [{userId, file, type, entries}]: the zips of failed pages uploaded to /uploadFile
 *                        (their bytes in s.files under /uploadFile/<file>)
 *   sheetErrorReports    [{userId, file, errorMsg}]: the reports posted to /server/uploadErrorMsg (the
 *                        attached file in s.files under /server/errorFiles/<file>)
 */
package com.android.looedu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import static com.android.looedu.stub.StubServer.isParentOf;
import static com.android.looedu.stub.StubServer.nz;
import static com.android.looedu.stub.StubServer.result;
import static com.android.looedu.stub.StubServer.str;

final class SheetRoutes {
    private SheetRoutes() {
    }

    static void register(final StubServer s) {
        s.signedIn("GET /homework/downloadAnswersheetXml", (req, acc) -> {
            JsonObject sheets = s.data.getAsJsonObject("answerSheets");
            String id = nz(req.p("homeworkId"));
            if (!sheets.has(id)) {
                return StubServer.Res.status(404, "no answer sheet for homework " + id);
            }
            return StubServer.Res.bytes(Files.readAllBytes(file(sheets.get(id).getAsString()).toPath()), "application/xml;charset=utf-8");
        });

        s.signedIn("GET /homework/getHomeworkWrongQuestion", (req, acc) -> {
            String studentId = nz(req.p("userId"));
            if (!isParentOf(acc, studentId)) {
                return StubServer.Res.status(403, "not your child");
            }
            JsonObject wrong = s.data.getAsJsonObject("sheetWrongQuestions");
            String hc = nz(req.p("homeworkClassId"));
            JsonArray list = wrong.has(hc) && wrong.getAsJsonObject(hc).has(studentId)
                    ? wrong.getAsJsonObject(hc).getAsJsonArray(studentId) : new JsonArray();
            return StubServer.Res.json(list);
        });

        // a page that was not recognised: a zip of the sheet XML and the failed photo, for the people who
        // tune the recogniser
        s.signedIn("POST /uploadFile", (req, acc) -> {
            OralRoutes.Part zip = OralRoutes.multipart(req).get("file");
            if (zip == null || zip.filename == null) {
                return result("FAIL", "没有收到文件", null);
            }
            JsonArray entries = new JsonArray();
            for (String name : PaperRoutes.unzip(zip.bytes).keySet()) {
                entries.add(name);
            }
            s.files.put("/uploadFile/" + zip.filename, zip.bytes);
            JsonObject o = new JsonObject();
            o.addProperty("userId", str(acc, "userId"));
            o.addProperty("file", zip.filename);
            o.addProperty("type", nz(req.p("type")));
            o.add("entries", entries);
            s.list("sheetFailedImages").add(o);
            return result("SUCCESS", "上传成功", new JsonPrimitive("/uploadFile/" + zip.filename));
        });

        s.signedIn("POST /server/uploadErrorMsg", (req, acc) -> {
            Map<String, OralRoutes.Part> parts = OralRoutes.multipart(req);
            OralRoutes.Part attach = null;
            for (OralRoutes.Part p : parts.values()) {
                if (p.filename != null) {
                    attach = p;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("userId", str(acc, "userId"));
            if (attach != null) {
                s.files.put("/server/errorFiles/" + attach.filename, attach.bytes);
                o.addProperty("file", attach.filename);
            }
            // a String part goes through the app's Gson converter: a JSON string
            String msg = parts.containsKey("errorMsg") ? parts.get("errorMsg").text() : "";
            o.addProperty("errorMsg", msg.startsWith("\"") ? new com.google.gson.JsonParser().parse(msg).getAsString() : msg);
            s.list("sheetErrorReports").add(o);
            return result("SUCCESS", "", new JsonArray());
        });
    }

    /** The title of the sheet question with this id, from the homework's answer-sheet XML ("" if none). */
    static String title(StubServer s, JsonObject hw, String questionId) throws Exception {
        JsonObject sheets = s.data.getAsJsonObject("answerSheets");
        if (!sheets.has(str(hw, "homework_id"))) {
            return "";
        }
        NodeList questions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(file(sheets.get(str(hw, "homework_id")).getAsString())).getElementsByTagName("question");
        for (int i = 0; i < questions.getLength(); i++) {
            Element q = (Element) questions.item(i);
            if (q.getAttribute("id").equals(questionId)) {
                return q.getElementsByTagName("title").item(0).getTextContent();
            }
        }
        return "";
    }

    /** A file beside the seed, under files/. */
    private static File file(String name) {
        return new File(new File(System.getProperty("stub.seed", "stubs/server/seed.json")).getParentFile(), "files/" + name);
    }


}
