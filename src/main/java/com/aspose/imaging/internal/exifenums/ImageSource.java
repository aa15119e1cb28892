/*
 * Holds a single integer constant, 1, which is registered under DirectlyPhotographed when the
 * class initializes; the private constructor prevents instances.
 */
package com.aspose.imaging.internal.exifenums;

import com.aspose.imaging.system.Enum;

public final class ImageSource extends Enum {
    
    private ImageSource() { 
    }
    
    public static final int directlyPhotographed = 1;
    
    static {
        Enum.register(new ImageSourceRegistrar());
    }

    private final static class ImageSourceRegistrar extends SimpleEnum {
        ImageSourceRegistrar() {
            super(ImageSource.class, Integer.class);
            addConstant("DirectlyPhotographed", 1);
        }
    }
}
