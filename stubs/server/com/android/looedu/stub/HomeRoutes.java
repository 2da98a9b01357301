/*
 * Part of the back end's stand-in (see StubServer): what home and the account screens ask for after
 * sign-in. The parent's profile (signature, e-mail, avatar), the avatar upload to the file server (Base64,
 * kept in s.files and served back), the password change, the parents bound to a child (list, add, change
 * phone/e-mail, delete, each confirmed with a code sent by /kaptcha/sendRegisterMessageValidatorCodeByApp,
 * LoginRoutes'), and the newest APK's download for the own-server update. /server/getFileServerUrl and
 * /apk/getapkinfo are LoginRoutes'; a test that wants a newer version changes s.data's "apk" entry.
 *
 * Data (seed.json): "accounts" (LoginRoutes'): a parent is bound to the students in its "children";
 * "relation" is its identity, "registerTime"/"updateTime" are shown in the list, and a parent with no
 * password yet (added by another parent, not signed in yet) shows as not activated.
 */
package com.android.looedu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.android.looedu.stub.StubServer.isParentOf;
import static com.android.looedu.stub.StubServer.nz;
import static com.android.looedu.stub.StubServer.result;
import static com.android.looedu.stub.StubServer.str;

final class HomeRoutes {
    /** Where the file server keeps uploaded avatars (below the server's root). */
    static final String HEADERS = "/file-deal/upload/header/";
    private static final Pattern DATA_URI = Pattern.compile("data:image/(\\w+);base64,(.*)", Pattern.DOTALL);

    private HomeRoutes() {
    }

    static void register(final StubServer s) {
        // Each request builds the archive afresh from the seed's apk name; it holds no
        // AndroidManifest.xml, so Android's package installer cannot parse it as an app, unlike a
        // real build served for the update.
        s.signedIn("GET /apk/downloadLastApk", (req, acc) -> StubServer.Res.bytes(apk(str(s.data.getAsJsonObject("apk"), "apkName")),
                "application/vnd.android.package-archive"));

        // ---- profile ----

        s.signedIn("POST /server/updateUserInfo", (req, acc) -> {
            if (!str(acc, "userId").equals(req.p("userId"))) {
                return operate(false, "无权修改该用户信息");
            }
            String email = nz(req.p("email"));
            if (!email.isEmpty() && !email.matches(".+@.+\\..+")) {
                return operate(false, "邮箱格式错误");
            }
            JsonObject other = email.isEmpty() ? null : s.find("accounts", "email", email);
            if (other != null && other != acc) {
                return operate(false, "该邮箱已被其他账号使用");
            }
            String headUrl = nz(req.p("imageUrl"));
            if (headUrl.isEmpty() && !nz(req.p("image")).isEmpty()) {
                headUrl = saveHeader(s, acc, req.p("image"));
                if (headUrl == null) {
                    return operate(false, "头像图片有误");
                }
            }
            acc.addProperty("sign", nz(req.p("sign")));
            acc.addProperty("email", email);
            if (!headUrl.isEmpty()) {
                acc.addProperty("headUrl", headUrl);
            }
            return operate(true, "修改成功");
        });

        // the file server: the avatar as a data URI; answers its address
        s.signedIn("POST /file-deal/file/updateBase64Image", (req, acc) -> {
            String url = saveHeader(s, acc, req.p("image"));
            return url == null ? result("FAIL", "图片数据有误，请重新选择", null) : result("SUCCESS", "上传成功", url);
        });

        s.on("GET " + HEADERS + "*", req -> {
            byte[] b = s.files.get(req.path);
            return b == null ? StubServer.Res.status(404, "no such file") : StubServer.Res.bytes(b, "image/jpeg");
        });

        s.signedIn("POST /server/pwdReset", (req, acc) -> {
            if (!str(acc, "userId").equals(req.p("userId"))) {
                return operate(false, "无权修改该用户密码");
            }
            if (!str(acc, "password").equals(req.p("oldPassword"))) {
                return operate(false, "原密码错误");
            }
            String pwd = nz(req.p("newPassword"));
            if (pwd.length() < 6 || pwd.length() > 20) {
                return operate(false, "密码必须为6到20位字符");
            }
            acc.addProperty("password", pwd);
            acc.addProperty("loginFirst", false);
            return operate(true, "修改成功");
        });

        // ---- bound parents ----

        s.signedIn("GET /student/getStuPatrInfo", (req, acc) -> {
            JsonObject stu = s.find("students", "studentId", nz(req.p("studentId")));
            if (stu == null || !isParentOf(acc, str(stu, "studentId"))) {
                return StubServer.Res.status(403, "not this parent's child");
            }
            JsonObject o = new JsonObject();
            o.addProperty("userId", str(stu, "studentId"));
            o.addProperty("stuNum", str(stu, "stuNum"));
            o.addProperty("stuName", str(stu, "stuName"));
            JsonArray parents = new JsonArray();
            for (JsonElement e : s.list("accounts")) {
                JsonObject p = e.getAsJsonObject();
                if (isParentOf(p, str(stu, "studentId"))) {
                    JsonObject i = new JsonObject();
                    i.addProperty("userId", str(p, "userId"));
                    i.addProperty("relName", str(p, "relation"));
                    i.addProperty("headUrl", str(p, "headUrl"));
                    i.addProperty("phone", str(p, "phoneNum"));
                    i.addProperty("email", str(p, "email"));
                    i.addProperty("active", str(p, "password").isEmpty() ? 0 : 1);
                    i.addProperty("registerTime", str(p, "registerTime"));
                    i.addProperty("updateTime", str(p, "updateTime"));
                    parents.add(i);
                }
            }
            o.add("patriarchSimpleInfos", parents);
            return StubServer.Res.json(o);
        });

        s.signedIn("POST /account/addPatriarchInfo", (req, acc) -> {
            String studentId = nz(req.p("studentId"));
            JsonObject stu = s.find("students", "studentId", studentId);
            if (stu == null || !isParentOf(acc, studentId)) {
                return result("FAIL", "无权为该学生添加家长", null);
            }
            String to = nz(req.p("registerInfo"));
            if (!codeOk(s, req, to)) {
                return result("FAIL", "验证码错误，请重新输入", null);
            }
            if (nz(req.p("relation")).isEmpty()) {
                return result("FAIL", "请选择家长身份", null);
            }
            JsonObject p = s.byPhoneOrEmail(to);
            if (p != null && (!"3".equals(str(p, "role")) || isParentOf(p, studentId))) {
                return result("FAIL", "该手机号或邮箱已被使用", null);
            }
            if (p == null) {
                p = new JsonObject();
                p.addProperty("userId", newUserId(s));
                p.addProperty("userName", to);
                p.addProperty("role", "3");
                p.addProperty("realName", str(stu, "stuName") + req.p("relation"));
                p.addProperty("relation", req.p("relation"));
                p.addProperty(isMobile(to) ? "phoneNum" : "email", to);
                p.addProperty("schoolId", str(s.find("classes", "classId", str(stu, "classId")), "schoolId"));
                p.addProperty("sign", "");
                p.addProperty("headUrl", "");
                p.addProperty("loginFirst", true);
                p.addProperty("registerTime", now());
                p.add("children", new JsonArray());
                s.list("accounts").add(p);
            }
            p.getAsJsonArray("children").add(studentId);
            s.codes.remove(to);
            return result("SUCCESS", "添加家长成功", null);
        });

        s.signedIn("POST /account/editPatriarchInfo", (req, acc) -> {
            JsonObject p = s.find("accounts", "userId", nz(req.p("userId")));
            if (p == null || !sharesAChild(acc, p)) {
                return result("FAIL", "无权变更该家长信息", null);
            }
            String to = nz(req.p("registerInfo"));
            if (!codeOk(s, req, to)) {
                return result("FAIL", "验证码错误，请重新输入", null);
            }
            JsonObject other = s.byPhoneOrEmail(to);
            if (other != null) {
                return result("FAIL", "该手机号或邮箱已被使用", null);
            }
            String field = isMobile(to) ? "phoneNum" : "email";
            if (str(p, "userName").equals(str(p, field)) && !str(p, field).isEmpty()) {
                p.addProperty("userName", to); // a parent that signs in with its phone/e-mail keeps doing so
            }
            p.addProperty(field, to);
            p.addProperty("updateTime", now());
            p.remove("token"); // its sessions end: it signs in again
            s.codes.remove(to);
            return result("SUCCESS", "变更成功", null);
        });

        s.signedIn("POST /account/deletePatriarchInfo", (req, acc) -> {
            String studentId = nz(req.p("studentId"));
            JsonObject p = s.find("accounts", "userId", nz(req.p("userId")));
            if (p == null || !isParentOf(acc, studentId) || !isParentOf(p, studentId)) {
                return result("FAIL", "无权删除该家长", null);
            }
            String to = nz(req.p("registerInfo"));
            if (!to.equals(str(p, "phoneNum")) && !to.equals(str(p, "email"))) {
                return result("FAIL", "手机号或邮箱与该家长不符", null);
            }
            if (!codeOk(s, req, to)) {
                return result("FAIL", "验证码错误，请重新输入", null);
            }
            int parents = 0;
            for (JsonElement e : s.list("accounts")) {
                parents += isParentOf(e.getAsJsonObject(), studentId) ? 1 : 0;
            }
            if (parents < 2) {
                return result("FAIL", "每位学生至少保留一位家长", null);
            }
            p.getAsJsonArray("children").remove(new JsonPrimitive(studentId));
            if (p == acc) {
                p.remove("token");
            }
            s.codes.remove(to);
            return result("SUCCESS", "删除成功", null);
        });
    }

