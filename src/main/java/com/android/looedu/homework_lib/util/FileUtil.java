package com.android.looedu.homework_lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtil {

    private static FileUtil instance;

    private FileUtil() {
    }

    /**
     * FileUtil has no fields, so an extra instance from two racing first calls does no harm.
     */
    public static FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    /**
     * Deletes the directory with everything in it.
     */
    public void deleteDirectory(String path) {
        // A missing path does nothing, and deletion failures are not reported.
        deleteFile(new File(path));
    }

    /**
     * Deletes everything in the directory and keeps the directory.
     */
    public static void clearDirectory(String path) {
        // listFiles is null when path is missing or not a directory; then nothing is deleted.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFile(file);
            }
        }
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void deleteFile(File file) {
        // Children go first because File.delete() fails on a non-empty directory.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFile(child);
                }
            }
        }
        // The result is ignored, so a file that can't be deleted stays without notice.
        file.delete();
    }

    /**
     * Deletes the file at path if there is one; true when it was there and is gone.
     */
    public static boolean isFileExistOnDelete(String path) {
        File file = new File(path);
        // False both when nothing was there and when delete failed; callers can't tell which.
        return file.exists() && file.delete();
    }

    /**
     * Copies source over target (target is replaced).
     */
    public static void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            // Opened inside the outer try so that in is closed even when target can't be opened.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Packs the files (each under its own name) into a new zip at zipPath; false if that failed.
     */
    public static boolean filesToZip(List<String> filePaths, String zipPath) {
        ZipOutputStream zos = null;
        try {
            File zipFile = new File(zipPath);
            // getParentFile() is null for a bare file name; a failed mkdirs shows up as an
            // IOException from FileOutputStream.
            if (zipFile.getParentFile() != null && !zipFile.getParentFile().exists()) {
                zipFile.getParentFile().mkdirs();
            }
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            byte[] buffer = new byte[8192];
            // An empty list gives a valid zip with no entries; two files with the same name throw
            // ZipException for the duplicate entry, which returns false.
            for (String path : filePaths) {
                File file = new File(path);
                zos.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        zos.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                zos.closeEntry();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written zip is left at zipPath.
            return false;
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Writes the throwable into a new crash file under BaseContents.getCrashDir(), as CrashHandler does. */
    public static void saveCrashInfoToFile(Throwable ex) {
        // A null throwable writes nothing.
        if (ex != null) {
            CrashHandler.saveCrashInfoToFile(ex);
        }
    }
}
