/*
 * Part of the back end's stand-in (see StubServer): school notices (list with keyword search, detail with
 * its HTML content, attachments and the groups it went to, favourites, read counts) and education news
 * (area, school and class news, detail, favourites). Data: seed.json "notices" and "news"; what a parent
 * collects or reads is kept in them ("favoritedBy", "readBy"). Dates are "daysAgo" + "time" in the seed and
 * are made relative to today when answering.
 */
package com.android.looedu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.android.looedu.stub.StubServer.arr;
import static com.android.looedu.stub.StubServer.num;
import static com.android.looedu.stub.StubServer.nz;
import static com.android.looedu.stub.StubServer.str;

/**
 * Registers the notice and news routes on the StubServer. The list routes filter the seed items by
 * school, audience, date and search text, sort them newest first and cut the result to `count`.
 * The detail and favourite routes write the reader's userId into the item's own "readBy" and
 * "favoritedBy" arrays, so later answers show those changes until the server stops. Dates are
 * rebuilt from "daysAgo" on every call, so they move with the clock.
 */
final class NoticeRoutes {
    private NoticeRoutes() {
    }

    static void register(final StubServer s) {
        // NotificationService.getNotifications: WxNListResult
        s.signedIn("GET /notification/list", (req, acc) -> {
            String search = nz(req.p("search")).trim();
            Date from = parse(req.p("publishedMonth"), "yyyy-MM-dd HH:mm:ss");
            Date before = parse(req.p("startTime"), "yyyy-MM-dd HH:mm:ss");
            String schoolId = req.p("schoolId") == null || req.p("schoolId").isEmpty() ? str(acc, "schoolId") : req.p("schoolId");
            int count = req.p("count") == null ? Integer.MAX_VALUE : Integer.parseInt(req.p("count"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("notices")) {
                JsonObject n = e.getAsJsonObject();
                Date created = created(n);
                if (!schoolId.equals(str(n, "schoolId")) || !visible(s, acc, arr(n, "classes"))
                        || (from != null && created.before(from)) || (before != null && !created.before(before))
                        || (!search.isEmpty() && !str(n, "title").contains(search) && !text(str(n, "content")).contains(search))) {
                    continue;
                }
                found.add(n);
            }
            newestFirst(found);
            JsonArray list = new JsonArray();
            for (JsonObject n : found.subList(0, Math.min(count, found.size()))) {
                list.add(notice(s, n, str(acc, "userId")));
            }
            JsonObject o = new JsonObject();
            o.add("notificationContentForWxList", list);
            o.addProperty("isOpenIdValid", true);
            return StubServer.Res.json(o);
        });

        // NotificationService.getNotificationDetails: NotificationDetailPojo; reading it counts once per reader
        s.signedIn("GET /notification/detail", (req, acc) -> {
            JsonObject n = s.find("notices", "notificationId", nz(req.p("notificationId")));
            if (n == null || !str(n, "schoolId").equals(str(acc, "schoolId")) || !visible(s, acc, arr(n, "classes"))) {
                return StubServer.Res.status(404, "no such notice");
            }
            mark(n, "readBy", str(acc, "userId"), true);
            JsonObject o = new JsonObject();
            o.add("notificationContent", notice(s, n, str(acc, "userId")));
            JsonArray groups = new JsonArray();
            JsonArray classes = arr(n, "classes");
            if (classes.size() == 0) {
                groups.add(group(str(n, "schoolId"), str(s.find("schools", "school_id", str(n, "schoolId")), "school_name")));
            }
            for (JsonElement id : classes) {
                groups.add(group(id.getAsString(), str(s.find("classes", "classId", id.getAsString()), "className")));
            }
            o.add("groups", groups);
            return StubServer.Res.json(o);
        });

        // NotificationService.collectionNotification: favoriteFlag 1 collects, 0 takes it back; NotificationUpdateVo
        s.signedIn("POST /notification/mupdate/*", (req, acc) -> {
            JsonObject n = req.rest.length == 1 ? s.find("notices", "notificationId", req.rest[0]) : null;
            String flag = nz(req.p("favoriteFlag"));
            if (n == null || !visible(s, acc, arr(n, "classes")) || !(flag.equals("0") || flag.equals("1"))) {
                return StubServer.Res.json(vo("notificationUpdate", "FAIL"));
            }
            mark(n, "favoritedBy", str(acc, "userId"), flag.equals("1"));
            return StubServer.Res.json(vo("notificationUpdate", "OK"));
        });

        // the attachments a notice lists: /notification/attachment/{notificationId}/{attachmentId}
        s.signedIn("GET /notification/attachment/*", (req, acc) -> {
            JsonObject n = req.rest.length == 2 ? s.find("notices", "notificationId", req.rest[0]) : null;
            JsonObject a = null;
            for (JsonElement e : n == null ? new JsonArray() : arr(n, "attachments")) {
                if (req.rest[1].equals(str(e.getAsJsonObject(), "attachmentId"))) {
                    a = e.getAsJsonObject();
                }
            }
            if (a == null) {
                return StubServer.Res.status(404, "no such attachment");
            }
            return str(a, "attachmentName").toLowerCase(Locale.ROOT).endsWith(".png")
                    ? StubServer.Res.bytes(HomeworkRoutes.png(), "image/png")
                    : StubServer.Res.bytes(HomeworkRoutes.pdf(str(a, "attachmentId") + " of " + str(n, "notificationId")), "application/pdf");
        });

        // pictures that notice and news contents and covers show
        s.on("GET /notification/image/*", req -> StubServer.Res.bytes(HomeworkRoutes.png(), "image/png"));
        // Any news picture id gets the same generated PNG, as the notice pictures above do. This
        // route needs no sign-in and does not check that the item exists.
        s.on("GET /eduinfo/image/*", req -> StubServer.Res.bytes(HomeworkRoutes.png(), "image/png"));

        // EduInfoService.getEduInfoByType: type 01 area, 02 the school's, 03 the children's classes; EduInfoListVo
        s.signedIn("GET /eduinfo/getListByType", (req, acc) -> {
            String type = nz(req.p("type"));
            Date before = parse(req.p("lastTime"), "yyyy-MM-dd HH:mm");
            String schoolId = req.p("schoolId") == null || req.p("schoolId").isEmpty() ? str(acc, "schoolId") : req.p("schoolId");
            int count = req.p("count") == null ? Integer.MAX_VALUE : Integer.parseInt(req.p("count"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("news")) {
                JsonObject n = e.getAsJsonObject();
                if ((!type.isEmpty() && !type.equals(str(n, "eduinfoType"))) || !newsVisible(s, acc, n, schoolId)
                        || (before != null && created(n).after(before))) {
                    continue;
                }
                found.add(n);
            }
            newestFirst(found);
            JsonArray content = new JsonArray();
            for (JsonObject n : found.subList(0, Math.min(count, found.size()))) {
                content.add(news(s, n, str(acc, "userId")));
            }
            JsonObject o = vo("eduinfoList", "OK");
            o.addProperty("count", found.size());
            o.add("content", content);
            o.addProperty("isOpenIdValid", true);
            return StubServer.Res.json(o);
        });

        // EduInfoService.getEduInfoDetail: /eduinfo/detail/{id}; EduInfoDetailVo
        s.signedIn("GET /eduinfo/detail/*", (req, acc) -> {
            JsonObject n = req.rest.length == 1 ? s.find("news", "eduinfoId", req.rest[0]) : null;
            if (n == null || !newsVisible(s, acc, n, str(acc, "schoolId"))) {
                return StubServer.Res.status(404, "no such news");
            }
            mark(n, "readBy", str(acc, "userId"), true);
            JsonObject o = vo("eduinfoDetail", "OK");
            o.add("content", news(s, n, str(acc, "userId")));
            return StubServer.Res.json(o);
        });

        // EduInfoService.collect: /eduinfo/mupdate/{id}, favoriteFlag 1 collects, 0 takes it back; EduInfoCreateVo
        s.signedIn("POST /eduinfo/mupdate/*", (req, acc) -> {
            JsonObject n = req.rest.length == 1 ? s.find("news", "eduinfoId", req.rest[0]) : null;
            String flag = nz(req.p("favoriteFlag"));
            if (n == null || !(flag.equals("0") || flag.equals("1"))) {
                return StubServer.Res.status(400, "no such news or bad flag");
            }
            mark(n, "favoritedBy", str(acc, "userId"), flag.equals("1"));
            JsonObject o = vo("eduinfoCreate", "OK");
            o.addProperty("eduInfoId", str(n, "eduinfoId"));
            return StubServer.Res.json(o);
        });
    }

    /** A notice as NotificationContentForWx reads it, for the given reader. */
    private static JsonObject notice(StubServer s, JsonObject n, String userId) {
        JsonObject author = s.find("accounts", "userId", str(n, "createUserId"));
        JsonObject o = new JsonObject();
        o.addProperty("notificationId", str(n, "notificationId"));
        o.addProperty("title", str(n, "title"));
        o.addProperty("content", str(n, "content"));
        o.addProperty("imgUrl", str(n, "imgUrl"));
        o.addProperty("createUserId", str(n, "createUserId"));
        o.addProperty("createUserName", str(author, "realName"));
        o.addProperty("createUserImageUrl", str(author, "headUrl"));
        Date created = created(n);
        o.addProperty("createDate", fmt("yyyy-MM-dd'T'HH:mm:ssXXX", created));
        o.addProperty("fDateString", fmt("yyyy-MM-dd", created));
        // The seed count plus the distinct readers recorded since start; for example, readCount 5
        // with two readers in "readBy" gives 7. Opening the detail again does not add to it,
        // because mark skips an id already listed.
        o.addProperty("readCount", num(n, "readCount") + arr(n, "readBy").size());
        o.addProperty("favoriteFlag", arr(n, "favoritedBy").contains(new JsonPrimitive(userId)) ? 1 : 0);
        JsonArray attachments = new JsonArray();
        for (JsonElement e : arr(n, "attachments")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject at = new JsonObject();
            at.addProperty("attachmentId", str(a, "attachmentId"));
            at.addProperty("attachmentUrl", "/notification/attachment/" + str(n, "notificationId") + "/" + str(a, "attachmentId"));
            at.addProperty("attachmentName", str(a, "attachmentName"));
            attachments.add(at);
        }
        o.add("attachments", attachments);
        return o;
    }

    /** A news item as EduInfoContentVo reads it (favoriteFlag 0: not collected, as the detail screen reads it). */
    private static JsonObject news(StubServer s, JsonObject n, String userId) {
        JsonObject author = s.find("accounts", "userId", str(n, "createUserId"));
        JsonObject o = new JsonObject();
        o.addProperty("eduinfoId", str(n, "eduinfoId"));
        o.addProperty("eduinfoType", str(n, "eduinfoType"));
        o.addProperty("title", str(n, "title"));
        o.addProperty("content", str(n, "content"));
        o.addProperty("imageUrl", StubServer.BASE + "/eduinfo/image/" + str(n, "eduinfoId") + ".png");
        boolean read = arr(n, "readBy").contains(new JsonPrimitive(userId));
        o.addProperty("readFlag", read ? "1" : "2");
        o.addProperty("favoriteFlag", arr(n, "favoritedBy").contains(new JsonPrimitive(userId)) ? 1 : 0);
        // In this stub likes are never stored: likeFlag is always "2" and likeMembers always 0.
        o.addProperty("likeFlag", "2");
        o.addProperty("createDate", fmt("yyyy-MM-dd HH:mm:ss", created(n)));
        o.addProperty("createUserId", str(n, "createUserId"));
        o.addProperty("createUserName", author != null ? str(author, "realName") : str(n, "publisher"));
        o.addProperty("createUserImageUrl", str(author, "headUrl"));
        o.addProperty("readedMembers", num(n, "readCount") + arr(n, "readBy").size());
        o.addProperty("likeMembers", 0);
        o.addProperty("available", "1");
        o.addProperty("fDateString", fmt("yyyy-MM-dd", created(n)));
        return o;
    }

    /** Area news reach everyone; school news the school's parents; class news the parents of the classes' pupils. */
    private static boolean newsVisible(StubServer s, JsonObject acc, JsonObject n, String schoolId) {
        switch (str(n, "eduinfoType")) {
            case "01":
                return true;
            case "02":
                return schoolId.equals(str(n, "schoolId")) && schoolId.equals(str(acc, "schoolId"));
            default:
                return visible(s, acc, arr(n, "classes")) && arr(n, "classes").size() > 0;
        }
    }

    /** Sent to the whole school (no classes) or to a class of one of the parent's children. */
    private static boolean visible(StubServer s, JsonObject acc, JsonArray classes) {
        if (classes == null || classes.size() == 0) {
            return true;
        }
        Set<String> own = new HashSet<>();
        if (acc.has("children")) {
            for (JsonElement id : acc.getAsJsonArray("children")) {
                own.add(str(s.find("students", "studentId", id.getAsString()), "classId"));
            }
        }
        if (acc.has("classes")) {
            for (JsonElement id : arr(acc, "classes")) {
                own.add(id.getAsString());
            }
        }
        for (JsonElement id : classes) {
            if (own.contains(id.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject group(String id, String name) {
        JsonObject g = new JsonObject();
        g.addProperty("groupId", id);
        g.addProperty("groupName", name);
        return g;
    }

    /** BaseVo: the api type and the message whose value is OK on success. */
    private static JsonObject vo(String apiType, String value) {
        JsonObject m = new JsonObject();
        m.addProperty("value", value);
        JsonObject o = new JsonObject();
        o.addProperty("apiType", apiType);
        o.add("message", m);
        return o;
    }

    /** Adds the user to (or takes them out of) the item's list `key`. */
    private static void mark(JsonObject item, String key, String userId, boolean on) {
        JsonArray list = arr(item, key);
        JsonPrimitive id = new JsonPrimitive(userId);
        if (on && !list.contains(id)) {
            list.add(id);
        } else if (!on) {
            list.remove(id);
        }
    }

    /** "daysAgo" days before today at "time" (HH:mm). */
    static Date created(JsonObject item) {
        String[] hm = str(item, "time").split(":");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -item.get("daysAgo").getAsInt());
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static void newestFirst(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return created(b).compareTo(created(a));
            }
        });
    }

    private static String text(String html) {
        return html.replaceAll("<[^>]*>", "");
    }

    private static Date parse(String v, String pattern) {
        if (v == null || v.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(v);
        } catch (ParseException e) {
            return null;
        }
    }

    static String fmt(String pattern, Date d) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }


}
