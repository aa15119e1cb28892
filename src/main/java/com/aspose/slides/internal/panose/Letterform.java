/*
 * Registers names for PANOSE letterform codes 0 to 15, which Panose.toString looks up from the
 * value of byte 7.
 */
package com.aspose.slides.internal.panose;

import com.aspose.slides.ms.System.EnumBase;

public final class Letterform
	extends EnumBase
{
	static
	{
		register(new EnumRegistration(Letterform.class, Integer.class)
		{
			{
				addConstant("Any", 0L);
				addConstant("NoFit", 1L);
				addConstant("Normal_Contact", 2L);
				addConstant("Normal_Weighted", 3L);
				addConstant("Normal_Boxed", 4L);
				addConstant("Normal_Flattened", 5L);
				addConstant("Normal_Rounded", 6L);
				addConstant("Normal_OffCenter", 7L);
				addConstant("Normal_Square", 8L);
				// Oblique forms repeat the seven Normal variants at codes 9 to 15, so subtracting
				// 7 gives the matching Normal code; for example, 12 Oblique_Flattened maps to 5.
				addConstant("Oblique_Contact", 9L);
				addConstant("Oblique_Weighted", 10L);
				addConstant("Oblique_Boxed", 11L);
				addConstant("Oblique_Flattened", 12L);
				addConstant("Oblique_Rounded", 13L);
				addConstant("Oblique_OffCenter", 14L);
				addConstant("Oblique_Square", 15L);
			}
		});
	}

}
