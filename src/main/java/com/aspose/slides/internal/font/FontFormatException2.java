/*
 * A FontParseException subtype, created either empty or with a message and a wrapped runtime
 * cause.
 */
package com.aspose.slides.internal.font;

public class FontFormatException2 extends FontParseException {
    public FontFormatException2() {
        super();
    }

    public FontFormatException2(final String message, final RuntimeException inner) {
        super(message, inner);
    }
}
