/*
 * Wraps one payload element together with a stored size, and computes its own byte size by
 * dispatching on the payload's type.
 */
package com.aspose.slides.internal.emfplus;

public class EmfPlusPayloadItem extends EmfPlusElement
{
    private EmfPlusElement payload;

    private int size;

    public final EmfPlusElement getPayload()
    {
        return this.payload;
    }

    public final void setPayload(EmfPlusElement value)
    {
        this.payload = value;
    }

    public final int getSize()
    {
        return this.size;
    }

    public final void setSize(int value)
    {
        this.size = value;
    }

    /**
     * Adds 4 for the item itself. EmfPlusPayloadData and EmfPlusPayloadPair payloads add their own
     * computed size, any other element adds 16, and null adds nothing. The size field is not used.
     * Example: a pair payload holding two empty items gives 4 + (4 + 4) = 12.
     */
    public int computeSize()
    {
        int size = 4;

        if (payload != null)
        {
            if (payload instanceof EmfPlusPayloadData)
            {
                size += ((EmfPlusPayloadData)payload).computeSize();
            }
            else if (payload instanceof EmfPlusPayloadPair)
            {
                size += ((EmfPlusPayloadPair)payload).computeSize();
            }
            else
            {
                size += 16;
            }
        }

        return size;
    }
}
