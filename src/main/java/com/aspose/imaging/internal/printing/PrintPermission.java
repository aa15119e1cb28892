/*
 * Defines four print-permission levels as the int codes 0 to 3, and its static initializer
 * registers a display name for each with the shared Enum registry so codes and names can be mapped
 * to each other.
 */
package com.aspose.imaging.internal.printing;

import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public final class PrintPermission extends com.aspose.imaging.system.Enum
{
	public final static int NO_PRINTING = 0x00000000;

	public final static int SAFE_PRINTING = 0x00000001;

	public final static int DEFAULT_PRINTING = 0x00000002;

	public final static int ALL_PRINTING = 0x00000003;

	static
	{
		com.aspose.imaging.system.Enum.register(new SimpleEnum(PrintPermission.class, Integer.class)
		{
			{
				addConstant("AllPrinting", ALL_PRINTING);
				addConstant("DefaultPrinting", DEFAULT_PRINTING);
				addConstant("NoPrinting", NO_PRINTING);
				addConstant("SafePrinting", SAFE_PRINTING);
			}
		});
	}

}
