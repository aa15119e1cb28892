/*
 * Defines the two integer rasterization modes, Basic (0) and Core (1), and registers their names
 * with the Enum base under the same values.
 */
package com.aspose.imaging.internal.svgraster;

import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public final class SvgRasterizationMode extends Enum
{
    public final static int Basic = 0;
    public final static int Core = 1;

    static
    {
        register(new Constants());
    }

    private static final class Constants extends Enum.SimpleEnum
    {
        Constants()
        {
            super(SvgRasterizationMode.class, Integer.class);
            addConstant("Basic", 0L);
            addConstant("Core", 1L);
        }
    }

    /**
     * Private constructor: the class only holds constants.
     */
    private SvgRasterizationMode()
    {
    }
}
