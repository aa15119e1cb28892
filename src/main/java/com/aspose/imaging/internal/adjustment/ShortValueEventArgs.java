/*
 * Carries the 16-bit value that ChannelResource.writeShort passes to its handler; the value is
 * fixed at construction.
 */
package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.internal.conversion.EmptyArgs;

public class ShortValueEventArgs extends EmptyArgs {
    private short value;

    public ShortValueEventArgs(short value) {
        this.value = value;
    }

    public final short getValue() {
        return value;
    }
}
