/*
 * Enum-style holder of two byte constants, vertical 0 and horizontal 1, whose names and values are
 * registered with the Enum support when the class loads.
 */
package com.aspose.imaging.internal.blocks;

public final class Orientation extends com.aspose.imaging.system.Enum {

    private static final class OrientationDefinition extends SimpleEnum {
        OrientationDefinition() {
            // Registers the constants as byte-typed values belonging to Orientation.
            super(Orientation.class, Byte.class);
            addConstant("Vertical", 0L);
            addConstant("Horizontal", 1L);
        }
    }

    static {
        register(new OrientationDefinition());
    }

    public static final byte VERTICAL = 0;
    public static final byte HORIZONTAL = 1;

    /**
     * Blocks instantiation; the constants are used directly.
     */
    private Orientation() {
    }
}
