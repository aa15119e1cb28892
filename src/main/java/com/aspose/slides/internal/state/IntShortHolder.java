/*
 * Pairs one int and one short as mutable state for the Owner given at construction. Both start at
 * zero and are set independently, with no range checks.
 */
package com.aspose.slides.internal.state;

public class IntShortHolder extends Owner
{
    private int intValue;
    private short shortValue;

    public IntShortHolder(Owner owner)
    {
        super(owner);
    }

    public final int getIntValue()
    {
        return intValue;
    }

    public final void setIntValue(int value)
    {
        intValue = value;
    }

    public final short getShortValue()
    {
        return shortValue;
    }

    public final void setShortValue(short value)
    {
        shortValue = value;
    }
}
