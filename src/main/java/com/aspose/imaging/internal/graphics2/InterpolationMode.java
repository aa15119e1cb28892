package com.aspose.imaging.internal.graphics2;

/**
 * The registered names must stay in step with the int constants declared below.
 */
public final class InterpolationMode extends com.aspose.imaging.system.Enum{
	static{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(InterpolationMode.class, Integer.class)
		{
			{
             addConstant("Bicubic", 0x00000004L);
             addConstant("Bilinear", 0x00000003L);
             addConstant("Default", 0x00000000L);
             addConstant("High", 0x00000002L);
             addConstant("HighQualityBicubic", 0x00000007L);
             addConstant("HighQualityBilinear", 0x00000006L);
             // Invalid is the only negative value. The other modes range from 0 to 7.
             addConstant("Invalid", -1L);
             addConstant("Low", 0x00000001L);
             addConstant("NearestNeighbor", 0x00000005L);
			}
		});
	}

	/**
	 * Indicates that the value of the the attribute should be set to the
	 * cubic interpolation.
	 */
	public static final int bicubic = 0x04;
	
	/**
	 * Indicates that the value of the attribute should be set to the linear
	 * interpolation.
	 */
	public static final int bilinear = 0x03;
	
	/**
	 * Indicates that the value of the attribute should be set to the
	 * default value.
	 */
	public static final int defaultMode = 0x00;

	/**
	 * Indicates that the value of the attribute should be set to the
	 * high-quality interpolation.
	 */
	public static final int high = 0x02;

	/**
	 * Indicates that the value of the attribute should be set to the
	 * high-quality bicubic interpolation.
	 */
	public static final int highQualityBicubic = 0x07;
	
	/**
	 * Indicates that the value of the attribute should be set to the
	 * high-quality bilinear interpolation.
	 */
	public static final int highQualityBilinear = 0x06;

	/**
	 * Indicates an invalid interpolation mode.
	 */
	public static final int invalid = -1;

	/**
	 * Indicates that the value of the attribute should be set to the
	 * low-quality interpolation.
	 */
	public static final int low = 0x01;

	/**
	 * Indicates that the value of the attribute should be set to the nearest
	 * neighbor interpolation.
	 */
	public static final int nearestNeighbor = 0x05;

	
}
