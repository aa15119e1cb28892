/*
 * Groups two payload items under an integer tag. The tag is write-only here, and the pair's byte
 * size is the sum of its items' sizes.
 */
package com.aspose.slides.internal.emfplus;

public class EmfPlusPayloadPair extends EmfPlusElement
{
    private int tag;

    private EmfPlusPayloadItem first;

    private EmfPlusPayloadItem second;

    public final void setTag(int value)
    {
        this.tag = value;
    }

    public final EmfPlusPayloadItem getFirst()
    {
        return this.first;
    }

    public final void setFirst(EmfPlusPayloadItem value)
    {
        this.first = value;
    }

    public final EmfPlusPayloadItem getSecond()
    {
        return this.second;
    }

    public final void setSecond(EmfPlusPayloadItem value)
    {
        this.second = value;
    }

    /**
     * A missing item counts as zero. Example: first has no payload and second is null, giving 4 +
     * 0 = 4. Items can hold pairs in turn, so the nesting must not loop back on itself, or this
     * recursion never ends.
     */
    public int computeSize()
    {
        int size = 0;

        if (first != null)
        {
            size += first.computeSize();
        }

        if (second != null)
        {
            size += second.computeSize();
        }

        return size;
    }
}
