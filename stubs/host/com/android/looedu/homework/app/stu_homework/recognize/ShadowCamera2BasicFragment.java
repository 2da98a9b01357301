/*
 * STAND-IN for the native recogniser libhomework_shooting_apis as Camera2BasicFragment loads it (its static
 * native shootingProcess2V2), which no registry serves. A Robolectric shadow, registered for every run in
 * src/test/resources/robolectric.properties (shadows=...), like ShadowStuPaperHomeActivity, whose plain
 * recogniser it shares: it finds no pen marks. A photo that decodes is handed on as the straightened sheet
 * (destPath) and the result file (txtFile) names the QR rectangles (the whole photo) and no question;
 * returns 0. A photo that does not decode gives the corner-failure code.
 */
package com.android.looedu.homework.app.stu_homework.recognize;

import com.android.looedu.homework.app.stu_homework.activity.ShadowStuPaperHomeActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@Implements(Camera2BasicFragment.class)
public class ShadowCamera2BasicFragment {

    @Implementation
    protected static int shootingProcess2V2(String srcPath, String destPath, String txtFile) {
        BufferedImage img = ShadowStuPaperHomeActivity.decode(new File(srcPath));
        if (img == null) {
            return ShadowStuPaperHomeActivity.NO_CORNER_FOUND;
        }
        try {
            Files.copy(new File(srcPath).toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.write(new File(txtFile).toPath(), ShadowStuPaperHomeActivity.qrLines(img).toString().getBytes(StandardCharsets.UTF_8));
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return ShadowStuPaperHomeActivity.NO_CORNER_FOUND;
        }
    }
}
