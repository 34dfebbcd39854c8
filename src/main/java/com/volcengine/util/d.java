/*
 * Hash helpers used for request signing. a takes the SHA-256 digest of body and returns the result
 * of e.e on that digest. b computes an HMAC-SHA256 of data under key. Both wrap any failure in a
 * plain Exception that keeps the original as its cause.
 */
package com.volcengine.util;

import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class d {

    public static String a(byte[] body) throws Exception {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] b = md.digest(body);
            return e.e(b);
        } catch (Exception e) {
            throw new Exception("Unable to compute hash while signing request: " + e.getMessage(), e);
        }
    }

    public static byte[] b(byte[] key, String data) throws Exception {
        try {
            String algorithm="HmacSHA256";
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));

            return mac.doFinal(data.getBytes());
        } catch (Exception e) {
            throw new Exception("Unable to calculate a request signature: " + e.getMessage(), e);
        }
    }
}
