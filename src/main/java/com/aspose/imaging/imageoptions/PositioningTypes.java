package com.aspose.imaging.imageoptions;

import com.aspose.imaging.system.Enum;

/**
 * Defines the position type of entities
 */
public final class PositioningTypes extends Enum {
    /**
     * Entities position defined in the document file.
     */
    public static final int DefinedByDocument = 0;

    /**
     * Entities position defined in the option parameters of rendering.
     */
    public static final int DefinedByOptions = 1;

    /**
     * Entities position defined as relative position.
     */
    public static final int Relative = 2;

    static {
        // Registering at class load lets the Enum helpers map the names below to their values.
        // Each value must match its public constant.
        Enum.register(new PositioningTypeConstants());
    }

    private PositioningTypes() {
    }

    private static final class PositioningTypeConstants extends SimpleEnum {
        PositioningTypeConstants() {
            super(PositioningTypes.class, Integer.class);
            // These values must stay equal to DefinedByDocument, DefinedByOptions and Relative
            // above.
            addConstant("DefinedByDocument", 0L);
            addConstant("DefinedByOptions", 1L);
            addConstant("Relative", 2L);
        }
    }

}
