/*
 * Names five progression orders as int codes 0 to 4, plus -1 for unknown, and registers each under
 * its name with the enum registry in a static initializer, so the names are available once the
 * class has loaded.
 */
package com.aspose.imaging.internal.jpeg2000.constants;

public final class Jpeg2000ProgressionOrder extends com.aspose.imaging.system.Enum {
    public static final int PROG_UNKNOWN = (int) -1;
    public static final int PROG_LRCP = (int) 0;
    public static final int PROG_RLCP = (int) 1;
    public static final int PROG_RPCL = (int) 2;
    public static final int PROG_PCRL = (int) 3;
    public static final int PROG_CPRL = (int) 4;

    static {
        register(new ProgressionConstants());
    }

    private Jpeg2000ProgressionOrder() {
    }

    private static final class ProgressionConstants extends SimpleEnum {
        ProgressionConstants() {
            super(Jpeg2000ProgressionOrder.class, Integer.class);
            addConstant("ProgUnknown", -1L);
            addConstant("LRCP", 0L);
            addConstant("RLCP", 1L);
            addConstant("RPCL", 2L);
            addConstant("PCRL", 3L);
            addConstant("CPRL", 4L);
        }

    }
}
