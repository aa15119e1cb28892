package com.aspose.imaging.fileformats.emf.emfplus.objects;

/**
 * The EmfPlusRegionNodeChildNodes specifies the left and right region node child objects for a non-leaf region node.
 */
public final class EmfPlusRegionNodeChildNodes extends EmfPlusStructureObjectType 
{
    // an Object that specifies the left region node. If this field refers to another non-leaf node, the definition of
    // this object is identical to the definition of the parent non-leaf node to which this object belongs. If this
    // field is a leaf node, the definition of this field specifies atomic region data.
    private EmfPlusRegionNode left;
    // An object that specifies the right region node. If this field refers to another non-leaf node, the definition of
    // this object is identical to the definition of the parent non-leaf node to which this object belongs. If this
    // field is a leaf node, the definition of this field specifies atomic region data.
    private EmfPlusRegionNode right;

    /**
     * This holds a NodesOperation value, but the setter accepts any int and does not check its
     * range.
     */
    private int operation;

    public int getOperation() 
    {
        return operation;
    }

    public void setOperation(int value) 
    {
        operation = value;
    }

    /**
     * Either child may be a leaf or another non-leaf node, so walking the tree means recursing
     * until leaves are reached; a null child is not rejected by the setters.
     */
    public EmfPlusRegionNode getLeft() 
    {
        return left;
    }

    public void setLeft(EmfPlusRegionNode value) 
    {
        left = value;
    }

    public EmfPlusRegionNode getRight() 
    {
        return right;
    }

    public void setRight(EmfPlusRegionNode value) 
    {
        right = value;
    }

     /**
     * The NodesOperation enumeration defines operations that are performed by nodes of a RegionData object.
     */
    public static final class NodesOperation extends com.aspose.imaging.system.Enum
    {
     /**
      * Values run from 0 to 4 with no gaps.
      */
     public static final int And = 0x00000000;
     public static final int Or = 0x00000001;
     public static final int Xor = 0x00000002;
     public static final int Exclude = 0x00000003;
     public static final int Complement = 0x00000004;
     static
     {
      // Registration runs once, on first load of the nested class, so lookups by name or value
      // work.
      com.aspose.imaging.system.Enum.register(new NodesOperationValues());
     }
     private NodesOperation()
     {
     }
     private static final class NodesOperationValues extends com.aspose.imaging.system.Enum.SimpleEnum
     {
      NodesOperationValues()
      {
       // Values are registered as Integer, matching the int type of the operation field.
       super(NodesOperation.class, Integer.class);
       addConstant("And", 0x00000000);
       addConstant("Or", 0x00000001);
       addConstant("Xor", 0x00000002);
       addConstant("Exclude", 0x00000003);
       addConstant("Complement", 0x00000004);
      }
     }
    }
}
