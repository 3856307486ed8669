/*
 * Hashes UTF-8 text with MD5 and returns 32 lower-case hex characters; TestServer.signIn sends
 * this as the login password.
 */
package com.soldanor.qhlgbworker.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 check code: the lower-case hex digest of the text.
 */
public class SlpMD5 {

    public static String generateCheckCode(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // The mask gives an int from 0 to 255, so -1 prints as ff, and %02x pads 10 to 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
