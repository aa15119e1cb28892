/*
 * Defines four access levels as int constants, from none to unlimited. A static block registers an
 * enum definition so that the values 0 to 3 map to the names None, ExecuteOnly, ReadOnly and
 * Unlimited.
 */
package com.aspose.imaging.internal.psinterpreter;

import com.aspose.imaging.system.Enum;

public final class AccessLevel extends Enum {
    public static final int accessNone = 0;
    public static final int accessExecuteOnly = 1;
    public static final int accessReadOnly = 2;
    public static final int accessUnlimited = 3;

    private AccessLevel() {
    }

    static {
        register(new AccessLevelDefinition());
    }

    private static final class AccessLevelDefinition extends SimpleEnum {
        public AccessLevelDefinition() {
            super(AccessLevel.class, Integer.class);
            addConstant("None", 0L);
            addConstant("ExecuteOnly", 1L);
            addConstant("ReadOnly", 2L);
            addConstant("Unlimited", 3L);
        }
    }
}
