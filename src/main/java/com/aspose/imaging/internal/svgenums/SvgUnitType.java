/*
 * Defines three SVG unit kinds as int constants 0 to 2 and registers them with the platform Enum
 * under their names; the class cannot be instantiated.
 */
package com.aspose.imaging.internal.svgenums;

public final class SvgUnitType extends com.aspose.imaging.system.Enum
{
	private static final class SvgUnitTypeEnum extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		SvgUnitTypeEnum()
		{
			super(com.aspose.imaging.internal.svgenums.SvgUnitType.class, Integer.class);
			this.addConstant("StrokeWidth", com.aspose.imaging.internal.svgenums.SvgUnitType.strokeWidth);
			this.addConstant("UserSpaceOnUse", com.aspose.imaging.internal.svgenums.SvgUnitType.userSpaceOnUse);
			this.addConstant("Unknown", com.aspose.imaging.internal.svgenums.SvgUnitType.unknown);
		}
	}

	/**
	 * Value 0, registered as "StrokeWidth". The numbers must stay in step with the names
	 * registered in the nested class.
	 */
	public static final int strokeWidth = 0;
	/**
	 * Uses the user space in use.
	 */
	public static final int userSpaceOnUse = 1;
	/**
	 * Uses an unknown value.
	 */
	public static final int unknown = 2;

	static
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.internal.svgenums.SvgUnitType.SvgUnitTypeEnum());
	}

	/**
	 * Hidden constructor.
	 */
	private SvgUnitType()
	{
	}
}
