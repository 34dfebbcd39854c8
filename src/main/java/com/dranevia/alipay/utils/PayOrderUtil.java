/*
 * Builds a signed Alipay order string from "k=v&k=v" parameters. buildOrderParamMap parses them
 * into an insertion-ordered map and adds sign_type; buildOrderParam renders that map with
 * URL-encoded values; getSign signs the same map's pairs, sorted by key and left unencoded. The
 * same rsa2 flag should be passed to both buildOrderParamMap and getSign so that sign_type names
 * the algorithm actually used.
 */
package com.dranevia.alipay.utils;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Order string for PayTask: the order parameters ("k=v&k=v"), signed with the merchant's RSA key. */
public class PayOrderUtil {

    public static Map<String, String> buildOrderParamMap(String params, boolean rsa2) {
        Map<String, String> map = new LinkedHashMap<>();
        if (params != null) {
            // Splits at the first '=', so values may contain '='; pairs with no '=' or an empty
            // key are dropped. Example: "a=1&b=x=y&=z&c" gives {a=1, b=x=y}. A repeated key keeps
            // its first position but takes the last value.
            for (String pair : params.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) map.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        // Always present and placed last, unless params already held sign_type, in which case it
        // keeps its position and is overwritten.
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        return map;
    }

    /** The order string with each value URL-encoded. */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /** "sign=..." over the keys in sorted order, values not encoded (the text Alipay checks). */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Sorting includes sign_type, so it is part of the signed text.
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0) content.append('&');
            content.append(key).append('=').append(map.get(key));
        }
        try {
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT))));
            signature.update(content.toString().getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on one line; URL encoding is still needed because Base64
            // can contain '+', '/' and '='.
            return "sign=" + encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
        } catch (Exception e) {
            // Any key-decoding or signing failure, such as a malformed PKCS#8 key, surfaces as
            // this unchecked exception with the cause attached.
            throw new IllegalArgumentException("cannot sign the order with this key", e);
        }
    }

    private static String encode(String s) {
        try {
            // A null value encodes as an empty string rather than the text "null".
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
