/*
 * Registers names for PANOSE weight codes 0 to 11, which Panose.toString looks up from byte 2.
 */
package com.aspose.slides.internal.panose;

import com.aspose.slides.ms.System.EnumBase;

public final class Weight
	extends EnumBase
{
	static
	{
		register(new EnumRegistration(Weight.class, Integer.class)
		{
			{
				addConstant("Any", 0L);
				addConstant("NoFit", 1L);
				// Codes 2 to 11 run from VeryLight up to Nord.
				addConstant("VeryLight", 2L);
				addConstant("Light", 3L);
				addConstant("Thin", 4L);
				addConstant("Book", 5L);
				addConstant("Medium", 6L);
				addConstant("Demi", 7L);
				addConstant("Bold", 8L);
				addConstant("Heavy", 9L);
				addConstant("Black", 10L);
				addConstant("Nord", 11L);
			}
		});
	}

}
