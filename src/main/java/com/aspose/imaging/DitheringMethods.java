package com.aspose.imaging;

/**
 * Dithering methods to convert a color image to an indexed image.
 */
public final class DitheringMethods extends com.aspose.imaging.system.Enum {
	static {
		// Registration runs at class load so values can be converted to and from names.
		com.aspose.imaging.system.Enum.register(new DitheringMethodsRegistration());
	}

	private DitheringMethods() {
	}

	/**
	 * Ignore an original palette and convert a color image to the specified palette type.
	 */
	public static final int PaletteIgnore = 0;
	/**
	 * Use an original palette (if source image is not indexed will be converted to the specified palette type).
	 */
	public static final int PaletteConversion = 1;
	/**
	 * Use an original palette and specified custom converter
	 */
	public static final int CustomConverter = 2;

	/**
	 * Each new constant needs an addConstant entry, otherwise it has no registered name.
	 */
	private static final class DitheringMethodsRegistration extends SimpleEnum {
		DitheringMethodsRegistration() {
			super(DitheringMethods.class, Integer.class);
			addConstant("PaletteIgnore", PaletteIgnore);
			addConstant("PaletteConversion", PaletteConversion);
			addConstant("CustomConverter", CustomConverter);
		}
	}
}
