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
        // Each value is taken as a signed 32-bit number and then divided by 65536, so a negative
        // s15Fixed16 keeps its sign.
        xyz.xValue = (int) reader.readUInt32() / 65536f;
        xyz.yValue = (int) reader.readUInt32() / 65536f;
        xyz.zValue = (int) reader.readUInt32() / 65536f;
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
