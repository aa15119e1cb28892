package com.aspose.imaging.fileformats.emf.emfplus.consts;

/**
 * Specifies parameters that are used to determine the color of a pixel that is being scaled (Stretched) or rotated.
 */
public final class EmfPlusInterpolationMode extends com.aspose.imaging.system.Enum {

	/*
	the interpolation mode for this parameter by using the InterpolationModeDefault value from the InterpolationMode enumeration
	*/
	public static final byte InterpolationModeDefault = (byte)0;

	/**
	 * The interpolation mode for this parameter by using the InterpolationModeLowQuality value from the InterpolationMode enumeration.
	 */
	public static final byte InterpolationModeLowQuality = (byte)1;

	/**
	 * The interpolation mode for this parameter by using the InterpolationModeHighQuality value from the InterpolationMode enumeration.
	 */
	public static final byte InterpolationModeHighQuality = (byte)2;

	/**
	 * The interpolation mode for this parameter by using the InterpolationModeBilinear value from the InterpolationMode enumeration.
	 */
	public static final byte InterpolationModeBilinear = (byte)3;

	/**
	 * The interpolation mode for this parameter by using the InterpolationModeBicubic value from the InterpolationMode enumeration.
	 */
	public static final byte InterpolationModeBicubic = (byte)4;

	/**
	 * The interpolation mode for this parameter by using the InterpolationModeNearestNeighbor value from the InterpolationMode enumeration.
	 */
	public static final byte InterpolationModeNearestNeighbor = (byte)5;

	/**
	 * The interpolation mode for this parameter by using the InterpolationModeHighQualityBilinear value from the
	 * InterpolationMode enumeration.
	 */
	public static final byte InterpolationModeHighQualityBilinear = (byte)6;

	/**
	 * The interpolation mode for this parameter by using the InterpolationModeHighQualityBicubic value from the InterpolationMode enumeration.
	 */
	public static final byte InterpolationModeHighQualityBicubic = (byte)7;

	/**
	 * Private because the modes are plain byte constants and no instance is ever created.
	 */
	private EmfPlusInterpolationMode() {
	}
	
	static {
		// Registration runs once when the class is first initialised, so name and value lookups
		// through Enum work only after this class has been loaded.
		com.aspose.imaging.system.Enum.register(new EnumConstantsRegistration());
	}

	private static final class EnumConstantsRegistration
		extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		EnumConstantsRegistration()
		{
			// Byte.class is the underlying type of the constants, so every registered value must
			// fit in a byte.
			super(EmfPlusInterpolationMode.class, Byte.class);
			// Each name and value here must match the field of the same name above; a field added
			// without a line here is unknown to the Enum lookups.
			addConstant("InterpolationModeDefault", 0L);
			addConstant("InterpolationModeLowQuality", 1L);
			addConstant("InterpolationModeHighQuality", 2L);
			addConstant("InterpolationModeBilinear", 3L);
			addConstant("InterpolationModeBicubic", 4L);
			addConstant("InterpolationModeNearestNeighbor", 5L);
			addConstant("InterpolationModeHighQualityBilinear", 6L);
			addConstant("InterpolationModeHighQualityBicubic", 7L);
		}
	}
}
