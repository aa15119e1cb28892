/*
 * Registers the names Transparent and Opaque with the shared Enum registry in a static
 * initializer. Each name is paired with the same number its int field holds: 1 and 2.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

final class BackgroundMode extends Enum {
    public static final int Transparent = 1;
    public static final int Opaque = 2;

    static {
        Enum.register(new BackgroundModeValues());
    }

    private BackgroundMode() {
    }

    private static final class BackgroundModeValues extends Enum.SimpleEnum {
        BackgroundModeValues() {
            super(BackgroundMode.class, Integer.class);
            addConstant("Transparent", 1L);
            addConstant("Opaque", 2L);
        }
    }
}
