/*
 * Holds a frame, a bounds detail and a reserved integer. The reserved value can only be set to
 * zero.
 */
package com.aspose.slides.internal.emfplus;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

public class EmfPlusReservedField extends CachedObject
{
    private EmfPlusFrame frame;

    private EmfPlusBounds detail;

    private int reserved;

    /**
     * Any nonzero value throws ArgumentOutOfRangeException before assignment, so the field can
     * only ever hold 0.
     */
    public final void setReserved(int value)
    {
        if (value != 0)
            throw new ArgumentOutOfRangeException("value");
        this.reserved = value;
    }

    public final EmfPlusFrame getFrame()
    {
        return this.frame;
    }

    public final void setFrame(EmfPlusFrame value)
    {
        this.frame = value;
    }

    public final EmfPlusBounds getDetail()
    {
        return this.detail;
    }

    public final void setDetail(EmfPlusBounds value)
    {
        this.detail = value;
    }
}
