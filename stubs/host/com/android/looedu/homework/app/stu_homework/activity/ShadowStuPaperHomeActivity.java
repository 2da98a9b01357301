/*
 * STAND-IN for the native answer-sheet recogniser libhomework_shooting_apis (the static natives of
 * StuPaperHomeActivity that the code calls: processQR2, processAnswersheetPageV2), which no registry
 * serves. A Robolectric shadow, registered for every run in src/test/resources/robolectric.properties
 * (shadows=...): Robolectric then instruments StuPaperHomeActivity, makes its
 * System.loadLibrary("homework_shooting_apis") a no-op and sends those natives here (it extends
 * ShadowActivity, as the shadow of an activity must; the activity itself runs as written).
 *
 * It does the recogniser's part plainly, as RecognizeRunner's comments describe the contract, and finds no
 * pen marks:
 * - processQR2(photo, outDir): a photo that decodes is handed on as it is, as the calibrated image
 *   (outDir/calib.jpg) and as both QR crops (outDir/Left_QRimg.jpg, outDir/Right_QRimg.jpg), so the
 *   app's own ZXing check reads the page's QR code from the photo; returns 0. A photo that does not decode
 *   gives the corner-failure code (no corner mark found: BaseContents.RECOGNIZE_NO_LT | _RT | _RB | _LB),
 *   which the app explains on PaperErrorActivity.
 * - processAnswersheetPageV2(image, regionsTxt, xmlIn, xmlOut, page): writes the page's regions in the
 *   format AnswersheetResultFileParser reads (the QR rectangles, the whole image; one line
 *   "order,left,top,width,height" per sub-question area on the page; no answer lines: nothing is marked)
 *   and the answers XML: the input sheet in its own format with no predicted answer (predict_ans)
 *   anywhere; returns 0, or the corner-failure code for an image that does not decode.
 * Camera2BasicFragment.shootingProcess2V2 (ShadowCamera2BasicFragment) uses the same calibration.
 */
package com.android.looedu.homework.app.stu_homework.activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;

@Implements(StuPaperHomeActivity.class)
public class ShadowStuPaperHomeActivity extends ShadowActivity {
    /** No corner mark found: top left 1 | top right 2 | bottom right 4 | bottom left 8. */
    public static final int NO_CORNER_FOUND = 1 | 2 | 4 | 8;

    @Implementation
    protected static int processQR2(String image, String outDir) {
        File photo = new File(image);
        if (decode(photo) == null) {
            return NO_CORNER_FOUND;
        }
        try {
            for (String name : new String[]{"calib.jpg", "Left_QRimg.jpg", "Right_QRimg.jpg"}) {
                Files.copy(photo.toPath(), new File(outDir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return NO_CORNER_FOUND;
        }
        return 0;
    }

    @Implementation
    protected static int processAnswersheetPageV2(String image, String regionsTxt, String xmlIn, String xmlOut, int page) {
        BufferedImage img = decode(new File(image));
        if (img == null) {
            return NO_CORNER_FOUND;
        }
        try {
            StringBuilder regions = qrLines(img);
            try (InputStream in = new FileInputStream(xmlIn)) {
                XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
                p.setInput(in, "UTF-8");
                String order = "";
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("sub_question".equals(p.getName())) {
                        order = p.getAttributeValue(null, "order");
                    } else if ("location_rect".equals(p.getName()) && String.valueOf(page).equals(p.getAttributeValue(null, "page"))) {
                        int x1 = Math.round(Float.parseFloat(p.getAttributeValue(null, "x1")));
                        int y1 = Math.round(Float.parseFloat(p.getAttributeValue(null, "y1")));
                        int x2 = Math.round(Float.parseFloat(p.getAttributeValue(null, "x2")));
                        int y2 = Math.round(Float.parseFloat(p.getAttributeValue(null, "y2")));
                        regions.append(order).append(',').append(x1).append(',').append(y1).append(',')
                                .append(x2 - x1).append(',').append(y2 - y1).append('\n');
                    }
                }
            }
            Files.write(new File(regionsTxt).toPath(), regions.toString().getBytes(StandardCharsets.UTF_8));
            String sheet = new String(Files.readAllBytes(new File(xmlIn).toPath()), StandardCharsets.UTF_8);
            String unmarked = sheet.replaceAll("(?s)<predict_ans>.*?</predict_ans>|<predict_ans\\s*/>", "");
            Files.write(new File(xmlOut).toPath(), unmarked.getBytes(StandardCharsets.UTF_8));
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return NO_CORNER_FOUND;
        }
    }

    /** The image, or null if it does not decode. */
    public static BufferedImage decode(File image) {
        try {
            return image.isFile() ? ImageIO.read(image) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The QR lines of a regions file: both QR codes are looked for in the whole image. */
    public static StringBuilder qrLines(BufferedImage img) {
        String whole = ",0,0," + img.getWidth() + "," + img.getHeight() + "\n";
        return new StringBuilder("left_qr").append(whole).append("right_qr").append(whole);
    }
}
