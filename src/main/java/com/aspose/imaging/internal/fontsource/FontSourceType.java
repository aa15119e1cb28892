/*
 * Defines integer codes for where a font comes from and registers a name for each code with the
 * shared Enum registry when the class is loaded.
 */
package com.aspose.imaging.internal.fontsource;

public final class FontSourceType extends
        com.aspose.imaging.system.Enum {
    public final static int None = 0;
    public final static int Stream = 1;
    public final static int Embedded = 2;

    static {
        com.aspose.imaging.system.Enum.register(new FontSourceTypeValues());
    }

    private FontSourceType() {
    }

    private final static class FontSourceTypeValues extends
            SimpleEnum {
        FontSourceTypeValues() {
            super(FontSourceType.class, Integer.class);
            // Each registered value must equal the matching int field above.
            this.addConstant("None", 0L);
            this.addConstant("Stream", 1L);
            this.addConstant("Embedded", 2L);
        }
    }
}
