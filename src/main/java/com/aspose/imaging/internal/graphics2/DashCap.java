package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.system.Enum;

/**
 * Enumerates DashCaps values.
 */
public final class DashCap extends Enum
{
    /**
     * Specifies a line without end caps.
     */
    public static final int Flat = 0;
    /**
     * Specifies a rounded end cap.
     */
    public static final int Round = 2;
    /**
     * Specifies a triangular end cap.
     */
    public static final int Triangle = 3;

    /**
     * No constant has the value 1, so the values run 0, 2, 3.
     */
    static
    {
        register(new SimpleEnum(DashCap.class, Integer.class)
        {
            {
                addConstant("Flat", Flat);
                addConstant("Round", Round);
                addConstant("Triangle", Triangle);
            }
        });
    }
}
