/*
 * Builds a token of three base64url parts without padding, joined by dots: the fixed header, the
 * claims serialized by fastjson, and an HMAC-SHA256 signature over the first two parts.
 */
package com.garrira.office.excel.common.utils;

import com.alibaba.fastjson.JSON;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;

/**
 * Signed tokens for service requests: a JSON web token (HS256) of the given claims.
 */
public final class TokenGenerator {

    private static final String HEADER = "{\"alg\":\"HS256\",\"typ\":\"JWT\"}";

    private TokenGenerator() {
    }

    public static String generate(Map<String, Object> claims, String key) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String unsigned = encoder.encodeToString(HEADER.getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(JSON.toJSONString(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The UTF-8 bytes of the key string are the HMAC secret.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // The signature covers exactly the text "header.payload", so any change to either part
            // after signing no longer matches it.
            return unsigned + "." + encoder.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("cannot sign token", e);
        }
    }
}
