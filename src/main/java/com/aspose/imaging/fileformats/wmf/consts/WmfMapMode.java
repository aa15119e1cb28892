/*
 * Short codes for mapping modes, numbered 1 through 8 with no zero entry, registered by name with
 * the shared Enum registry.
 */
package com.aspose.imaging.fileformats.wmf.consts;

/**
 * Mapping modes.
 */
public final class WmfMapMode extends com.aspose.imaging.system.Enum
{

    public static final short Text = (short)1;
    public static final short Lometric = (short)2;
    public static final short Himetric = (short)3;
    public static final short Loenglish = (short)4;
    public static final short Hienglish = (short)5;
    public static final short Twips = (short)6;
    public static final short Isotropic = (short)7;
    public static final short Anisotropic = (short)8;

    /**
     * Runs when the class initializes, not when a constant is read: these fields are compile-time
     * constants, so other code gets them inlined.
     */
    static
    {
        com.aspose.imaging.system.Enum.register(new WmfMapModeConstants());
    }

    private WmfMapMode()
    {
    }

    private static final class WmfMapModeConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        WmfMapModeConstants()
        {
            // Short.class matches the field type, so each autoboxed constant below registers as a
            // Short.
            super(WmfMapMode.class, Short.class);
            addConstant("Text", Text);
            addConstant("Lometric", Lometric);
            addConstant("Himetric", Himetric);
            addConstant("Loenglish", Loenglish);
            addConstant("Hienglish", Hienglish);
            addConstant("Twips", Twips);
            addConstant("Isotropic", Isotropic);
            addConstant("Anisotropic", Anisotropic);
        }
    }
}
