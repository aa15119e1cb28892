/*
 * Adds the three marker attribute names to the inherited name list when constructed, so each new
 * instance starts with them.
 */
package com.aspose.imaging.internal.in;

import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * Represents attribute set related to marker elements.
 */
public class MarkerAttributes extends SvgAttributeSet {
    public MarkerAttributes() {
        names.addRange(ArrayFactory.toList(new String [] {
                "marker-end",
                "marker-mid",
                "marker-start"
        }));
    }
}
