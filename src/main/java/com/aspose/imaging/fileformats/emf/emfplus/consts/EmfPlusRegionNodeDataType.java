package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.system.Enum;

/**
 * Defines values for use in the NodeData field of an {@link EmfPlusRegionNode} object.
 */
public final class EmfPlusRegionNodeDataType extends Enum {
        
    // <summary>
    // The node represents an intersection between its left child and its right child.
    // </summary>
    public static final int RegionNodeDataTypeAnd = 0x00000001;

    // <summary>
    // The node represents the union of its left child and its right child.
    // </summary>
    public static final int RegionNodeDataTypeOr = 0x00000002;

    // <summary>
    // The node represents the union of its left child and its right child, minus the intersection.
    // </summary>
    public static final int RegionNodeDataTypeXor = 0x00000003;

    // <summary>
    // The node represents the portion of its left child that does not overlap with its right child.
    // </summary>
    public static final int RegionNodeDataTypeExclude = 0x00000004;

    // <summary>
    // The node represents the portion of its right child that does not intersect its left child.
    // </summary>
    public static final int RegionNodeDataTypeComplement = 0x00000005;

    // <summary>
    // The node is a leaf node that contains a rectangle represented by a {@link EmfPlusRegionNodeRectF} object.
    // </summary>
    public static final int RegionNodeDataTypeRect = 0x10000000;

    // <summary>
    // The node is a leaf node that contains a region represented by a {@link EmfPlusRegionNodePath} object.
    // </summary>
    public static final int RegionNodeDataTypePath = 0x10000001;

    // <summary>
    // The node is a leaf node that contains an empty region.
    // </summary>
    public static final int RegionNodeDataTypeEmpty = 0x10000002;

    // <summary>
    // The node is a leaf node that contains an infinite region.
    // </summary>
    public static final int RegionNodeDataTypeInfinite = 0x10000003;

    /**
     * Private constructor; the class only carries node type codes.
     */
    private EmfPlusRegionNodeDataType() {
    }
            
/**
 * Plain registry with two code groups: 1 to 5 are combining nodes with a left and a right child,
 * and 0x10000000 to 0x10000003 are leaf nodes. Values are matched exactly; 0x10000000 is not a
 * flag bit.
 */
private static final class RegionNodeDataTypeRegistry extends SimpleEnum {
        RegionNodeDataTypeRegistry() {
            super(EmfPlusRegionNodeDataType.class, Integer.class);
            addConstant("RegionNodeDataTypeAnd", RegionNodeDataTypeAnd);
            addConstant("RegionNodeDataTypeOr", RegionNodeDataTypeOr);
            addConstant("RegionNodeDataTypeXor", RegionNodeDataTypeXor);
            addConstant("RegionNodeDataTypeExclude", RegionNodeDataTypeExclude);
            addConstant("RegionNodeDataTypeComplement", RegionNodeDataTypeComplement);
            addConstant("RegionNodeDataTypeRect", RegionNodeDataTypeRect);
            addConstant("RegionNodeDataTypePath", RegionNodeDataTypePath);
            addConstant("RegionNodeDataTypeEmpty", RegionNodeDataTypeEmpty);
            addConstant("RegionNodeDataTypeInfinite", RegionNodeDataTypeInfinite);
        }
    }
    static {
        // Registration runs when the class is loaded.
        Enum.register(new RegionNodeDataTypeRegistry());
    }
}
