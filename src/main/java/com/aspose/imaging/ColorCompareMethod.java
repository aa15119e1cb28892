/*
 * Holds one integer constant, Euclidian with value 0, and registers that same name and value with
 * the base Enum class during class initialization.
 */
package com.aspose.imaging;

public final class ColorCompareMethod extends com.aspose.imaging.system.Enum {
	private static class ColorCompareMethodValues extends com.aspose.imaging.system.Enum.SimpleEnum {
		public ColorCompareMethodValues() {
			super(ColorCompareMethod.class, Integer.class);
			super.addConstant("Euclidian", 0L);
		}
	}

	static {
		com.aspose.imaging.system.Enum.register(new ColorCompareMethodValues());
	}

	private ColorCompareMethod() {
	}

	public static final int Euclidian = 0;
}
