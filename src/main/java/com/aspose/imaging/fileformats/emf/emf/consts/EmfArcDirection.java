/*
 * Names the two arc drawing directions as int constants and registers each name with its value
 * through the Enum base class when the class loads.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfArcDirection enum describes the drawing order of arcs and rectangles
 */
public final class EmfArcDirection extends Enum {
    /**
     * Counter-clockwise arc
     */
    public static final int AD_COUNTERCLOCKWISE = 1;
    /**
     * Clockwise arc
     */
    public static final int AD_CLOCKWISE = 2;

    static {
        register(new ArcDirectionConstants());
    }

    /**
     * The private constructor prevents instances; the class only carries constants.
     */
    private EmfArcDirection() {

    }

    private static final class ArcDirectionConstants extends Enum.SimpleEnum {
        ArcDirectionConstants() {
            // Integer.class matches the int type of the constants registered below.
            super(EmfArcDirection.class, Integer.class);
            addConstant("AD_COUNTERCLOCKWISE", AD_COUNTERCLOCKWISE);
            addConstant("AD_CLOCKWISE", AD_CLOCKWISE);
        }
    }
}
