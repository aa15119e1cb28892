/*
 * Base64-encodes a byte range once at construction and hands the text back in slices of at most 76
 * characters. The position field marks the first character not yet returned.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;

public class LineWrapper {
    private final String text;
    private int position;

    public LineWrapper(byte[] buffer, int index, int count) {
        text = Base64Encoder.encode(buffer, index, count);
    }

    /**
     * The length is clamped to what remains: 100 encoded characters yield 76, then 24, after which
     * isAtEnd turns true.
     */
    public String nextLine() {
        int len = MathUtils.min(LINE_LENGTH, text.length() - position);
        String line = StringUtils2.substring(text, position, len);
        position += len;
        return line;
    }

    public boolean isAtEnd() {
        return position >= text.length();
    }

    /**
     * The separator goes only between lines, never after the last one.
     */
    public static String wrapWithSeparator(byte[] buffer, String separator) {
        LineWrapper wrapper = new LineWrapper(buffer, 0, buffer.length);
        TextBuilder result = new TextBuilder();
        while(true) {
            result.append(wrapper.nextLine());
            if(wrapper.isAtEnd()) break;
            result.append(separator);
        }

        return result.toString();
    }

    private static final int LINE_LENGTH = 76;
}
