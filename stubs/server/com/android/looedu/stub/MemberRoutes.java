/*
 * Part of the back end's stand-in (see StubServer): the shop (membership, value-added products, orders
 * signed for Alipay / WeChat Pay, the free policy, the payment status), the contacts (the child's teachers,
 * the parents' groups) and the class timetable. Data: seed.json "products", "freePolicies", "payOrders",
 * "teacherContacts", "parentGroups", "syllabus".
 *
 * Billing stays unpaid. What was bought is HomeworkRoutes' "purchases" (product codes per child): a product
 * counts as bought when all its "codes" are there, and only a test's own call to pay(...) (or
 * HomeworkRoutes.purchase) puts them there. Signing an order does not pay it, /buy_center/get_pay_status
 * answers FAIL until then, and /buy_center/free_sale_policy grants only a policy listed in "freePolicies"
 * (none: the shop offers no free policy).
 *
 * seed "products": {productId, productName, salePolicyId, salePolicyName, salePolicyPriceId, originalPrice,
 *   price, codes [purchase codes it gives], member (the membership get_member_info shows), color (its
 *   picture, RGB hex), detail (get_product_detail's text)}.
 * seed "teacherContacts": {classId, user_id (a teacher account's userId), subject_id, phone1, phone2 (the
 *   numbers the teacher left in the class directory, may be empty)}; the class master is classes.headTeacher.
 * seed "parentGroups": {groupId (also the chat room's name), groupName, classId}: a parent sees the groups of
 *   the classes of his children.
 * seed "syllabus": {syllabus_id, classId, syllabus_type ("1" class, "2" personal), syllabus_type_name,
 *   learn_year, teacher_id, daysAgo (last update, days before today), time "HH:mm:ss"}.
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

import static com.android.looedu.stub.StubServer.isParentOf;
import static com.android.looedu.stub.StubServer.nz;
import static com.android.looedu.stub.StubServer.result;
import static com.android.looedu.stub.StubServer.str;

public final class MemberRoutes {
    /** The shop's merchant keys, made per server: the Alipay order is RSA2-signed, the WeChat one MD5-signed. */
    private static KeyPair alipayKey;
    private static final String WECHAT_KEY = UUID.randomUUID().toString().replace("-", "");

    private MemberRoutes() {
    }

    static void register(final StubServer s) {
        // SaleCenterApi.getMemberInfo: the membership product, alreadyBuy when the child has it
        s.signedIn("GET /buy_center/get_member_info", (req, acc) -> {
            String child = nz(req.p("userId"));
            if (!isParentOf(acc, child)) {
                return StubServer.Res.status(403, "not your child");
            }
            for (JsonElement e : s.list("products")) {
                if (e.getAsJsonObject().has("member") && e.getAsJsonObject().get("member").getAsBoolean()) {
                    return StubServer.Res.json(product(s, e.getAsJsonObject(), child));
                }
            }
            return StubServer.Res.json(JsonNull.INSTANCE);
        });

        // SaleCenterApi.getProductList: Page {result}, the value-added products (not the membership)
        s.signedIn("GET /buy_center/show_buy_page", (req, acc) -> {
            String child = nz(req.p("userId"));
            if (!isParentOf(acc, child)) {
                return StubServer.Res.status(403, "not your child");
            }
            int page = Math.max(1, intOr(req.p("currentPage"), 1));
            int size = Math.max(1, intOr(req.p("pageShow"), 10));
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("member") || !p.get("member").getAsBoolean()) {
                    all.add(product(s, p, child));
                }
            }
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                result.add(all.get(i));
            }
            JsonObject o = new JsonObject();
            o.add("result", result);
            return StubServer.Res.json(o);
        });

        // SaleCenterApi.getProductDetail: a JSON string
        s.signedIn("GET /buy_center/get_product_detail", (req, acc) -> {
            JsonObject p = s.find("products", "productId", nz(req.p("productId")));
            return p == null ? StubServer.Res.status(404, "no such product") : StubServer.Res.json(str(p, "detail"));
        });

        s.on("GET /buy_center/image/*", req -> {
            JsonObject p = s.find("products", "productId", req.rest.length == 0 ? "" : req.rest[0].replace(".png", ""));
            return p == null ? StubServer.Res.status(404, "no such picture")
                    : StubServer.Res.bytes(banner(Integer.parseInt(str(p, "color"), 16)), "image/png");
        });

        // SaleCenterApi.getAlipaySign: EditResult, resultData the signed order string for PayTask.payV2
        s.signedIn("GET /buy_center/alipay_app", (req, acc) -> order(s, req, acc, "alipay"));

        // SaleCenterApi.getWechartpaySign: EditResult, resultData {appid, partnerid, prepayid, package, noncestr, timestamp, sign}
        s.signedIn("GET /buy_center/wxpay_app", (req, acc) -> order(s, req, acc, "wxpay"));

        // SaleCenterApi.getFreeSalePolicy: EditResult; only a policy the shop offers free is granted
        s.signedIn("POST /buy_center/free_sale_policy", (req, acc) -> {
            String child = nz(req.p("userId"));
            JsonObject p = s.find("products", "salePolicyPriceId", nz(req.p("salePolicyPriceId")));
            if (!isParentOf(acc, child) || p == null) {
                return result("FAIL", "没有该商品", null);
            }
            if (bought(s, p, child)) {
                return result("FAIL", "您已购买过该商品", null);
            }
            if (p.get("price").getAsFloat() > 0 || !s.list("freePolicies").contains(p.get("salePolicyPriceId"))) {
                return result("FAIL", "该商品暂无免费开通的活动", null);
            }
            for (JsonElement code : p.getAsJsonArray("codes")) {
                HomeworkRoutes.purchase(s, child, code.getAsString());
            }
            return result("SUCCESS", "开通成功", null);
        });

        // SaleCenterApi.getRealPayResult: EditResult SUCCESS once the child has the product, FAIL before
        s.signedIn("GET /buy_center/get_pay_status", (req, acc) -> {
            String child = nz(req.p("userId"));
            JsonObject p = s.find("products", "salePolicyPriceId", nz(req.p("salePolicyPriceId")));
            if (!isParentOf(acc, child) || p == null) {
                return result("FAIL", "没有该订单", null);
            }
            return bought(s, p, child) ? result("SUCCESS", "支付成功", null) : result("FAIL", "未支付", null);
        });

        // ContractService.getTeacherContacts: the teachers of the child's class
        s.signedIn("GET /server/teacherContacts", (req, acc) -> {
            String child = nz(req.p("studentId"));
            JsonObject stu = s.find("students", "studentId", child);
            if (!str(acc, "userId").equals(req.p("patriarchId")) || !isParentOf(acc, child)
                    || !str(stu, "classId").equals(req.p("classId"))) {
                return StubServer.Res.status(403, "not your child");
            }
            JsonObject c = s.find("classes", "classId", str(stu, "classId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("teacherContacts")) {
                JsonObject t = e.getAsJsonObject();
                if (!str(t, "classId").equals(str(c, "classId"))) {
                    continue;
                }
                JsonObject tea = s.find("accounts", "userId", str(t, "user_id"));
                JsonObject o = new JsonObject();
                o.addProperty("user_id", str(t, "user_id"));
                o.addProperty("teacher_name", str(tea, "realName"));
                o.addProperty("head_url", str(tea, "headUrl"));
                o.addProperty("subject_name", str(s.find("subjects", "subject_id", str(t, "subject_id")), "subject_name"));
                o.addProperty("is_class_master", str(t, "user_id").equals(str(c, "headTeacher")));
                o.addProperty("phone1", str(t, "phone1"));
                o.addProperty("phone2", str(t, "phone2"));
                list.add(o);
            }
            return StubServer.Res.json(list);
        });

        // ContractService.getGroupContacts: the groups of the classes of the parent's children
        s.signedIn("GET /group/getGroupByPatriId", (req, acc) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("parentGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (inClass(s, acc, str(g, "classId"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("groupId", str(g, "groupId"));
                    o.addProperty("groupName", str(g, "groupName"));
                    list.add(o);
                }
            }
            return StubServer.Res.json(list);
        });

        // OtherFunctionService.getCurriculumScheduleByType: SyllabusPojo of the class and type, null for none
        s.signedIn("GET /syllabus/getSyllabusImage", (req, acc) -> {
            String classId = nz(req.p("classId"));
            if (!inClass(s, acc, classId)) {
                return StubServer.Res.status(403, "not your child's class");
            }
            for (JsonElement e : s.list("syllabus")) {
                JsonObject y = e.getAsJsonObject();
                if (str(y, "classId").equals(classId) && str(y, "syllabus_type").equals(req.p("syllabusType"))) {
                    return StubServer.Res.json(syllabus(s, y));
                }
            }
            return StubServer.Res.json(JsonNull.INSTANCE);
        });

        s.on("GET /syllabus/image/*", req -> {
            JsonObject y = s.find("syllabus", "syllabus_id", req.rest.length == 0 ? "" : req.rest[0].replace(".png", ""));
            return y == null ? StubServer.Res.status(404, "no such timetable") : StubServer.Res.bytes(timetable(), "image/png");
        });
    }

    // ---- for tests ----

    /**
     * Marks the product of `salePolicyPriceId` as paid for the child, as the payment provider's notice
     * would: only a test's own call does this. The status turns paid, the member info shows it.
     */
    public static void pay(StubServer s, String studentId, String salePolicyPriceId) {
        synchronized (s) {
            JsonObject p = s.find("products", "salePolicyPriceId", salePolicyPriceId);
            for (JsonElement code : p.getAsJsonArray("codes")) {
                HomeworkRoutes.purchase(s, studentId, code.getAsString());
            }
            for (JsonElement e : s.list("payOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "userId").equals(studentId) && str(o, "salePolicyPriceId").equals(salePolicyPriceId)) {
                    o.addProperty("status", "TRADE_SUCCESS");
                }
            }
        }
    }

    // ---- answers ----

    /** A new order for the child's product, kept in "payOrders" (unpaid), and what the channel's SDK needs. */
    private static StubServer.Res order(StubServer s, StubServer.Req req, JsonObject acc, String channel) throws Exception {
        String child = nz(req.p("userId"));
        JsonObject p = s.find("products", "salePolicyPriceId", nz(req.p("salePolicyPriceId")));
        if (!isParentOf(acc, child) || p == null) {
            return result("FAIL", "没有该商品", null);
        }
        if (bought(s, p, child)) {
            return result("FAIL", "您已购买过该商品", null);
        }
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Calendar.getInstance().getTime())
                + (s.list("payOrders").size() + 1);
        JsonObject o = new JsonObject();
        o.addProperty("outTradeNo", tradeNo);
        o.addProperty("channel", channel);
        o.addProperty("userId", child);
        o.addProperty("salePolicyPriceId", str(p, "salePolicyPriceId"));
        o.addProperty("amount", String.format(Locale.ROOT, "%.2f", p.get("price").getAsFloat()));
        o.addProperty("status", "WAIT_BUYER_PAY");
        s.list("payOrders").add(o);
        if ("alipay".equals(channel)) {
            return result("SUCCESS", "下单成功", new JsonPrimitive(alipayOrder(o, str(p, "productName"))));
        }
        return result("SUCCESS", "下单成功", wxpayOrder(o));
    }

    /** The order string PayTask.payV2 takes: the app parameters, URL-encoded, RSA2-signed. */
    private static String alipayOrder(JsonObject order, String subject) throws Exception {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", str(order, "outTradeNo"));
        biz.addProperty("total_amount", str(order, "amount"));
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", "2016000000000000");
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Calendar.getInstance().getTime()));
        params.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(alipayKey().getPrivate());
        sig.update(plain.toString().getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(sig.sign());
        return encoded.append("&sign=").append(URLEncoder.encode(sign, "UTF-8")).toString();
    }

    /** What PayReq takes, signed as WeChat Pay signs: MD5 of the sorted parameters and the merchant key. */
    private static JsonObject wxpayOrder(JsonObject order) throws Exception {
        Map<String, String> params = new TreeMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.put("package", "Sign=WXPay");
        params.put("partnerid", "1900000109");
        // The prepay id is made here from the trade number. In WeChat Pay it is issued by the
        // unified order call, so the WeChat app would not accept this one for a real payment.
        params.put("prepayid", "wx" + str(order, "outTradeNo"));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
            o.addProperty(e.getKey(), e.getValue());
        }
        plain.append("key=").append(WECHAT_KEY);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(plain.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        o.addProperty("sign", hex.toString());
        return o;
    }

    /**
     * The key pair is made on first use and kept only while the process runs. Alipay checks an
     * order's sign against the public key the merchant registered with it, and this key is never
     * registered.
     */
    private static synchronized KeyPair alipayKey() throws Exception {
        if (alipayKey == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            alipayKey = g.generateKeyPair();
        }
        return alipayKey;
    }

    /** SaleProductPojo of the product for the child. */
    private static JsonObject product(StubServer s, JsonObject p, String child) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"salePolicyId", "salePolicyName", "productId", "productName", "salePolicyPriceId"}) {
            o.addProperty(k, str(p, k));
        }
        o.addProperty("originalPrice", p.get("originalPrice").getAsFloat());
        o.addProperty("price", p.get("price").getAsFloat());
        o.addProperty("imgUrl", "/buy_center/image/" + str(p, "productId") + ".png");
        o.addProperty("alreadyBuy", bought(s, p, child));
        return o;
    }

    private static JsonObject syllabus(StubServer s, JsonObject y) {
        JsonObject c = s.find("classes", "classId", str(y, "classId"));
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -y.get("daysAgo").getAsInt());
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
        JsonObject o = new JsonObject();
        o.addProperty("syllabus_id", str(y, "syllabus_id"));
        o.addProperty("syllabus_type", str(y, "syllabus_type"));
        o.addProperty("syllabus_type_name", str(y, "syllabus_type_name"));
        o.addProperty("class_id", str(c, "classId"));
        o.addProperty("class_name", str(c, "className"));
        o.addProperty("schoolId", str(c, "schoolId"));
        o.addProperty("learn_year", str(y, "learn_year"));
        o.addProperty("teacher_id", str(y, "teacher_id"));
        o.addProperty("teacher_name", str(s.find("accounts", "userId", str(y, "teacher_id")), "realName"));
        o.addProperty("syllabus_img", "/syllabus/image/" + str(y, "syllabus_id") + ".png");
        o.addProperty("available", "1");
        o.addProperty("update_time", day + " " + str(y, "time"));
        o.addProperty("update_time_Str", day);
        return o;
    }

    // ---- pictures ----

    /** The product's picture: a band of its colour. */
    private static byte[] banner(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(48, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 24; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    /** A timetable: a white grid of 5 days by 6 lessons on a grey header row and column. */
    private static byte[] timetable() throws IOException {
        BufferedImage img = new BufferedImage(61, 71, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 61; x++) {
            for (int y = 0; y < 71; y++) {
                boolean line = x % 10 == 0 || y % 10 == 0;
                boolean header = x < 10 || y < 10;
                img.setRGB(x, y, line ? 0x333333 : header ? 0xCCCCCC : 0xFFFFFF);
            }
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    /** Whether the child has every code the product gives. */
    private static boolean bought(StubServer s, JsonObject p, String child) {
        for (JsonElement code : p.getAsJsonArray("codes")) {
            if (!HomeworkRoutes.bought(s, child, code.getAsString())) {
                return false;
            }
        }
        return true;
    }

    /** Whether the account is a parent of a child in the class, or a teacher of it. */
    private static boolean inClass(StubServer s, JsonObject acc, String classId) {
        if (acc.has("classes") && acc.getAsJsonArray("classes").contains(new JsonPrimitive(classId))) {
            return true;
        }
        if (acc.has("children")) {
            for (JsonElement id : acc.getAsJsonArray("children")) {
                if (classId.equals(str(s.find("students", "studentId", id.getAsString()), "classId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int intOr(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }


}
