package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCharacterRange;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Defines the range of characters within an EMFplus string.
 */
public final class CharacterRangeCodec {
    /**
     * Read an EmfPlusCharacterRange from stream.
     *
     * @param reader DataInput
     * @return EmfPlusCharacterRange object
     */
    public static EmfPlusCharacterRange readCharacterRange(DataInput reader) {
        // Two signed 32-bit fields, first then length, 8 bytes in all. Neither is checked for
        // being negative or within the string.
        EmfPlusCharacterRange result = new EmfPlusCharacterRange();
        result.setFirst(reader.readInt32());
        result.setLength(reader.readInt32());
        return result;
    }

    /**
     * Serialize EmfPlusCharacterRange into stream.
     *
     * @param obj    EmfPlusCharacterRange object
     * @param writer BinaryStreamWriter
     */
    public static void writeCharacterRange(EmfPlusCharacterRange obj, BinaryStreamWriter writer) {
        // The order must match readCharacterRange so a range round-trips unchanged.
        writer.writeInt32(obj.getFirst());
        writer.writeInt32(obj.getLength());
    }

    private CharacterRangeCodec() {
    }
}
