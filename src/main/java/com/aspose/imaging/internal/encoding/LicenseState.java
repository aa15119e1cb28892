/*
 * Defines three integer license-state constants, 0 to 2, and a static initializer registers
 * matching names so the enum registry can map values to names.
 */
package com.aspose.imaging.internal.encoding;

import com.aspose.imaging.system.Enum;

public final class LicenseState extends Enum
{
    private static final class LicenseStateRegistry extends Enum.SimpleEnum {
        LicenseStateRegistry() {
            // Registers the names against this class with Integer as the underlying value type.
            super(LicenseState.class, Integer.class);

            addConstant("NoVenture", 0L);
            addConstant("Evaluation", 1L);
            addConstant("Licensed", 2L);
        }
    }

    public static final int NoVenture = 0;
    public static final int Evaluation = 1;
    public static final int Licensed = 2;

    private LicenseState() {
    }

    static {
        register(new LicenseStateRegistry());
    }
}
