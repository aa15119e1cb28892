/*
 * Defines a two-valued enumeration on EnumBase with START (0) and END (1); the static initializer
 * registers their names through initNames once both constants exist.
 */
package com.aspose.imaging.internal.base;

import com.aspose.imaging.internal.enums.EnumBase;

public final class AlignMode extends EnumBase<AlignMode> {
    public static final int START_VALUE = 0;
    public static final AlignMode START = new AlignMode(START_VALUE);
    public static final int END_VALUE = 1;
    public static final AlignMode END = new AlignMode(END_VALUE);

    static {
        initNames(AlignMode.class);
    }

    public AlignMode() {
    }

    protected AlignMode(int enumValue) {
        super(enumValue);
    }
}
