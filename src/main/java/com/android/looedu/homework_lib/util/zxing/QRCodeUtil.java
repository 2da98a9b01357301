/*
 * Reads a QR code from an image file and returns its text. It decodes the bounds, picks a
 * power-of-two sample size so the longer side is at most MAX_SIDE, decodes the bitmap, and
 * converts it to luminance through RGBLuminanceSource. It then binarizes with
 * GlobalHistogramBinarizer and runs MultiFormatReader limited to QR codes. An empty path, an
 * unreadable image and no code found all give null. The decoded bitmap is recycled on every path.
 */
package com.android.looedu.homework_lib.util.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码识别的第二种方式：缩小图片、全局直方图二值化并尽力识别（TRY_HARDER），
 * 在ZxingUtil识别失败时使用
 */
public class QRCodeUtil {

    /**
     * 图片解码时的最大边长
     */
    private static final int MAX_SIDE = 1600;

    /**
     * @param imagePath 图片路径
     * @return 二维码内容，识别不到时为null
     */
    public static String decoderQRCode(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int sampleSize = 1;
            // For a 4000x3000 image, 4000 and 2000 exceed 1600 and 1000 does not, so sampleSize
            // ends at 4. If the bounds can't be read, outWidth is -1, the loop is skipped, and the
            // full decode below returns null.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
            // The file is missing or is not an image BitmapFactory can read.
            if (bitmap == null) {
                return null;
            }
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
            // The luminance is taken from the downsampled bitmap, so the code's modules must still
            // be distinguishable at that reduced size.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(bitmap)));
            // decode throws when no QR code is found. The catch below turns that into null.
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            return result.getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // RGBLuminanceSource has already copied the pixels into its own array, so the bitmap
            // is no longer needed once decoding is done.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
