package com.aspose.imaging.internal.tiffenums;

/**
 * Represents the visual orientation of the image in terms of rows and columns.
 */
public final class TiffOrientation extends com.aspose.imaging.system.Enum {
    /**
     * Row 0 is the top edge and column 0 is the left edge.
     */
    public static final int TopLeft = 1;
    /**
     * Row 0 is the top edge and column 0 is the right edge.
     */
    public static final int TopRight = 2;
    /**
     *   Row 0 is the bottom edge and column 0 is the right edge.
     */
    public static final int BottomRight = 3;
    /**
     * Row 0 is the bottom edge and column 0 is the left edge. 
     */
    public static final int BottomLeft = 4;
    /**
     * Row 0 is the left edge and column 0 is the top edge. 
     */
    public static final int LeftTop = 5;
    /**
     * Row 0 is the right edge and column 0 is the top edge. 
     */
    public static final int RightTop = 6;
    /**
     * Row 0 is the right edge and column 0 is the bottom edge. 
     */
    public static final int RightBottom = 7;
    	
    /**
     * Row 0 is the left edge and column 0 is the bottom edge.
     */
    public static final int LeftBottom = 8;	
    
    /**
     * Registers each name with its value so the Enum base can map between them; a constant added
     * above is unknown to that lookup until it is also added here.
     */
    static
    {
    	com.aspose.imaging.system.Enum.register(new SimpleEnum(TiffOrientation.class, Integer.class) {
            {
            	addConstant("TopLeft", TopLeft);
        		addConstant("TopRight", TopRight);
        		addConstant("BottomRight", BottomRight);
        		addConstant("BottomLeft", BottomLeft);                
        		addConstant("LeftTop", LeftTop);                
        		addConstant("RightTop", RightTop);                
        		addConstant("RightBottom", RightBottom);   
        		addConstant("LeftBottom", LeftBottom);                
            }
        });
    }
    
    /**
     * Private so the class is never instantiated; it only holds the orientation values as int
     * constants.
     */
    private TiffOrientation() {
    }
}
