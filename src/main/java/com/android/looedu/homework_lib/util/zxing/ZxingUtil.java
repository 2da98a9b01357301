/*
 * Decodes a QR code with the ZXing QRCodeReader from a Bitmap, an image file path or encoded image
 * bytes, optionally cropped first to a rectangle given by two points. Each overload feeds the
 * bitmap through RGBLuminanceSource and a HybridBinarizer, and passes a UTF-8 character set hint
 * to the reader. A successful decode is logged and returned; not-found, checksum and format errors
 * print a stack trace and yield null. Bitmaps that a method decodes or crops itself are recycled
 * in finally blocks. The path-only overload also retries with QRCodeUtil when the reader fails.
 */
package com.android.looedu.homework_lib.util.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ZxingUtil {
    /**
     * Decodes the whole bitmap and leaves it unrecycled, so the caller keeps ownership of it.
     */
    public static Result handleQRCodeFormPhoto(Bitmap bitMap) {
        Result result=null;
        Map<DecodeHintType,String> decodeHintTypeStringMap=new HashMap<>();
        decodeHintTypeStringMap.put(DecodeHintType.CHARACTER_SET, "utf-8");
        RGBLuminanceSource luminanceSource=new RGBLuminanceSource(bitMap);
        BinaryBitmap binaryBitmap=new BinaryBitmap(new HybridBinarizer(luminanceSource));
        QRCodeReader qrCodeReader=new QRCodeReader();
        try {
            // decode signals failure by throwing rather than by returning null, so result is
            // non-null when the log line runs.
            result=qrCodeReader.decode(binaryBitmap,decodeHintTypeStringMap);
            Log.d("ZxingUtil",result.getText());
            return result;
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions, so the value here is null.
        return result;
    }

    //根据设定的二维码区域截图
    public static Result handleQRCodeFormPhoto(Bitmap bitMap, Point from, Point to){
        int bitMapWidth=bitMap.getWidth();
        int bitMapHeight=bitMap.getHeight();
        System.out.print("bitMap的宽度："+bitMapWidth+",bitMap的高度："+bitMapHeight);
        Log.d("RGBLuminanceSource","bitMap的宽度："+bitMapWidth+",bitMap的高度："+bitMapHeight);
        // The crop always starts at `from` and runs right and down, and it is clipped at the
        // bitmap edge. Example: width 1000, from.x 800, to.x 1100 gives min(300, 200) = 200.
        // Because abs is used, a `to` left of `from` still yields a positive width. A zero size or
        // a start outside the bitmap makes createBitmap throw IllegalArgumentException.
        int realityCutWidth=Math.min(Math.abs(to.x-from.x),Math.abs(bitMapWidth-from.x));
        int realityCutHeight=Math.min(Math.abs(to.y-from.y),Math.abs(bitMapHeight-from.y));
        Bitmap bitmapNew=Bitmap.createBitmap(bitMap,from.x,from.y,realityCutWidth,realityCutHeight);
        Result result=null;
        Map<DecodeHintType,String> decodeHintTypeStringMap=new HashMap<>();
        decodeHintTypeStringMap.put(DecodeHintType.CHARACTER_SET, "utf-8");
        RGBLuminanceSource luminanceSource=new RGBLuminanceSource(bitmapNew);
        BinaryBitmap binaryBitmap=new BinaryBitmap(new HybridBinarizer(luminanceSource));
        QRCodeReader qrCodeReader=new QRCodeReader();
        try {
            result=qrCodeReader.decode(binaryBitmap,decodeHintTypeStringMap);
            Log.d("ZxingUtil",result.getText());
            return result;
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }finally {
            if (bitmapNew!=null)
            bitmapNew.recycle();
        }
        return result;
    }


    public static Result handleQRCodeFormPhoto(String imagePath) {
        Result result=null;
        Bitmap bitmap=null;
        // An empty path, a missing file or a directory returns null before any decoding work.
        if (!TextUtils.isEmpty(imagePath)){
            File file=new File(imagePath);
            if (file.exists()&&file.isFile())
                bitmap=BitmapFactory.decodeFile(file.getAbsolutePath());
            else {
                return result;
            }
        } else {
            return result;
        }
        Map<DecodeHintType,String> decodeHintTypeStringMap=new HashMap<>();
        decodeHintTypeStringMap.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // decodeFile returns null for unreadable images, which gives no result.
        if (bitmap==null)
            return result;
        RGBLuminanceSource luminanceSource=new RGBLuminanceSource(bitmap);
        BinaryBitmap binaryBitmap=new BinaryBitmap(new HybridBinarizer(luminanceSource));
        QRCodeReader qrCodeReader=new QRCodeReader();
        try {
            // The catch below accepts any Exception, not just the three decode exceptions, so any
            // failure here takes the fallback path.
            result=qrCodeReader.decode(binaryBitmap,decodeHintTypeStringMap);
            Log.d("ZxingUtil",result.getText());
            return result;
        }  catch (Exception e) {
            //识别失败时改用QRCodeUtil再解析一次
            e.printStackTrace();
            // The fallback reads the file again by its path, because the bitmap may already be
            // recycled by the time it is needed.
            String qrStr=QRCodeUtil.decoderQRCode(imagePath);
            if(!TextUtils.isEmpty(qrStr)){
                // Wraps the fallback text in a Result with null raw bytes, result points and
                // format, so callers can rely only on getText for this result.
                return new Result(qrStr,null,null,null);
            }

        } finally {
            if (bitmap!=null)
                bitmap.recycle();
        }
        return result;
    }

    //根据设定的二维码区域截图
    public static Result handleQRCodeFormPhoto(String imagePath, Point from, Point to){
        Result result=null;
        if (!TextUtils.isEmpty(imagePath)){
            File file=new File(imagePath);
            if (file.exists()&&file.isFile()){
                // Crop math matches the Bitmap overload; both the full decoded image and the crop
                // belong to this method and are freed in the finally block.
                Bitmap originalBitmap=BitmapFactory.decodeFile(file.getAbsolutePath());
                int bitMapWidth=originalBitmap.getWidth();
                int bitMapHeight=originalBitmap.getHeight();
                System.out.print("bitMap的宽度："+bitMapWidth+",bitMap的高度："+bitMapHeight);
                Log.d("RGBLuminanceSource","bitMap的宽度："+bitMapWidth+",bitMap的高度："+bitMapHeight);
                int realityCutWidth=Math.min(Math.abs(to.x-from.x),Math.abs(bitMapWidth-from.x));
                int realityCutHeight=Math.min(Math.abs(to.y-from.y),Math.abs(bitMapHeight-from.y));
                Bitmap bitmapNew=Bitmap.createBitmap(originalBitmap,from.x,from.y,realityCutWidth,realityCutHeight);
                Map<DecodeHintType,String> decodeHintTypeStringMap=new HashMap<>();
                decodeHintTypeStringMap.put(DecodeHintType.CHARACTER_SET, "utf-8");
                RGBLuminanceSource luminanceSource=new RGBLuminanceSource(bitmapNew);
                BinaryBitmap binaryBitmap=new BinaryBitmap(new HybridBinarizer(luminanceSource));
                QRCodeReader qrCodeReader=new QRCodeReader();
                try {
                    result=qrCodeReader.decode(binaryBitmap,decodeHintTypeStringMap);
                    Log.d("ZxingUtil",result.getText());
                } catch (NotFoundException e) {
                    e.printStackTrace();
                } catch (ChecksumException e) {
                    e.printStackTrace();
                } catch (FormatException e) {
                    e.printStackTrace();
                }finally {
                    if (originalBitmap!=null)
                        originalBitmap.recycle();
                    if (bitmapNew!=null)
                    bitmapNew.recycle();
                }
            }
        }
        // Null is returned for an empty path, a missing file or a failed decode.
        return result;
    }
    public static Result handleQRCodeFormPhoto(byte[] bytes, Point from, Point to) {
        Result result=null;
        // An empty array only logs and returns null. Otherwise the bytes are decoded into a
        // bitmap, cropped the same way as the other overloads, and both bitmaps are recycled
        // afterwards.
        if (bytes.length>0){
            Bitmap originalBitmap=BitmapFactory.decodeByteArray(bytes,0,bytes.length);
            int bitMapWidth=originalBitmap.getWidth();
            int bitMapHeight=originalBitmap.getHeight();
            Log.d("RGBLuminanceSource","bitMap的宽度："+bitMapWidth+",bitMap的高度："+bitMapHeight);
            int realityCutWidth=Math.min(Math.abs(to.x-from.x),Math.abs(bitMapWidth-from.x));
            int realityCutHeight=Math.min(Math.abs(to.y-from.y),Math.abs(bitMapHeight-from.y));
            Bitmap bitmapNew=Bitmap.createBitmap(originalBitmap,from.x,from.y,realityCutWidth,realityCutHeight);
            Map<DecodeHintType,String> decodeHintTypeStringMap=new HashMap<>();
            decodeHintTypeStringMap.put(DecodeHintType.CHARACTER_SET, "utf-8");
            RGBLuminanceSource luminanceSource=new RGBLuminanceSource(bitmapNew);
            BinaryBitmap binaryBitmap=new BinaryBitmap(new HybridBinarizer(luminanceSource));
            QRCodeReader qrCodeReader=new QRCodeReader();
            try {
                result=qrCodeReader.decode(binaryBitmap,decodeHintTypeStringMap);
                Log.d("ZxingUtil",result.getText());
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }finally {
                if (originalBitmap!=null)
                    originalBitmap.recycle();
                if (bitmapNew!=null)
                bitmapNew.recycle();
            }
        }else{
            Log.d("ZxingUtil","输入的照片数组长度为0");
        }
        return result;
    }
}
