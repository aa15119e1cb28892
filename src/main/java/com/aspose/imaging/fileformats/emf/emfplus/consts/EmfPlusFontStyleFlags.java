/*
 * Font style bits 1, 2, 4 and 8 that combine by OR; for example, bold plus italic gives 3 and all
 * four give 15. The static block registers them through a FlaggedEnum registrar.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;

@TypeAttribute
public final class EmfPlusFontStyleFlags extends com.aspose.imaging.system.Enum
{
    public static final int FontStyleBold =  1;
    public static final int FontStyleItalic =  2;
    public static final int FontStyleUnderline =  4;
    public static final int FontStyleStrikeout =  8;

	static
	{
        com.aspose.imaging.system.Enum.register(new EmfPlusFontStyleFlagsRegistrar());
    }

	private EmfPlusFontStyleFlags() {}

    /**
     * FlaggedEnum is used because the values are separate bits. The names passed below must be
     * kept in step with the fields by hand.
     */
    private static final class EmfPlusFontStyleFlagsRegistrar extends FlaggedEnum
    {
        EmfPlusFontStyleFlagsRegistrar()
        {
            super(EmfPlusFontStyleFlags.class, Integer.class);

            addConstant("FontStyleBold", FontStyleBold);
            addConstant("FontStyleItalic", FontStyleItalic);
            addConstant("FontStyleUnderline", FontStyleUnderline);
            addConstant("FontStyleStrikeout", FontStyleStrikeout);
        }
    }
}
