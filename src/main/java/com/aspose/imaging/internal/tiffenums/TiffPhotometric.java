package com.aspose.imaging.internal.tiffenums;

/**
 * Represents the color space of the image data.
 */
public final class TiffPhotometric extends com.aspose.imaging.system.Enum {	
    /**
     * Undefined.
     */
    public static final int Undefined = -1;		  
    /**
     * Min value is white.
     */
    public static final int MinIsWhite = 0;        
    /**
     * Min value is black.
     */
    public static final int MinIsBlack = 1;        
    /**
     * RGB value of 0,0,0 represents black, and 255,255,255 represents white.
     */
    public static final int Rgb = 2;        
    /**
     * Palette color.
     */
    public static final int Palette = 3;        
    /**
     * Transparency mask.
     */
    public static final int Mask = 4;        
    /**
     * The components of each pixel are stored separately.
     */
    public static final int Separated = 5;		  
    /**
     * YCbCr.
     */
    public static final int Ycbcr = 6;        
    /**
     * 1976 CIE La*b*.
     */
    public static final int Cielab = 8;        
    /**
     * ICC L*a*b*.
     */
    public static final int Icclab = 9;        
    /**
     * 1976 CIE L*a*b* (ITULAB).
     */
    public static final int Itulab = 10;        
    /**
     * CIE Log2 (L).
     */
    public static final int Logl = 32844;        
    /**
     * CIE Log2 (L) (u',v').
     */
    public static final int Logluv = 32845;
    
    /**
     * Registers the names with the Enum base; a new constant must be added both as a field and
     * here.
     */
    static
    {
    	com.aspose.imaging.system.Enum.register(new SimpleEnum(TiffPhotometric.class, Integer.class) {
            {
            	addConstant("Undefined", Undefined);
        		addConstant("MinIsWhite", MinIsWhite);
        		addConstant("MinIsBlack", MinIsBlack);
        		addConstant("Rgb", Rgb);                
        		addConstant("Palette", Palette);                
        		addConstant("Mask", Mask);                
        		addConstant("Separated", Separated);   
        		// Value 7 is not defined in this set, so Ycbcr is followed directly by Cielab at
        		// 8.
        		addConstant("Ycbcr", Ycbcr);   
        		addConstant("Cielab", Cielab);   
        		addConstant("Icclab", Icclab);   
        		addConstant("Itulab", Itulab);   
        		// Logl and Logluv are far above the others, so code that maps these values must
        		// not index an array by them.
        		addConstant("Logl", Logl);   
        		addConstant("Logluv", Logluv);                
            }
        });
    }
    
    /**
     * Private so the class is never instantiated; it only holds int constants.
     */
    private TiffPhotometric() {
    }
}
