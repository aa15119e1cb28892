/*
 * Registers names for PANOSE serif-style codes 0 to 15, which Panose.toString looks up from byte
 * 1.
 */
package com.aspose.slides.internal.panose;

import com.aspose.slides.ms.System.EnumBase;

public final class SerifStyle
	extends EnumBase
{
	static
	{
		register(new EnumRegistration(SerifStyle.class, Integer.class)
		{
			{
				addConstant("Any", 0L);
				addConstant("NoFit", 1L);
				// Codes 2 to 10 name serifed styles and codes 11 to 13 name sans styles; 14 and 15
				// name Flared and Rounded.
				addConstant("Cove", 2L);
				addConstant("ObtuseCove", 3L);
				addConstant("SquareCove", 4L);
				addConstant("ObtuseSquareCove", 5L);
				addConstant("Square", 6L);
				addConstant("Thin", 7L);
				addConstant("Bone", 8L);
				addConstant("Exaggerated", 9L);
				addConstant("Triangle", 10L);
				addConstant("NormalSans", 11L);
				addConstant("ObtuseSans", 12L);
				addConstant("PerpSans", 13L);
				addConstant("Flared", 14L);
				addConstant("Rounded", 15L);
			}
		});
	}

}
