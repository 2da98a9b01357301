/*
 * Gathers app-wide constants and small helpers: SDK keys, VIP product codes, upgrade-dialog texts,
 * intent extra keys, question-type normalization, and getters for working directories on external
 * storage. The Lanvatia key and secret are mutable statics whose setters ignore empty input, so a
 * value set at run time replaces the compiled default. Each directory getter creates its folder
 * when missing and returns the path string.
 */
package com.android.looedu.homework.app.stu_homework;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class StuContents {
    // Bugly appid
    public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
    // Bugly appKey
    public static final String BUGLY_APPKEY = "YOUR_BUGLY_APP_KEY";

    //微信APPID
    public static final String WECHART_APP_ID = "YOUR_WECHAT_APP_ID";

    //应用宝获取渠道时，服务端要求的code
    public static final String YYB_CHANNEL_CODE = "1002871";

    /**
     * The value 1 marks a forced upgrade; it is a mutable static, not a final constant.
     */
    public static int MUST_UPDATE = 1;//强制升级

    /**
     * VIP product codes compared against product identifiers; only some carry a meaning comment.
     */
    public static final String VIP_YYZW = "YYZW";//英语作文
    public static final String VIP_ZZCTB = "ZZCTB";
    public static final String VIP_DZCTB = "DZCTB";
    public static final String VIP_XXFC = "XXFC";
    public static final String VIP_ZYSJ = "ZYSJ";//作业视角
    public static final String VIP_DTB = "DTB";
    public static final String VIP_KY = "KY";//口语

    //Lanvatia SDK APPKEY
    public static String LANVATIA_APPKEY = "YOUR_LANVATIA_APP_KEY";

    //Lanvatia SDK secretKEY
    public static String LANVATIA_SECRETKEY = "YOUR_LANVATIA_SECRET_KEY";

    //Lanvatia userid
    public static final String LANVATIA_USERID = "lanvatia_userid";

    //Lanvatia AIEngine配置文件
    public static final String LANVATIA_AIENGINE = "aiengine.provision";

    //Lanvatia 分类Resource zip包
    public static final String LANVATIA_RESOURCE = "Resource.zip";

    //Lanvatia 分类Resource 目录名
    public static final String LANVATIA_RESOURCE_NAME = "Resource";

    // 更新相关的
    public static String APP_UPDATE_TITLE = "升级提示";
    public static String APP_UPDATE_MUST_EXT_MSG = "发现新版本，该版本有重要更新，为保证您的正常使用，请升级到最新版本！";
    public static String APP_UPDATE_EXT_MSG = "发现新版本，请及时升级！";
    public static String APP_UPDATE_CANCLE = "下次再说";
    public static String APP_UPDATE_OK = "现在升级";

    public static String getLanvatiaAppkey() {
        return LANVATIA_APPKEY;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so such input keeps the previous key.
     */
    public static void setLanvatiaAppkey(String appkey) {
        if (!TextUtils.isEmpty(appkey))
            LANVATIA_APPKEY = appkey;
    }

    public static String getLanvatiaSecretkey() {
        return LANVATIA_SECRETKEY;
    }

    /**
     * Same rule as setLanvatiaAppkey: null or empty input leaves the current secret in place.
     */
    public static void setLanvatiaLanvatiaSecretkey(String secretkey) {
        if (!TextUtils.isEmpty(secretkey))
            LANVATIA_SECRETKEY = secretkey;
    }

    /**
     * Source flags: 0 for data from the network, 1 for local data.
     */
    public static int FROM_NET = 0;
    public static int FROM_LOCAL = 1;
    public static int FILL_ANSWER_IMG_HEIGHT = 70;
    public static int SHORT_ANSWER_IMG_HEIGHT = 130;

    /**
     * Normalizes a question type given either as its name or as a two-digit code, e.g. "04" and
     * "tiankong" both return "tiankong". Null and any unmatched value return "meiyoucitixing". The
     * comparisons call equals on the literal, so a null code does not throw.
     */
    public static String switchQuestionType(String code) {
        if ("xuanze".equals(code) || "01".equals(code)) {
            return "xuanze";//选择题
        } else if ("panduan".equals(code) || "02".equals(code)) {
            return "panduan";//判断题
        } else if ("duoxuan".equals(code) || "03".equals(code)) {
            return "duoxuan";//多选题
        } else if ("tiankong".equals(code) || "04".equals(code)) {
            return "tiankong";//填空题
        } else if ("jianda".equals(code) || "05".equals(code)) {
            return "jianda";//简答题
        } else if ("zuowen_cn".equals(code) || "06".equals(code)) {
            return "zuowen_cn";//作文题
        } else if ("zuowen_en".equals(code) || "07".equals(code)) {
            return "zuowen_en";//作文题
        } else {
            return "meiyoucitixing";
        }
    }

    public static final String EXTRA_PRODUCT = "extra_product";
    public static final String EXTRA_ORAL_READED = "extra_oral_readed";
    public static final String EXTRA_ORAL_SCORE = "extra_oral_score";

    public static final String EXTRA_HOMEWORK_ANSWER = "extra_homework_answer";

    /**
     * Builds the path under the external storage root and calls mkdirs when it is missing,
     * ignoring the result, so the path is returned even if creation failed. This path ends in "/",
     * unlike the spoken and ebook directories below.
     */
    public static String getVoiceDir() {
        String dir = Environment.getExternalStorageDirectory() + "/looedu/stu/voice/";
        File dirs = new File(dir);
        if (!dirs.exists())
            dirs.mkdirs();
        return dir;
    }

    /**
     * No trailing slash, so callers must add a separator before a file name.
     */
    public static String getSpokenDownloadDir() {
        String dir = Environment.getExternalStorageDirectory() + "/looedu/stu/spoken/download";
        File dirs = new File(dir);
        if (!dirs.exists())
            dirs.mkdirs();
        return dir;
    }

    public static String getSpokenVoiceDir() {
        String dir = Environment.getExternalStorageDirectory() + "/looedu/stu/spoken/voice";
        File dirs = new File(dir);
        if (!dirs.exists())
            dirs.mkdirs();
        return dir;
    }

    public static String getSpokenUploadVoiceDir() {
        String dir = Environment.getExternalStorageDirectory() + "/looedu/stu/spoken/upload";
        File dirs = new File(dir);
        if (!dirs.exists())
            dirs.mkdirs();
        return dir;
    }

    public static String getWrongQuestionBookDir() {
        String dir = Environment.getExternalStorageDirectory() + "/looedu/stu/ebook";
        File dirs = new File(dir);
        if (!dirs.exists())
            dirs.mkdirs();
        return dir;
    }

    /**
     * Ends in "/", so a file name can be appended directly.
     */
    public static String getExampaperDir() {
        String dir = Environment.getExternalStorageDirectory() + "/looedu/stu/exampaper/";
        File dirs = new File(dir);
        if (!dirs.exists())
            dirs.mkdirs();
        return dir;
    }

    /**
     * Same pattern: creates the folder if missing and returns a path ending in "/".
     */
    public static String getHomeworkPdfDir() {
        String dir = Environment.getExternalStorageDirectory() + "/looedu/stu/pdf/";
        File dirs = new File(dir);
        if (!dirs.exists())
            dirs.mkdirs();
        return dir;
    }

}
