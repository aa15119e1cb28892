/*
 * Defines five integer codes for missing drawing sections, such as header, layouts or styles, and
 * registers their names with the shared Enum registry so each code can be paired with its name.
 */
package com.aspose.imaging.imageoptions;

import com.aspose.imaging.system.Enum;

/**
 * Represents error code
 */
public final class RenderErrorCode extends Enum {
    /**
     * Missing header section
     */
    public static final int MissingHeader = 0;

    /**
     * Missing layouts section
     */
    public static final int MissingLayouts = 1;

    /**
     * Missing blocks section
     */
    public static final int MissingBlocks = 2;

    /**
     * Missing dimension styles section
     */
    public static final int MissingDimensionStyles = 3;

    /**
     * Missing styles section
     */
    public static final int MissingStyles = 4;

    static {
        // Runs once, when the class is first loaded, so the names exist before any lookup through
        // Enum.
        Enum.register(new RenderErrorCodeConstants());
    }

    private RenderErrorCode() {
    }

    private static final class RenderErrorCodeConstants extends SimpleEnum {
        RenderErrorCodeConstants() {
            super(RenderErrorCode.class, Integer.class);
            // Each value here repeats the matching int field above, so changing one means changing
            // both.
            addConstant("MissingHeader", 0L);
            addConstant("MissingLayouts", 1L);
            addConstant("MissingBlocks", 2L);
            addConstant("MissingDimensionStyles", 3L);
            addConstant("MissingStyles", 4L);
        }
    }

}
