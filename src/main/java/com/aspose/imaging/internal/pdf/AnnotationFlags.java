/*
 * Defines the annotation flag bits as powers of two so they can be combined with bitwise OR, and
 * registers each with a display name for the enum framework.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.conversion.TypeAttribute;

@TypeAttribute
final class AnnotationFlags extends com.aspose.imaging.system.Enum
{
	private AnnotationFlags()
	{
	}

	/**
	 * Values combine by OR: PRINT | NO_ZOOM | NO_ROTATE is 4 + 8 + 16 = 28.
	 */
	public static final int INVISIBLE = 1;
	public static final int HIDDEN = 2;
	public static final int PRINT = 4;
	public static final int NO_ZOOM = 8;
	public static final int NO_ROTATE = 16;
	public static final int NO_VIEW = 32;
	public static final int READ_ONLY = 64;
	public static final int LOCKED = 128;
	public static final int TOGGLE_NO_VIEW = 256;
	public static final int LOCKED_CONTENT = 512;

	static
	{
		register(new FlagRegistrar());
	}

	/**
	 * Each registered name carries the same value as the matching int constant above, so a new
	 * flag has to be added in both places.
	 */
	private static final class FlagRegistrar extends FlaggedEnum
	{
		FlagRegistrar()
		{
			super(AnnotationFlags.class, Integer.class);
			addConstant("Invisible", 1L);
			addConstant("Hidden", 2L);
			addConstant("Print", 4L);
			addConstant("NoZoom", 8L);
			addConstant("NoRotate", 16L);
			addConstant("NoView", 32L);
			addConstant("ReadOnly", 64L);
			addConstant("Locked", 128L);
			addConstant("ToggleNoView", 256L);
			addConstant("LockedContent", 512L);
		}
	}
}
