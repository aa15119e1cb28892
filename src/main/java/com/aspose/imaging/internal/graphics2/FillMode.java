package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.system.Enum;

/**
 * Specifies how the interior of a closed path is filled.
 */
public final class FillMode extends Enum
{
    /**
     * Specifies the alternate fill mode.
     */
    public static final int Alternate = 0;
    /**
     * Specifies the winding fill mode.
     */
    public static final int Winding = 1;

    static
    {
        // Registers both fill modes with their values. A new mode needs a matching addConstant
        // line here.
        register(new SimpleEnum(FillMode.class, Integer.class)
        {
            {
                addConstant("Alternate", Alternate);
                addConstant("Winding", Winding);
            }
        });
    }
}
