package com.aspose.imaging.internal.font;

/**
 * Generic font families.
 */
public final class GenericFontFamily extends com.aspose.imaging.system.Enum {

    /**
     * The Serif font family.
     */
    public static final int SERIF = 0;
    /**
     * The Sans serif font family.
     */
    public static final int SANS_SERIF = 1;
    /**
     * The Monospace font family.
     */
    public static final int MONOSPACE = 2;

    /**
     * Register the Enum type.
     */
    static {
        // Registers names for the int constants; the values here must stay equal to SERIF,
        // SANS_SERIF and MONOSPACE above.
        com.aspose.imaging.system.Enum.register(new SimpleEnum(GenericFontFamily.class, Integer.class) {
            {
                addConstant("Serif", 0);
                addConstant("SansSerif", 1);
                addConstant("Monospace", 2);
            }
        });

    }
}
