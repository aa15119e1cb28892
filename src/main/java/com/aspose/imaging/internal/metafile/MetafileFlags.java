/*
 * Metafile content flags registered as a combinable flagged enum; each constant is a distinct
 * single bit, so values can be OR-ed, e.g. HAS_ALPHA | GRAY_SCALE = 3 and HAS_ALPHA | HALFTONE =
 * 5.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

@TypeAttribute
public final class MetafileFlags extends Enum {
    public static final int GRAY_SCALE = 2;
    /**
     * Indicates metafile contains half tone data.
     */
    public static final int HALFTONE = 4;
    /**
     * Indicates metafile has alpha component.
     */
    public static final int HAS_ALPHA = 1;

    static {
        register(new FlaggedEnum(MetafileFlags.class, Integer.class) {
            {
                addConstant("GrayScale", GRAY_SCALE);
                addConstant("Halftone", HALFTONE);
                addConstant("HasAlpha", HAS_ALPHA);
            }
        });
    }

}
