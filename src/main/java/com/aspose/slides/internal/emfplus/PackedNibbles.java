/*
 * Keeps an int together with its bits 4 to 7 and 0 to 3, splitting them out into high and low on
 * every setPacked call.
 */
package com.aspose.slides.internal.emfplus;

public final class PackedNibbles extends EmfPlusIntBase
{
    private int packed;

    private int high;

    private int low;

    public final int getPacked()
    {
        return this.packed;
    }

    public final void setPacked(int value)
    {
        this.packed = value;
        // Example: 171 gives high 10 and low 11. Bits above 7 are dropped from both parts.
        this.high = (value >> 4) & 0xF;
        this.low = value & 0xF;
    }
}
