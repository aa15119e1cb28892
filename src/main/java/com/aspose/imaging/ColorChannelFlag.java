/*
 * Declares integer channel constants as plain int fields and registers the same name and value
 * pairs with the base Enum class once, when the class is initialized. ColorChannelLast is 4, one
 * past ColorChannelK, which equals the count of the four entries before it.
 */
package com.aspose.imaging;

public final class ColorChannelFlag extends com.aspose.imaging.system.Enum {
	private static class ColorChannelFlagValues extends com.aspose.imaging.system.Enum.SimpleEnum {
		public ColorChannelFlagValues() {
			super(ColorChannelFlag.class, Integer.class);
			super.addConstant("ColorChannelC", 0L);
			super.addConstant("ColorChannelM", 1L);
			super.addConstant("ColorChannelY", 2L);
			super.addConstant("ColorChannelK", 3L);
			super.addConstant("ColorChannelLast", 4L);
		}
	}

	static {
		com.aspose.imaging.system.Enum.register(new ColorChannelFlagValues());
	}

	private ColorChannelFlag() {
	}

	public static final int ColorChannelC = 0;
	public static final int ColorChannelM = 1;
	public static final int ColorChannelY = 2;
	public static final int ColorChannelK = 3;
	public static final int ColorChannelLast = 4;
}
