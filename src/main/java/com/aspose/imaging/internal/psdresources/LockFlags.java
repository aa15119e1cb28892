package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Specifies the type of lock on the layer.
 */
@TypeAttribute
public final class LockFlags extends Enum
{
	/**
	 * No flags.
	 */
	public static final int None = 0;

	/**
	 * Will lock transparent pixels so that they cannont be edited.
	 */
	public static final int LockTransparentPixels = 1;

	/**
	 * Will lock image pixels so that they cannot be edited.
	 */
	public static final int LockImagePixels = 2;

	/**
	 * Will lock the position on so that it cannot be moved.
	 */
	public static final int LockPosition = 4;

	/**
	 * Will lock the layer for all operations.
	 */
	public static final int LockAll = 7;

	/**
	 * Only the static int constants are used, so no instances are created.
	 */
	private LockFlags()
	{
	}

	static
	{
		// Registration runs when the class loads, so names can be looked up for these values.
		Enum.register(new ConstantRegistrar());
	}

	/**
	 * Registered as a flagged enum because values combine bitwise. For example, LockAll 7 equals 1
	 * | 2 | 4.
	 */
	private static final class ConstantRegistrar extends Enum.FlaggedEnum
	{
		ConstantRegistrar()
		{
			super(LockFlags.class, Integer.class);

			addConstant("None", LockFlags.None);
			addConstant("LockTransparentPixels", LockFlags.LockTransparentPixels);
			addConstant("LockImagePixels", LockFlags.LockImagePixels);
			addConstant("LockPosition", LockFlags.LockPosition);
			addConstant("LockAll", LockFlags.LockAll);
		}
	}

}
