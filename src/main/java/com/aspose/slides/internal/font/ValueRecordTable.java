/*
 * Reads a record whose valueFormat bits select which of four 16-bit values and four device offsets
 * are present, in bit order 0x01 to 0x80. The values are kept in fields. Each nonzero device
 * offset is resolved against the base offset given to the constructor and read as a TableOffset
 * subtable. With hasDeviceOffset set, read afterwards returns the reader to the point just after
 * the record.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.ArgumentException;

// Represents a ValueRecord table.
public class ValueRecordTable extends SubtableBase
{
    /**
     * Each stays null when its format bit is clear or the stored offset is 0.
     */
    private TableOffset xPlaDevice = null;
    private TableOffset yPlaDevice = null;
    private TableOffset xAdvDevice = null;
    private TableOffset yAdvDevice = null;

    private int valueFormat;
    private long offset;
    private boolean hasDeviceOffset;

    private int xPlacement;
    private int yPlacement;
    private int xAdvance;
    private int yAdvance;

    /**
     * Only the low 16 bits of valueFormat are checked, and a format with none of them set throws
     * ArgumentException. offset is the base for device offsets, while tableOffset is where the
     * record starts.
     */
    public ValueRecordTable(int valueFormat, long tableOffset, long offset, boolean hasDeviceOffset)
    {
        super(tableOffset);
        if ((valueFormat & 0xFFFF) == 0)
        {
            throw new ArgumentException("ValueFormat passed for ValueRecord table must not be 0");
        }

        this.valueFormat = valueFormat;
        this.offset = offset;
        this.hasDeviceOffset = hasDeviceOffset;
    }

    public final int getXPlacement()
    {
        return xPlacement;
    }

    public final int getYPlacement()
    {
        return yPlacement;
    }

    public final int getXAdvance()
    {
        return xAdvance;
    }

    public final int getYAdvance()
    {
        return yAdvance;
    }

    public final com.aspose.slides.internal.font.TableOffset getXPlaDevice()
    {
        return xPlaDevice;
    }

    public final com.aspose.slides.internal.font.TableOffset getYPlaDevice()
    {
        return yPlaDevice;
    }

    public final com.aspose.slides.internal.font.TableOffset getXAdvDevice()
    {
        return xAdvDevice;
    }

    public final com.aspose.slides.internal.font.TableOffset getYAdvDevice()
    {
        return yAdvDevice;
    }

    public final int getValueFormat()
    {
        return valueFormat;
    }

    //     Reads the subtable from the specified source
    // <param name="reader">subtable source</param>
    @Override
    public void read(com.aspose.slides.internal.font.FontDataReader reader)
    {
        // Seeks only when needed, so a reader already positioned at the record is left untouched.
        if (reader.getPosition() != (tableOffset & 0xFFFFFFFFL))
        {
            reader.seek(tableOffset & 0xFFFFFFFFL);
        }

        // Example: valueFormat 0x0005 reads xPlacement then xAdvance, four bytes in total, and
        // yPlacement and yAdvance stay 0.
        if ((valueFormat & 0xFFFF & 1) != 0)
        {
            // The unsigned read is kept as is, so these fields range over 0..65535 and no sign
            // extension happens here.
            xPlacement = (int)reader.readUnsignedShort();
        }

        if ((valueFormat & 0xFFFF & 2) != 0)
        {
            yPlacement = (int)reader.readUnsignedShort();
        }

        if ((valueFormat & 0xFFFF & 4) != 0)
        {
            xAdvance = (int)reader.readUnsignedShort();
        }

        if ((valueFormat & 0xFFFF & 8) != 0)
        {
            yAdvance = (int)reader.readUnsignedShort();
        }

        int xPlaOffset = 0;
        int yPlaOffset = 0;
        int xAdvOffset = 0;
        int yAdvOffset = 0;
        // Device offsets follow all four values, in the same order as the format bits.
        if ((valueFormat & 0xFFFF & 0x10) != 0)
        {
            xPlaOffset = (int)(reader.readUnsignedShort() & 0xFFFF);
        }

        if ((valueFormat & 0xFFFF & 0x20) != 0)
        {
            yPlaOffset = (int)(reader.readUnsignedShort() & 0xFFFF);
        }

        if ((valueFormat & 0xFFFF & 0x40) != 0)
        {
            xAdvOffset = (int)(reader.readUnsignedShort() & 0xFFFF);
        }

        if ((valueFormat & 0xFFFF & 0x80) != 0)
        {
            yAdvOffset = (int)(reader.readUnsignedShort() & 0xFFFF);
        }

        // The position after the record is saved before any device read so that the caller can
        // continue from there.
        long savedPosition = hasDeviceOffset ? reader.getPosition() : 0;

        // A zero offset means there is no device table. Example: with offset 100 and xPlaOffset
        // 10, the device subtable is read at 110.
        if (xPlaOffset != 0)
        {
            xPlaDevice = readSubtable(new com.aspose.slides.internal.font.TableOffset(offset + xPlaOffset), reader);
        }

        if (yPlaOffset != 0)
        {
            yPlaDevice = readSubtable(new com.aspose.slides.internal.font.TableOffset(offset + yPlaOffset), reader);
        }

        if (xAdvOffset != 0)
        {
            xAdvDevice = readSubtable(new com.aspose.slides.internal.font.TableOffset(offset + xAdvOffset), reader);
        }

        if (yAdvOffset != 0)
        {
            yAdvDevice = readSubtable(new com.aspose.slides.internal.font.TableOffset(offset + yAdvOffset), reader);
        }

        // A saved position of 0 also skips the restore, so with hasDeviceOffset false the reader
        // stays wherever the last device read left it.
        if (savedPosition != 0)
        {
            reader.seek(savedPosition);
        }
    }
}
