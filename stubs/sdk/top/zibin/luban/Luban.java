/*
 * Stand-in for Luban's top.zibin.luban.Luban (Luban, an image compressor, is not served by any registry).
 * A small working replacement with Android's own APIs: launch() decodes the loaded image (sub-sampled),
 * scales it so that, in the third gear, its long side is at most 1280 px (another gear keeps the size),
 * and writes it as a JPEG of quality 60 to a new file in the app's cache dir (luban_disk_cache). The work
 * runs on its own thread; the listener hears onStart at once and onSuccess(the new file) or onError on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Luban {
    public static final int THIRD_GEAR = 3;

    private static final int THIRD_GEAR_MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private final File cacheDir;
    private File file;
    private int gear = THIRD_GEAR;
    private OnCompressListener compressListener;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(new File(context.getCacheDir(), "luban_disk_cache"));
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.compressListener = listener;
        return this;
    }

    public void launch() {
        final OnCompressListener listener = compressListener;
        final File source = file;
        // Only THIRD_GEAR caps the long side, at 1280 px; any other gear keeps the decoded size,
        // so the picture is only re-encoded as a JPEG at quality 60, whereas Luban's own
        // FIRST_GEAR also scales the picture down.
        final int maxSide = gear == THIRD_GEAR ? THIRD_GEAR_MAX_SIDE : Integer.MAX_VALUE;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File result = null;
                Throwable error = null;
                try {
                    result = compress(source, maxSide);
                } catch (Throwable e) {
                    error = e;
                }
                if (listener == null) {
                    return;
                }
                final File resultFile = result;
                final Throwable resultError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultError != null) {
                            listener.onError(resultError);
                        } else {
                            listener.onSuccess(resultFile);
                        }
                    }
                });
            }
        }, "Luban").start();
    }

    private File compress(File source, int maxSide) throws IOException {
        if (source == null) {
            throw new IOException("no image loaded");
        }
        String path = source.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a readable image: " + path);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            throw new IOException("not a readable image: " + path);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (Math.max(width, height) > maxSide) {
            float scale = (float) maxSide / Math.max(width, height);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            bitmap.recycle();
            throw new IOException("cannot make " + cacheDir);
        }
        File target = File.createTempFile("luban", ".jpg", cacheDir);
        FileOutputStream out = new FileOutputStream(target);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
