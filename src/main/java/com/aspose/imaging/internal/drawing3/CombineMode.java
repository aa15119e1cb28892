package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies how the different areas of the clipping region interact to form the overall clipping area for a graphics object.
 */
public final class CombineMode extends Enum
{
    /**
     * Replaces the existing region with the combination region specified in the current call.
     */
    public static final byte replace = 0;
    /**
     * Sets the existing region to the intersection of its current region and the region specified in the current call.
     */
    public static final byte intersect = 1;
    /**
     * Sets the existing region to the union of its current region and the region specified in the current call.
     */
    public static final byte union = 2;
    /**
     * Sets the existing region to the exclusive-OR of its current region and the region specified in the current call.
     */
    public static final byte xor = 3;
    /**
     * Sets the existing region to the portion of itself that is left after excluding the region specified in the current call.
     */
    public static final byte exclude = 4;
    /**
     * Sets the existing region to the portion of the region specified in the current call that is left after excluding the existing region.
     */
    public static final byte complement = 5;

   static { Enum.register(new SimpleEnum(CombineMode.class, Byte.class){{ addConstant("CombineModeReplace", replace); addConstant("CombineModeIntersect", intersect); addConstant("CombineModeUnion", union); addConstant("CombineModeXor", xor); addConstant("CombineModeExclude", exclude); addConstant("CombineModeComplement", complement);}});} 

	/**
	 * Never instantiated. Values run from 0 to 5 as bytes. Replace is 0, and after it the order is
	 * intersect, union, xor, exclude, complement. Complement is exclude with the operands swapped.
	 * This order differs from RegionNodeDataType, where and is 1.
	 */
	private CombineMode()
    {
        
	}
}
