package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

/**
 * Contains values for controlling text rendering.
 */
final class TextRenderingHint extends Enum
{
    /**
     * Binds each name to its int value so the Enum base can turn values to names and back; keep
     * these pairs in step with the public constants below.
     */
    private static final class TextRenderingHintValues extends SimpleEnum
    {
        TextRenderingHintValues()
        {
            super(TextRenderingHint.class, Integer.class);
            addConstant("SystemDefault", 0);
            addConstant("SingleBitPerPixelGridFit", 1);
            addConstant("SingleBitPerPixel", 2);
            addConstant("AntiAliasGridFit", 3);
            addConstant("AntiAlias", 4);
            addConstant("ClearTypeGridFit", 5);
        }
    }

    /**
     * Registration runs once, when the class first loads, so the value table exists before any
     * lookup through the Enum base.
     */
    static
    {
        register(new TextRenderingHintValues());
    }

    /**
     * Private so that no instances are made; the values are used only as plain ints.
     */
    private TextRenderingHint()
    {
    }

    /**
     * Gets the System default per pixel text rendering
     */
    public static final int SystemDefault = 0;

    /**
     *  Gets the Grid fitted per pixel text rendering
     */
    public static final int SingleBitPerPixelGridFit = 1;

    /**
     *  Gets the Not grid fitted per pixel text rendering
     */
    public static final int SingleBitPerPixel = 2;

    /**
     *  Gets the Grid fitted high quality text rendering
     */
    public static final int AntiAliasGridFit = 3;

    /**
     *  Gets the Not grid fitted high quality text rendering
     */
    public static final int AntiAlias = 4;

    /**
     *  Gets the Grid fitted with ClearType text rendering
     */
    public static final int ClearTypeGridFit = 5;
}
