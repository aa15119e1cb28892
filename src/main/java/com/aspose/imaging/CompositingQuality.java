/*
 * Defines compositing quality levels as integer constants from -1 to 4 and registers matching name
 * and value pairs, with Integer as the underlying type, in the base Enum class during class
 * initialization.
 */
package com.aspose.imaging;

public final class CompositingQuality extends com.aspose.imaging.system.Enum {
	private static class CompositingQualityValues extends com.aspose.imaging.system.Enum.SimpleEnum {
		public CompositingQualityValues() {
			super(CompositingQuality.class, Integer.class);
			// Invalid is the only negative value, and it is cast to long to match the long
			// arguments used by the other entries.
			super.addConstant("Invalid", (long) -1);
			super.addConstant("Default", 0L);
			super.addConstant("HighSpeed", 1L);
			super.addConstant("HighQuality", 2L);
			super.addConstant("GammaCorrected", 3L);
			super.addConstant("AssumeLinear", 4L);
		}
	}

	static {
		com.aspose.imaging.system.Enum.register(new CompositingQualityValues());
	}

	private CompositingQuality() {
	}

	/**
	 * Every field here must keep the same number as its addConstant entry above.
	 */
	public static final int Invalid = -1;
	public static final int Default = 0;
	public static final int HighSpeed = 1;
	public static final int HighQuality = 2;
	public static final int GammaCorrected = 3;
	public static final int AssumeLinear = 4;
}
