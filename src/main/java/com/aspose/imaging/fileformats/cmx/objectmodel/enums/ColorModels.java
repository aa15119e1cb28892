package com.aspose.imaging.fileformats.cmx.objectmodel.enums;

/**
 * Color model identifiers. Value 0 means the model was never set. Names ending in 255 use integer
 * components, while the other models use floats except BW.
 */
public final class ColorModels extends com.aspose.imaging.system.Enum {
	/**
	 * Color model was not initialized.
	 */
	public static final int Invalid = 0;
	/**
	 * Pantone color model.
	 */
	public static final int Pantone = 1;
	/**
	 * CMYK color model with float coordinates
	 */
	public static final int CMYK = 2;
	/**
	 * CMYK color model with integer coordinates.
	 */
	public static final int CMYK255 = 3;
	/**
	 * CMY color model with float coordinates.
	 */
	public static final int CMY = 4;
	/**
	 * RGB color model with float coordinates.
	 */
	public static final int RGB = 5;
	/**
	 * HSB color model with float coordinates.
	 */
	public static final int HSB = 6;
	/**
	 * HLS color model with float coordinates.
	 */
	public static final int HLS = 7;
	/**
	 * Black and white integer color model.
	 */
	public static final int BW = 8;
	/**
	 * Grayscale color model with float coordinates.
	 */
	public static final int Gray = 9;
	/**
	 * YIQ color model with integer coordinates.
	 */
	public static final int YIQ255 = 10;
	/**
	 * LAB color model with float coordinates.
	 */
	public static final int LAB = 11;
	/**
	 * BGR color model with float coordinates.
	 */
	public static final int BGR = 12;
	/**
	 * LAB color model with integer coordinates.
	 */
	public static final int LAB255 = 13;
	
	static {
		com.aspose.imaging.system.Enum.register(new ColorModelsEnumDefinition());
	}

	private ColorModels() {
	}
	
	private static final class ColorModelsEnumDefinition extends com.aspose.imaging.system.Enum.SimpleEnum {
		ColorModelsEnumDefinition() {
			super(ColorModels.class, Integer.class);
			this.<Integer>addConstant("Invalid", Invalid);
			this.<Integer>addConstant("Pantone", Pantone);
			this.<Integer>addConstant("CMYK", CMYK);
			this.<Integer>addConstant("CMYK255", CMYK255);
			this.<Integer>addConstant("CMY", CMY);
			this.<Integer>addConstant("RGB", RGB);
			this.<Integer>addConstant("HSB", HSB);
			this.<Integer>addConstant("HLS", HLS);
			this.<Integer>addConstant("BW", BW);
			this.<Integer>addConstant("Gray", Gray);
			this.<Integer>addConstant("YIQ255", YIQ255);
			this.<Integer>addConstant("LAB", LAB);
			this.<Integer>addConstant("BGR", BGR);
			this.<Integer>addConstant("LAB255", LAB255);
		}
	}
}
