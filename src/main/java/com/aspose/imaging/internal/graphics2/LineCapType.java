/*
 * Defines two integer line cap kinds, 0 for the default cap and 1 for an adjustable arrow cap, and
 * the static initializer registers each under its name.
 */
package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.system.Enum;

final class LineCapType extends Enum
{
    /**
     * Default value.
     */
    public static final int Default = 0;
    /**
     * Arrow cap shape.
     */
    public static final int AdjustableArrowCap = 1;

    static
    {
        register(new SimpleEnum(LineCapType.class, Integer.class)
        {
            {
                addConstant("Default", Default);
                addConstant("AdjustableArrowCap", AdjustableArrowCap);
            }
        });
    }
}
