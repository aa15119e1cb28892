/*
 * Reads and writes an extended EMF logical pen: five fixed fields followed by a counted list of
 * 32-bit style entries. sizeOf predicts the byte length that write produces, so the two must
 * change together.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPenEx;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.ColorIO;

public final class LogPenExCodec {

    private LogPenExCodec() {
    }

    public static EmfLogPenEx read(DataInput input) {
        EmfLogPenEx result = new EmfLogPenEx();
        result.setPenStyle(input.readInt32());
        result.setWidth(input.readInt32());
        result.setBrushStyle(input.readInt32());
        result.setArgb32ColorRef(ColorIO.readColor(input));
        result.setBrushHatch(input.readInt32());
        // Entries are read only when the count is positive. For zero or a negative count, the
        // style entry is left unset on the new object.
        final int styleEntryCount = input.readInt32();
        if (styleEntryCount > 0) {
            int[] styleEntry = new int[styleEntryCount];
            for (int i = 0; i < styleEntry.length; i++) {
                styleEntry[i] = input.readInt32();
            }
            result.setStyleEntry(styleEntry);
        }

        return result;
    }

    /**
     * Counts 4 bytes for each of the five fixed fields (the color counted as one of them), plus 4
     * for the count, plus 4 per entry. Three entries give 20 + 4 + 12 = 36, and none give 24.
     */
    public static int sizeOf(EmfLogPenEx obj) {
        final int printerElementsSize = 4 * 5; // 5 int fields
        final int[] styleEntry = obj.getStyleEntry();
        if (styleEntry != null && styleEntry.length > 0) {
            return printerElementsSize + 4 + 4 * styleEntry.length;
        }

        return printerElementsSize + 4;
    }

    public static void write(BinaryStreamWriter writer, EmfLogPenEx obj) {
        writer.writeInt32(obj.getPenStyle());
        writer.writeInt32(obj.getWidth());
        writer.writeInt32(obj.getBrushStyle());
        ColorIO.writeColor(writer, obj.getArgb32ColorRef());
        writer.writeInt32(obj.getBrushHatch());
        final int[] styleEntry = obj.getStyleEntry();
        // A null array and an empty array both write a count of 0. Either one reads back with the
        // style entry left unset.
        if (styleEntry != null && styleEntry.length > 0) {
            writer.writeInt32(styleEntry.length);
            for (int i = 0; i < styleEntry.length; i++) {
                writer.writeInt32(styleEntry[i]);
            }
        } else {
            writer.writeInt32(0);
        }
    }
}
