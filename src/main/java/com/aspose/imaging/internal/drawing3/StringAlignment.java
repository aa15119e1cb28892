package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the alignment of a text string relative to its layout rectangle.
 */
public final class StringAlignment extends Enum
{
    /**
     * The text is aligned near the origin of the layout rectangle.
     */
    public static final int near = 0;
    /**
     * The text is aligned in the center of the layout rectangle.
     */
    public static final int center = 1;
    /**
     * The text is aligned far from the origin of the layout rectangle.
     */
    public static final int far = 2;

   static { Enum.register(new SimpleEnum(StringAlignment.class, Integer.class){{ addConstant("StringAlignmentNear", near); addConstant("StringAlignmentCenter", center); addConstant("StringAlignmentFar", far);}});} 

	/**
	 * Never instantiated. Near and far depend on the text direction and the layout origin, not on
	 * fixed left and right.
	 */
	private StringAlignment()
    {
        
	}
}
