package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.system.Enum;

/**
 * Int constants 0 to 2 for transform kinds, registered by name.
 */
public final class TransformType extends Enum
{
	/**
	 * Sample dependency.
	 */
	public static final int DEPENDENCY = 0;
	
	/**
	 * Component decorrelation.
	 */
	public static final int DECORRELATION = 1;
	
	/**
	 * Offset compensation.
	 */
	public static final int OFFSET = 2;

	static
	{
		// Registers the three names when the class loads so value lookups can find them.
		Enum.register(new ConstantRegistry());
	}
	
	/**
	 * Prevents a default instance of the TransformType class from being created.
	 */
	private TransformType()
	{
	}

	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		public ConstantRegistry()
		{
			super(TransformType.class, Integer.class);
			addConstant("Dependency", DEPENDENCY);
			addConstant("Decorrelation", DECORRELATION);
			addConstant("Offset", OFFSET);
		}
	}
}
