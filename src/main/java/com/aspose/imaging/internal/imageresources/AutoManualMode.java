/*
 * Declares the two integer mode constants, Auto and Manual, and registers their names with the
 * Enum registry when the class is loaded.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.system.Enum;

public final class AutoManualMode extends Enum {
    /**
     * Auto
     */
    public static final int AUTO = 0;

    /**
     * Manual
     */
    public static final int MANUAL = 1;

    private AutoManualMode() {
        // empty constructor
    }

    static {
        // Registration runs in the static initialiser, so it happens once, when the class is first
        // initialised.
        Enum.register(new AutoManualModeRegistrar());
    }

    private static final class AutoManualModeRegistrar extends SimpleEnum {
        AutoManualModeRegistrar() {
            super(AutoManualMode.class, Integer.class);

            addConstant("Auto", AUTO);
            addConstant("Manual", MANUAL);
        }
    }
}
