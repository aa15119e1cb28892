/*
 * Defines the three stroke positions as short constants. When the class loads, their names are
 * registered with the Enum registry, so enum helpers can map 0, 1 and 2 to Inside, Center and
 * Outside.
 */
package com.aspose.imaging.internal.layereffects;

import com.aspose.imaging.system.Enum;

public final class StrokePosition extends Enum {
    public static final short INSIDE = 0;
    public static final short CENTER = 1;
    public static final short OUTSIDE = 2;


    private static final class StrokePositionRegistrar extends Enum.SimpleEnum {
        StrokePositionRegistrar() {
            super(StrokePosition.class, Short.class);
            addConstant("Inside", INSIDE);
            addConstant("Center", CENTER);
            addConstant("Outside", OUTSIDE);
        }
    }

    static {
        Enum.register(new StrokePositionRegistrar());
    }

    /**
     * Private constructor, so the type is used only for its constants.
     */
    private StrokePosition() {
    }
}
