/*
 * Defines named int raster-operation codes and registers each with the Enum registry under a
 * capitalized name, alongside the public fields. The registered values are the same numbers as the
 * fields, written as long literals. The one exception is NoMirrorBitmap, which passes the int
 * field Integer.MIN_VALUE and so widens to a negative long.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.system.Enum;

public final class RasterOperation extends Enum {
    public static final int blackness = 66;
    public static final int captureBlt = 1073741824;
    public static final int destinationInvert = 5570569;
    public static final int mergeCopy = 12583114;
    public static final int mergePaint = 12255782;
    /**
     * Only the sign bit is set; as a long this reads as −2147483648, not 2147483648.
     */
    public static final int noMirrorBitmap = Integer.MIN_VALUE;
    public static final int notSourceCopy = 3342344;
    public static final int notSourceErase = 1114278;
    public static final int patCopy = 15728673;
    public static final int patInvert = 5898313;
    public static final int patPaint = 16452105;
    public static final int sourceAnd = 8913094;
    public static final int sourceCopy = 13369376;
    public static final int sourceErase = 4457256;
    public static final int sourceInvert = 6684742;
    public static final int sourcePaint = 15597702;
    public static final int whiteness = 16711778;

    static {
        Enum.register(new Enum.SimpleEnum(RasterOperation.class, Integer.class) {
            {
                addConstant("Blackness", 66L);
                addConstant("CaptureBlt", 1073741824L);
                addConstant("DestinationInvert", 5570569L);
                addConstant("MergeCopy", 12583114L);
                addConstant("MergePaint", 12255782L);
                // The int field is widened to a long, keeping its sign, so this registered value
                // is negative while all the others are positive.
                addConstant("NoMirrorBitmap", RasterOperation.noMirrorBitmap);
                addConstant("NotSourceCopy", 3342344L);
                addConstant("NotSourceErase", 1114278L);
                addConstant("PatCopy", 15728673L);
                addConstant("PatInvert", 5898313L);
                addConstant("PatPaint", 16452105L);
                addConstant("SourceAnd", 8913094L);
                addConstant("SourceCopy", 13369376L);
                addConstant("SourceErase", 4457256L);
                addConstant("SourceInvert", 6684742L);
                addConstant("SourcePaint", 15597702L);
                addConstant("Whiteness", 16711778L);
            }
        });
    }
}
