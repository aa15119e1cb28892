package com.aspose.imaging;

/**
 * Dithering methods to convert a color image to an indexed image.
 */
public final class DitheringMethod extends com.aspose.imaging.system.Enum {
	static {
		// Registers names for the int constants with the Enum system when the class loads.
		com.aspose.imaging.system.Enum.register(new DitheringMethodRegistration());
	}

	/**
	 * Not instantiable; the int constants are the values.
	 */
	private DitheringMethod() {
	}

	/**
	 * Dither the image to a palette
	 */
	public static final int ThresholdDithering = 0;
	/**
	 * Dither the image to a palette using Floyd Steinberg dithering algorithm.
	 */
	public static final int FloydSteinbergDithering = 1;

	/**
	 * The constant names here must match the fields so name-value lookup stays consistent.
	 */
	private static class DitheringMethodRegistration extends SimpleEnum {
		public DitheringMethodRegistration() {
			super(DitheringMethod.class, Integer.class);
			addConstant("ThresholdDithering", ThresholdDithering);
			addConstant("FloydSteinbergDithering", FloydSteinbergDithering);
		}
	}
}
