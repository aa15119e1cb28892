/*
 * Reads a tag whose five offsets each locate an optional section, counted from the tag start; a
 * zero offset means the section is absent. Sections are read in a fixed order: main curves, a
 * twelve-value matrix, output curves, the lookup table and input curves. Each one goes into the
 * matching lazily created part of CurveBase.
 */
package com.aspose.slides.internal.curves2;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.icc2.IccBinaryReader;
import com.aspose.slides.internal.iccerrors.DataFormatException;

/**
 * <p>
 * Read <see cref="CurveBase" /> data.
 * </p>
 * <p/>
 * <p>
 * Reads the curves, matrix and color lookup table of a tag whose sections are located
 * by offsets counted from the start of the tag.
 * </p>
 */
class CurveTagReader extends CurveBase {


    @Override
    public void read(IccBinaryReader reader) {
        long tagOffset = reader.getPosition4(); // start of the tag, base for the section offsets
        signature = (int) reader.readUInt32();
        checkSignature();
        reserved = reader.readUInt32();
        inputCount = reader.readByte();
        outputCount = reader.readByte();
        reader.readUInt16(); // unused 2 bytes
        long[] offsets = reader.readUInt32Array(5);
        // Offsets are masked to unsigned 32-bit values before they are added to the tag start.
        if ((offsets[0] & 0xFFFFFFFFL) != 0) {
            reader.setPosition4(tagOffset + (offsets[0] & 0xFFFFFFFFL));
            readCurves(obtainCurves(), reader);
        }
        if ((offsets[1] & 0xFFFFFFFFL) != 0) {
            reader.setPosition4(tagOffset + (offsets[1] & 0xFFFFFFFFL));
            obtainMatrix(reader.readFixed32Array(12));
        }
        if ((offsets[2] & 0xFFFFFFFFL) != 0) {
            reader.setPosition4(tagOffset + (offsets[2] & 0xFFFFFFFFL));
            readCurves(obtainOutputCurves(), reader);
        }
        if ((offsets[3] & 0xFFFFFFFFL) != 0) {
            reader.setPosition4(tagOffset + (offsets[3] & 0xFFFFFFFFL));
            // Clut.read takes the grid size and entry format from the data, so the zero arguments
            // here do not fix the table's shape. The table's input and output counts still come
            // from this tag.
            obtainClut((byte)0,(byte)0).read(reader);
        }
        if ((offsets[4] & 0xFFFFFFFFL) != 0) {
            reader.setPosition4(tagOffset + (offsets[4] & 0xFFFFFFFFL));
            readCurves(obtainInputCurves(), reader);
        }
    }


    @Override
    protected void checkSignature() {
        // 'mBA '
        if (signature != 1833058592) {
            throw new DataFormatException();
        }
    }

    private static void readCurves(final CurveSegment[] arr, IccBinaryReader reader) {
        for (byte i = 0; (i & 0xFF) < arr.length; i++) {
            // The type signature is read and the position rewound, so the segment's own read sees
            // its signature. Each curve's read ends where its data ends, so the next curve is read
            // straight after it.
            long tagOffset = reader.getPosition4();
            int tag = (int) reader.readUInt32();
            reader.setPosition4(tagOffset);
            // 'curv' or 'para'
            if (tag == 1668641398 || tag == 1885434465) {
                arr[i & 0xFF] = (CurveSegment) CurveFactory.create(tag);
                arr[i & 0xFF].read(reader);
            } else {
                throw new NotSupportedException("Only CurveType and ParametricCurveType tags can be here");
            }
        }
    }
}
