package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;

/**
 * Option bits for a driver string record, which can be combined with OR.
 */
@TypeAttribute
public final class EmfPlusDriverStringOptionsFlags extends com.aspose.imaging.system.Enum
{
    /**
     * If it is set, glyphs are chosen by looking up the unicode numbers found in the EMFPlusDrawDriverString record's data in an inverted cmap table.
     */
    public static final int DriverStringOptionsCmapLookup =  1;
    /**
     * If it is set, the glyphs are to be drawn vertically; otherwise, they are to be drawn horizontally.
     */
    public static final int DriverStringOptionsVertical =  2;
    /**
     * If it is set, the positions specified by the PositionData members of the EMFPlusDrawDriverString record are used in a way that corresponds to the IDWriteTextLayout::HitTestTextRange method. If this flag is not set, the positions are used in a way that corresponds to the IDWriteTextLayout::HitTestTextPosition method.
     */
    public static final int DriverStringOptionsRealizedAdvance =  4;
    /**
     * If it is set, the amount of subpixel positioning applied to the glyphs is limited.
     */
    public static final int DriverStringOptionsLimitSubpixel =  8;

	static
	{
        // This registers the bits so that combined values can be split back into names.
        com.aspose.imaging.system.Enum.register(new EmfPlusDriverStringOptionsFlagsRegistrar());
    }

	private EmfPlusDriverStringOptionsFlags() {}

    /**
     * Every constant must stay a single power of two, or a combined value cannot be decoded. For
     * example, CmapLookup | Vertical gives 3, which is the Cmap lookup option together with
     * vertical drawing.
     */
    private static final class EmfPlusDriverStringOptionsFlagsRegistrar extends FlaggedEnum
    {
        EmfPlusDriverStringOptionsFlagsRegistrar()
        {
            super(EmfPlusDriverStringOptionsFlags.class, Integer.class);

            addConstant("DriverStringOptionsCmapLookup", DriverStringOptionsCmapLookup);
            addConstant("DriverStringOptionsVertical", DriverStringOptionsVertical);
            addConstant("DriverStringOptionsRealizedAdvance", DriverStringOptionsRealizedAdvance);
            addConstant("DriverStringOptionsLimitSubpixel", DriverStringOptionsLimitSubpixel);
        }
    }
}
