package com.aspose.imaging.internal.font;

/**
 * Text visibility modes.
 */
public final class VisibilityMode extends com.aspose.imaging.system.Enum {

    /**
     * No visibility mode
     */
    public static final int NONE = 0;
    /**
     * Show text
     */
    public static final int SHOW = 1;
    /**
     * Hide text
     */
    public static final int HIDE = 2;

    /**
     * Register the Enum type.
     */
    static {
        // Registers display names; the values must stay equal to NONE, SHOW and HIDE above.
        com.aspose.imaging.system.Enum.register(new SimpleEnum(VisibilityMode.class, Integer.class) {
            {
                addConstant("None", 0);
                addConstant("Show", 1);
                addConstant("Hide", 2);
            }
        });
    }
    
}
