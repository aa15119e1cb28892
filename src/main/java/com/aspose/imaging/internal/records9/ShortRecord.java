/*
 * Holds one 16-bit value in a two-byte payload, under record type code 295. read and writeData
 * move the value between the byte array and the field, and play passes it to applyValue before the
 * base play step. Unlike the other short-valued records here, it extends Record directly and
 * repeats ShortRecordBase's read and write logic.
 */
package com.aspose.imaging.internal.records9;

import java.io.IOException;

import com.aspose.imaging.internal.conversion.BinaryConverter;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records8.Record;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class ShortRecord extends Record
{
    /**
     * 2 bytes. The 16-bit value.
     */
    short value;


    /**
     * @param startIndex   开始索引
     */
    @Override
    public void read(byte[] data, int startIndex, int parsingParam) throws ImageException2, IOException
    {
        // The third argument is ignored; one short is read at startIndex, matching getPayloadSize.
        value = BinaryConverter.readShort(data, startIndex);
    }


    @Override
    public int getType()
    {
        return 295;
    }

    @Override
    public int getPayloadSize()
    {
        return 2;
    }

    @Override
    public int writeData(byte[] data, int startIndex)
    {
        BinaryConverter.writeShort(data, startIndex, value);
        // Returns the index right after the two-byte value.
        return startIndex + 2;
    }


    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // No constructor takes a value, so it is 0 unless read ran first.
        graphics.applyValue(value);
        super.play(graphics, metafile, startRecordPos);
    }
}
