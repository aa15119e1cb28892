package com.aspose.imaging;

/**
 * Custom (5) means the dash pattern is user-defined rather than one of the fixed styles.
 */
public final class DashStyle extends com.aspose.imaging.system.Enum {
	private static class DashStyleValues extends com.aspose.imaging.system.Enum.SimpleEnum {
		public DashStyleValues() {
			super(DashStyle.class, Integer.class);
			super.addConstant("Solid", 0L);
			super.addConstant("Dash", 1L);
			super.addConstant("Dot", 2L);
			super.addConstant("DashDot", 3L);
			super.addConstant("DashDotDot", 4L);
			super.addConstant("Custom", 5L);
		}
	}

	static {
		com.aspose.imaging.system.Enum.register(new DashStyleValues());
	}

	private DashStyle() {
	}

	/**
	 * Specifies a solid line.
	 */
	public static final int Solid = 0;
	/**
	 * Specifies a dashed line.
	 */
	public static final int Dash = 1;
	/**
	 * Specifies a dotted line.
	 */
	public static final int Dot = 2;
	/**
	 * Specifies an alternating dash/dot line.
	 */
	public static final int DashDot = 3;
	/**
	 * Specifies a line consisting of a repeating pattern of dash/dot/dot.
	 */
	public static final int DashDotDot = 4;
	/**
	 * Specifies a user-defined custom dash style.
	 */
	public static final int Custom = 5;
}
