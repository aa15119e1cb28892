/*
 * Two int constants for graphics versions, registered with the system Enum under prefixed names;
 * Version1_1 has code 2, not a fractional value.
 */
package com.aspose.imaging.internal.drawing3;

public final class GraphicsVersion extends com.aspose.imaging.system.Enum {
    public static final int Version1 = 1;
    public static final int Version1_1 = 2;

    static {
        com.aspose.imaging.system.Enum.register(new SimpleEnum(GraphicsVersion.class, Integer.class) {
            {
                addConstant("GraphicsVersion1", Version1);
                addConstant("GraphicsVersion1_1", Version1_1);
            }
        });
    }

    private GraphicsVersion() {
    }
}
