package com.aspose.imaging.fileformats.wmf.consts;

/**
 * Background mix modes.
 */
public final class WmfMixMode extends com.aspose.imaging.system.Enum
{

    /**
     * The background remains untouched.
     */
    public static final short Transparent = (short)0x01;
    /**
     * The background is filled with the current background color before the text, hatched brush, or pen is drawn.
     */
    public static final short Opaque = (short)0x02;

    /**
     * The static block registers both background mix modes once.
     */
    static
    {
        com.aspose.imaging.system.Enum.register(new WmfMixModeConstants());
    }

    private WmfMixMode()
    {
    }

    private static final class WmfMixModeConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        WmfMixModeConstants()
        {
            // The values are 1 and 2, so zero is not a registered mode.
            super(WmfMixMode.class, Short.class);
            addConstant("Transparent", Transparent);
            addConstant("Opaque", Opaque);
        }
    }
}
