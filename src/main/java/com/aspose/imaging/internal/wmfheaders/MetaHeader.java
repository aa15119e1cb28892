/*
 * Reads and writes the fixed 18-byte WMF metafile header, plus any bytes that its declared size in
 * 16-bit words covers beyond those 18. read checks the type and size, stores the fields and keeps
 * the surplus bytes in extraData. getSize, getSizeInWords and write all derive the header length
 * from extraData, so a header that is read and then written keeps its declared size. read returns
 * the number of bytes consumed, while write returns an offset.
 */
package com.aspose.imaging.internal.wmfheaders;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.binary.BinaryConverter;

public final class MetaHeader
{
    /**
     * The defaults give a type 1 header with no extra data, which reports 9 words, or 18 bytes.
     */
    public MetaHeader()
    {
        this.type = 1;
        this.version = 768;//0x0300;
    }

    short type;

    short version;
    int fileSize;

    short numObjects;
    int maxRecord;

    short numMembers;

    byte[] extraData;

    public int read(byte[] data, int offset) throws ImageException2
    {
        int off = offset;
        this.type = BinaryConverter.readInt16(data, offset);
        offset += 2;
        if (this.type < 1 || this.type > 2) /* only types 1 and 2 are accepted */
        {
            throw new ImageException2("Error reading WMFHeader.");
        }

        short sizeinwords = BinaryConverter.readInt16(data, offset);
        offset += 2;
        // Nine words is the 18-byte fixed part, so a smaller declared size could not hold the
        // fields that follow.
        if (sizeinwords < 9)
        {
            throw new ImageException2("Error reading WMFHeader.");
        }

        this.version = BinaryConverter.readInt16(data, offset);
        offset += 2;
        this.fileSize = BinaryConverter.readInt32(data, offset);
        offset += 4;
        this.numObjects = BinaryConverter.readInt16(data, offset);
        offset += 2;
        this.maxRecord = BinaryConverter.readInt32(data, offset);
        offset += 4;

        // This word is skipped on read and written as zero by write; numMembers is never filled
        // from it.
        offset += 2;

        int headerSize = 2 * sizeinwords;//bytes beyond the fixed fields are kept as extra data
        // After the fixed fields, offset - off is 18. For example, a declared size of 11 words
        // gives headerSize 22, so 4 bytes go to extraData, while a size of 9 leaves extraData
        // null.
        if ((offset - off) < headerSize)
        {
            this.extraData = new byte[headerSize - offset + off];
            System.arraycopy(data, offset, this.extraData, 0, this.extraData.length);
        }

        return headerSize;
    }

    public int getSize()
    {
        return  18 +
                (extraData != null ? extraData.length : 0);
    }

    public int write(byte[] data, int offset)
    {
        BinaryConverter.writeInt16(data, offset, this.type);
        offset += 2;
        BinaryConverter.writeInt16(data, offset, this.getSizeInWords());
        offset += 2;
        BinaryConverter.writeInt16(data, offset, this.version);
        offset += 2;
        BinaryConverter.writeInt32(data, offset, this.fileSize);
        offset += 4;
        BinaryConverter.writeInt16(data, offset, this.numObjects);
        offset += 2;
        BinaryConverter.writeInt32(data, offset, this.maxRecord);
        offset += 4;

        BinaryConverter.writeInt16(data, offset, (short)0);
        offset += 2;

        if (this.extraData != null)
        {
            System.arraycopy(this.extraData, 0, data, offset, this.extraData.length);
            offset += this.extraData.length;
        }

        // Returns the offset just past the last byte written, not a byte count as read does.
        return offset;
    }

    public short getSizeInWords()
    {
        return (short)(9 + (this.extraData != null ? this.extraData.length / 2 : 0));
    }

    public short getVersion()
    {
        return this.version;
    }
    public void setVersion(short value)
    {
        this.version = value;
    }

    public int getFileSize()
    {
        return this.fileSize;
    }
    public void setFileSize(int value)
    {
        this.fileSize = value;
    }

    public int getTotalSize()
    {
        return this.getFileSize() + this.getSizeInWords();
    }

    public short getType()
    {
        return this.type;
    }
    public void setType(short value)
    {
        this.type = value;
    }

    public short getNumObjects()
    {
        return this.numObjects;
    }
    public void setNumObjects(short value)
    {
        this.numObjects = value;
    }

    public int getMaxRecord()
    {
        return this.maxRecord;
    }
    public void setMaxRecord(int value)
    {
        this.maxRecord = value;
    }

    public short getNumMembers()
    {
        return this.numMembers;
    }
}
