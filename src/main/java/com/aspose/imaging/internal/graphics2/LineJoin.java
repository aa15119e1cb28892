package com.aspose.imaging.internal.graphics2;

import java.awt.BasicStroke;

/**
 * The numbers here are this library's own and differ from the AWT BasicStroke join constants, so
 * conversion must go through swapBevelAndRound.
 */
public final class LineJoin extends com.aspose.imaging.system.Enum {
	/**
	 * Specifies a beveled join. This produces a diagonal corner.
	 */
	public static final int bevel = 0x01;

	/**
	 * Specifies a mitered join. This produces a sharp corner or a beveled
	 * corner, depending on whether the length of the miter exceeds the miter
	 * limit.
	 */
	public static final int miter = 0x00;

	/**
	 * Specifies a clipped mitered join. This produces a sharp corner or a
	 * beveled corner depending on whether the length of the miter exceeds the
	 * miter limit.
	 */
	public static final int miterClipped = 0x03;

	/**
	 * Specifies a round join which produces a circular arc between the strokes.
	 */
	public static final int round = 0x02;
	
    static {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(LineJoin.class, Integer.class) {
            {
                addConstant("Miter", miter);
                addConstant("Bevel", bevel);
                addConstant("Round", round);
                addConstant("MiterClipped", miterClipped);
            }
        });
    }
	
    /**
     * Maps the join to the matching AWT stroke join.
     */
    public static int swapBevelAndRound(int lineJoin)
    {
        // miterClipped and any unknown value map to JOIN_MITER.
        switch(lineJoin){
		case bevel: return BasicStroke.JOIN_BEVEL;
                case round: return BasicStroke.JOIN_ROUND;
		default: return BasicStroke.JOIN_MITER;			
        }
    }
}
