/*
 * Declares int bit flags for text alignment and registers them with the Enum base class through a
 * FlaggedEnum registrar. Several names share one value, so a single number can match more than one
 * name.
 */
package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Wmf text alignment mode flags.
 */
@TypeAttribute
public final class WmfTextAlignmentModeFlags extends Enum 
{
    static
    {
        register(new TextAlignmentFlagsRegistrar());
    }

    private WmfTextAlignmentModeFlags()
    {
    }

    /**
     * Noupdatecp, Left and Top are all 0, so a bit mask cannot detect them.
     */
    public static final int Noupdatecp = 0x00;
    public static final int Left = 0x00;
    public static final int Top = 0x00;
    public static final int Updatecp = 0x01;
    public static final int Right = 0x02;
    public static final int Center = 0x06;
    public static final int Bottom = 0x08;
    public static final int Baseline = 0x18;
    public static final int Rtlreading = 0x100;
    /**
     * Horizontal is 0|0x02|0x06 = 0x06 and Vertical is 0|0x08|0x18 = 0x18, the same values as
     * Center and Baseline. For example, 0x1A & Horizontal gives 0x02, which is Right.
     */
    public static final int Horizontal = (Left | Right | Center);
    public static final int Vertical = (Top | Bottom | Baseline);

    private static final class TextAlignmentFlagsRegistrar extends Enum.FlaggedEnum
    {
        TextAlignmentFlagsRegistrar()
        {
            super(WmfTextAlignmentModeFlags.class, Integer.class);
            addConstant("Noupdatecp", 0x00L);
            addConstant("Left", 0x00L);
            addConstant("Top", 0x00L);
            addConstant("Updatecp", 0x01L);
            addConstant("Right", 0x02L);
            addConstant("Center", 0x06L);
            addConstant("Bottom", 0x08L);
            addConstant("Baseline", 0x18L);
            addConstant("Rtlreading", 0x100L);
            // These are hard-coded copies of the computed Horizontal and Vertical masks; change
            // them if the parts change.
            addConstant("Horizontal", 0x06L);
            addConstant("Vertical", 0x18L);
        }
    }
}
