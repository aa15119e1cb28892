/*
 * Lists frame marker codes as signed byte constants and registers their names in the shared Enum
 * registry under Byte. The values are negative because Java bytes are signed, and the (long) cast
 * sign-extends them, so SOF0 is registered as -64 rather than as an unsigned value.
 */
package com.aspose.imaging.internal.jpeg4;

public final class SofMarker extends com.aspose.imaging.system.Enum {

    /**
     * Each value is -64 plus the number in its name, running from -64 for SOF0 to -49 for SOF15.
     */
    public static final byte SOF0 = -64;

    public static final byte SOF1 = -63;

    public static final byte SOF2 = -62;

    public static final byte SOF3 = -61;

    public static final byte SOF4 = -60;

    public static final byte SOF5 = -59;

    public static final byte SOF6 = -58;

    public static final byte SOF7 = -57;

    public static final byte SOF9 = -55;

    public static final byte SOF10 = -54;

    public static final byte SOF11 = -53;

    public static final byte SOF13 = -51;

    public static final byte SOF14 = -50;

    public static final byte SOF15 = -49;

    private SofMarker() {
    }

    static {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(SofMarker.class,
                Byte.class) {
            {
                addConstant("SOF0", (long) SOF0);
                addConstant("SOF1", (long) SOF1);
                addConstant("SOF2", (long) SOF2);
                addConstant("SOF3", (long) SOF3);
                addConstant("SOF4", (long) SOF4);
                addConstant("SOF5", (long) SOF5);
                addConstant("SOF6", (long) SOF6);
                addConstant("SOF7", (long) SOF7);
                addConstant("SOF9", (long) SOF9);
                addConstant("SOF10", (long) SOF10);
                addConstant("SOF11", (long) SOF11);
                addConstant("SOF13", (long) SOF13);
                addConstant("SOF14", (long) SOF14);
                addConstant("SOF15", (long) SOF15);
            }
        });
    }
}
