package com.aspose.slides.internal.curves2;

import com.aspose.slides.internal.clut.Clut;
import com.aspose.slides.internal.icc2.IccBinaryReader;
import com.aspose.slides.internal.iccerrors.DataFormatException;

/**
 * Reads a lookup tag with fixed-size tables: channel counts, grid point count, a 3x3 matrix, then
 * curves, lookup table entries and a second set of curves, in stream order. Overridable hooks set
 * the table size, how entries are decoded and the table entry format; here they give 256 one-byte
 * entries per curve and 8-bit table entries.
 */
public class CurveSet extends CurveBase {


    private float[] matrix;

    @Override
    public void read(IccBinaryReader reader) {
        signature = (int) reader.readUInt32();
        checkSignature();
        reserved = reader.readUInt32();
        inputCount = reader.readByte();
        outputCount = reader.readByte();
        byte clutPoints = reader.readByte();
        reader.readByte();
        matrix = reader.readFixed32Array(9);
        int inSegmentSize = getTableSize(reader);
        int outSegmentSize = getTableSize(reader);
        fillCurves(obtainCurves(), reader, inSegmentSize);
        // The format version becomes the table's entry format, which prepareValues uses to choose
        // 8-bit (1) or 16-bit (2) reading.
        Clut clut = obtainClut(clutPoints,getFormatVersion());
        clut.prepareValues(reader);
        fillCurves(obtainInputCurves(), reader, outSegmentSize);
    }

    @Override
    public void setRange(long startOffset, long size) {
        // The matrix read earlier becomes a ColorMatrix2 only here, so getMatrix returns null
        // until setRange is called.
        obtainMatrix(matrix);
        super.setRange(startOffset, size);
    }


    @Override
    protected void checkSignature() {
        // 'mft1'
        if (signature != 1835430961) {
            throw new DataFormatException();
        }
    }

    protected int getTableSize(IccBinaryReader reader) {
        return 256;
    }

    protected float[] readFloats(IccBinaryReader reader, int size) {
        return reader.readNormalizedByteArray(size & 0xFFFF);
    }

    private void fillCurves(CurveSegment[] arr, IccBinaryReader reader, int segmentSize) {
        for (byte i = 0; (i & 0xFF) < arr.length; i++) {
            // 'curv'
            arr[i & 0xFF] = (CurveSegment) CurveFactory.create(1668641398);
            arr[i & 0xFF].setParameters(readFloats(reader, segmentSize));
        }
    }

    protected byte getFormatVersion() {
        return 1;
    }
}
