/*
 * Image file helpers. One stacks several cropped images into a single JPEG, one reads a photo's
 * EXIF rotation, and one rewrites a JPEG rotated by a given angle. Each method catches its own
 * exceptions and prints them. addBitmap reports failure by returning false, and readPictureDegree
 * falls back to 0.
 */
package com.android.looedu.homework_lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.android.looedu.homework_lib.BaseContents;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Bitmap 处理工具类
 */
public class BitmapUtil {

    /**
     * 将多张图片纵向拼接后保存为 targetPath
     */
    public static boolean addBitmap(List<String> imageFilePath, String targetPath) {
        Bitmap newBitmap = null;
        List<Bitmap> listBitmap = new ArrayList<Bitmap>();
        int h = 0, w = 0;
        try {
            for (String path : imageFilePath) {
                Logger.e("addBitmap", "path=" + path);
                // Each entry is appended straight to the cropped directory path, so entries are
                // names relative to it. A file that does not exist is skipped silently.
                File file = new File(BaseContents.getCropedDir() + path);
                if (file.exists()) {
                    // decodeStream returns null for a file it cannot decode. That null then fails
                    // at getWidth below, and the whole call returns false.
                    Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
                    listBitmap.add(bitmap);
                }
            }

            // The canvas is as wide as the widest image and as tall as all of them together. For
            // example, 300x200 and 400x100 give a 400x300 canvas.
            for (Bitmap bitmap : listBitmap) {
                if (w < bitmap.getWidth()) {
                    w = bitmap.getWidth();
                }
                h += bitmap.getHeight();
            }

            Logger.e("addBitmap", "height = " + h + " width=" + w);

            // With no readable image, w and h stay 0. createBitmap then throws, and the method
            // returns false.
            newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(newBitmap);
            // h is reused here as the running top offset. In the example above, the second image
            // is drawn at y=200, aligned left.
            h = 0;
            for (int i = 0; i < listBitmap.size(); i++) {
                Bitmap bitmap = listBitmap.get(i);

                Logger.e("addBitmap", "canvas height = " + cv.getHeight());
                cv.drawBitmap(bitmap, 0, h, null);
                h += bitmap.getHeight();
            }

            // The sources are recycled once drawn, since only newBitmap is needed to write the
            // file.
            for (Bitmap bitmap : listBitmap) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            File file = new File(targetPath);
            file.createNewFile();
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            newBitmap.recycle();
            out.flush();
            out.close();

            return true;
        } catch (Exception e) {
            if (newBitmap != null && !newBitmap.isRecycled()) {
                newBitmap.recycle();
            }
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270. Mirrored orientations, a missing tag and an
     * unreadable file all give 0.
     */
    public static int readPictureDegree(String ImageFilePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(ImageFilePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Rotates the image at bitmapPath in place by angle degrees and rewrites it as a JPEG at
     * quality 100. The original is first moved into the cache directory under a
     * millisecond-timestamp name and decoded from there. It is then rotated and written back to
     * bitmapPath. If the move fails, nothing else happens.
     */
    public static void rotaingImageView(int angle, String bitmapPath) {
        try {
            File destFile = new File(bitmapPath);
            File tempFile = new File(BaseContents.getCacheDir() + (new Date()).getTime() + ".jpg");
            if (tempFile.exists()) {
                tempFile.createNewFile();
            }
            if (destFile.renameTo(tempFile)) {

                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(tempFile));

                Matrix matrix = new Matrix();
                matrix.postRotate(angle);
                System.out.println("angle2=" + angle);
                // true turns on filtering for smoother edges. For an angle that is not a multiple
                // of 90, the output is larger than the input so it can hold the rotated corners.
                Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);

                destFile.delete();
                destFile.createNewFile();

                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(destFile));
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);

                bm.recycle();
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
