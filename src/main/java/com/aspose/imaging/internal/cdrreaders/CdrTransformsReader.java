/*
 * Reads a CDR transform record into a list of affine matrices on a CdrTransforms. A header gives
 * the end offset, the matrix count and the offset of a table of per-matrix offsets, all relative
 * to the record start. Each listed entry is reached by an absolute seek, checked for a type short
 * of 0x08, and decoded into a Matrix2 with field formats that depend on the version. The stream is
 * finally placed at the record's end offset.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrTransforms;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.cdrreader.RecordReader;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * The CdrTransforms structure reading class.
 */
public class CdrTransformsReader extends CdrObjectReader
{
    /**
     * Reads the record into the specified CDR object.
     *
     * @param reader    The reader.
     * @param cdrReader The CDR reader instance.
     * @param entity    The CDR object.
     * @param size      The size.
     */
    @Override
    public  void read(RecordReader reader, CdrReader cdrReader, CdrObject entity, int size)
    {
        CdrTransforms transforms = ValueConverter.tryCast(entity, CdrTransforms.class);
        if (transforms == null)
        {
            return;
        }

        long startPosition = reader.getStream().getPosition();
        long streamLength = reader.getStream().getLength();
        if (startPosition >= streamLength)
        {
            return;
        }

        // size is capped to the bytes left in the stream; for example, a stream length of 1000, a
        // start of 900 and a size of 200 give 100.
        if (size > streamLength || streamLength - size < startPosition)
        {
            size = (int)(streamLength - startPosition);
        }

        // All three header fields and every table entry are read at the width given by the
        // reader's coord size.
        int endPosition = reader.readSizedInt(cdrReader.getCoordSize());
        int matricesCount = reader.readSizedInt(cdrReader.getCoordSize());
        int offset = reader.readSizedInt(cdrReader.getCoordSize());
        // An offset at or past size leaves the transforms untouched, with the stream just after
        // the header fields.
        if (offset >= size)
        {
            return;
        }

        // Each table entry counts as 4 bytes for this cap, so a size of 100 and an offset of 20
        // allow 20 matrices.
        if (matricesCount > (size - offset) / 4)
        {
            matricesCount = (size - offset) / 4;
        }

        int[] matrixPositions = new int[matricesCount];
        reader.getStream().seek(startPosition + offset, 0);
        for (int i = 0; i < matrixPositions.length; i++)
        {
            matrixPositions[i] = reader.readSizedInt(cdrReader.getCoordSize());
        }

        List<Matrix2> matrices = new List<Matrix2>();
        for (int i = 0; i < matrixPositions.length; i++)
        {
            reader.getStream().seek(startPosition + matrixPositions[i], 0);
            if (cdrReader.getVersion() >= 1300)
            {
                reader.getStream().seek(8, 1);
            }

            // Entries whose type short is not 0x08 produce no matrix, so the list can be shorter
            // than the table.
            if (reader.readShort() != 0x08)
            {
                continue;
            }

            if (cdrReader.getVersion() >= 600)
            {
                reader.getStream().seek(6, 1);
            }

            double m11, m21, m12, m22, dx, dy;
            if (cdrReader.getVersion() >= 500)
            {
                m11 = reader.readDouble();
                m12 = reader.readDouble();
                // Translations are divided by 1000 below 600 and by 254000 from 600; for example,
                // 508000 gives 2.0.
                dx = reader.readDouble() / (cdrReader.getVersion() < 600 ? 1000.0 : 254000.0);
                m21 = reader.readDouble();
                m22 = reader.readDouble();
                dy = reader.readDouble() / (cdrReader.getVersion() < 600 ? 1000.0 : 254000.0);
            }
            else
            {
                // Below 500 the linear terms are floats and the translations are ints divided by
                // 1000.
                m11 = reader.readFloat();
                m12 = reader.readFloat();
                dx = reader.readInt() / 1000.0;
                m21 = reader.readFloat();
                m22 = reader.readFloat();
                dy = reader.readInt() / 1000.0;
            }

            Matrix2 matrix = new Matrix2((float)m11, (float)m12, (float) m21, (float)m22, (float) dx, (float) dy);
            matrices.addItem(matrix);
        }

        transforms.setMatrices(matrices);
        // The stream ends at startPosition plus endPosition, whether or not any entries were
        // skipped.
        reader.getStream().seek(startPosition + endPosition, 0);
    }
}
