/*
 * Stores, reads and deletes one JSON text per house in a configurations folder under the app's
 * files directory, each method building the same path through file(). Failures are printed rather
 * than thrown, so a failed save is lost silently and a failed load returns null just like a
 * missing file.
 */
package com.mivilia.e_tech.core.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps each house's downloaded configuration as a JSON file in the app's files folder.
 */
public class ConfigurationUtils {

    private static File file(Context context, long houseId) {
        return new File(new File(context.getFilesDir(), "configurations"), houseId + ".json");
    }

    public static void save(Context context, long houseId, String json) {
        File f = file(context, houseId);
        // Creates the folder on first save; the output stream then replaces any earlier file for
        // the house.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The stored JSON, or null when the house has none. */
    public static String load(Context context, long houseId) {
        File f = file(context, houseId);
        if (!f.exists()) {
            return null;
        }
        byte[] data = new byte[(int) f.length()];
        try (FileInputStream in = new FileInputStream(f)) {
            int n = 0;
            // read may return fewer bytes than asked, so it loops; an early end of stream stops
            // the loop and only the n bytes actually read are decoded.
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void remove(Context context, long houseId) {
        file(context, houseId).delete();
    }

    public static void removeAll(Context context) {
        File[] files = new File(context.getFilesDir(), "configurations").listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }
}
