/*
 * Holds the app's shared constants and process-wide static state: key strings, question-type
 * codes, status codes, server URLs and external-storage folder paths. Two static blocks run in
 * textual order when the class loads and fill the lookup tables eType2cType, objectiveStrList and
 * questionTypeCn. The folder paths are fixed at class load from the external storage root, and
 * each folder getter creates its folder on demand before returning the path. The is/whether
 * predicates sort a question-type code into title, objective or subjective groups, and they accept
 * both the two-digit form and the word form.
 */
package com.android.looedu.homework_lib;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseContents {

    /**
     * These are plain key strings. Nothing in this class reads or writes values under them.
     */
    public static final String SP_USER_NAME = "userName";
    public static final String SP_USER_TOKEN = "userToken";
    public static final String SP_URL = "base_url";
    public static final String SP_SCHOOL_NAME = "school_name";
    public static final String SP_SCHOOL_ID = "sp_school_id";
    public static final String SP_FIRST_LOGIN = "first_login";
    public static final String SP_USER_PASSWORD = "userPassword";
    public static final String SP_USE_TIMES = "sp_use_times";

    public static final int RESET_PWD_PROMPT_TIMES = 3;

    /**
     * These word codes are the same strings that eType2cType yields as values and that the
     * predicates below accept.
     */
    public static final String QUESTION_TYPE_CHOICE = "xuanze";
    public static final String QUESTION_TYPE_MULCHOICE = "duoxuan";
    public static final String QUESTION_TYPE_DETERMINE = "panduan";
    public static final String QUESTION_TYPE_FILL = "tiankong";
    public static final String QUESTION_TYPE_ANSWER = "jianda";
    public static final String QUESTION_TYPE_WRITE_CN = "zuowen_cn";
    public static final String QUESTION_TYPE_WRITE_EN = "zuowen_en";
    public static final String QUESTION_TYPE_QIANTAO = "qiantao";
    public static final String QUESTION_TYPE_CHAPTER = "zhangjie";

    /**
     * These negative codes cannot collide with the positive corner codes below, so one int can
     * carry either kind of result.
     */
    public static int RECOGNIZE_BLANK_ERROR = -3;  //框内空白
    public static int RECOGNIZE_NO_QUESTION_ERROR = -4;  //框内没有问题
    public static int RECOGNIZE_NO_PERMISSION = -5;  //无识别权限类型


    /**
     * The four corner codes are distinct powers of two (1, 2, 4, 8), so any set of them added or
     * OR-ed together gives a unique value. For example, top-left plus bottom-right is 1 + 4 = 5.
     */
    public static int RECOGNIZE_NO_LT = 1;  //左上角识别标记失败
    public static int RECOGNIZE_NO_RT = 2;  //右上角识别标记失败
    public static int RECOGNIZE_NO_RB = 4;  //右下角识别标记失败
    public static int RECOGNIZE_NO_LB = 8;  //左下角识别标记失败
    public static int RECOGNIZE_NO_RESULT = 5;


    public static final int MOST_TIMES = 3; //手机最大连接服务器次数
    public static final int ANSWER_CHECK_REQUEST_CODE = 1001;//批改完成，返回码
    public static final int CONNECTION_ERROR_CODE = 600; //最大错误链接请求码

    /**
     * 200 * 1024 evaluates to 204800. The field is not final, so it can be changed at runtime for
     * every user of the class.
     */
    public static int MIN_COMPRESS_VALUE = 200 * 1024;

    /**
     * These are mutable public statics starting at 0, shared by all code in the process. This
     * class never resets them.
     */
    public static int childIndex = 0;
    public static int classIndex = 0;



    /**
     * These start empty and change only through setBaseUrl/setSchoolUrl or direct assignment. The
     * getters return whatever was stored last, with no fallback.
     */
    public static String BASE_URL = "";
    public static String SCHOOL_URL = "";
    public static String SCHEME = "looedu";
    public static String QUERY_PARAMETER_USERNAME = "username";
    public static String QUERY_PARAMETER_ISEXTERNAL = "isExternal";
    public static String QUERY_PARAMETER_BASEURL = "baseUrl";


    public static String DEFAULT_PASSWORD = "123456";
    public static final String DEFAULT_PWD = "123456";

    /**
     * This is a relative path with no host, and it ends in "homeworkId=", so an id appended to it
     * becomes the query value.
     */
    public static String XML_DOWNLOAD_URL = "/homework/downloadAnswersheetXml?homeworkId=";
    /**
     * The concatenation runs once at class load, while BASE_URL is still empty. The field
     * therefore holds only the relative path, and a later setBaseUrl does not change it.
     */
    public static String NEW_APK_DOWNLOAD_URL = BASE_URL + "/apk/download?apkName=";
    public static String ATTACHMENT_DOWNLOAD_URL = "/homework/attach/download";


    /**
     * After the second static block this holds exactly the six codes that isObjectQuestion
     * accepts, in word and two-digit form.
     */
    public static List<String> objectiveStrList = new ArrayList<String>();//客观题类型

    /**
     * This maps the two-digit codes listed under EXAMPAPER_TYPE_* to the word codes under
     * QUESTION_TYPE_*, and it is filled by the first static block.
     */
    public static Map<String, String> eType2cType = new HashMap<String, String>();//手机字段到服务器字段类型转换

    public static String USER_FILE = "user.dat";//读取用户信息，用于后面忘记密码时获取用户信息

    public static String GROUP_NOMAL = "01";//教育局，地区，学校
    public static String GROUP_CUSTOMIZATION = "02";//跨地区


    static {

        // This block runs before the second one because static initializers execute in source
        // order.
        eType2cType.put("01", "xuanze");
        eType2cType.put("02", "panduan");
        eType2cType.put("03", "duoxuan");
        eType2cType.put("04", "tiankong");
        eType2cType.put("05", "jianda");
        eType2cType.put("06", "zuowen_cn");
        eType2cType.put("07", "zuowen_en");
        eType2cType.put("09", "qiantao");
        // Both "08" and "10" map to "zhangjie", so the table cannot be reversed uniquely. A
        // reverse lookup of "zhangjie" has two candidate keys.
        eType2cType.put("08", "zhangjie");
        eType2cType.put("10", "zhangjie");


    }

    /****************************mobile_p_t_exam_item表字段翻译*****************************************/
    public static final String EXAMPAPER_TYPE_CHOICE = "01";//单选
    public static final String EXAMPAPER_TYPE_DETERMINE = "02";//判断
    public static final String EXAMPAPER_TYPE_MULCHOICE = "03";//多选
    public static final String EXAMPAPER_TYPE_FILL = "04";//填空
    public static final String EXAMPAPER_TYPE_ANSWER = "05";//简答
    public static final String EXAMPAPER_TYPE_WRITE_CN = "06";//中文作文
    public static final String EXAMPAPER_TYPE_WRITE_EN = "07";//英文作文
    public static final String EXAMPAPER_TYPE_QIANTAO = "09";//嵌套
    public static final String EXAMPAPER_TYPE_CHAPTER = "08";//章节
    public static final String EXAMPAPER_TYPE_TITLE = "10";//标题

    /**
     * These are float defaults, one per subjective kind. Fill is 3, short answer 10, Chinese
     * writing 60 and English writing 15.
     */
    public static final float ANSWER_DEFULT_SCORE = 10.0F;//简答默认分值
    public static final float FILL_DEFULT_SCORE = 3.0F;//填空默认分值
    public static final float WRITE_CN_DEFULT_SCORE = 60.0F;//中文作文默认分值
    public static final float WRITE_EN_DEFULT_SCORE = 15.0F;//英文作文默认分值

    /**
     * Declared directly above the block that fills it. That block must stay below this
     * declaration, because Java rejects a static initializer that uses a field's simple name
     * before the field is declared.
     */
    public static HashMap<String, String> questionTypeCn = new HashMap<String, String>();//问题类型中文
    static {
        // This block also fills objectiveStrList, which is declared higher up. questionTypeCn gets
        // both key forms, so a label lookup works whether the caller has "01" or "xuanze".
        objectiveStrList.add("xuanze");
        objectiveStrList.add("duoxuan");
        objectiveStrList.add("panduan");
        objectiveStrList.add("01");
        objectiveStrList.add("02");
        objectiveStrList.add("03");
        questionTypeCn.put("xuanze", "单选");
        questionTypeCn.put("panduan", "判断");
        questionTypeCn.put("duoxuan", "多选");
        questionTypeCn.put("tiankong", "填空");
        questionTypeCn.put("jianda", "简答（计算）");
        questionTypeCn.put("zuowen_cn", "语文作文");
        questionTypeCn.put("zuowen_en", "英语作文");
        questionTypeCn.put("zhangjie", "章节");
        questionTypeCn.put("qiantao", "嵌套");
        questionTypeCn.put("01", "单选");
        questionTypeCn.put("02", "判断");
        questionTypeCn.put("03", "多选");
        questionTypeCn.put("04", "填空");
        questionTypeCn.put("05", "简答（计算）");
        questionTypeCn.put("06", "语文作文");
        questionTypeCn.put("07", "英语作文");
        questionTypeCn.put("08", "章节");
        questionTypeCn.put("09", "嵌套题");
        questionTypeCn.put("10", "标题");
    };


    /**
     * Role codes are strings, not ints, so compare them with equals. These fields are not final,
     * and any code can reassign them.
     */
    public static String TEACHER = "5";// 角色 老师
    public static String PATRIARCH = "3";// 角色 家长


    public static String EXTRA_SUBJECTIVE_IS_CARD_RESULT = "extra_subjective_is_card_result";

    public static String EXTRA_QUESTION_ID = "extra_question_id";
    public static String EXTRA_QUESTION_ORDER = "extra_question_order";

    public static final String EXTRA_SUBJECTIVE_IS_FROM_LOCAL = "extra_subjective_is_from_local";//对应主观题是从本地解析xml(传题必须为true)

    public static final String EXTRA_SHOW_ANSWER = "extra_show_answer";//是否要显示答案
    public static final String EXTRA_SUBJECT_ID = "extra_subject_id";
    /********************批改相关***************************************/
    public static final String EXTRA_CORRECT_ROOTPATH = "extra_correct_rootpath";//批改根文件路径
    public static final String EXTRA_CORRECT_TYPE = "extra_correct_type";//批改题目类型
    public static final String EXTRA_CORRECT_REMARK_LIST = "extra_correct_remark_list";//批改打钩列表
    public static final String EXTRA_CORRECT_ISCORRECTED = "extra_correct_iscorrected";//是否已经改错，用于控制题目可否变更批改类型
    public static final String EXTRA_CORRECT_CLASSID = "extra_correct_classid";//手机端存储的班级id，用于家长的关联学生获取错志本使用

    public static final String INTENT_SHOW_PICTURE = "intent_show_picture";//筛选图片
    public static final String INTENT_SHOW_CORRECT_RESULT = "intent_show_correct_result";//显示批改结果



    /******************图片存储地址**************************************/
    public static final String preDir = Environment
            .getExternalStorageDirectory() + "/" + "looedu";

    /**
     * Every folder path is built from preDir, and preDir is computed once when the class loads.
     * Each path ends in "/", so a file name can be appended directly.
     */
    public static final String homeworkDir = preDir + "/stu/homework/";


    /**
     * cropedDir is nested inside cropDir. cacheDir sits under preDir/cache even though it also
     * ends in /crop/.
     */
    public static final String cropDir = preDir + "/crop/";
    public static final String cropedDir = preDir + "/crop/croped/";
    public static final String cacheDir = preDir + "/cache/crop/";
    public static final String crashDir = preDir + "/crash/";

    public static final String errorFilePath = preDir + "/error/";

    public static final String exampaperDir = preDir + "/exampaper/";
    public static final String exampaperCompressDir = preDir + "/exampaper/compress/";


    public static final String notificationDir = preDir + "/stu/notification/";

    public static final String drawPathCacheDir = preDir + "/cache/drawPath/";

    public static final String attachmentDir = preDir + "/attachment/";

    public static final String zipngimagepath = preDir + "/zipngimagepath/";

    /**
     * This returns SCHOOL_URL as stored. Before setSchoolUrl is called, that is the empty string.
     */
    public static String getSchoolUrl() {
        return SCHOOL_URL;
    }

    public static void setSchoolUrl(String schoolUrl) {
        SCHOOL_URL = schoolUrl;
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
    }

    /**
     * The folder getters all follow one pattern. mkdirs creates any missing parents, so the first
     * call also creates preDir. The result of mkdirs is ignored, so the path is returned even when
     * the folder could not be created.
     */
    public static String getNgZipDir() {
        File file = new File(zipngimagepath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return zipngimagepath;
    }


    public static String getHomeworkDir() {
        File file = new File(homeworkDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return homeworkDir;
    }

    public static String getCropDir() {
        File file = new File(cropDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cropDir;
    }

    /**
     * Creating cropedDir also creates its parent cropDir. A later getCropDir call then finds
     * cropDir already there and skips mkdirs.
     */
    public static String getCropedDir() {
        File file = new File(cropedDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cropedDir;
    }

    /**
     * This returns preDir + "/cache/crop/". It is a different folder from the one getCropDir
     * returns.
     */
    public static String getCacheDir() {
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cacheDir;
    }

    public static String getCrashDir() {
        File file = new File(crashDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return crashDir;
    }

    /**
     * This follows the same create-then-return pattern for the error folder.
     */
    public static String getErrorFilePath() {
        File file = new File(errorFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return errorFilePath;
    }

    public static String getExampaperDir() {
        File file = new File(exampaperDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return exampaperDir;
    }

    public static String getExampaperCompressDir() {
        File file = new File(exampaperCompressDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return exampaperCompressDir;
    }

    public static String getNotificationDir() {
        File file = new File(notificationDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return notificationDir;
    }


    /**
     * drawPathCacheDir shares the preDir/cache parent with cacheDir. Whichever of the two getters
     * runs first creates that parent.
     */
    public static String getDrawPathCacheDir() {
        File file = new File(drawPathCacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return drawPathCacheDir;
    }

    public static String getAttachmentDir() {
        File file = new File(attachmentDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return attachmentDir;
    }

    /**
     * FILE_SERVER_URL is a key name and FILE_SERVER_URL_DEFAULT is a fallback value. Neither is
     * copied into mFileServerBaseUrl by this class.
     */
    public static String FILE_SERVER_URL = "file_server_url";
    public static final String FILE_SERVER_URL_DEFAULT = "http://files.example/file-deal/";
    /**
     * This is null until setFileServerBaseUrl is called, so the getter returns null before then.
     */
    private static String mFileServerBaseUrl;

    public static String getFileServerBaseUrl() {
        return mFileServerBaseUrl;
    }

    public static void setFileServerBaseUrl(String str) {
        BaseContents.mFileServerBaseUrl = str;
    }

    // 标题、嵌套、章节类型均视为标题
    public static boolean whetherTitle(String type) {
        // This calls equals on the argument, so a null type throws NullPointerException. Among
        // word codes only "zhangjie" counts. Among two-digit codes "08", "09" and "10" count, so
        // whetherTitle("09") is true while whetherTitle("qiantao") is false.
        return type.equals("10") || type.equals("09") || type.equals("08") || type.equals("zhangjie");
    }

    // 客观题：单选、多选、判断
    public static boolean isObjectQuestion(String type) {
        // The literal is written first in each equals, so a null type returns false instead of
        // throwing. For example, isObjectQuestion("03") and isObjectQuestion("duoxuan") are both
        // true.
        boolean result = false;
        if ("xuanze".equals(type) || "duoxuan".equals(type) || "panduan".equals(type) || "01".equals(type)
                || "03".equals(type) || "02".equals(type)) {
            result = true;
        }
        return result;
    }

    // 主观题：填空、简答、作文
    public static boolean isSubjectQuestion(String type) {
        // The accepted set is exactly the union of isWriteQuestion, isFillQuestion and
        // isShortAnswerQuestion. It shares no code with isObjectQuestion, and codes "08", "09",
        // "10" fall in neither group.
        boolean result = false;
        if ("tiankong".equals(type) || "jianda".equals(type) || "zuowen_cn".equals(type) || "zuowen_en".equals(type)
                || "04".equals(type) || "05".equals(type) || "06".equals(type) || "07".equals(type)) {
            result = true;
        }
        return result;
    }

    /**
     * This accepts only the four writing codes. It is null-safe because each literal calls equals.
     */
    public static boolean isWriteQuestion(String type) {
        boolean result = false;
        if ("zuowen_cn".equals(type) || "zuowen_en".equals(type) || "06".equals(type) || "07".equals(type)) {
            result = true;
        }
        return result;
    }

    /**
     * "tiankong" and "04" both return true, and null returns false.
     */
    public static boolean isFillQuestion(String type) {
        boolean result = false;
        if ("tiankong".equals(type) || "04".equals(type)) {
            result = true;
        }
        return result;
    }

    /**
     * This accepts only "jianda" and "05", each also listed in isSubjectQuestion.
     */
    public static boolean isShortAnswerQuestion(String type) {
        boolean result = false;
        if ("jianda".equals(type) || "05".equals(type)) {
            result = true;
        }
        return result;
    }

    /**
     * The two JUMP_TO values are candidate values for the EXTRA_JUMP_TO_ACTIVITY key. They are not
     * final, so they can be reassigned.
     */
    public static String EXTRA_JUMP_TO_ACTIVITY = "extra_jump_to_activity";
    public static String JUMP_TO_HOMEWORK = "homework";
    public static String JUMP_TO_HOMEWORK_SCORE = "homeworkScore";
    public static final String EXTRA_IS_FIRST_CHANGE_PWD = "extra_is_first_change_pwd";
    public static final String EXTRA_IS_SHOW_PWD = "extra_is_show_pwd";

    /********************答案比对相关页面接收参数***************************************/
    public static final String EXTRA_IS_EXAMPAPER = "extra_is_exampaper";//是否是试卷批改模式
    public static final String EXTRA_CONTRACT_NAME = "extra_contract_name";//联系人名称
    public static final String EXTRA_CONTRACT_USER_ID = "extra_contract_user_id";//联系人用户id
    public static final String EXTRA_STUDENT_NUMBER = "extra_student_number";//考试的学生数量
    public static final String EXTRA_EXAMPAPER_IS_ANSWER_RESULT = "extra_exampaper_is_answer_result";//是否是答案解析批改模式
    public static final String EXTRA_EXAMPAPER_SUBJECTIVE_KEY = "extra_exampaper_subjective_key";//试卷模式跳转至主观题答案录入时的对应主观题key
    public static final String EXTRA_ANSWER_PAPER = "extra_answer_paper";
    public static final String EXTRA_RESULT_ANSWERS = "extra_result_answers";

    /************************登录***********************************/
    public static String IDENTIFYING_CODE_MSG = "验证码已发送，但由于网络或运营商原因会导致接收延时，请您耐心等待。\n如需帮助请联系客服。";//验证码发送信息

    /***************************教材同步要求的设置语文要求***************************/
    public static final String EXTRA_INFORMATION_TYPE = "extra_information_type";
    public static final String EXTRA_SUBJECT_NAME = "extra_subject_name";//学科名称
    public static final String EXTRA_GRADE_NAME = "extra_grade_name";//年级名称

    /**
     * This is an int length constant, and the value is 18.
     */
    public static final int CLASS_CODE_LEN = 18;//班级生成编码位数
    public static final String EXTRA_GROUP_MANAGE_MEMBERS = "extra_group_manage_members";

    /**********************教材同步*********************************/

    public static final String EXTRA_HOMEWORK = "extra_homework";
    public static final String EXTRA_STUDENT = "extra_student";
    public static final String EXTRA_HOMEWORK_NAME = "extra_homework_name";
    public static final String EXTRA_STUDENT_NAME = "extra_student_name";

    public static final String EXTRA_STUDENT_ID = "extra_student_id";
    public static final String EXTRA_HOMEWORK_ID = "extra_homework_id";
    public static final String EXTRA_HOMEWORK_XML_PATH = "extra_homework_xml_path";
    public static final String EXTRA_HOMEWORK_TYPE = "extra_homework_type";
    public static final String EXTRA_HOMEWORK_MODEL = "extra_homework_model";
    public static final String EXTRA_HOMEWORK_CLASS_ID = "extra_homework_class_id";
    public static final String EXTRA_HOMEWORK_CLASS_NAME = "extra_homework_class_name";
    public static final String EXTRA_HOMEWORK_NEED_CORRECT = "extra_homework_need_correct";

    public static final String EXTRA_NEWS_ID = "extra_news_id";
    public static final String EXTRA_NOTIFICATION_ID = "extra_notification_id";
    public static final String EXTRA_PEN_ADDRESS = "extra_pen_address";
    public static final String EXTRA_XML_PATH = "extra_xml_path";

    /**
     * These two keys go together. One carries a single question's detail, the other its position
     * in the wrong-question list.
     */
    public static final String EXTRA_SINGLE_QUE_DETAIL = "extra_single_que_detail";//错题重做是单个题目的详细信息
    public static final String EXTRA_SINGLE_QUE_POSTION = "extra_single_que_postion";//错题重做是单个题目在错题集合中的位置
    public static final String EXTRA_CURRENT_PAGE = "extra_current_page";//当前错题页面

    public static final String EXTRA_CLASS_ID = "extra_class_id";//班级id

    public static final String EXTRA_VIDEO_ID = "extra_video_id";

    public static final String EXTRA_SPOKEN_DETAIL = "extra_spoken_detail";//口语作业的详情
    public static final String EXTRA_ERROR_MSG = "extra_error_msg";//识别异常的信息
    public static final String EXTRA_ERROR_PHOTO_PATH = "extra_error_photo_path";//识别异常的照片信息

    /*****************教育局视频选择参数定义***************/
    public static final String EXTRA_MORE_VIDEO_SELECT_TYPE = "extra_more_video_select_type";//点击更多，视频选择
    public static final String EXTRA_MORE_VIDEO_TYPE = "extra_more_video_type";//点击更多，视频类型（是单元视频还是本节视频）；
}
