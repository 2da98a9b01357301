/*
 * Part of the back end's stand-in (see StubServer): micro-video lessons. Public (area) videos and each
 * school's own videos; the popular (by plays), newest and recommended (the child's grade, by likes) lists,
 * the "more" lists filtered by grade, term, subject, book version and name, the filter choices, a video's
 * detail, likes and favourites (per child, as the app sends the child's id) and the play count. The video
 * file itself is stubs/server/files/microvideo.mp4 (one second, 64x64), the covers a small PNG.
 * Data: seed.json "videos", "videoGrades", "videoClassGrades" (class -> grade), "bookVersions".
 */
package com.android.looedu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.android.looedu.stub.StubServer.arr;
import static com.android.looedu.stub.StubServer.num;
import static com.android.looedu.stub.StubServer.result;
import static com.android.looedu.stub.StubServer.str;

final class VideoRoutes {
    static final String VIDEO_FILE = "stubs/server/files/microvideo.mp4";

    private VideoRoutes() {
    }

    static void register(final StubServer s) {
        // MicroVideoService.getBestMicroVideoList: selectArea "area" (public videos) or "school"; MicroVideoBestPojo
        s.on("GET /microvideo/mBestPad", req -> {
            JsonObject stu = child(s, req);
            if (stu == null) {
                return StubServer.Res.status(s.account(req) == null ? 401 : 400, "not signed in or not your child");
            }
            String scope = "school".equals(req.p("selectArea")) ? "1" : "0";
            JsonObject o = new JsonObject();
            o.add("popularMicroVideos", list(s, stu, videos(s, stu, scope, "0", null)));
            o.add("newestMicroVideos", list(s, stu, videos(s, stu, scope, "1", null)));
            o.add("recommendedMicroVideos", list(s, stu, videos(s, stu, scope, "2", null)));
            return StubServer.Res.json(o);
        });

        // MicroVideo(Detail)Service.getMoreVideo / selectMoreVideo: /server/moreMicroVideo/{userId}/{type1}/{type2},
        // type1 0 public / 1 the school's, type2 0 popular / 1 newest / 2 recommended; List<MicroVideoPojo>
        s.on("GET /server/moreMicroVideo/*", req -> {
            if (req.rest.length != 3) {
                return StubServer.Res.status(404, "no such list");
            }
            JsonObject stu = child(s, req, req.rest[0]);
            if (stu == null) {
                return StubServer.Res.status(s.account(req) == null ? 401 : 400, "not signed in or not your child");
            }
            List<JsonObject> found = videos(s, stu, req.rest[1], req.rest[2], req);
            int count = req.p("count") == null ? -1 : Integer.parseInt(req.p("count"));
            return StubServer.Res.json(list(s, stu, count < 0 ? found : found.subList(0, Math.min(count, found.size()))));
        });

        // MicroVideoDetailService.getMicroVideoSelect: the filter choices; MicroVideoSelectPojo
        s.on("GET /student/getSearchInfo", req -> {
            if (child(s, req) == null) {
                return StubServer.Res.status(s.account(req) == null ? 401 : 400, "not signed in or not your child");
            }
            JsonObject o = new JsonObject();
            o.add("grades", s.list("videoGrades"));
            JsonArray subjects = new JsonArray();
            for (JsonElement e : s.list("subjects")) {
                JsonObject sub = new JsonObject();
                sub.add("subject_id", e.getAsJsonObject().get("subject_id"));
                sub.add("subject_name", e.getAsJsonObject().get("subject_name"));
                subjects.add(sub);
            }
            o.add("subjects", subjects);
            o.add("selects", s.list("bookVersions"));
            return StubServer.Res.json(o);
        });

        // MicroVideoService.getVideoDetail: MicroVideoPojo
        s.on("GET /microvideo/getVideoDetailById", req -> {
            JsonObject stu = child(s, req);
            if (stu == null) {
                return StubServer.Res.status(s.account(req) == null ? 401 : 400, "not signed in or not your child");
            }
            JsonObject v = s.find("videos", "id", String.valueOf(req.p("videoId")));
            if (v == null || !reachable(s, stu, v)) {
                return StubServer.Res.status(404, "no such video");
            }
            return StubServer.Res.json(video(s, v, str(stu, "studentId")));
        });

        // like / nolike / collect / nocollect: form videoId, userId (the child); EditResult
        toggle(s, "like", "likedBy", true, "点赞成功", "已经点过赞了");
        toggle(s, "nolike", "likedBy", false, "已取消点赞", "还没有点赞");
        toggle(s, "collect", "collectedBy", true, "收藏成功", "已经收藏过了");
        toggle(s, "nocollect", "collectedBy", false, "已取消收藏", "还没有收藏");

        // MicroVideoService.updateVideoPlayCount: one more play; EditResult
        s.on("POST /microvideo/play", req -> {
            JsonObject stu = child(s, req);
            JsonObject v = s.find("videos", "id", String.valueOf(req.p("videoId")));
            if (stu == null || v == null || !reachable(s, stu, v)) {
                return result("FAIL", "没有这个微课", null);
            }
            v.addProperty("playCount", num(v, "playCount") + 1);
            return result("SUCCESS", "播放次数已更新", String.valueOf(num(v, "playCount")));
        });

        // the video files and covers: /microvideo/file/{id}.mp4, /microvideo/cover/{id}.png
        s.on("GET /microvideo/file/*", req -> {
            JsonObject v = req.rest.length == 1 ? s.find("videos", "id", req.rest[0].replaceAll("\\.mp4$", "")) : null;
            return v == null ? StubServer.Res.status(404, "no such video")
                    : StubServer.Res.bytes(Files.readAllBytes(new File(VIDEO_FILE).toPath()), "video/mp4");
        });
        s.on("GET /microvideo/cover/*", req -> StubServer.Res.bytes(HomeworkRoutes.png(), "image/png"));
    }

