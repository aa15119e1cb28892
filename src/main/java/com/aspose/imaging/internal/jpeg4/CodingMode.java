/*
 * Registers the two coding modes, Baseline as 0 and Progressive as 1, as int constants in the
 * shared Enum registry so names and values can be matched.
 */
package com.aspose.imaging.internal.jpeg4;

public final class CodingMode extends com.aspose.imaging.system.Enum {

    public static final int Baseline = 0;

    public static final int Progressive = 1;

    private CodingMode() {
    }

    static {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(
                        CodingMode.class, Integer.class) {
                    {
                        addConstant("Baseline", (long) Baseline);
                        addConstant("Progressive", (long) Progressive);
                    }
                });
    }
}
