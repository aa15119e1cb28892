/*
 * Registers names for PANOSE proportion codes 0 to 9, which Panose.toString looks up from byte 3.
 */
package com.aspose.slides.internal.panose;

import com.aspose.slides.ms.System.EnumBase;

public final class Proportion
	extends EnumBase
{
	static
	{
		register(new EnumRegistration(Proportion.class, Integer.class)
		{
			{
				addConstant("Any", 0L);
				addConstant("NoFit", 1L);
				// Codes 2 to 9 name width classes, ending with Monospaced at 9.
				addConstant("OldStyle", 2L);
				addConstant("Modern", 3L);
				addConstant("EvenWidth", 4L);
				addConstant("Expanded", 5L);
				addConstant("Condensed", 6L);
				addConstant("VeryExpanded", 7L);
				addConstant("VeryCondensed", 8L);
				addConstant("Monospaced", 9L);
			}
		});
	}

}
