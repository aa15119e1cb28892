package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * Block with a reserved word, an appearance and records.
 */
public class Section
        extends Block
{
    private int reserved;
    private Appearance appearance;
    private RecordBlock records;

    public Section()
    {
        super();
    }

    /**
     * @return Returns the value of the reserved field.
     */
    public final int getReserved()
    {
        return this.reserved;
    }

    /**
     * Sets the value of the {@link #getReserved()} field.
     *
     * @param value The value to assign to the reserved field.
     */
    public final void setReserved(int value)
    {
        // Only 0 is accepted, and anything else throws.
        if (value != 0)
        {
            throw new ArgumentOutOfRangeException("value");
        }
        this.reserved = value;
    }

    /**
     * @return Returns a reference to the value of the appearance field.
     */
    public final Appearance getAppearance()
    {
        return this.appearance;
    }

    /**
     * Sets the value of the {@link #getAppearance()} field.
     *
     * @param value The value to assign to the appearance field.
     */
    public final void setAppearance(Appearance value)
    {
        this.appearance = value;
    }

    /**
     * @return Returns a reference to the value of the records field.
     */
    public final RecordBlock getRecords()
    {
        return this.records;
    }

    /**
     * Sets the value of the {@link #getRecords()} field.
     *
     * @param value The value to assign to the records field.
     */
    public final void setRecords(RecordBlock value)
    {
        this.records = value;
    }
}
