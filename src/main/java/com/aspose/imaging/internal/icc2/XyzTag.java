package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.enums.ValueConverter;

class XyzTag extends LutData
{
    /// <summary> XYZ values read as s15Fixed16Number. </summary>
    private XyzColor xyz = new XyzColor();

    @Override
    public void read(ProfileReader reader)
    {
        type = ValueConverter.toInt(reader.readUInt32(), 10);
        validateType();

        reserved = reader.readUInt32();
        // Each value is masked as unsigned and then divided by 65536, so a negative s15Fixed16
        // becomes a large positive number.
        xyz.xValue = (reader.readUInt32() & 0xFFFFFFFFL) / 65536f;
        xyz.yValue = (reader.readUInt32() & 0xFFFFFFFFL) / 65536f;
        xyz.zValue = (reader.readUInt32() & 0xFFFFFFFFL) / 65536f;
    }

    @Override
    protected void validateType()
    {
        if (type != 0x58595A20)
        {
            throw new InvalidMatrixException();
        }
    }

    public XyzColor getXyz()
    {
        return xyz;
    }
}
