package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusDashedLineData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;

/**
 * Defines a dashed line for an EMFplus pen, and serialization DashedLineData to metafile.
 */
public final class DashedLineDataCodec {
    /**
     * Read DashedLineData object from metafile data reader
     *
     * @param reader Metafile data reader.
     * @return DashedLineData object
     */
    public static EmfPlusDashedLineData readDashedLineData(DataInput reader) {
        EmfPlusDashedLineData result = new EmfPlusDashedLineData();
        // The count is checked before allocation, so a corrupt value fails with EmfException
        // instead of allocating a huge array.
        result.setDashedLineData(StreamArrayUtils.readFloats(readCount(reader), reader));
        return result;
    }

    private static int readCount(DataInput reader) {
        final int count = reader.readInt32();
        final long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        // Long multiplication avoids int wrap: 0x40000000 floats would be 2^32 bytes, which wraps
        // to 0 in int. A zero count yields an empty array.
        if (count < 0 || (long) count * 4 > remaining) {
            throw new EmfException("Invalid dashed line data count.");
        }
        return count;
    }

    /**
     * Serialize the DashedLineData to metafile
     *
     * @param obj    DashedLineData object
     * @param writer The metafile writer
     */
    public static void writeDashedLineData(EmfPlusDashedLineData obj, BinaryStreamWriter writer) {
        // Writes the count prefix, then the floats.
        writer.writeInt32(obj.getDashedLineData().length);
        StreamArrayUtils.writeFloats(obj.getDashedLineData(), writer);
    }

    private DashedLineDataCodec() {
    }
}
