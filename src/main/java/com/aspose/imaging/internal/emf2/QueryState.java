/*
 * State codes Off (1), On (2), Query (3) and DoneOutSideDc (4), held as int fields and registered
 * as matching name/value pairs. No name takes the value 0.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

final class QueryState extends Enum {
    private QueryState() {
    }

    static {
        register(new QueryStateValues());
    }

    private static final class QueryStateValues extends SimpleEnum {
        QueryStateValues() {
            super(QueryState.class, Integer.class);
            addConstant("On", 0x2L);
            addConstant("Off", 0x1L);
            addConstant("Query", 0x3L);
            addConstant("DoneOutSideDc", 0x4L);
        }
    }

    public static final int On = 0x2;
    public static final int Off = 0x1;
    public static final int Query = 0x3;
    public static final int DoneOutSideDc = 0x4;
}
