/*
 * Computes a lowercase hex MD5 signature over a string map plus a secret. Key order is fixed and
 * no state is kept, so anyone holding the same map and secret gets the same value.
 */
package com.fenmetix.libsupersdk.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 签名工具
 */
public class EncryptUtil {

    /**
     * 按key排序拼接为 k1=v1&k2=v2&...，末尾接上secret，取MD5（小写十六进制）
     */
    public static String generateSign(Map<String, String> data, String secret) {
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy sorts by key, so {b=2, a=1} with secret s always hashes a=1&b=2&s; a
        // null key throws here.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(data).entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        builder.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes("UTF-8"));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                sign.append(String.format("%02x", b & 0xff));
            }
            return sign.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
