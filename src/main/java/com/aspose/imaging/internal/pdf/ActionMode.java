/*
 * Two named integer modes, Normalize (0) and Delete (1), are registered with the enum helper so
 * that their names resolve to values.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.system.Enum;

public final class ActionMode extends Enum
{
	private ActionMode()
	{
	}

	public static final int Normalize = 0;

	public static final int Delete = 1;

	static
	{
		Enum.register(new ActionConstants());
	}

	private static final class ActionConstants extends Enum.SimpleEnum
	{
		ActionConstants()
		{
			super(ActionMode.class, Integer.class);
			addConstant("Normalize", 0L);
			addConstant("Delete", 1L);
		}
	}
}
