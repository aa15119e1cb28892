/*
 * Adds the single writing-mode name to the inherited name list in its constructor.
 */
package com.aspose.imaging.internal.in;

import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * Represents writing mode attribute set.
 */
public class WritingModeAttributes extends TextAttributeSet {
    public WritingModeAttributes() {
        names.addRange(ArrayFactory.toList(new String [] { "writing-mode" }));
    }
}