    /** Stores a data-URI image as the account's avatar on the file server; its address, or null. */
    private static String saveHeader(StubServer s, JsonObject acc, String image) {
        Matcher m = DATA_URI.matcher(nz(image));
        if (!m.matches()) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(m.group(2));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) {
            return null;
        }
        String path = HEADERS + str(acc, "userId") + "-" + (s.files.size() + 1) + "." + m.group(1);
        s.files.put(path, bytes);
        return StubServer.BASE + path;
    }

    /** The code sent to `to` (SMS/mail stand-in: s.codes) and the session token that came with it. */
    private static boolean codeOk(StubServer s, StubServer.Req req, String to) {
        return !to.isEmpty() && !nz(req.p("token")).isEmpty() && nz(req.p("messageCode")).equals(s.codes.get(to));
    }

    private static boolean sharesAChild(JsonObject a, JsonObject b) {
        if (a == b) {
            return true;
        }
        if (!a.has("children")) {
            return false;
        }
        for (JsonElement id : a.getAsJsonArray("children")) {
            if (isParentOf(b, id.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static String newUserId(StubServer s) {
        int n = s.list("accounts").size() + 1;
        while (s.find("accounts", "userId", "p" + n) != null) {
            n++;
        }
        return "p" + n;
    }

    private static boolean isMobile(String to) {
        return to.matches("1\\d{10}");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A tiny APK-shaped archive (a zip with a manifest entry) standing for the newest build. */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nCreated-By: stub server (" + name + ")\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** OperateResult: whether it worked, and why not. */
    private static StubServer.Res operate(boolean ok, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("operateSuccess", ok);
        o.addProperty("reason", reason);
        return StubServer.Res.json(o);
    }


}
