/*
 * Appends the alignment-baseline and baseline-shift names to the inherited names list, after the
 * parent constructor has run.
 */
package com.aspose.imaging.internal.in;

import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * Represents baseline attribute set.
 */
public class BaselineAttributes extends TextAttributeSet {
    public BaselineAttributes() {
        names.addRange(ArrayFactory.toList(new String [] {
                "alignment-baseline",
                "baseline-shift"
        }));
    }
}
