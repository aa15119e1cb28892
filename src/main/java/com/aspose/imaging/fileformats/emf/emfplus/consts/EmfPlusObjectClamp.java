package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.system.Enum;

/**
 * defines how a shader is clamped
 */
public final class EmfPlusObjectClamp extends Enum {
        
    /**
     * Clamp on the rectangle boundary edge contains data that is used to compute a color.
     */
    public static final int RectClamp = 0x0;
    
    /**
     * Clamp on the bitmap boundary edge contains data where the bitmap is clamped.
     */
    public static final int BitmapClamp = 0x1;

    /**
     * Private constructor; only the two int constants are used.
     */
    private EmfPlusObjectClamp() {
    }
            
/**
 * Only 0 and 1 are registered, so any other clamp value has no name in this registry.
 */
private static final class ObjectClampRegistry extends SimpleEnum {
        ObjectClampRegistry() {
            super(EmfPlusObjectClamp.class, Integer.class);
            addConstant("RectClamp", RectClamp);
            addConstant("BitmapClamp", BitmapClamp);
        }
    }
    static {
        // Registered in the static initializer, so the name-to-value mapping exists as soon as the
        // class is loaded.
        Enum.register(new ObjectClampRegistry());
    }
}
