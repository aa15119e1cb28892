/*
 * Parses a unicode-range string such as U+0041-005A into inclusive start and end code points, and
 * tests codes against that range.
 */
package com.aspose.imaging.internal.layout2;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;

class UnicodeRange {
    private int start, end;

    public boolean matches(String s) {
        // Only a one-character string can match.
        if (s.length() == 1)
            return contains(s.charAt(0));
        return false;
    }

    /**
     * Returns true if code is within range.
     */
    public boolean contains(int code) {
        return code >= this.start && code <= this.end;
    }

    public UnicodeRange(String range) {
        if (StringUtils2.startsWith(range, "U+") && range.length() > 2) {
            String w = StringUtils2.substringFrom(range, 2), s = null, e = null;
            int x = StringUtils2.indexOf(w, '-');
            if (x != -1) {
                s = StringUtils2.substring(w, 0, x);
                e = StringUtils2.substringFrom(w, x + 1);
            } else {
                s = e = w;
                // With no dash, '?' wildcards widen a single code: U+4?? becomes 400 to 4FF.
                x = StringUtils2.indexOf(w, '?');
                if (x != -1) {
                    s = StringUtils2.replace(s, '?', '0');
                    e = StringUtils2.replace(e, '?', 'F');
                }
            }
            try {
                this.start = Base64Encoder.parseInt(s, 16);
                this.end = Base64Encoder.parseInt(e, 16);
                return;
            } catch (RuntimeException e1) {
                // an unparsable bound leaves the range invalid
            }
        }
        // If the U+ prefix is missing or a bound fails to parse, start and end stay at -1, so
        // contains matches only -1.
        this.start = this.end = -1;
    }
}
