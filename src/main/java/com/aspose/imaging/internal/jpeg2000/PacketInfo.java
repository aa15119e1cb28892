/*
 * Holds one packet's source buffer, layer, start and end positions, and its length and pass
 * counts. The reset method returns the object to its initial state so it can be reused.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.internal.binaryio.ByteStore;

public class PacketInfo extends Object
{
    /**
     * The ByteStore is held by reference, and it is the only field that reset sets to null rather
     * than to zero.
     */
    private ByteStore source;
    private long layer;
    private long start;
    private long end;
    /**
     * headerLength, bodyLength and dataLength are separate fields, and no method here sums them or
     * checks them against each other.
     */
    private long headerLength;
    private long bodyLength;
    private long passes;
    private long dataLength;
    
    public ByteStore getSource()
    {
        return source;
    }

    public void setSource(ByteStore value)
    {
        source = value;
    }

    public long getLayer()
    {
        return layer;
    }

    public void setLayer(long value)
    {
        layer = value;
    }
    
    public long getStart()
    {
        return start;
    }

    public void setStart(long value)
    {
        start = value;
    }

    public long getEnd()
    {
        return end;
    }

    public void setEnd(long value)
    {
        end = value;
    }

    public long getHeaderLength()
    {
        return headerLength;
    }

    public void setHeaderLength(long value)
    {
        headerLength = value;
    }

    public long getBodyLength()
    {
        return bodyLength;
    }

    public void setBodyLength(long value)
    {
        bodyLength = value;
    }

    public long getPasses()
    {
        return passes;
    }

    public void setPasses(long value)
    {
        passes = value;
    }

    public long getDataLength()
    {
        return dataLength;
    }

    public void setDataLength(long value)
    {
        dataLength = value;
    }

    public void reset()
    {
        // All eight fields are cleared here, so after reset the object matches a newly constructed
        // one. A field added later must also be cleared here, or its stale value would survive
        // reuse.
        layer = 0;
        source = null;
        headerLength = 0;
        bodyLength = 0;
        dataLength = 0;
        passes = 0;
		start = 0;
		end = 0;
    }

}
