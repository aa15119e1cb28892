/*
 * Integer codes None=1, Modal=2 and DropDown=3, registered by name with the Enum registry in a
 * static block.
 */
package com.aspose.imaging.internal.ui;

public final class DropDownStyle extends com.aspose.imaging.system.Enum {
    public static final int dropDown = 3;
    public static final int modal = 2;
    public static final int none = 1;

    static {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(DropDownStyle.class, Integer.class) {
            {
                addConstant("DropDown", 3L);
                addConstant("Modal", 2L);
                addConstant("None", 1L);
            }
        });
    }
}
