/*
 * Seven int codes, 0 through 6, handed by name and value to Enum.register when the class loads;
 * the private constructor keeps the class from being instantiated.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.system.Enum;

final class StringMatchMode extends Enum {
    public static final int EqualName = 0;

    public static final int EqualValue = 1;

    public static final int InList = 2;

    public static final int Hyphenated = 3;

    public static final int BeginsWith = 4;

    public static final int EndsWith = 5;

    public static final int Contains = 6;

    static {
        Enum.register(new ConstantRegistrar());
    }

    /**
     * Prevent default constructor calling.
     */
    private StringMatchMode() {
    }

    /**
     * Its name and value pairs repeat the int fields above by hand, so adding or renumbering a
     * code means changing both places.
     */
    private static final class ConstantRegistrar extends Enum.SimpleEnum {
        ConstantRegistrar() {
            super(StringMatchMode.class, Integer.class);

            addConstant("EqualName", 0L);
            addConstant("EqualValue", 1L);
            addConstant("InList", 2L);
            addConstant("Hyphenated", 3L);
            addConstant("BeginsWith", 4L);
            addConstant("EndsWith", 5L);
            addConstant("Contains", 6L);
        }
    }
}
