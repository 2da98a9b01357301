/*
 * Part of the back end's stand-in (see StubServer): sign-in, school directory, registration, password
 * reset by verification code, and what home asks for on opening. Data: seed.json "schools", "classes",
 * "subjects", "students", "accounts", "apk".
 */
package com.android.looedu.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

import static com.android.looedu.stub.StubServer.nz;
import static com.android.looedu.stub.StubServer.result;
import static com.android.looedu.stub.StubServer.str;

final class LoginRoutes {
    /** The file server's address as /server/getFileServerUrl answers it. */
    static final String FILE_SERVER_URL = StubServer.BASE + "/file-deal/";
    /** The server's private key: /server/login2 gets the user name encrypted with its public twin, which the app ships. */
    static final String PRIVATE_KEY = "stubs/server/pkcs8_private_key.pem";

    private LoginRoutes() {
    }

    static void register(final StubServer s) {
        // verification sessions: the token a code request answers -> the phone/e-mail the code went to
        final Map<String, String> sessions = new HashMap<>();
        final Set<String> checked = new HashSet<>();

        s.on("POST /server/login", req -> {
            JsonObject acc = s.find("accounts", "userName", nz(req.p("userName")));
            if (acc == null || !str(acc, "password").equals(req.p("passWord"))) {
                return StubServer.Res.json(new JsonObject()); // no token, no user: the app's "wrong name or password"
            }
            return StubServer.Res.json(signIn(s, acc));
        });

        s.on("POST /server/login2", req -> {
            String userName;
            try {
                userName = decrypt(req.p("userName"));
            } catch (Exception e) {
                return StubServer.Res.status(400, "bad user name");
            }
            JsonObject acc = s.find("accounts", "userName", userName);
            return StubServer.Res.json(acc == null ? new JsonObject() : signIn(s, acc));
        });

        s.signedIn("POST /server/logOut", (req, acc) -> {
            acc.remove("token");
            return StubServer.Res.json(true);
        });

        s.signedIn("GET /server/getFileServerUrl", (req, acc) -> StubServer.Res.bytes(FILE_SERVER_URL.getBytes(StandardCharsets.UTF_8), "text/plain;charset=utf-8"));

        s.signedIn("GET /apk/getapkinfo", (req, acc) -> StubServer.Res.json(s.data.get("apk")));

        s.on("POST /school/search", req -> {
            String filter = nz(req.p("filter"));
            int start = Integer.parseInt(req.p("startCount"));
            int end = Integer.parseInt(req.p("endCount"));
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : s.list("schools")) {
                if (str(e.getAsJsonObject(), "school_name").contains(filter)) {
                    found.add(e);
                }
            }
            JsonArray page = new JsonArray();
            for (JsonElement e : found.subList(Math.min(start, found.size()), Math.min(end, found.size()))) {
                page.add(e);
            }
            return StubServer.Res.json(page);
        });

        s.on("GET /server/checkClassCode", req -> {
            JsonObject c = s.find("classes", "classCode", nz(req.p("classCode")));
            if (c == null) {
                return StubServer.Res.json(JsonNull.INSTANCE); // the app shows "enter a correct class code"
            }
            JsonObject o = new JsonObject();
            o.addProperty("classId", str(c, "classId"));
            o.addProperty("className", str(c, "className"));
            o.addProperty("schoolId", str(c, "schoolId"));
            return StubServer.Res.json(o);
        });

