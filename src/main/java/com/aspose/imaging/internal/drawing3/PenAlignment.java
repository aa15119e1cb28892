package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the alignment of a pen in relation to the theoretical, zero-width line.
 */
public final class PenAlignment extends Enum
{
    /**
     * Specifies that the pen is centered over the theoretical line.
     */
    public static final int center = 0;
    /**
     * Specifies that the pen is positioned to the inside of the
     * theoretical line for a closed figure. If used with an open figure,
     * the pen is centered over the theoretical line.
     */
    public static final int inset = 1;
    /**
     * Specifies that the pen is positioned to the left of the theoretical line.
     */
    public static final int left = 2;
    /**
     * Specifies that the pen is positioned to the outside of the
     * theoretical line for a closed figure. If used with an open figure,
     * the pen is centered over the theoretical line.
     */
    public static final int outset = 3;
    /**
     * Specifies that the pen is positioned to the right of the theoretical line.
     */
    public static final int right = 4;

   static { Enum.register(new SimpleEnum(PenAlignment.class, Integer.class){{ addConstant("PenAlignmentCenter", center); addConstant("PenAlignmentInset", inset); addConstant("PenAlignmentLeft", left); addConstant("PenAlignmentOutset", outset); addConstant("PenAlignmentRight", right);}});} 

	/**
	 * Never instantiated. Left and right, at 2 and 4, are registered alongside inset and outset;
	 * the values run 0 to 4 with no gaps.
	 */
	private PenAlignment()
    {
        
	}
}
