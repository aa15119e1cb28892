package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusFocusScaleData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Class of conversion stream to EmfPlusFocusScaleData and Serialization EmfPlusFocusScaleData to stream
 */
public final class FocusScaleDataCodec {

    /**
     * Read FocusScale object from stream
     *
     * @param reader DataInput
     * @return EmfPlusFocusScaleData
     */
    public static EmfPlusFocusScaleData readFocusScaleData(DataInput reader) {
        // Reads 12 bytes: a 32-bit count, then the X and Y scales as 32-bit floats. The count is
        // stored as read, not checked against anything.
        EmfPlusFocusScaleData result = new EmfPlusFocusScaleData();
        result.setFocusScaleCount(reader.readInt32());
        result.setFocusScaleX(reader.readSingle());
        result.setFocusScaleY(reader.readSingle());
        return result;
    }

    /**
     * Serialize FocusScaleData to stream
     *
     * @param obj    EmfPlusFocusScaleData object
     * @param writer Metafile writer
     */
    public static void writeFocusScaleData(EmfPlusFocusScaleData obj, BinaryStreamWriter writer) {
        // Writes the fields in the same order as readFocusScaleData.
        writer.writeInt32(obj.getFocusScaleCount());
        writer.writeSingle(obj.getFocusScaleX());
        writer.writeSingle(obj.getFocusScaleY());
    }

    private FocusScaleDataCodec() {
    }

}
