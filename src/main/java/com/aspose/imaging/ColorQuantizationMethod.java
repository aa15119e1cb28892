/*
 * Defines two integer constants, 0 and 1, and registers matching name and value pairs with the
 * base Enum class at class initialization.
 */
package com.aspose.imaging;

public final class ColorQuantizationMethod extends com.aspose.imaging.system.Enum {
	private static class ColorQuantizationMethodValues extends com.aspose.imaging.system.Enum.SimpleEnum {
		public ColorQuantizationMethodValues() {
			super(ColorQuantizationMethod.class, Integer.class);
			super.addConstant("None", 0L);
			super.addConstant("Popularity", 1L);
		}
	}

	static {
		com.aspose.imaging.system.Enum.register(new ColorQuantizationMethodValues());
	}

	private ColorQuantizationMethod() {
	}

	/**
	 * These numbers must stay equal to the values passed to addConstant above.
	 */
	public static final int None = 0;
	public static final int Popularity = 1;
}
