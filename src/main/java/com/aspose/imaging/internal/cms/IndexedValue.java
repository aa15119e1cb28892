package com.aspose.imaging.internal.cms;

/**
 * Represents general value with index.
 */
public final class IndexedValue
{
    /**
     * Stored as given; no check ties the index to a known set of values.
     */
    private int tag;
    private Object value;

    /**
     * Creates value with index.
     *
     * @param tag   Value index.
     * @param value Value.
     */
    public IndexedValue(int tag, Object value)
    {
        // Both fields are assigned once here and have no setters, so an instance never changes
        // after construction.
        this.tag = tag;
        this.value = value;
    }

    /**
     * Gets value index.
     *
     * @return Value index.
     */
    public int getTag()
    {
        return tag;
    }

    /**
     * Gets value.
     *
     * @return Value.
     */
    public Object getValue()
    {
        return value;
    }
}
