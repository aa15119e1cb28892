/*
 * Integer constants naming the two dithering choices, threshold and Floyd-Steinberg. The static
 * block registers the same names and numbers with the shared Enum registry.
 */
package com.aspose.imaging.internal.bytes;

public final class DitheringMode extends com.aspose.imaging.system.Enum {
    /**
     * Threshold dithering
     */
    public static final int thresholdDithering = 0;

    /**
     * Floyd-Steinberg dithering
     */
    public static final int floydSteinbergDithering = 1;

    static {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(DitheringMode.class, Integer.class) {
            {
                // Registered numbers must stay equal to the int fields above.
                addConstant("ThresholdDithering", 0L);
                addConstant("FloydSteinbergDithering", 1L);
            }
        });
    }

    private DitheringMode() {
    }
}
