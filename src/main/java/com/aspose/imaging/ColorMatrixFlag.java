/*
 * Defines three flag values, 0 to 2, as plain int constants and registers matching name and value
 * pairs with the base Enum class when the class is initialized.
 */
package com.aspose.imaging;

public final class ColorMatrixFlag extends com.aspose.imaging.system.Enum {
	private static class ColorMatrixFlagValues extends com.aspose.imaging.system.Enum.SimpleEnum {
		public ColorMatrixFlagValues() {
			super(ColorMatrixFlag.class, Integer.class);
			super.addConstant("Default", 0L);
			super.addConstant("SkipGrays", 1L);
			super.addConstant("AltGrays", 2L);
		}
	}

	static {
		com.aspose.imaging.system.Enum.register(new ColorMatrixFlagValues());
	}

	private ColorMatrixFlag() {
	}

	/**
	 * Any new value needs both an addConstant entry above and a field here with the same number.
	 */
	public static final int Default = 0;
	public static final int SkipGrays = 1;
	public static final int AltGrays = 2;
}
