package com.danikula.videocache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: the one helper this app calls. */
public final class ProxyCacheUtils {
    private ProxyCacheUtils() {}

    /** The MD5 of the string's UTF-8 bytes, as lower-case hex. */
    public static String computeMD5(String string) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
