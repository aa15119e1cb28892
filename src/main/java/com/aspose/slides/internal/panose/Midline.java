/*
 * Registers names for PANOSE midline codes 0 to 13, which Panose.toString looks up from byte 8.
 */
package com.aspose.slides.internal.panose;

import com.aspose.slides.ms.System.EnumBase;

public final class Midline
	extends EnumBase
{
	static
	{
		register(new EnumRegistration(Midline.class, Integer.class)
		{
			{
				addConstant("Any", 0L);
				addConstant("NoFit", 1L);
				// Codes 2 to 13 form four groups of three, each ordered Trimmed, Pointed, Serifed;
				// for example, 9 is Constant_Pointed.
				addConstant("Standard_Trimmed", 2L);
				addConstant("Standard_Pointed", 3L);
				addConstant("Standard_Serifed", 4L);
				addConstant("High_Trimmed", 5L);
				addConstant("High_Pointed", 6L);
				addConstant("High_Serifed", 7L);
				addConstant("Constant_Trimmed", 8L);
				addConstant("Constant_Pointed", 9L);
				addConstant("Constant_Serifed", 10L);
				addConstant("Low_Trimmed", 11L);
				addConstant("Low_Pointed", 12L);
				addConstant("Low_Serifed", 13L);
			}
		});
	}

}
