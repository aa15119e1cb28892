/*
 * Abstract base that shares one long and four short fields among the record classes that extend
 * it, alongside the Owner link passed up from their constructors. Its accessors are final, so
 * subclasses can add fields but cannot change how these five are read or written.
 */
package com.aspose.slides.internal.state;

public abstract class LongShortBase extends Owner
{
    private long longValue;
    private short firstShort;
    private short secondShort;
    private short thirdShort;
    private short fourthShort;

    /**
     * Protected, because only subclasses create instances; they forward their owner here.
     */
    protected LongShortBase(Owner owner)
    {
        super(owner);
    }

    public final long getLongValue()
    {
        return longValue;
    }

    public final void setLongValue(long value)
    {
        longValue = value;
    }

    public final short getFirstShort()
    {
        return firstShort;
    }

    public final void setFirstShort(short value)
    {
        firstShort = value;
    }

    public final short getSecondShort()
    {
        return secondShort;
    }

    public final void setSecondShort(short value)
    {
        secondShort = value;
    }

    public final short getThirdShort()
    {
        return thirdShort;
    }

    public final void setThirdShort(short value)
    {
        thirdShort = value;
    }

    public final short getFourthShort()
    {
        return fourthShort;
    }

    public final void setFourthShort(short value)
    {
        fourthShort = value;
    }
}
