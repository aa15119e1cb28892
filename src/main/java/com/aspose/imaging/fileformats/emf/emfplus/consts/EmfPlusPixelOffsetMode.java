package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.system.Enum;

/**
 * Specifies how pixels are offset during rendering.
 */
public final class EmfPlusPixelOffsetMode extends Enum {
        
    /**
     * Default pixel offset modes.
     */
    public static final byte PixelOffsetModeDefault = 0x00;
    
    /**
     * Pixel offset uses the high speed convention.
     */
    public static final byte PixelOffsetModeHighSpeed = 0x01;
    
    /**
     * Pixel offset uses the high quality convention, which sacrifices speed to ensure quality.
     */
    public static final byte PixelOffsetModeHighQuality = 0x02;
    
    /**
     * Pixel offset does not use the high quality convention.
     */
    public static final byte PixelOffsetModeNone = 0x03;
    
    /**
     * The pixel offset mode is set to the high speed mode and the x-coordinate and y-coordinate offsets are 0.5 units in
     * the world coordinate system.
     */
    public static final byte PixelOffsetModeHalf = 0x04;

    /**
     * Private constructor; the class only carries byte mode codes.
     */
    private EmfPlusPixelOffsetMode() {
    }
            
/**
 * Byte-typed registry for the codes 0 to 4. Values must be passed as bytes for lookups to match.
 */
private static final class PixelOffsetModeRegistry extends SimpleEnum {
        PixelOffsetModeRegistry() {
            super(EmfPlusPixelOffsetMode.class, Byte.class);
            addConstant("PixelOffsetModeDefault", PixelOffsetModeDefault);
            addConstant("PixelOffsetModeHighSpeed", PixelOffsetModeHighSpeed);
            addConstant("PixelOffsetModeHighQuality", PixelOffsetModeHighQuality);
            addConstant("PixelOffsetModeNone", PixelOffsetModeNone);
            addConstant("PixelOffsetModeHalf", PixelOffsetModeHalf);
        }
    }
    static {
        // Registration runs when the class is loaded.
        Enum.register(new PixelOffsetModeRegistry());
    }
}
