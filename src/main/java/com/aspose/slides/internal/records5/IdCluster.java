package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.ms.System.StringFormatter;

/**
 * Pairs a drawing group id with the current shape id; it is a plain 8-byte structure, not a record
 * with its own header.
 */
public class IdCluster
{
    private long drawingGroupId;
    private long shapeId;

    public IdCluster(long drawingGroupId, long shapeId)
    {
        this.drawingGroupId = drawingGroupId;
        this.shapeId = shapeId;
    }

    /**
     * Gets Drawing groups identifier
     * 
     * @return Drawing groups identifier
     */
    public final long getDrawingGroupId()
    {
        return drawingGroupId;
    }

    /**
     * Sets Drawing groups identifier
     * 
     * @param value Drawing groups identifier
     */
    public final void setDrawingGroupId(long value)
    {
        drawingGroupId = value;
    }

    /**
     * Sets Identifier that describes the next shape. This has to be an identifier that has not been used in this drawing group.
     * 
     * @param value Identifier that describes the next shape. This has to be an identifier that has not been used in this drawing group.
     */
    public final void setShapeId(long value)
    {
        shapeId = value;
    }

    /**
     * Returns a <see cref="System.String"/> that represents this instance.
     * 
     * @return A <see cref="System.String"/> that represents this instance.
     */
    @Override
    public String toString()
    {
        return StringFormatter.format("OfficeArtIDCL, dgid:{0}, cspidCur:{1}", drawingGroupId, shapeId);
    }

    IdCluster(StreamReader2 reader)
    {
        // Both values are read unsigned so they stay non-negative in the long fields; write must
        // keep the same order.
        drawingGroupId = reader.readUInt32();
        shapeId = reader.readUInt32();
    }

    final void write(EscherOutputStream writer)
    {
        // Unlike the shape id below, the group id is not masked, so only its low 32 bits are
        // expected to matter.
        writer.writeUInt32(drawingGroupId);
        writer.writeUInt32(shapeId & 0xffffffffL);
    }

    int getSize()
    {
        // Two 4-byte fields; must match what write emits.
        return 8;
    }
}
