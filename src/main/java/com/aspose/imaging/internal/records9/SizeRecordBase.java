/*
 * Base for records whose four-byte payload is a width and height held in a Dimension. Subclasses
 * set size in their constructors or through read, and pass it to the renderer when played.
 */
package com.aspose.imaging.internal.records9;

import java.awt.Dimension;
import java.io.IOException;

import com.aspose.imaging.internal.conversion.BinaryConverter;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.records8.Record;

public abstract class SizeRecordBase extends Record
{
    protected Dimension size;


    @Override
    public void read(byte[] data, int startIndex, int length) throws ImageException2, IOException
    {
        // The height is stored first, followed by the width.
        size = new Dimension(BinaryConverter.readShort(data, startIndex + 2), BinaryConverter.readShort(data, startIndex));
    }


    @Override
    public int getPayloadSize()
    {
        return 4;
    }

    @Override
    public int writeData(byte[] data, int startIndex)
    {
        // With the default constructor and no prior read, size is still null here.
        BinaryConverter.writeDimension(data, startIndex, size);
        return startIndex + 4;
    }
}
