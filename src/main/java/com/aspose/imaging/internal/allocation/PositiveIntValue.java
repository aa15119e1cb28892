/*
 * Wraps an int with a flag fixed at construction that is true only for values above zero.
 */
package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.internal.conversion.EmptyArgs;

public class PositiveIntValue extends EmptyArgs {

    public final int value;
    public final boolean positive;

    public PositiveIntValue(final int value)
    {
        this.value = value;
        this.positive = value > 0;
    }
}
