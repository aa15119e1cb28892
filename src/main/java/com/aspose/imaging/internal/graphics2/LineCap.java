package com.aspose.imaging.internal.graphics2;

import java.awt.BasicStroke;

/**
 * Values with the 0x10 bit set are anchor caps, and anchorMask (0xf0) isolates that group. Custom
 * is 0xff.
 */
public final class LineCap extends com.aspose.imaging.system.Enum {

	static{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(LineCap.class, Integer.class)
		{
			{
             addConstant("AnchorMask", 0x000000f0L);
             addConstant("ArrowAnchor", 0x00000014L);
             addConstant("Custom", 0x000000ffL);
             addConstant("DiamondAnchor", 0x00000013L);
             addConstant("Flat", 0x00000000L);
             addConstant("NoAnchor", 0x00000010L);
             addConstant("Round", 0x00000002L);
             addConstant("RoundAnchor", 0x00000012L);
             addConstant("Square", 0x00000001L);
             addConstant("SquareAnchor", 0x00000011L);
             addConstant("Triangle", 0x00000003L);
			}
		});
	}
	/**
	 * Bitmask used to get/set enum value.
	 */
	public static final int anchorMask = 0xf0;

	/**
	 * Specifies an arrow-shaped anchor cap.
	 */
	public static final int arrowAnchor = 0x14;

	/**
	 * Custom line cap type.
	 */
	public static final int custom = 0xff;

	/**
	 * Specifies a diamond anchor cap.
	 */
	public static final int diamondAnchor = 0x13;

	/**
	 * Specifies that the line ends in a flat edge.
	 */
	public static final int flat = 0x00;

	/**
	 * Specifies no anchor.
	 */
	public static final int noAnchor = 0x10;

	/**
	 * Specifies a round line cap.
	 */
	public static final int round = 0x02;

	/**
	 * Specifies a round anchor cap.
	 */
	public static final int roundAnchor = 0x12;

	/**
	 * Specifies a square line cap.
	 */
	public static final int square = 0x01;

	/**
	 * Specifies a square anchor cap.
	 */
	public static final int squareAnchor = 0x11;

	/**
	 * Specifies a triangular line cap.
	 */
	public static final int triangle = 0x03;

    /**
     * Maps the cap to the matching AWT stroke cap.
     */
    public static int mapAnchorToCap(int anchorCap)
    {
        // Square and round, and their anchor forms, map to the matching AWT cap. Every other
        // value, including triangle, arrows, diamonds and custom, falls back to a butt cap.
        switch (anchorCap)
        {
            case square:
            case squareAnchor:
                return BasicStroke.CAP_SQUARE;

            case round:
            case roundAnchor:
                return BasicStroke.CAP_ROUND;

            default:
                return BasicStroke.CAP_BUTT;

        }
    }
}
