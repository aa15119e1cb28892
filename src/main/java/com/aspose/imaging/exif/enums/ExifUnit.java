/*
 * Declares EXIF unit-of-measure codes as int constants numbered from 1 (None 1, Inch 2, Cm 3) and
 * registers each name with its value through a nested SimpleEnum registrar when the class is
 * initialized.
 */
package com.aspose.imaging.exif.enums;

import com.aspose.imaging.system.Enum;

/**
 * The unit of measure.
 */
public final class ExifUnit extends Enum
{
    static
    {
        Enum.register(new UnitRegistrar());
    }

    private ExifUnit()
    {
    }

	/** None. */
	public static final int None = 1;
	/** Inch. */
	public static final int Inch = 2;
	/** Centimeter. */
	public static final int Cm = 3;

    private static final class UnitRegistrar extends SimpleEnum
    {
        UnitRegistrar()
        {
            // Registration uses Integer as the value type, matching the int fields.
            super(ExifUnit.class, Integer.class);
            addConstant("None", None);
            addConstant("Inch", Inch);
            addConstant("Cm", Cm);
        }
    }

}
