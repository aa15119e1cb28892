/*
 * Copies an integer Size's width and height into a SizeF2.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.Size;
import com.aspose.imaging.internal.graphics.SizeF2;

public final class SizeConverter
{
    private SizeConverter()
    {
    }

    public static SizeF2 convertSize(Size size)
    {
        return new SizeF2(size.getWidth(), size.getHeight());
    }
}
