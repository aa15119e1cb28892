package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the type of a region node.
 */
public final class RegionNodeDataType extends Enum
{
    /**
     * The node is the intersection of its left and right child nodes.
     */
    public static final int and = 0x00000001;
    /**
     * The node is the union of its left and right child nodes.
     */
    public static final int or = 0x00000002;
    /**
     * The node is the exclusive-OR of its left and right child nodes.
     */
    public static final int xor = 0x00000003;
    /**
     * The node is the left child node excluding the right child node.
     */
    public static final int exclude = 0x00000004;
    /**
     * The operator nodes 1 to 5 combine two child nodes. Complement is the mirror of exclude, like
     * CombineMode.complement.
     */
    public static final int complement = 0x00000005;
    /**
     * Leaf node types all set bit 0x10000000, so a single mask test tells a leaf node apart from
     * an operator node.
     */
    public static final int rect = 0x10000000;
    public static final int path = 0x10000001;
    public static final int empty = 0x10000002;
    /**
     * Empty and infinite are leaves that carry no data of their own, unlike rect and path.
     */
    public static final int infinite = 0x10000003;

   static { Enum.register(new SimpleEnum(RegionNodeDataType.class, Integer.class){{ addConstant("RegionNodeDataTypeAnd", and); addConstant("RegionNodeDataTypeOr", or); addConstant("RegionNodeDataTypeXor", xor); addConstant("RegionNodeDataTypeExclude", exclude); addConstant("RegionNodeDataTypeComplement", complement); addConstant("RegionNodeDataTypeRect", rect); addConstant("RegionNodeDataTypePath", path); addConstant("RegionNodeDataTypeEmpty", empty); addConstant("RegionNodeDataTypeInfinite", infinite);}});} 

	/**
	 * Never instantiated.
	 */
	private RegionNodeDataType()
    {
        
	}
}
