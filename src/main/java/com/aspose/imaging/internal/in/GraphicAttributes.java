/*
 * Fills the inherited name list with seven graphic attribute names on construction; being
 * package-private, the class can only be extended within this package.
 */
package com.aspose.imaging.internal.in;

import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * Represents graphic attribute set.
 */
class GraphicAttributes extends AttributeNameList {
    public GraphicAttributes() {
        names.addRange(ArrayFactory.toList(new String [] {
                "clip-path",
                "color-interpolation",
                "color-rendering",
                "cursor",
                "filter",
                "mask",
                "opacity"
        }));
    }
}
