package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies how the source color is combined with the background color.
 */
public final class CompositingMode extends Enum
{
    /**
     * When the source color is rendered, it is blended
     * with the background color.
     */
    public static final byte sourceOver = 0;
    /**
     * When the source color is rendered, it overwrites the background color.
     */
    public static final byte sourceCopy = 1;

   static { Enum.register(new SimpleEnum(CompositingMode.class, Byte.class){{ addConstant("CompositingModeSourceOver", sourceOver); addConstant("CompositingModeSourceCopy", sourceCopy);}});} 

	/**
	 * Never instantiated. Only two modes exist, as bytes: 0 blends over the background and 1
	 * overwrites it.
	 */
	private CompositingMode()
    {
        
	}
}
