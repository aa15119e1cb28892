package com.aspose.imaging.internal.effects3;

/**
 * Whether the blur should be in all directions, just horizontal or just vertical.
 */
public final class BlurDirection extends com.aspose.imaging.system.Enum {

    /** Blur in vertical and horizontal directions.	 */
    public final static int BOTH = 0;
    /** Blur in horizontal only.	 */
    public final static int HORIZONTAL_ONLY = 1;
    /** Blur in vertical only.	 */
    public final static int VERTICAL_ONLY = 2;

    /**
     * No instances are made; the constants are used as plain ints.
     */
    private BlurDirection() {

    }

    static {
        // Registers the names with the base Enum at class load, so values can be mapped to names.
        com.aspose.imaging.system.Enum.register(new BlurDirectionRegistry());
    }

    private static final class BlurDirectionRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {

        BlurDirectionRegistry()
        {
            super(BlurDirection.class, Integer.class);

            // GaussianBlur2 compares direction with the literals 1 and 2, so these values must
            // stay as they are.
            addConstant("Both", BlurDirection.BOTH);
            addConstant("HorizontalOnly", BlurDirection.HORIZONTAL_ONLY);
            addConstant("VerticalOnly", BlurDirection.VERTICAL_ONLY);
        }
    }
}
