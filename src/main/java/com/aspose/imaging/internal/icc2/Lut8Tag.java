package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.enums.ValueConverter;

class Lut8Tag extends LutData
{
    /// <summary> Reserved. In implementations this value is used as padding. </summary>
    private byte padByte4;

    /// <summary> 9 s15Fixed16Number elements of the 3x3 matrix. </summary>
    private float[] matrix;

    @Override
    public void read(ProfileReader reader)
    {
        type = ValueConverter.toInt(reader.readUInt32(), 10);
        validateType();

        reserved = reader.readUInt32();

        // number of input channels
        inputChannels = reader.readByte();

        // number of output channels
        outputChannels = reader.readByte();

        // The number of grid points along each CLUT dimension.
        byte items = reader.readByte();
        padByte4 = reader.readByte();
        matrix = reader.readS15Fixed16Array(9);
        // Two counts are read here, first for the input tables and then for the output tables;
        // Lut8 reads nothing and returns 256 both times.
        int bytesPerEntry1 = readEntryCount(reader);
        int bytesPerEntry2 = readEntryCount(reader);

        // input tables
        readCurves(getInputCurves(), reader, bytesPerEntry1);

        // CLUT
        createClut(items, bytesPerEntry()).readLutTable(reader);

        // output tables
        readCurves(getOutputCurves(), reader, bytesPerEntry2);
    }

    @Override
    protected void validateType()
    {
        if (type != 0x6D667431)
        {
            throw new InvalidMatrixException();
        }
    }

    private void readCurves(TransferCurve[] curves, ProfileReader reader, int bytesPerEntry2)
    {
        for (byte i = 0; ValueConverter.toInt(i, 6) < curves.length; i++)
        {
            curves[ValueConverter.toInt(i, 6)] =
                    (TransferCurve)IccTag.create(0x63757276 /* curveType */);
            curves[ValueConverter.toInt(i, 6)].setSamples(readTable(reader, bytesPerEntry2));
        }
    }

    @Override
    public void adjustMatrix(int from, int to)
    {
        //adjust matrix to make required interpretation:
        float nMax = 65536f;
        // With XYZ input the 3x3 matrix is applied once, in place of the input stage, and only
        // when no matrix has been set yet.
        if (from == 0x58595A20 /* input_XYZ */)
        {
            if (matrixStage == null && getMatrix() == null)
            {
                matrixStage = inputStage;
                inputStage = null;
                setMatrix(matrix);
            }
        }
        else
        {
            // Input is not XYZ: use a scaling matrix.
            matrix[0] = 1f / nMax;
            matrix[1] = 0;
            matrix[2] = 0;
            matrix[3] = 0;
            matrix[4] = 1f / nMax;
            matrix[5] = 0;
            matrix[6] = 0;
            matrix[7] = 0;
            matrix[8] = 1f / nMax;
        }

        // The base adjustment runs after the matrix has been prepared.
        super.adjustMatrix(from, to);
    }

    /// <summary>
    /// Number of table entries. Lut16Tag overrides this.
    /// </summary>
    protected int readEntryCount(ProfileReader reader)
    {
        return 256;
    }

    /// <summary>
    /// Reads normalized table (array of floats in range 0‥1).
    /// Lut16Tag overrides this.
    /// </summary>
    protected float[] readTable(ProfileReader reader, int count)
    {
        return reader.readNormalizedBytes(ValueConverter.toInt(count, 8));
    }

    /// <summary>
    /// Lut16Tag overrides this.
    /// </summary>
    protected byte bytesPerEntry()
    {
        return 1;
    }
}
