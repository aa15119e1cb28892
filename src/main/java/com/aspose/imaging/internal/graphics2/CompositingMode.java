package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.system.Enum;

/**
 * Specifies how the source color is combined with the background color.
 */
public final class CompositingMode extends Enum
{
    /**
     * Specifies that when a color is rendered, it is blended with the background color.
     */
    public static final int SourceOver = 0;
    /**
     * Specifies that when a color is rendered, it overwrites the background color.
     */
    public static final int SourceCopy = 1;

    static
    {
        // Registers both names with their values. A new constant needs a matching addConstant line
        // here.
        register(new SimpleEnum(CompositingMode.class, Integer.class)
        {
            {
                addConstant("SourceOver", SourceOver);
                addConstant("SourceCopy", SourceCopy);
            }
        });
    }
}
