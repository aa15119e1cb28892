/*
 * Defines bit flags for driver string options and registers them as a flagged enum, so a caller
 * may combine several into one int value.
 */
package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

@TypeAttribute()
public final class DriverStringOptions extends Enum
{
    /**
     * Each flag is its own bit (1, 2, 4, 8); for example, CMAP_LOOKUP | VERTICAL gives 3, and all
     * four together give 15.
     */
    public final static int CMAP_LOOKUP = 1;
    public final static int VERTICAL = 2;
    public final static int REALIZED_ADVANCE = 4;
    public final static int LIMIT_SUBPIXEL = 8;
    
    static
        {
            Enum.register(new FlaggedEnum(DriverStringOptions.class, Integer.class) {
                {
                    addConstant("DriverStringOptionsCmapLookup", 1L);
                    addConstant("DriverStringOptionsVertical", 2L);
                    addConstant("DriverStringOptionsRealizedAdvance", 4L);
                    addConstant("DriverStringOptionsLimitSubpixel", 8L);
                }
            });
        }
    
    private DriverStringOptions()
        {
        }
}
