/*
 * Integer codes 0 to 3 for hatch line directions, registered by name with the Enum registry.
 */
package com.aspose.imaging.internal.graphics2;

public final class HatchStyle extends com.aspose.imaging.system.Enum {
	/**
	 * Specifies backward diagonal lines.
	 */
	public static final int backwardDiagonal = 0x03;

	/**
	 * Specifies forward diagonal lines.
	 */
	public static final int forwardDiagonal = 0x02;

	/**
	 * Specifies horizontal lines.
	 */
	public static final int horizontal = 0x00;

	/**
	 * Specifies vertical lines.
	 */
	public static final int vertical = 0x01;

	static {
		// The registered values must stay equal to the public constants above so that name and
		// code lookups agree.
		com.aspose.imaging.system.Enum
				.register(new com.aspose.imaging.system.Enum.SimpleEnum(
						HatchStyle.class, Integer.class) {
					{
						addConstant("Horizontal", 0x00);
						addConstant("Vertical", 0x01);
						addConstant("ForwardDiagonal", 0x02);
						addConstant("BackwardDiagonal", 0x03);
					}
				});
	}
}
