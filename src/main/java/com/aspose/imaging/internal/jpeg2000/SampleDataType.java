package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.system.Enum;

/**
 * Defines the sample data value type.
 */
public final class SampleDataType extends Enum
{
	/**
	 * 16-bit signed integer sample data type
	 */
		public static final int Int16 = 0;

	/**
	 * 32-bit signed integer sample data type
	 */
		public static final int Int32 = 1;

	/**
	 * 32-bit float sample data type
	 */
		public static final int Float = 2;

	/**
	 * 64-bit double sample data type
	 */
		public static final int Double = 3;

		/**
	 * The internal registry class.
	 */
	private static final class SampleTypeRegistry extends Enum.SimpleEnum
	{
		/**
		 * The names and values must mirror the public constants. This is a SimpleEnum, so its
		 * values are single choices and are not or-ed like ImageInfoFlags.
		 */
		SampleTypeRegistry()
		{
super(SampleDataType.class, Integer.class);
addConstant("Int16", 0);
addConstant("Int32", 1);
addConstant("Float", 2);
addConstant("Double", 3);
}
	}

	static
	{
		Enum.register(new SampleTypeRegistry());
	}

	private SampleDataType()
	{
	}
}
