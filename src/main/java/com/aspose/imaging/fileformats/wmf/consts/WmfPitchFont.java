/*
 * Byte codes for font pitch, 0 to 2, registered by name with the shared Enum registry when the
 * class initializes; the private constructor leaves the class as a holder of constants only.
 */
package com.aspose.imaging.fileformats.wmf.consts;

/**
 * Defines the pitch of a font.
 */
public final class WmfPitchFont extends com.aspose.imaging.system.Enum
{

    /**
     * the default pitch.
     */
    public static final byte DEFAULT_PITCH = (byte)0;
    /**
     * fixed-pitch
     */
    public static final byte FIXED_PITCH = (byte)1;
    /**
     * variable-pitch
     */
    public static final byte VARIABLE_PITCH = (byte)2;

    static
    {
        com.aspose.imaging.system.Enum.register(new WmfPitchFontConstants());
    }

    private WmfPitchFont()
    {
    }

    private static final class WmfPitchFontConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        WmfPitchFontConstants()
        {
            // Byte.class matches the byte fields, so each value registers as a Byte.
            super(WmfPitchFont.class, Byte.class);
            addConstant("DEFAULT_PITCH", DEFAULT_PITCH);
            addConstant("FIXED_PITCH", FIXED_PITCH);
            addConstant("VARIABLE_PITCH", VARIABLE_PITCH);
        }
    }
}
