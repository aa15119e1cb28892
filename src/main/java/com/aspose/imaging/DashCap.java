package com.aspose.imaging;

/**
 * No value 1 is defined, so Round is 2 and Triangle is 3; values are not contiguous.
 */
public final class DashCap extends com.aspose.imaging.system.Enum {
	private static class DashCapValues extends com.aspose.imaging.system.Enum.SimpleEnum {
		public DashCapValues() {
			super(DashCap.class, Integer.class);
			super.addConstant("Flat", 0L);
			super.addConstant("Round", 2L);
			super.addConstant("Triangle", 3L);
		}
	}

	static {
		com.aspose.imaging.system.Enum.register(new DashCapValues());
	}

	private DashCap() {
	}

	/**
	 * Specifies a square cap that squares off both ends of each dash.
	 */
	public static final int Flat = 0;
	/**
	 * Specifies a circular cap that rounds off both ends of each dash.
	 */
	public static final int Round = 2;
	/**
	 * Specifies a triangular cap that points both ends of each dash.
	 */
	public static final int Triangle = 3;
}
