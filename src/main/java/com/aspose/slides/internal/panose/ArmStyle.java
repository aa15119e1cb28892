/*
 * Registers names for the PANOSE arm-style codes, so that EnumBase.getName can label byte 6 of a
 * Panose value.
 */
package com.aspose.slides.internal.panose;

import com.aspose.slides.ms.System.EnumBase;

public final class ArmStyle
	extends EnumBase
{
	static
	{
		register(new EnumRegistration(ArmStyle.class, Integer.class)
		{
			{
				addConstant("Any", 0L);
				addConstant("NoFit", 1L);
				// Straight arms take codes 2 to 6 and non-straight arms take 7 to 11, with the
				// same five variants in the same order.
				addConstant("StraightArms_Horizontal", 2L);
				addConstant("StraightArms_Wedge", 3L);
				addConstant("StraightArms_Vertical", 4L);
				addConstant("StraightArms_SingleSerif", 5L);
				addConstant("StraightArms_DoubleSerif", 6L);
				addConstant("NonStraightArms_Horizontal", 7L);
				addConstant("NonStraightArms_Wedge", 8L);
				addConstant("NonStraightArms_Vertical", 9L);
				addConstant("NonStraightArms_SingleSerif", 10L);
				addConstant("NonStraightArms_DoubleSerif", 11L);
			}
		});
	}

}
