package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCompoundLineData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;

/**
 * Defines a compound line for an EMFplus pen.
 */
public final class CompoundLineDataCodec {

    /**
     * Read CompoundLine object
     *
     * @param reader reader of metafile data
     * @return CompoundLineData
     */
    public static EmfPlusCompoundLineData readCompoundLineData(DataInput reader) {
        EmfPlusCompoundLineData result = new EmfPlusCompoundLineData();
        // The count is validated before the float array is allocated, so a corrupt count cannot
        // force a huge allocation.
        result.setCompoundLineData(StreamArrayUtils.readFloats(readCount(reader), reader));
        return result;
    }

    private static int readCount(DataInput reader) {
        final int count = reader.readInt32();
        final long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        // The product is widened to long. In int, a count of 0x40000000 times 4 wraps to 0 and
        // would pass. A zero count is allowed and yields an empty array.
        if (count < 0 || (long) count * 4 > remaining) {
            throw new EmfException("Invalid compound line data count.");
        }
        return count;
    }

    /**
     * Serialize CompoundLineData object into metafile
     *
     * @param obj    CompoundLineData
     * @param writer Metafile writer
     */
    public static void writeCompoundLineData(EmfPlusCompoundLineData obj, BinaryStreamWriter writer) {
        // Writes the length prefix first, then the floats, matching the read side.
        writer.writeInt32(obj.getCompoundLineData().length);
        StreamArrayUtils.writeFloats(obj.getCompoundLineData(), writer);
    }

    private CompoundLineDataCodec() {
    }
}
