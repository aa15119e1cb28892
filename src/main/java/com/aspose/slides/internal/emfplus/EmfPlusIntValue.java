/*
 * Wraps one int as an EmfPlusIntBase, so it can fill slots typed by that base, such as
 * EmfPlusBlock entries.
 */
package com.aspose.slides.internal.emfplus;

public class EmfPlusIntValue extends EmfPlusIntBase
{
    private int value;

    public final int getValue()
    {
        return this.value;
    }

    public final void setValue(int value)
    {
        this.value = value;
    }
}
