/*
 * Reads the B-to-A LUT tag, or the A-to-B tag through its subclass, from a header and five element
 * offsets. It seeks to each present element and reads, in order, the input curves, a 12-value
 * matrix, the matrix curves, the CLUT and the output curves. Element positions come only from the
 * offsets, so their order in the stream does not matter.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.enums.ValueConverter;

class LutBtoATag extends LutData
{
    private int precision;

    @Override
    public void read(ProfileReader reader)
    {
        long startPos = reader.getPosition();

        type = ValueConverter.toInt(reader.readUInt32(), 10);
        validateType();

        reserved = reader.readUInt32();

        inputChannels = reader.readByte();
        outputChannels = reader.readByte();
        precision = reader.readUInt16();

        // Offsets of the elements relative to the tag start; 0 means the element is absent.
        long[] offsets = reader.readUInt32Array(5);

        if (offsets[0] != 0)
        {
            // Offsets are relative to the tag start captured before the header; the mask keeps the
            // unsigned value non-negative.
            reader.setPosition(startPos + (offsets[0] & 0xFFFFFFFFL));
            readCurves(getInputCurves(), reader);
        }

        if (offsets[1] != 0)
        {
            reader.setPosition(startPos + (offsets[1] & 0xFFFFFFFFL));
            // Twelve values: nine matrix entries followed by three more.
            setMatrix(reader.readS15Fixed16Array(12));
        }

        if (offsets[2] != 0)
        {
            reader.setPosition(startPos + (offsets[2] & 0xFFFFFFFFL));
            readCurves(getMatrixCurves(), reader);
        }

        if (offsets[3] != 0)
        {
            reader.setPosition(startPos + (offsets[3] & 0xFFFFFFFFL));
            // Zero arguments leave the CLUT size to readClut, which reads it from the stream.
            createClut((byte) 0, (byte) 0).readClut(reader);
        }

        if (offsets[4] != 0)
        {
            reader.setPosition(startPos + (offsets[4] & 0xFFFFFFFFL));
            readCurves(getOutputCurves(), reader);
        }
    }

    @Override
    protected void validateType()
    {
        if (type != 0x6D424120)
        {
            throw new InvalidMatrixException();
        }
    }

    private static void readCurves(TransferCurve[] curves, ProfileReader reader)
    {
        for (int i = 0; i < curves.length; i++)
        {
            // Peeks the curve signature and rewinds so that the curve's own read sees its type
            // field.
            long startPos = reader.getPosition();
            int type = ValueConverter.toInt(reader.readUInt32(), 10);
            reader.setPosition(startPos); // set back to start of curve

            // Only curv and para signatures are accepted; anything else throws
            // NotSupportedException.
            if (type != /*curve*/0x63757276 && type != /*parametric*/0x70617261)
            {
                throw new NotSupportedException("Only CurveType and ParametricCurveType tags can be here");
            }

            curves[i] = (TransferCurve)IccTag.create(type);
            curves[i].read(reader);
        }
    }
}
