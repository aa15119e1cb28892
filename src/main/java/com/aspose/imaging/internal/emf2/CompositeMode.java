/*
 * Two compositing modes, SourceOver as 0 and SourceCopy as 1, kept both as int fields and as a
 * registered name/value table whose entries must match the fields.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

final class CompositeMode extends Enum {
    private CompositeMode() {
    }

    static {
        register(new CompositeModeValues());
    }

    private static final class CompositeModeValues extends SimpleEnum {
        CompositeModeValues() {
            super(CompositeMode.class, Integer.class);
            addConstant("SourceOver", 0L);
            addConstant("SourceCopy", 1L);
        }
    }

    public static final int SourceOver = 0x0;
    public static final int SourceCopy = 0x1;
}
