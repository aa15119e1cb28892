package im.garrira.codec;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Percent-decoding of URLs (RFC 3986): "%XX" sequences become UTF-8 bytes; "+" stays as it is
 * and a malformed escape is kept literally.
 */
public final class UrlCodec {

    private UrlCodec() {
    }

    public static String decode(String url) {
        if (url == null || url.indexOf('%') < 0) {
            return url;
        }
        StringBuilder out = new StringBuilder(url.length());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int i = 0;
        int n = url.length();
        while (i < n) {
            char c = url.charAt(i);
            if (c == '%' && i + 2 < n && hex(url.charAt(i + 1)) >= 0 && hex(url.charAt(i + 2)) >= 0) {
                bytes.write((hex(url.charAt(i + 1)) << 4) | hex(url.charAt(i + 2)));
                i += 3;
                continue;
            }
            if (bytes.size() > 0) {
                out.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                bytes.reset();
            }
            out.append(c);
            i++;
        }
        if (bytes.size() > 0) {
            out.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        }
        return out.toString();
    }

    private static int hex(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }
}
