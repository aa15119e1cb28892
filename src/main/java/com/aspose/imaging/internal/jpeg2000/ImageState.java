package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.system.Enum;

/**
 * Holds int constants rather than enum instances; the registry below maps each value to its
 * display name.
 */
public final class ImageState extends Enum
{
	/**
	 * Unclassified or unknown state.
	 */
	public static final int UNKNOWN = 0x7FFFFFFF;
	
	/**
	 * No special state.
	 */
	public static final int NONE = 0;

	static
	{
		// Registering in the static initializer makes the names available as soon as the class is
		// loaded.
		Enum.register(new ConstantRegistry());
	}
	
	/**
	 * Prevents a default instance of the ImageState class from being created.
	 */
	private ImageState()
	{
	}

	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		public ConstantRegistry()
		{
			super(ImageState.class, Integer.class);
			addConstant("None", NONE);
			addConstant("Unknown", UNKNOWN);
		}
	}
}
