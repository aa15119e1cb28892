package com.aspose.imaging.internal.cms;

/**
 * Represents general value with tag.
 */
public final class TaggedValue
{
    /**
     * Stored as given; no range check is applied to the tag.
     */
    private int tag;
    private Object value;

    /**
     * Creates tagged value.
     *
     * @param tag   Value tag.
     * @param value Value.
     */
    public TaggedValue(int tag, Object value)
    {
        // Both fields are assigned once here and have no setters, so an instance never changes
        // after construction.
        this.tag = tag;
        this.value = value;
    }

    /**
     * Gets value tag.
     *
     * @return Value tag.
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
