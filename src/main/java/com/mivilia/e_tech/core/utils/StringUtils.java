/*
 * String helpers for file paths and content URIs, random tokens, comma-joined id lists, input
 * checks for phone numbers and email addresses, and numeric version comparison.
 */
package com.mivilia.e_tech.core.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {


    public static String getFilename(String path) {
        // The whole path must match: text, then a '/', then a name ending in a 2–4 character
        // alphanumeric extension. "/a/b/photo.jpeg" gives "photo.jpeg", while "photo.jpeg" with no
        // slash, or "/a/file.backup", gives null.
        Matcher matcher = Pattern.compile(".*/(.+\\.[A-Za-z0-9]{2,4})").matcher(path);
        if (matcher.matches()) {
            return matcher.group(1);
        }
        return null;
    }

    public static String getSuffix(String filename) {
        String[] a = filename.split("\\.");
        // Takes the part after the last dot: "a.tar.gz" gives ".gz". A name with no dot comes back
        // whole with a dot in front, so "readme" gives ".readme".
        String ext = a[a.length - 1];
        return "." + ext;
    }

    public static String getRealPath(Context context, Uri uri) {
        String filename = "";
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        // When the resolver returns no cursor, the URI's own path is used.
        if (cursor == null) {
            filename = uri.getPath();
        } else {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // If the cursor has no row or no DATA column, the result stays the empty string,
                // not null.
                if (index >= 0) {
                    filename = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return filename;
    }

    public static String random(int length) {
        // Each of the 62 letters and digits has the same chance at each position. A new Random is
        // created on each call.
        String allCharacter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz";
        char[] ele = allCharacter.toCharArray();
        StringBuilder buf = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            buf.append(ele[random.nextInt(ele.length)]);
        }
        return buf.toString();
    }


    public static String joinLongs(long[] values) {
        StringBuilder stringBuilder = new StringBuilder();
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                stringBuilder.append(String.valueOf(values[i]));
                // Adds a comma only between values, so {1,2,3} gives "1,2,3". A null or empty
                // array gives "".
                if (i < (values.length - 1)) {
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }

    public static long[] splitLongs(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return new long[0];
        }
        // The inverse of joinLongs: null or "" gives an empty array, and "1,2,3" gives {1,2,3}.
        if ("0".equals(origin)) {
            return new long[]{0};
        }
        String[] ids = origin.split(",");
        long[] ret = new long[ids.length];
        for (int i = 0; i < ret.length; i++) {
            // The pieces are not trimmed, so "1, 2" throws NumberFormatException on " 2", as does
            // any other non-numeric piece.
            ret[i] = Long.parseLong(ids[i]);
        }
        return ret;
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        String regex = "^1\\d{10}";
        // matches needs the whole string to fit, so the input must be exactly 11 digits and start
        // with 1. A null argument throws.
        return phoneNumber.matches(regex);
    }

    public static boolean isValidEmail(String email) {
        String regex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        return email.matches(regex);
    }

    /**
     * Compares dotted version names part by part as numbers ("2.10.0" is after "2.9.1"); a missing
     * part counts as 0. Negative when a is older than b, 0 when equal, positive when newer.
     */
    public static int compareVersionNames(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Each part is trimmed but must be an integer: "1.0-beta" throws
            // NumberFormatException. "1.0" and "1" compare as 0.
            int va = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int vb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }
}
