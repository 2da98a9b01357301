package com.android.looedu.homework.app.stu_homework.recognize.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers of the answer-sheet crop step.
 */
public class CropUtil {

    /**
     * Closes a stream and ignores a null stream or a failure to close.
     */
    public static void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            // Throwable is caught so that nothing escapes from the finally blocks that call this.
            c.close();
        } catch (Throwable t) {
            // nothing left to do with a stream that does not close
        }
    }

    /**
     * Writes the orientation tag of the source JPEG into the destination JPEG, so a crop is shown
     * turned the same way as its source. Returns false if either file is missing or the tags
     * cannot be read or written.
     */
    public static boolean copyExifRotation(File sourceFile, File destFile) {
        if (sourceFile == null || destFile == null) {
            return false;
        }
        try {
            // ExifInterface works on file paths, so both images must already be saved files.
            // saveAttributes rewrites the destination JPEG.
            ExifInterface exifSource = new ExifInterface(sourceFile.getAbsolutePath());
            ExifInterface exifDest = new ExifInterface(destFile.getAbsolutePath());
            exifDest.setAttribute(ExifInterface.TAG_ORIENTATION, exifSource.getAttribute(ExifInterface.TAG_ORIENTATION));
            exifDest.saveAttributes();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The file behind a file:// uri, or behind a content:// uri of the media store; null for any
     * other uri or when the media store has no file path for it.
     */
    public static File getFromMediaUri(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // A file uri carries the path itself, so no query is needed.
            return new File(uri.getPath());
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                // Only the DATA column is requested; for media-store items it holds the file path.
                cursor = resolver.query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // A value of -1 means the provider returned no DATA column.
                    if (columnIndex != -1) {
                        String path = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(path)) {
                            return new File(path);
                        }
                    }
                }
            } catch (RuntimeException e) {
                // a provider that does not serve the data column
                e.printStackTrace();
            } finally {
                // The cursor is closed on every path, including the early return with a file.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
