/*
 * Parses and checks a fixed-size 'head' table from big-endian bytes and keeps each field in a Java
 * field. The setters for the checksum adjustment, flags, bounding box and index-to-loc format pass
 * the value and a byte offset to the SfntTable write methods before they update the field. Each
 * offset is where the constructor reads that field: 8, 16, 36 through 42, and 50.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.ms.System.StringUtil;

/** <summary>
 *  Represents 'head' sfnt table
 *  </summary>
*/
public class HeadTable extends SfntTable
{
    public int version;
    public int fontRevision;
    private long checksumAdjustment;
    public final void setChecksumAdjustment(long value)
    {
        writeLong(8, value);
        checksumAdjustment = value;
    }
    public long magicNumber;
    private int flags;
    public final int getFlags() {return flags;}
    public final void setFlags(int value)
    {
        writeInt(16, value);
        flags = value;
    }
    public int unitsPerEm;
    public long created;
    public long modified;
    private short xMin;
    public final void setXMin(short value)
    {
        writeShort(36, value);
        xMin = value;
    }
    private short yMin;
    public final short getYMin() {return yMin;}
    public final void setYMin(short value)
    {
        writeShort(38, value);
        yMin = value;
    }
    private short xMax;
    public final void setXMax(short value)
    {
        writeShort(40, value);
        xMax = value;
    }
    private short yMax;
    public final void setYMax(short value)
    {
        writeShort(42, value);
        yMax = value;
    }
    public int macStyle;
    public int lowestRecPPEM;
    public short fontDirectionHint;
    private short indexToLocFormat;
    public final void setIndexToLocFormat(short value)
    {
        writeShort(50, value);
        indexToLocFormat = value;
    }
    public short glyphDataFormat;

    /**
     * Sets or clears bit 0x10 through setFlags and leaves the other low 16 bits as they are. For
     * example, 0x0003 becomes 0x0013 when set, and 0x0013 becomes 0x0003 when cleared.
     */
    public final void setInstructionsAlterAdvance(boolean value)
    {
        if (value)
            setFlags(((int)(getFlags() & 0xFFFF) | 0x10) & 0xFFFF);
        else
            setFlags((getFlags() & 0xFFFF)& (int)(~0x10) & 0xFFFF);
    }

    public HeadTable(byte[] data)
    {
        super("head", data);
        TableReader reader = new TableReader(data);

        version = reader.readInt();
        if (version != 0x00010000)
            throw new InvalidOperationException(StringUtil.format("Version of 'head' table is incorrect: {0}, expected {1} for v1.0", version, 0x00010000));
        fontRevision = reader.readInt();
        // Does not read the stored checksum adjustment; it sets it to 0 through the setter and
        // skips its 4 bytes, which keeps the reader on the next field at offset 12.
        setChecksumAdjustment(0);
        reader.setPosition(reader.getPosition() + 4);
        magicNumber = reader.readLong();
        // readLong yields 32 bits in a long, and the mask keeps only those low 32 bits for the
        // comparison.
        if ((magicNumber & 0xFFFFFFFFL) != 0x5F0F3CF5)
            throw new InvalidOperationException(StringUtil.format("Magic number of 'head' table is incorrect: {0}, expected {1}", magicNumber, 0x5F0F3CF5));
        flags = reader.readUShort();
        unitsPerEm = reader.readUShort();
        created = reader.readLongPair();
        modified = reader.readLongPair();
        xMin = reader.readShort();
        yMin = reader.readShort();
        xMax = reader.readShort();
        yMax = reader.readShort();
        macStyle = reader.readUShort();
        lowestRecPPEM = reader.readUShort();
        fontDirectionHint = reader.readShort();
        indexToLocFormat = reader.readShort();
        glyphDataFormat = reader.readShort();

        // The last field ends at offset 54, so a longer array is rejected here; a shorter one
        // already fails on an out-of-range array index inside the reader.
        if (data.length != reader.getPosition())
            throw new InvalidOperationException("Incorrect length of 'head' table");
    }
}
