/*
 * Holds one color as a four-byte payload for the color record subclasses. read fills the field
 * from a byte array, writeData puts it back at the same width, and subclasses hand the field to
 * the renderer in play.
 */
package com.aspose.imaging.internal.records9;

import java.awt.Color;
import java.io.IOException;

import com.aspose.imaging.internal.conversion.BinaryConverter;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.records8.Record;

public abstract class ColorRecordBase extends Record
{
    /**
     * Package-private so subclasses in this package use it directly in play; null until a
     * constructor or read sets it.
     */
    Color color;

    protected ColorRecordBase()
    {
    }

    public ColorRecordBase(Color color)
    {
        this.color = color;
    }


    @Override
    public void read(byte[] data, int startIndex, int length) throws ImageException2, IOException
    {
        // Only startIndex is used and length is ignored; the payload is taken as four bytes,
        // matching getPayloadSize.
        color = BinaryConverter.readColor(data, startIndex);
    }

    @Override
    public int getPayloadSize()
    {
        return 4;
    }

    @Override
    public int writeData(byte[] data, int startIndex)
    {
        BinaryConverter.writeColor(data, startIndex, color);
        // Returns the index just past the payload so the caller's next write can start there.
        return startIndex + 4;
    }
}
