package com.aspose.imaging.internal.exif;

/**
 * Type of image sensor.
 */
public final class SensingMethod extends com.aspose.imaging.system.Enum
{
	/**
	 * Not defined.
	 */
	public static final int NotDefined = 1;
	/**
	 * One-chip color area.
	 */
	public static final int OneChipColorArea = 2;
	/**
	 * Two-chip color area.
	 */
	public static final int TwoChipColorArea = 3;
	/**
	 * Three-chip color area.
	 */
	public static final int ThreeChipColorArea = 4;
	/**
	 * Color sequential area.
	 */
	public static final int ColorSequentialArea = 5;
	/**
	 * Trilinear sensor.
	 */
	public static final int TrilinearSensor = 7;
	/**
	 * Color sequential linear.
	 */
	public static final int ColorSequentialLinear = 8;

	private SensingMethod()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(SensingMethod.class, Integer.class)
		{
			{
				// No value 6 is defined; several registered names differ in case from their
				// fields, such as Notdefined and Trilinearsensor.
				addConstant("Notdefined", 1);
				addConstant("OneChipColorArea", 2);
				addConstant("TwoChipColorArea", 3);
				addConstant("ThreeChipColorArea", 4);
				addConstant("Colorsequentialarea", 5);
				addConstant("Trilinearsensor", 7);
				addConstant("Colorsequentiallinear", 8);
            }
        });
    }
}
