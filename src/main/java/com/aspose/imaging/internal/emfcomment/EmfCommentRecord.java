/*
 * Holds the raw payload of a comment record as a length-prefixed byte array, and reads and writes
 * it back unchanged. While reading, it takes the first four payload bytes as a little-endian
 * signature, which isEmfPlus compares with EMF_PLUS_SIGNATURE. loadRecords then asks EmfPlusParser
 * to turn the record into a list of registers, and playback draws nothing for this record.
 */
package com.aspose.imaging.internal.emfcomment;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.emfplus3.EmfPlusParser;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.registers.Register;

import java.io.IOException;
import java.util.List;

public final class EmfCommentRecord extends Record
{
    public static final int DEFAULT_FLAGS = 0;
    public static final int EMF_PLUS_SIGNATURE = 0x2B464D45;    // "EMF+" in dword or 726027589
    public static final int DUAL_SIGNATURE = 0x43494447;        // "GDIC" in dword or 0x43494447
    int dataSize;
    byte[] data;

    private int signature;
    private List<Register> records;

    @Override
    public void read(byte[] b, int iOffset, int stopOffset) throws ImageException2, IOException
    {
        // The first dword is the payload length, and the bytes after it are copied as they are,
        // with no decoding.
        dataSize = BinaryConverter.readInt(b, iOffset);
        iOffset += 4;
        // Rejects a length larger than stopOffset minus the four-byte length field, before any
        // array is allocated.
        if (dataSize > stopOffset - 4)
        {
            throw new IOException("Error reading GDI Comment record");
        }

        data = new byte[dataSize];
        System.arraycopy(b, iOffset, data, 0, dataSize);

        // A payload shorter than four bytes gets signature 0, so isEmfPlus is false. Masking with
        // 0xFFL keeps the sign bits of negative bytes out, so the bytes 0x45, 0x4D, 0x46, 0x2B
        // assemble to 0x2B464D45.
        signature = dataSize < 4 ? 0
                : (int)((data[0] & 0xFFL) | ((data[1] & 0xFFL) << 8) | ((data[2] & 0xFFL) << 16) | ((data[3] & 0xFFL) << 24));
    }

    @Override
    public int getType()
    {
        return 70; 
    }

    @Override
    public int getPayloadSize()
    {
        // Uses data.length rather than dataSize, so after setData the size follows the new array:
        // 10 bytes give 14.
        return data.length + 4;
    }

    @Override
    public int writeData(byte[] b, int iOffset)
    {
        BinaryConverter.writeInt(b, iOffset, data.length);
        iOffset += 4;
        System.arraycopy(data, 0, b, iOffset, data.length);
        return iOffset + data.length;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int flags) throws ImageException2
    {
    }

    public int getDataSize()
    {
        return dataSize;
    }

    public void setDataSize(int value)
    {
        dataSize = value;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] value)
    {
        data = value;
    }

    public List<Register> getRecords()
    {
        return records;
    }

    public void setRecords(List<Register> value)
    {
        records = value;
    }

    /** 
     Gets a valued indicating whether EMF+ records are contained in record.
    */
    public boolean isEmfPlus()
    {
        return signature == EMF_PLUS_SIGNATURE;
    }

    /**
     * Replaces records with whatever the parser returns; getRecords is null until this or
     * setRecords runs.
     */
    public void loadRecords() 
    {
        records = EmfPlusParser.readRecords(this);
    }    
}
