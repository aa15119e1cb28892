/*
 * Defines int constants for sensor formats and registers them in a static block under short names,
 * such as 2 as "FormatFf". The private constructor prevents instances.
 */
package com.aspose.imaging.internal.demosaic;

import com.aspose.imaging.system.Enum;

public final class SensorFormat extends Enum {
    public static final int APSC = 1;

    public static final int FULL_FRAME = 2;

    public static final int MEDIUM_FORMAT = 3;

    public static final int APS_H = 4;

    /**
     * The codes run from 1 to 4 and then jump to 8; none of them is 0, the default of an unset int
     * field.
     */
    public static final int FOUR_THIRDS = 8;

    static {
        register(new SensorFormatValues());
    }

    private SensorFormat() {
    }

    private static final class SensorFormatValues extends SimpleEnum {
        SensorFormatValues() {
            super(SensorFormat.class, Integer.class);
            addConstant("FormatApsc", 1L);
            addConstant("FormatFf", 2L);
            addConstant("FormatMf", 3L);
            addConstant("FormatApsh", 4L);
            addConstant("FormatFt", 8L);
        }
    }
}
