/*
 * Writes files to app cache or to a shared pictures folder. Stream and bitmap data go through the
 * two save(File, ...) writers; the other methods first choose the target file. newJpg builds a
 * unique name under Pictures/e-tech and, when needed, creates that folder before save(Bitmap)
 * writes to it.
 */
package com.mivilia.e_tech.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static File save(File file, InputStream inputStream) throws IOException {
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            // Copies in 8 KB chunks until read returns -1. The input stream is left open for the
            // caller to close.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }

            outputStream.flush();
        } finally {
            // Closing in finally releases the file even when a read or write throws.
            outputStream.close();
        }
        return file;
    }

    public static File save(File file, Bitmap bmp) throws IOException {
        FileOutputStream outputStream = new FileOutputStream(file);
        // Bitmaps are always written as JPEG at quality 80, whatever the file's extension.
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        outputStream.flush();
        outputStream.close();
        return file;
    }

    public static File newJpg() throws IOException {
        // A millisecond timestamp plus 8 random characters makes name clashes unlikely, e.g.
        // "1700000000000-Ab3xK9Qz.jpg".
        String filename = System.currentTimeMillis() + "-" + StringUtils.random(8) + ".jpg";
        File parent = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "e-tech");
        // A plain file that has the folder's name is deleted first, so that mkdirs can create a
        // directory in its place.
        if (parent.exists() && !parent.isDirectory()) {
            parent.delete();
        }
        if (!parent.exists() || !parent.isDirectory()) {
            parent.mkdirs();
        }
        return new File(parent, filename);
    }

    public static File save(Bitmap bmp) throws IOException {
        File file = newJpg();
        // FileOutputStream would create the file anyway; an existing file is overwritten.
        if (!file.exists()) {
            file.createNewFile();
        }
        save(file, bmp);
        return file;
    }

    public static File saveToTemp(Context context, Bitmap bmp) throws IOException {
        // createTempFile makes a unique "etech…jpg" file in the cache directory on each call.
        File file = File.createTempFile("etech", ".jpg", context.getCacheDir());
        save(file, bmp);
        return file;
    }

    public static File saveToTemp(Context context, String filename, InputStream inputStream) throws IOException {
        // Here the caller gives the name, so an existing cache file with that name is overwritten
        // rather than renamed.
        File file = new File(context.getCacheDir(), filename);
        if (!file.exists()) {
            file.createNewFile();
        }
        save(file, inputStream);
        return file;
    }

}