    /** POST /microvideo/{action}: puts the child into (or takes it out of) the video's list `key`. */
    private static void toggle(final StubServer s, String action, final String key, final boolean on,
                               final String done, final String already) {
        s.on("POST /microvideo/" + action, req -> {
            JsonObject stu = child(s, req);
            if (stu == null) {
                return s.account(req) == null ? StubServer.Res.status(401, "not signed in") : result("FAIL", "不是您的孩子", null);
            }
            JsonObject v = s.find("videos", "id", String.valueOf(req.p("videoId")));
            if (v == null || !reachable(s, stu, v)) {
                return result("FAIL", "没有这个微课", null);
            }
            JsonArray list = arr(v, key);
            JsonPrimitive id = new JsonPrimitive(str(stu, "studentId"));
            if (list.contains(id) == on) {
                return result("FAIL", already, null);
            }
            if (on) {
                list.add(id);
            } else {
                list.remove(id);
            }
            return result("SUCCESS", done, null);
        });
    }

    /**
     * The videos of scope ("0" public, "1" the child's school) in the order of kind ("0" most played first,
     * "1" newest first, "2" recommended: the child's grade, most liked first), filtered by the query's
     * gradeId, term, subjectId, version and search when given.
     */
    private static List<JsonObject> videos(StubServer s, JsonObject stu, String scope, String kind, StubServer.Req filter) {
        String grade = gradeOf(s, stu);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("videos")) {
            JsonObject v = e.getAsJsonObject();
            boolean inScope = "1".equals(scope) ? "school".equals(str(v, "scope")) && schoolOf(s, stu).equals(str(v, "schoolId"))
                    : "area".equals(str(v, "scope"));
            if (!inScope || ("2".equals(kind) && !grade.equals(str(v, "gradeId")))
                    || (filter != null && !(matches(filter.p("gradeId"), str(v, "gradeId"))
                    && matches(filter.p("term"), str(v, "textbookMenuTerm"))
                    && matches(filter.p("subjectId"), str(v, "subjectId"))
                    && matches(filter.p("version"), str(v, "versionId"))
                    && (filter.p("search") == null || str(v, "name").contains(filter.p("search")))))) {
                continue;
            }
            found.add(v);
        }
        final String order = kind;
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                if ("1".equals(order)) {
                    return NoticeRoutes.created(b).compareTo(NoticeRoutes.created(a));
                }
                String k = "0".equals(order) ? "playCount" : "likeCount";
                return Integer.compare(count(b, k), count(a, k));
            }
        });
        return found;
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static JsonArray list(StubServer s, JsonObject stu, List<JsonObject> videos) {
        JsonArray a = new JsonArray();
        for (JsonObject v : videos) {
            a.add(video(s, v, str(stu, "studentId")));
        }
        return a;
    }

    /** A video as MicroVideoPojo reads it, liked / collected as the child did. */
    private static JsonObject video(StubServer s, JsonObject v, String studentId) {
        JsonObject uploader = s.find("accounts", "userId", str(v, "uploaderId"));
        JsonObject grade = s.find("videoGrades", "gradeId", str(v, "gradeId"));
        JsonObject version = s.find("bookVersions", "id", str(v, "versionId"));
        JsonObject school = s.find("schools", "school_id", str(v, "schoolId"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "subjectId", "gradeId", "versionId", "textbookMenuTerm", "textbookMenuUnit",
                "textbookMenuCourse", "description", "uploaderId", "schoolId"}) {
            o.addProperty(k, str(v, k));
        }
        o.addProperty("url", "/microvideo/file/" + str(v, "id") + ".mp4");
        o.addProperty("coverUrl", "/microvideo/cover/" + str(v, "id") + ".png");
        o.addProperty("uploaderName", uploader != null ? str(uploader, "realName") : str(v, "uploaderName"));
        o.addProperty("subjectName", str(s.find("subjects", "subject_id", str(v, "subjectId")), "subject_name"));
        o.addProperty("gradeName", str(grade, "gradeName"));
        o.addProperty("versionName", str(version, "text"));
        o.addProperty("schoolName", str(school, "school_name"));
        String created = NoticeRoutes.fmt("yyyy-MM-dd HH:mm:ss", NoticeRoutes.created(v));
        o.addProperty("createdAt", created);
        o.addProperty("createdAtStr", created);
        o.addProperty("checked", 1);
        o.addProperty("areaChecked", 1);
        o.addProperty("schoolFlag", "school".equals(str(v, "scope")) ? "1" : "0");
        o.addProperty("areaFlag", "area".equals(str(v, "scope")) ? "1" : "0");
        o.addProperty("playCount", num(v, "playCount"));
        o.addProperty("likeCount", count(v, "likeCount"));
        o.addProperty("collectionCount", count(v, "collectionCount"));
        o.addProperty("liked", arr(v, "likedBy").contains(new JsonPrimitive(studentId)));
        o.addProperty("collected", arr(v, "collectedBy").contains(new JsonPrimitive(studentId)));
        o.addProperty("available", true);
        return o;
    }

    /** playCount as stored; likeCount / collectionCount: the seed's earlier count plus the children's marks now. */
    private static int count(JsonObject v, String key) {
        if ("likeCount".equals(key)) {
            return num(v, key) + arr(v, "likedBy").size();
        }
        if ("collectionCount".equals(key)) {
            return num(v, key) + arr(v, "collectedBy").size();
        }
        return num(v, key);
    }

    /** Public videos reach every child; a school's own videos the children of that school. */
    private static boolean reachable(StubServer s, JsonObject stu, JsonObject v) {
        return "area".equals(str(v, "scope")) || schoolOf(s, stu).equals(str(v, "schoolId"));
    }

    /** The child the request names (query / form userId, or `id`), when it is a child of the signed-in parent. */
    private static JsonObject child(StubServer s, StubServer.Req req) {
        return child(s, req, req.p("userId"));
    }

    private static JsonObject child(StubServer s, StubServer.Req req, String id) {
        return id == null ? null : s.child(s.account(req), id);
    }

    private static String schoolOf(StubServer s, JsonObject stu) {
        return str(s.find("classes", "classId", str(stu, "classId")), "schoolId");
    }

    private static String gradeOf(StubServer s, JsonObject stu) {
        JsonObject grades = s.data.getAsJsonObject("videoClassGrades");
        String classId = str(stu, "classId");
        return grades != null && grades.has(classId) ? grades.get(classId).getAsString() : "";
    }
}
