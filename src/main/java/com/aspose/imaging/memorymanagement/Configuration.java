package com.aspose.imaging.memorymanagement;

public final class Configuration {
    private Configuration() {
    }

    /**
     * <p> Gets size hint for internal buffer arrays used in some number of engine classes.</p> 
     *
     * @return SizeHint
     * 
     */
    public static int getBufferSizeHint() {
                // The hint is held by one shared factory instance, so it is read from that
                // instance rather than stored here.
                return com.aspose.imaging.internal.allocation.BufferFactory.instance.getSizeHint();
        
    }
    
    /**
     * <p> Sets size hint for internal buffer arrays used in some number of engine classes.</p>
     *
     * @param value The size hint.
     * 
     */
    
    public static void setBufferSizeHint(int value) {
    
        // Changing the hint affects every engine class that takes buffers from this shared
        // factory.
        com.aspose.imaging.internal.allocation.BufferFactory.instance.setSizeHint(value);
    }
}
