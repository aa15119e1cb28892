/*
 * Supplies the constant prefix that the dimension property keys read.
 */
package com.aspose.imaging.internal.dimensions;

public final class DimensionsNamespace
{
    private DimensionsNamespace()
    {
    }

    public static final String prefix = "stDim";
}
