package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Holds a tag fixed at 900097 and 12 bits of flags. A new header has flags equal to 2.
 */
public final class Header
        extends Element2
{
    private int flags;
    private int tag = 900097;

    public Header()
    {
        super();
        flags = 2;
    }

    /**
     * @return Returns the value of the tag field.
     */
    public final int getTag()
    {
        return this.tag;
    }

    /**
     * Sets the value of the {@link #getTag()} field.
     *
     * @param value The value to assign to the tag field.
     */
    private void setTag(int value)
    {
        // Only 900097 is accepted, so any stamp carrying another tag makes visit throw.
        if (value != 900097)
        {
            throw new ArgumentOutOfRangeException("value");
        }
        this.tag = value;
    }

    /**
     * @return Returns the value of the flags field.
     */
    public final int getFlags()
    {
        return this.flags;
    }

    /**
     * Sets the value of the {@link #getFlags()} field.
     *
     * @param value The value to assign to the flags field.
     */
    private void setFlags(int value)
    {
        this.flags = value;
    }

    @Override
    public void visit(Object value)
    {
        // value must be non-null and convertible to int.
        int stamp = ValueConverter.requireNonNull(value, int.class);

        // upper 20 bits hold the tag, lower 12 bits the flags
        this.setTag(((int)((stamp & 4294963200L) >> 12)));
        // Lower 12 bits, range 0 to 4095. Example: a stamp of (900097 << 12) | 2 yields tag 900097
        // and flags 2. The tag is checked before flags are stored, so a rejected stamp leaves the
        // flags unchanged.
        this.setFlags(stamp & 4095);
    }

	/**
	 * Record carrying a single integer code.
	 */
	private int code;

	public final int getCode()
	{
		return this.code;
	}

	public final void setCode(int value)
	{
		this.code = value;
	}
}
