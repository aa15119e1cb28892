package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.system.Enum;

public final class MidpointRounding extends Enum {
    /**
     * Specifies that a number is rounded to the nearest number, and
     * the number is midway it is rounded to the even number.
     */
    public static final short TO_EVEN = 0;

    /**
     * Specifies that a number is rounded to the nearest number, and
     * the number is midway it is rounded to the number away from zero.
     */
    public static final short AWAY_FROM_ZERO = 1;


    static {
        // Registers the display names so the short constants map to their enum names.
        Enum.register(new Enum.SimpleEnum(MidpointRounding.class, Short.class) {
            {
                // These values must match the short constants above, otherwise name lookup and
                // constants disagree.
                addConstant("ToEven", 0L);
                addConstant("AwayFromZero", 1L);
            }
        });
    }
}
