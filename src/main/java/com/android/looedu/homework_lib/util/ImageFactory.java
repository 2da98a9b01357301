/*
 * Scales an image file to a requested pixel width while keeping its aspect ratio. It first reads
 * only the image bounds, then decodes with a power-of-two sample size, then does one exact scale.
 */
package com.android.looedu.homework_lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片缩放
 */
public class ImageFactory {

    /**
     * 按比例缩放图片，使其宽度为pixelW
     *
     * @param imgPath 图片路径
     * @param pixelW  目标宽度（像素）
     * @return 缩放后的图片，无法解码时为null
     */
    public Bitmap ratio(String imgPath, int pixelW) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int w = options.outWidth;
        // 先按2的倍数缩小解码，避免大图占用过多内存
        int sampleSize = 1;
        // Keeps doubling while the next halving still leaves the width at or above pixelW. For
        // w=4000 and pixelW=900, 2000 and 1000 pass and 500 fails, so sampleSize is 4 and the
        // decoded width is about 1000.
        while (w / (sampleSize * 2) >= pixelW) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        if (bitmap == null || bitmap.getWidth() == pixelW) {
            return bitmap;
        }
        // The long cast keeps height * pixelW from overflowing int. A 1000x750 decode scaled to
        // 900 wide gets 750*900/1000 = 675.
        int pixelH = (int) ((long) bitmap.getHeight() * pixelW / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, pixelW, pixelH, true);
        // createScaledBitmap can hand back the same object, so the source is recycled only when a
        // new bitmap was made.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
