/*
 * Holds a count and an array of payload items, and reports their total byte size.
 */
package com.aspose.slides.internal.emfplus;

public class EmfPlusPayload extends CachedObject
{
    private int count;

    private EmfPlusPayloadItem[] entries;

    public final int getCount()
    {
        return this.count;
    }

    public final void setCount(int value)
    {
        this.count = value;
    }

    public final EmfPlusPayloadItem[] getEntries()
    {
        return this.entries;
    }

    public final void setEntries(EmfPlusPayloadItem[] value)
    {
        this.entries = value;
    }

    /**
     * Returns 8 plus each non-null item's computeSize, ignoring count. Example: two items with no
     * payload give 8 + 4 + 4 = 16. entries must be set before this is called, or the loop throws
     * NullPointerException.
     */
    public int computeSize()
    {
        int size = 8;
        for(EmfPlusPayloadItem item: this.entries)
        {
            if (item != null)
            {
                size += item.computeSize();
            }
        }

        return size;
    }
}
