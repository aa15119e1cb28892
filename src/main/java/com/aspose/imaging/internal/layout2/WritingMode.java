/*
 * Enumerates writing directions as int constants 0 to 6, registered with the Enum base class under
 * names such as LrTb and Inherit so that values can be looked up by name.
 */
package com.aspose.imaging.internal.layout2;

import com.aspose.imaging.system.Enum;

public final class WritingMode extends Enum {
    private static final class WritingModeValues extends SimpleEnum {
        WritingModeValues() {
            super(WritingMode.class, Integer.class);
            addConstant("LrTb", 0L);
            addConstant("RlTb", 1L);
            addConstant("TbRl", 2L);
            addConstant("Lr", 3L);
            addConstant("Rl", 4L);
            addConstant("Tb", 5L);
            addConstant("Inherit", 6L);
        }
    }

    /**
     * Each constant equals the number registered for its name above.
     */
    public static final int LR_TB = 0;
    public static final int RL_TB = 1;
    public static final int TB_RL = 2;
    public static final int LR = 3;
    public static final int RL = 4;
    public static final int TB = 5;
    public static final int INHERIT = 6;

    static {
        Enum.register(new WritingModeValues());
    }

    private WritingMode() {
    }
}
