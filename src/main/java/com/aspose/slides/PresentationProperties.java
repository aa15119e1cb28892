/*
 * Holds three presentation-wide settings with defaults of read-only off, lock timeout 220 and
 * enforcement on; PresentationPrSerializer sets them on read, writes them back, and leaves these
 * defaults in place when the element lacks a value.
 */
package com.aspose.slides;

class PresentationProperties extends AnimationBase
{
    private boolean readOnly = false;
    private long lockTimeout = 220;
    private boolean enforced = true;

    public PresentationProperties()
    {
    }

    public final boolean getReadOnly()
    {
        return readOnly;
    }

    public final void setReadOnly(final boolean value)
    {
        readOnly = value;
    }

    public final long getLockTimeout()
    {
        return lockTimeout;
    }

    public final void setLockTimeout(final long value)
    {
        lockTimeout = value;
    }

    public final boolean getEnforced()
    {
        return enforced;
    }

    public final void setEnforced(final boolean value)
    {
        enforced = value;
    }

}
