/*
 * Rewrites HTML fragments and URLs for display. Relative image and link addresses get the base URL
 * from BaseContents, image tags get their width and height appended to the src, and empty
 * underlined spans become underscores. It also computes image display sizes from the screen width.
 * Most methods rely on the two regex-based match overloads, which find tags by element name and
 * can pull out one attribute's value. No state is kept; each static method works only on the
 * string or Context it is given.
 */
package com.android.looedu.homework_lib.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.looedu.homework_lib.BaseContents;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    /**
     * 处理头像地址
     */
    public static String dealHeaderUrl(String url) {
        String resultUrl = "";
        if (!TextUtils.isEmpty(url)) {
            // The regex "\\\\" matches one backslash, so a path such as img\head.png becomes
            // img/head.png before the base URL is added.
            url = url.replaceAll("\\\\", "/");
            resultUrl = formateUrl(url);
        }
        return resultUrl;
    }

    public static String formateHtmlStr(String sourse) {
        String content;
        if (TextUtils.isEmpty(sourse)) {
            content = "";
        } else if (!sourse.contains("src=")) {
            content = sourse;
        } else {
            // Collects the src value of every img tag; absolute http(s) addresses and inline
            // data:image sources are left untouched below.
            List<String> match = match(sourse, "img", "src");
            for (String url : match) {
                if (!url.startsWith("http://") && !url.startsWith("https://")
                        && !url.startsWith("data:image/")) {
                    String newUrl = formateUrl(url);
                    // String.replace rewrites every occurrence at once, so a src that repeats is
                    // already absolute on its next turn and is skipped here. The same skip happens
                    // when the absolute form already appeared in the text.
                    if (!sourse.contains(newUrl)) {
                        sourse = sourse.replace(url, newUrl);
                        Logger.i("替换的图片地址为：","before："+url+",after："+newUrl);
                    }
                }
            }
            content = sourse;
        }

        // The underline conversion runs on every path, including text with no src at all.
        return dealUnderline(content);
    }

    public static String dealImageHtmlWithSize(String sourse) {

        String content;
        if (TextUtils.isEmpty(sourse)) {
            content = "";
        } else if (!sourse.contains("src=")) {
            content = sourse;
        } else {
            // Gets each whole opening img tag, so width, height and src are read per tag rather
            // than across the whole document.
            List<String> imgs = match(sourse, "img");
            int len = imgs.size();
            for (int i = 0; i < len; i++) {
                String imgTag = imgs.get(i);
                List<String> width = match(imgTag, "img", "width");
                List<String> height = match(imgTag, "img", "height");
                List<String> srcs = match(imgTag, "img", "src");
                // A missing attribute, or one found more than once, stays "0". Values are kept
                // raw, so <img src="a.png" width="100px"> becomes src "a.png???100px;0".
                String wString = "0";
                String hString = "0";
                if (width != null && width.size() == 1) {
                    wString = width.get(0);
                }
                if (height != null && height.size() == 1) {
                    hString = height.get(0);
                }
                if (srcs != null && srcs.size() == 1) {
                    String url = srcs.get(0);
                    // append the size to the image url as "???width;height"
                    String newUrl = url + "???" + wString + ";" + hString;
                    // Replaces only inside this img tag; identical tags are rewritten together and
                    // are no longer found on later iterations.
                    sourse = sourse.replace(imgTag, imgTag.replace(url, newUrl));

                }
            }
            content = sourse;
        }

        return content;
    }

    public static String dealUnderline(String source) {
        String content;
        if (TextUtils.isEmpty(source)) {
            content = "";
        } else {
            // Matches an empty span of class XHLTK whose style ends in underline and whose body
            // holds only spaces or &nbsp;.
            String pattern = "<\\s*span[^<>]*\\s*class\\s*=\\s*['|\"]XHLTK['|\"]\\s*style\\s*=\\s*\\S*"
                    + "underline\"\\s*>[(&nbsp);| ]*<\\s*/span\\s*>";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(source);
            // The matcher keeps scanning the original text while replacements go into the
            // reassigned source variable, so match positions are not shifted by the rewrite.
            while (m.find()) {
                String s = m.group();
                Logger.i("GifHeaderParser", "下划线--" + s);
                // replaceFirst takes the matched span text as a regex and swaps its first
                // occurrence for four underscores.
                source = source.replaceFirst(s, "____");
            }
            content = source;
        }
        return content;
    }

    // 获取图片中最大值
    public static int getMaxValue(String sourse, String tab) {
        // Starting at MIN_VALUE lets any parsed value win. If nothing parses, the final check maps
        // it to 0.
        int max = Integer.MIN_VALUE;
        if (!TextUtils.isEmpty(sourse) && sourse.contains("src=")) {
            List<String> match = match(sourse, "img", tab);
            for (String text : match) {
                if (!TextUtils.isEmpty(text)) {
                    try {
                        // Non-digits are stripped, so "120px" gives 120. A value with no digits,
                        // or one too long for an int, makes parseInt throw and is skipped. For
                        // widths "120px" and "80" the result is 120.
                        int value = Integer.parseInt(text
                                .replaceAll("\\D", ""));
                        if (max < value) {
                            max = value;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // 默认返回0
        return max >= 0 ? max : 0;
    }

    public static int[] getShowImgSize(Context context, String source) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm2 = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm2);
        int width = 1;
        int height = 1;
        // A zero screen width yields {1, 1}. Otherwise it is 70% and 30% of the width, rounded by
        // +0.5, e.g. 1080 px gives {756, 324}.
        if (dm2.widthPixels != 0) {
            width = (int) (dm2.widthPixels * 0.7 + 0.5);
            height = (int) (dm2.widthPixels * 0.3 + 0.5);
        }
        return new int[] { width, height };
    }

    /**
     * Uses the largest width and height over all img tags. Landscape images are fitted into 60% to
     * 80% of the screen width, others have their height fitted into 20% to 60%. The other side is
     * scaled by the same ratio, and any non-positive result falls back to {1, 1}.
     */
    public static int[] oldGetShowImgSize(Context context, String source) {
        int[] result;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int width = getMaxValue(source, "width");
        int height = getMaxValue(source, "height");
        // Equal width and height count as not wide and take the height-driven branch.
        boolean isWidthBig = width > height ? true : false;
        if (isWidthBig) {
            if (width > screenWidth * 0.8f) {
                // Example: screen 1000, width 1200, height 600 gives scal 1200 / 800 = 1.5, so the
                // result is {800, 400}.
                float scal = (width * 1.0f) / (screenWidth * 0.8f);
                if (scal == 0) {
                    result = new int[] { 1, 1 };
                } else {
                    height = (int) ((1.0 * height) / scal);
                    if (height <= 0 || screenWidth <= 0) {
                        result = new int[] { 1, 1 };
                    } else {
                        result = new int[] { (int) ((screenWidth * 0.8f)),
                                height };
                    }
                }
            } else if (width < screenWidth * 0.6f) {
                // This scales up as well: width 300, height 100 on a 1000 px screen gives scal 0.5
                // and {600, 200}.
                float scal = (width * 1.0f) / (screenWidth * 0.6f);
                if (scal == 0) {
                    result = new int[] { 1, 1 };
                } else {
                    height = (int) ((1.0 * height) / scal);
                    if (height <= 0 || screenWidth <= 0) {
                        result = new int[] { 1, 1 };
                    } else {
                        result = new int[] { (int) ((screenWidth * 0.6f)),
                                height };
                    }
                }
            } else {
                if (height <= 0 || width <= 0) {
                    result = new int[] { 1, 1 };
                } else {
                    result = new int[] { width, height };
                }
            }
        } else {
            if (height > screenWidth * 0.6f) {
                // Example: screen 1000, width 300, height 900 gives scal 900 / 600 = 1.5, so the
                // result is {200, 600}.
                float scal = (height * 1.0f) / (screenWidth * 0.6f);
                if (scal == 0) {
                    result = new int[] { 1, 1 };
                } else {
                    width = (int) ((1.0 * width) / scal);
                    if (width <= 0 || screenWidth <= 0) {
                        result = new int[] { 1, 1 };
                    } else {
                        result = new int[] { width,
                                (int) ((screenWidth * 0.6f)) };
                    }
                }
            } else if (height < (screenWidth * 0.2f)) {
                float scal = (height * 1.0f) / (screenWidth * 0.2f);
                if (scal == 0) {
                    result = new int[] { 1, 1 };
                } else {
                    width = (int) ((1.0 * width) / scal);
                    if (width <= 0 || screenWidth <= 0) {
                        result = new int[] { 1, 1 };
                    } else {
                        result = new int[] { width,
                                (int) ((screenWidth * 0.2f)) };
                    }
                }
            } else {
                if (height <= 0 || width <= 0) {
                    result = new int[] { 1, 1 };
                } else {
                    result = new int[] { width, height };
                }
            }
        }
        return result;
    }

    public static List<String> getNotificationAttachUrl(String sourse) {
        // Returns null, not an empty list, when the text is empty or has no href=.
        List<String> attachmentUrl = null;
        if (!TextUtils.isEmpty(sourse) && sourse.contains("href=")) {
            attachmentUrl = new ArrayList<String>();
            List<String> arrayList = match(sourse, "a", "href");
            for (String temp : arrayList) {
                // Upper-casing makes the extension check case-insensitive, so report.Pdf is
                // accepted.
                String upperTemp = temp.toUpperCase();
                if (upperTemp.endsWith(".PDF") || upperTemp.endsWith(".DOC")
                        || upperTemp.endsWith(".DOCX") || upperTemp.endsWith(".JPG")
                        || upperTemp.endsWith(".XLS") || upperTemp.endsWith(".XLSX")
                        || upperTemp.endsWith(".PNG") || upperTemp.endsWith(".PPT")
                        || upperTemp.endsWith(".PPTX") || upperTemp.endsWith(".GIF")
                        || upperTemp.endsWith(".MP3") || upperTemp.endsWith(".ZIP")
                        || upperTemp.endsWith(".RAR")) {
                    if (!temp.startsWith("http:") && !temp.startsWith("https:")) {
                        // The base URL is joined directly with no slash inserted, unlike
                        // formateUrl: "files/a.pdf" becomes base + "files/a.pdf".
                        attachmentUrl.add(BaseContents.getBaseUrl() + temp);
                    } else {
                        attachmentUrl.add(temp);
                    }
                }
            }
        }
        return attachmentUrl;

    }

    public static List<String> match(String source, String element, String attr) {
        List<String> result = new ArrayList<String>();
        // Captures lazily up to the next quote after attr=, so <img width="10" src="x.png"> with
        // attr src yields x.png. The character class ['|"] also accepts a pipe as the quote.
        String pattern = "<\\s*" + element + "[^<>]*\\s*" + attr
                + "\\s*=\\s*['|\"]?(.*?)['|\"]";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(source);
        while (m.find()) {
            String s = m.group(1);
            Logger.i("GifHeaderParser", "element--" + element + ", attr--"
                    + attr +", value--" + s);
            result.add(s);
        }
        return result;
    }

    public static List<String> match(String source, String element) {
        List<String> result = new ArrayList<String>();
        // Needs whitespace after the element name, so an attribute-less <img> is not returned.
        // m.group() is the whole tag including its angle brackets.
        String pattern = "<\\s*" + element + "\\s+([^>]*)\\s*>";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(source);
        while (m.find()) {
            String s = m.group();
            Logger.i("GifHeaderParser", "element--" + element + ",value=" + s);
            result.add(s);
        }
        return result;
    }

    public static String formateUrl(String url) {
        String content;
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                // Exactly one slash joins base and path: both "a.png" and "/a.png" become base +
                // "/a.png".
                if (!url.startsWith("/")) {
                    content = BaseContents.getBaseUrl() + "/" + url;
                } else {
                    content = BaseContents.getBaseUrl() + url;
                }
            } else {
                content = url;
            }
        } else {
            content = "";
        }
        return content;
    }

    public static boolean isContentBase64Img(String source) {
        boolean result = false;
        if (!TextUtils.isEmpty(source)) {
            // find() looks anywhere in the text and is case-sensitive, so only upper-case ICO and
            // the lower-case other types match, e.g. "data:image/png;base64,".
            String pattern = "data:image/(png|gif|jpg|jpeg|bmp|tif|psd|ICO);base64,";
            Pattern p = Pattern.compile(pattern);
            Matcher matcher = p.matcher(source);
            if (matcher.find()) {
                result = true;
            }

        }
        return result;
    }
}
