/*
 * Wraps one string as a key object that can be used wherever an EmptyArgs is expected, such as the
 * mime argument of Converter.
 */
package com.aspose.imaging.internal.core;

import com.aspose.imaging.internal.conversion.EmptyArgs;

public class TextKey extends EmptyArgs {

    private final String text;

    public TextKey(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
