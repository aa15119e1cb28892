/*
 * Stores a single int for an Owner-linked object. The int starts at zero and is overwritten by
 * each setValue call.
 */
package com.aspose.slides.internal.state;

public class IntHolderB extends Owner
{
    private int value;

    public IntHolderB(Owner owner)
    {
        super(owner);
    }

    public final int getValue()
    {
        return value;
    }

    public final void setValue(int value)
    {
        this.value = value;
    }
}
