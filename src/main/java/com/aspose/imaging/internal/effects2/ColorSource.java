/*
 * Defines three integer codes for where a color comes from, and registers them with their names in
 * the shared enum registry when the class initializes.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.system.Enum;

public final class ColorSource extends Enum {

    private ColorSource() {
    }

    static {
        // Reading the int constants alone does not trigger this, because Java inlines compile-time
        // constants.
        Enum.register(new ColorSourceRegistrar());
    }

    public static final int FOREGROUND = 0;
    public static final int BACKGROUND = 1;
    public static final int USER_COLOR = 2;

    private static final class ColorSourceRegistrar extends SimpleEnum {
        ColorSourceRegistrar() {
            super(ColorSource.class, Integer.class);
            addConstant("Foreground", FOREGROUND);
            addConstant("Background", BACKGROUND);
            addConstant("UserColor", USER_COLOR);
        }
    }
}
