/*
 * Returns the MD5 digest of data as a 32-character lowercase hex string, or throws LogException
 * when MD5 is unavailable.
 */
package com.volcengine.util;

import com.volcengine.model.tls.exception.LogException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class f {
    public static String a(byte[] data) throws LogException {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new LogException("Message Digest Error", "No MD5 message digest algorithm", null);
        }
        md.update(data);
        byte[] b = md.digest();
        int i;

        StringBuffer buffer = new StringBuffer();
        for (int offset = 0; offset < b.length; offset++) {
            // Java bytes are signed, so adding 256 brings i into 0..255; for example, byte -1
            // becomes 255, which prints as "ff".
            i = b[offset];
            if (i < 0)
                i += 256;
            // A value below 16 prints as one hex digit, so a leading "0" keeps two characters per
            // byte; for example, 10 becomes "0a".
            if (i < 16)
                buffer.append("0");
            buffer.append(Integer.toHexString(i));
        }

        return buffer.toString();
    }
}
