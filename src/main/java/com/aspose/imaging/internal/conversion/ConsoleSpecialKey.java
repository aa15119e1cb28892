/*
 * Defines the two console special keys as long constants and registers them with the Enum registry
 * under the names ControlC and ControlBreak, mapped to 0 and 1.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.system.Enum;

/**
 * ConsoleSpecialKey 枚举类
 */
public final class ConsoleSpecialKey extends Enum
{
	public static final long CONTROL_C = 0;
	public static final long CONTROL_BREAK = 1;

	static
	{
		Enum.register(new Enum.FlaggedEnum(ConsoleSpecialKey.class, Long.class)
		{
			{
				addConstant("ControlC", CONTROL_C);
				addConstant("ControlBreak", CONTROL_BREAK);
			}
		});
	}
}
