/*
 * Turns a string into the lower-case hex text of its MD5 digest.
 */
package com.qx.edu.online.common.util.md5;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */
public class MD5Util {

    private MD5Util() {
    }

    /**
     * @return the MD5 of the UTF-8 bytes as 32 lower-case hex digits ("" for null)
     */
    public static String MD5(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned, so -1 prints as ff. Each of the 16
                // digest bytes gives exactly two digits.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so callers need no try block. Every Java platform must provide
            // MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
