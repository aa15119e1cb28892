/*
 * Converts a two-value YCbCr subsampling array into three ComponentInfo entries. The first entry
 * takes the given horizontal and vertical factors, and the other two use fixed factors of 1. The
 * three entries carry identifiers 1, 2 and 3, with the fifth argument set to 0, 1 and 2.
 */
package com.aspose.slides.internal.tiffcolor;

import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.internal.codec2.ComponentInfo;

public class YcbcrSubsampling
{
    public static ComponentInfo[] buildSubsamplingEntries(int[] ycbcrSubsampling)
    {
        // Any length other than 2, an empty array included, throws ApplicationException2. A null
        // array throws NullPointerException when its length is read.
        if (ycbcrSubsampling.length == 2)
        {
            // The byte cast keeps only the low 8 bits, so a factor of 2 stays 2 but 300 would
            // become 44.
            byte hor = (byte)ycbcrSubsampling[0]; //component separation horizontal
            byte vert = (byte)ycbcrSubsampling[1]; //component separation vertical
            ComponentInfo[] subsamplings = new ComponentInfo[3];
            subsamplings[0] = new ComponentInfo((byte)1, (byte)hor, (byte)vert, (byte)0, (byte)0, (byte)0);
            subsamplings[1] = new ComponentInfo((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)0);
            subsamplings[2] = new ComponentInfo((byte)3, (byte)1, (byte)1, (byte)0, (byte)2, (byte)0);
            return subsamplings;
        }
        else
            throw new ApplicationException2("Invalid value of TIFF Tag YCbCrSubsampling.");
    }
}
