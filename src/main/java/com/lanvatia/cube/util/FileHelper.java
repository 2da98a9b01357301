package com.lanvatia.cube.util;

import android.content.Context;

import com.lanvatia.cube.util.logger.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Copies the engine's provision file and resources from the app's assets into its files folder,
 * once.
 */
public final class FileHelper {

    private FileHelper() {
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * The asset copied to the files folder, unless it is there already. The file is returned
     * whether or not the copy worked; a missing asset is logged.
     */
    public static File extractProvisionOnce(Context context, String assetName) {
        // Only the file's existence is checked. A file left by an earlier call is returned as it
        // is.
        File file = new File(getFilesDir(context), assetName);
        if (!file.exists()) {
            InputStream in = null;
            try {
                in = context.getAssets().open(assetName);
                copy(in, file);
            } catch (IOException e) {
                Logger2.error(e, "extract " + assetName + " failed");
                // A failed copy removes the partial file, so the next call tries again instead of
                // returning a cut-off file.
                file.delete();
            } finally {
                close(in);
            }
        }
        return file;
    }

    /**
     * The zip asset unpacked into a folder of the files folder named after it ("Resource.zip" to
     * "Resource"), unless that folder is there already. A missing asset is logged.
     */
    public static void extractResourceOnce(Context context, String zipAssetName) {
        String name = zipAssetName.endsWith(".zip")
                ? zipAssetName.substring(0, zipAssetName.length() - 4) : zipAssetName;
        File dir = new File(getFilesDir(context), name);
        // A failed unpack deletes this folder in the catch below, so an existing folder means an
        // earlier unpack finished.
        if (dir.exists()) {
            return;
        }
        ZipInputStream zip = null;
        try {
            zip = new ZipInputStream(context.getAssets().open(zipAssetName));
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // The parent folder is created first, because a file entry can come before the
                    // entry of its folder.
                    target.getParentFile().mkdirs();
                    copy(zip, target);
                }
                // Closing the entry moves the stream to the next one. copy stops at the end of the
                // current entry.
                zip.closeEntry();
            }
        } catch (IOException e) {
            Logger2.error(e, "extract " + zipAssetName + " failed");
            deleteRecursively(dir);
        } finally {
            close(zip);
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        // Only the output is closed here; the caller owns and closes the input, which for a zip is
        // reused across entries.
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * A failed close is logged, not thrown, so it cannot hide an exception from the try block.
     */
    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                Logger2.warn(e, "close failed");
            }
        }
    }
}
