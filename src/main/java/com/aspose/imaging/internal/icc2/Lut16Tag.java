/*
 * Sixteen-bit variant of Lut8Tag. It reads the entry counts from the stream, reads 16-bit tables
 * normalized to 0..1, uses 2 bytes per CLUT entry, and accepts only the mft2 signature.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.enums.ValueConverter;

class Lut16Tag extends Lut8Tag
{
    @Override
    protected int readEntryCount(ProfileReader reader)
    {
        return reader.readUInt16();
    }

    @Override
    protected float[] readTable(ProfileReader reader, int count)
    {
        return reader.readNormalizedUInt16s(ValueConverter.toInt(count, 8));
    }

    @Override
    protected byte bytesPerEntry()
    {
        return 2;
    }

    @Override
    public boolean supports16Bit()
    {
        return true;
    }

    @Override
    protected void validateType()
    {
        if (type != 0x6D667432)
        {
            throw new InvalidMatrixException();
        }
    }
}
