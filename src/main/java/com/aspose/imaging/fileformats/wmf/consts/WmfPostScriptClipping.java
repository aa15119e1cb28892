package com.aspose.imaging.fileformats.wmf.consts;

/**
 * Clipping options
 */
public final class WmfPostScriptClipping extends com.aspose.imaging.system.Enum
{

    /**
     * Pushes the current clipping path onto the graphics state stack.
     */
    public static final int CLIP_SAVE = 0x00000000; // (0x00000000) Pushes the current clipping path onto the graphics state stack.
    /**
     * Pops the current clipping path off of the graphics state stack.
     */
    public static final int CLIP_RESTORE = 0x00000001;// (0x00000001) Pops the current clipping path off of the graphics state stack.
    /**
     * Every time the EXTSELECTCLIPRGN record is executed the clipping region, defined as a result of combining the specified region and the current clipping region, is pushed onto the clipping region stack.
     */
    public static final int CLIP_INCLUSIVE = 0x00000002;// (0x00000002) Every time the EXTSELECTCLIPRGN record is executed the clipping region, defined as a result of combining the specified region and the current clipping region, is pushed onto the clipping region stack.

    /**
     * The static block registers the three clipping options once.
     */
    static
    {
        com.aspose.imaging.system.Enum.register(new WmfPostScriptClippingConstants());
    }

    private WmfPostScriptClipping()
    {
    }

    /**
     * These are distinct operations, not bits; CLIP_SAVE is zero, so it cannot be tested as a
     * flag.
     */
    private static final class WmfPostScriptClippingConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        WmfPostScriptClippingConstants()
        {
            // Integer matches the int constants 0, 1 and 2.
            super(WmfPostScriptClipping.class, Integer.class);
            addConstant("CLIP_SAVE", CLIP_SAVE);
            addConstant("CLIP_RESTORE", CLIP_RESTORE);
            addConstant("CLIP_INCLUSIVE", CLIP_INCLUSIVE);
        }
    }
}
