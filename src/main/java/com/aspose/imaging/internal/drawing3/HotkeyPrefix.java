/*
 * Int constants None, Show and Hide with codes 0 to 2, registered as a simple enum under names
 * prefixed with HotkeyPrefix; the class cannot be instantiated.
 */
package com.aspose.imaging.internal.drawing3;

public final class HotkeyPrefix extends com.aspose.imaging.system.Enum {
    public static final int None = 0;
    public static final int Show = 1;
    public static final int Hide = 2;

    static {
        com.aspose.imaging.system.Enum.register(new SimpleEnum(HotkeyPrefix.class, Integer.class) {
            {
                addConstant("HotkeyPrefixNone", None);
                addConstant("HotkeyPrefixShow", Show);
                addConstant("HotkeyPrefixHide", Hide);
            }
        });
    }

    private HotkeyPrefix() {
    }
}
