/*
 * Declares int vertical text alignment codes and registers them with the Enum base class through a
 * SimpleEnum registrar.
 */
package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Wmf vertical text alignment mode flags.
 */
public final class WmfVerticalTextAlignmentModeFlags extends Enum 
{
    static
    {
        register(new VerticalTextAlignmentFlagsRegistrar());
    }

    private WmfVerticalTextAlignmentModeFlags()
    {
    }

    /**
     * VTA_TOP and VTA_RIGHT share the value 0. The numbers 2, 6, 8 and 24 are the same as Right,
     * Center, Bottom and Baseline in WmfTextAlignmentModeFlags, but under other names.
     */
    public static final int VTA_TOP = 0;
    public static final int VTA_RIGHT = 0;
    public static final int VTA_BOTTOM = 2;
    public static final int VTA_CENTER = 6;
    public static final int VTA_LEFT = 8;
    public static final int VTA_BASELINE = 24;

    private static final class VerticalTextAlignmentFlagsRegistrar extends Enum.SimpleEnum
    {
        VerticalTextAlignmentFlagsRegistrar()
        {
            super(WmfVerticalTextAlignmentModeFlags.class, Integer.class);
            addConstant("VTA_TOP", 0L);
            addConstant("VTA_RIGHT", 0L);
            addConstant("VTA_BOTTOM", 2L);
            addConstant("VTA_CENTER", 6L);
            addConstant("VTA_LEFT", 8L);
            addConstant("VTA_BASELINE", 24L);
        }
    }
}
