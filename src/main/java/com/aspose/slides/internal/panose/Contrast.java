/*
 * Registers names for PANOSE contrast codes 0 to 9, which Panose.toString uses to label byte 4.
 */
package com.aspose.slides.internal.panose;

import com.aspose.slides.ms.System.EnumBase;

public final class Contrast
	extends EnumBase
{
	static
	{
		register(new EnumRegistration(Contrast.class, Integer.class)
		{
			{
				addConstant("Any", 0L);
				addConstant("NoFit", 1L);
				// From None at 2, each higher code names more contrast.
				addConstant("None", 2L);
				addConstant("VeryLow", 3L);
				addConstant("Low", 4L);
				addConstant("MediumLow", 5L);
				addConstant("Medium", 6L);
				addConstant("MediumHigh", 7L);
				addConstant("High", 8L);
				addConstant("VeryHigh", 9L);
			}
		});
	}

}
