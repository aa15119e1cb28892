package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCustomLineCapOptionalData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * The class for conversion of stream to EmfPlusCustomLineCapOptionalData
 */
public final class CustomLineCapOptionalDataCodec {
    /**
     * Read CustomLineCapOptionalData
     *
     * @param flags  int
     * @param reader DataInput
     * @return EmfPlusCustomLineCapOptionalData
     */
    public static EmfPlusCustomLineCapOptionalData readCustomLineCapOptionalData(int flags, DataInput reader) {
        // With neither bit set, no bytes are consumed and both paths stay unset.
        EmfPlusCustomLineCapOptionalData result = new EmfPlusCustomLineCapOptionalData();
        // When both bits are set, the fill path always precedes the outline path.
        if ((flags & 1) > 0) {
            result.setFillData(FillPathCodec.readFillPath(reader));
        }
        if ((flags & 2) > 0) {
            result.setOutlineData(LinePathCodec.readLinePath(reader));
        }
        return result;
    }

    /**
     * Serialize customLineCapOptionalData into stream
     *
     * @param obj    EmfPlusCustomLineCapOptionalData
     * @param flags  Flags
     * @param writer BinaryStreamWriter
     */
    public static void writeCustomLineCapOptionalData(EmfPlusCustomLineCapOptionalData obj, int flags, BinaryStreamWriter writer) {
        // Tests the same bits in the same order as the reader, so the stream lays out identically.
        if ((flags & 1) > 0) {
            FillPathCodec.writeFillPath(obj.getFillData(), writer);
        }
        if ((flags & 2) > 0) {
            LinePathCodec.writeLinePath(obj.getOutlineData(), writer);
        }
    }

    private CustomLineCapOptionalDataCodec() {
    }
}
