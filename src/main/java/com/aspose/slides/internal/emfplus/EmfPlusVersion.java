/*
 * Holds a version number and a signature that parse unpacks from one packed int. The signature
 * must be 900097, and the constructor also starts the version at 2. The private setters let only
 * parse replace these values.
 */
package com.aspose.slides.internal.emfplus;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.util.CastHelper;

public final class EmfPlusVersion extends EmfPlusElement
{
    private int version;

    private int signature;

    public EmfPlusVersion()
    {
        this.signature = 900097;
        version = 2;
    }

    public final int getSignature()
    {
        return this.signature;
    }

    private void setSignature(int value)
    {
        // Throws before assignment, so a rejected value leaves the current signature in place.
        if (value != 900097)
            throw new ArgumentOutOfRangeException("value");
        this.signature = value;
    }

    public final int getVersion()
    {
        return this.version;
    }

    private void setVersion(int value)
    {
        this.version = value;
    }

    @Override
    public void parse(Object stream)
    {
        // The stream argument must be convertible to an int through CastHelper.
        int info = CastHelper.cast(stream, int.class).intValue();
        // Masking with a long constant widens info to long, so even a negative info yields a
        // non-negative 20-bit value after the shift. Example: (900097 << 12) | 2 unpacks to
        // signature 900097. The signature is checked first: a mismatch throws before the version
        // is touched.
        setSignature((int)((info & 0xFFFFF000L) >> 12));
	    // Keeps the low 12 bits, 0 to 4095; for the example above the version becomes 2.
	    setVersion((int) (info & 0xFFF));
    }
}
