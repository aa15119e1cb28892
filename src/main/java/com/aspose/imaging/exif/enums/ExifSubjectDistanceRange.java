/*
 * Declares the EXIF subject distance range codes as int constants 0 through 3. When the class is
 * initialized, its static block registers each name with its value through a nested SimpleEnum
 * registrar, so the shared Enum support can map between names and numbers.
 */
package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * Represents the subject distance range.
 */
public final class ExifSubjectDistanceRange extends Enum
{
    static
    {
        Enum.register(new SubjectDistanceRangeRegistrar());
    }

    /**
     * Private constructor, so the class is only a holder of constants and is never instantiated.
     */
    private ExifSubjectDistanceRange()
    {
    }

	/** Unknown. */
	public static final int Unknown = 0;
	/** Macro. */
	public static final int Macro = 1;
	/** Close view. */
	public static final int CloseView = 2;
	/** Distant view. */
	public static final int DistantView = 3;

    private static final class SubjectDistanceRangeRegistrar extends SimpleEnum
    {
        SubjectDistanceRangeRegistrar()
        {
            // Binds the registrar to this class with Integer as the value type; each addConstant
            // call pairs a name with the field of the same name.
            super(ExifSubjectDistanceRange.class, Integer.class);
            addConstant("Unknown", Unknown);
            addConstant("Macro", Macro);
            addConstant("CloseView", CloseView);
            addConstant("DistantView", DistantView);
        }
    }

}