        s.on("GET /server/registerStudentInfo", req -> {
            JsonObject stu = student(s, req.p("classId"), req.p("stuNum"), req.p("stuName"));
            JsonObject c = s.find("classes", "classId", nz(req.p("classId")));
            if (stu == null || !str(c, "schoolId").equals(req.p("schoolId"))) {
                return result("FAIL", "学号或姓名与班级不符，请核对后再试", null);
            }
            JsonObject o = new JsonObject();
            o.addProperty("userId", str(stu, "studentId"));
            o.addProperty("stuNum", str(stu, "stuNum"));
            o.addProperty("stuName", str(stu, "stuName"));
            JsonArray parents = new JsonArray();
            for (JsonElement e : s.list("accounts")) {
                JsonObject acc = e.getAsJsonObject();
                if (acc.has("children") && acc.getAsJsonArray("children").contains(stu.get("studentId"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("userId", str(acc, "userId"));
                    p.addProperty("relName", str(acc, "relation"));
                    p.addProperty("phone", str(acc, "phoneNum"));
                    p.addProperty("email", str(acc, "email"));
                    p.addProperty("active", 1);
                    parents.add(p);
                }
            }
            o.add("patriarchSimpleInfos", parents);
            // a pupil with bound parents is refused with them: a bound parent adds others (注册与变更)
            if (parents.size() > 0) {
                return result("FAIL", "该学生已有家长注册，请由已注册的家长添加", o);
            }
            return result("SUCCESS", "学生信息正确", o);
        });

        // registration (type 01) and the bound-parent changes (type 03) ask for a code here
        s.on("POST /kaptcha/sendRegisterMessageValidatorCodeByApp", req -> {
            String to = nz(req.p("registerInfo"));
            if (to.isEmpty()) {
                return result("FAIL", "请输入手机号或邮箱", null);
            }
            if ("01".equals(req.p("type")) && s.byPhoneOrEmail(to) != null) {
                return result("FAIL", "该手机号或邮箱已注册", null);
            }
            return result("SUCCESS", "验证码已发送，请注意查收", session(s, sessions, to));
        });

        // forgotten password: the code goes to the phone or e-mail of an existing account
        s.on("POST /kaptcha/sendMessageValidatorCodeByApp", req -> {
            String to = nz(req.p("registerInfo"));
            if (s.byPhoneOrEmail(to) == null) {
                return result("FAIL", "该手机号或邮箱未绑定账号", null);
            }
            return result("SUCCESS", "验证码已发送", session(s, sessions, to));
        });

        s.on("POST /kaptcha/checkMessageCode", req -> {
            String session = nz(req.p("token"));
            String to = sessions.get(session);
            if (to == null || !to.equals(req.p("phone")) || !nz(req.p("messageCode")).equals(s.codes.get(to))) {
                return result("FAIL", "验证码错误，请重新输入", null);
            }
            checked.add(session);
            JsonArray children = new JsonArray();
            JsonObject acc = s.byPhoneOrEmail(to);
            for (JsonElement id : acc.has("children") ? acc.getAsJsonArray("children") : new JsonArray()) {
                JsonObject stu = s.find("students", "studentId", id.getAsString());
                JsonObject c = s.find("classes", "classId", str(stu, "classId"));
                JsonObject o = new JsonObject();
                o.addProperty("schoolName", str(s.find("schools", "school_id", str(c, "schoolId")), "school_name"));
                o.addProperty("className", str(c, "className"));
                o.addProperty("stuNum", str(stu, "stuNum"));
                o.addProperty("stuName", str(stu, "stuName"));
                children.add(o);
            }
            return result("SUCCESS", "验证成功，请设置新密码", children);
        });

        s.on("POST /account/resetPWDByBase", req -> {
            String session = nz(req.p("token"));
            if (!checked.contains(session)) {
                return result("FAIL", "请先验证手机号或邮箱", null);
            }
            String pwd = new String(Base64.getDecoder().decode(nz(req.p("newPass"))), StandardCharsets.UTF_8);
            String again = new String(Base64.getDecoder().decode(nz(req.p("confirmPass"))), StandardCharsets.UTF_8);
            if (!pwd.equals(again) || pwd.length() < 6 || pwd.length() > 20) {
                return result("FAIL", "两次密码不一致或不是6到20位", null);
            }
            JsonObject acc = s.byPhoneOrEmail(sessions.remove(session));
            checked.remove(session);
            acc.addProperty("password", pwd);
            acc.addProperty("loginFirst", false);
            return result("SUCCESS", "密码重置成功，请使用新密码登录", null);
        });

        s.on("POST /account/registerUserInfo", req -> {
            String to = nz(req.p("registerInfo"));
            String session = nz(req.p("token"));
            if (!to.equals(sessions.get(session)) || !nz(req.p("messageCode")).equals(s.codes.get(to))) {
                return result("FAIL", "验证码错误，请重新输入", null);
            }
            JsonObject stu = student(s, req.p("classId"), req.p("stuNum"), req.p("stuName"));
            if (stu == null || !str(stu, "studentId").equals(req.p("studentId"))) {
                return result("FAIL", "学生信息不正确", null);
            }
            String pwd = nz(req.p("password"));
            if (!pwd.equals(req.p("confirmPassword")) || pwd.length() < 6 || pwd.length() > 20) {
                return result("FAIL", "两次密码不一致或不是6到20位", null);
            }
            if (nz(req.p("relation")).isEmpty()) {
                return result("FAIL", "请选择您的身份", null);
            }
            if (s.byPhoneOrEmail(to) != null) {
                return result("FAIL", "该手机号或邮箱已注册", null);
            }
            sessions.remove(session);
            JsonObject acc = new JsonObject();
            acc.addProperty("userId", "p" + (s.list("accounts").size() + 1));
            acc.addProperty("userName", to);
            acc.addProperty("password", pwd);
            acc.addProperty("realName", str(stu, "stuName") + req.p("relation"));
            acc.addProperty(to.contains("@") ? "email" : "phoneNum", to);
            acc.addProperty("schoolId", req.p("schoolId"));
            acc.addProperty("role", "3");
            acc.addProperty("relation", req.p("relation"));
            acc.addProperty("loginFirst", false);
            JsonArray children = new JsonArray();
            children.add(str(stu, "studentId"));
            acc.add("children", children);
            s.list("accounts").add(acc);
            return result("SUCCESS", "注册成功，请登录", null);
        });
    }

    /** A fresh token for the account, and its record as the app's UserInfoJson reads it. */
    private static JsonObject signIn(StubServer s, JsonObject acc) {
        acc.addProperty("token", UUID.randomUUID().toString());
        JsonObject u = new JsonObject();
        for (String k : new String[]{"userId", "token", "realName", "nickName", "phoneNum", "email", "sign", "headUrl", "schoolId"}) {
            if (acc.has(k)) {
                u.add(k, acc.get(k));
            }
        }
        u.addProperty("school", str(s.find("schools", "school_id", str(acc, "schoolId")), "school_name"));
        u.addProperty("loginFirst", acc.has("loginFirst") && acc.get("loginFirst").getAsBoolean());
        JsonObject role = new JsonObject();
        String type = str(acc, "role");
        role.addProperty("roleId", type);
        role.addProperty("roleName", "3".equals(type) ? "家长" : "教师");
        role.addProperty("role_type", type);
        u.add("role", role);
        JsonArray students = new JsonArray();
        if (acc.has("children")) {
            for (JsonElement id : acc.getAsJsonArray("children")) {
                students.add(studentInfo(s, s.find("students", "studentId", id.getAsString())));
            }
        }
        u.add("students", students);
        JsonArray classes = new JsonArray();
        if (acc.has("classes")) {
            for (JsonElement id : acc.getAsJsonArray("classes")) {
                JsonObject c = new JsonObject();
                c.addProperty("className", str(s.find("classes", "classId", id.getAsString()), "className"));
                classes.add(c);
            }
        }
        u.add("classes", classes);
        return u;
    }

    /** A child as home shows it: school, class, head teacher and subjects. */
    private static JsonObject studentInfo(StubServer s, JsonObject stu) {
        JsonObject c = s.find("classes", "classId", str(stu, "classId"));
        JsonObject o = new JsonObject();
        o.addProperty("studentId", str(stu, "studentId"));
        o.addProperty("stuName", str(stu, "stuName"));
        o.addProperty("stuImg", str(stu, "stuImg"));
        o.addProperty("classId", str(c, "classId"));
        o.addProperty("className", str(c, "className"));
        o.addProperty("schoolId", str(c, "schoolId"));
        o.addProperty("schoolName", str(s.find("schools", "school_id", str(c, "schoolId")), "school_name"));
        o.addProperty("teaName", str(s.find("accounts", "userId", str(c, "headTeacher")), "realName"));
        JsonArray subjects = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("subjects")) {
            subjects.add(s.find("subjects", "subject_id", id.getAsString()));
        }
        o.add("subjects", subjects);
        return o;
    }

    private static JsonObject student(StubServer s, String classId, String stuNum, String stuName) {
        for (JsonElement e : s.list("students")) {
            JsonObject stu = e.getAsJsonObject();
            if (str(stu, "classId").equals(classId) && str(stu, "stuNum").equals(stuNum) && str(stu, "stuName").equals(stuName)) {
                return stu;
            }
        }
        return null;
    }

    /** Sends a new code to `to` (the log stands for the SMS / mail gateway); returns its session token. */
    private static String session(StubServer s, Map<String, String> sessions, String to) {
        s.sendCode(to);
        String session = UUID.randomUUID().toString();
        sessions.put(session, to);
        return session;
    }

    private static String decrypt(String base64) throws Exception {
        String pem = new String(Files.readAllBytes(new File(PRIVATE_KEY).toPath()), StandardCharsets.US_ASCII);
        byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }


}
