/*
 * Reads and writes an EMF logical palette: a 16-bit version, a 16-bit entry count, and then 32-bit
 * color entries. Entries are converted between the file's byte order and ARGB in memory.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPalette;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Pure codec for EmfLogPalette binary I/O.
 */
public final class LogPaletteCodec {

    private LogPaletteCodec() { }

    public static EmfLogPalette read(DataInput input) {
        EmfLogPalette result = new EmfLogPalette();
        result.setVersion(input.readInt16());
        // The entry count is read as a 16-bit value just before the entries and is passed straight
        // to readEntries as the array length.
        result.setPaletteArgb32Entries(readEntries(input, input.readInt16()));
        return result;
    }

    public static void write(BinaryStreamWriter writer, EmfLogPalette obj) {
        writer.writeInt16(obj.getVersion());
        // The count is written as 16 bits, taken from the array length, so it always matches the
        // number of entries that follow.
        writer.writeInt16((short) obj.getPaletteArgb32Entries().length);
        writeEntries(writer, obj.getPaletteArgb32Entries());
    }

    /**
     * Returns exactly count entries, each read as one 32-bit value. A count of zero gives an empty
     * array and reads nothing.
     */
    public static int[] readEntries(DataInput input, int count) {
        int[] result = new int[count];
        for (int i = 0; i < result.length; i++) {
            // Convert ABGR to ARGB
            final int value = input.readInt32();
            // Swaps byte 0 with byte 2 and forces alpha to 0xFF, ignoring the stored high byte.
            // For example, 0x00332211 becomes 0xFF112233.
            result[i] = 0xFF000000
                    | ((value & 0xFF) << 16)
                    | (value & 0x0000FF00)
                    | ((value >> 16) & 0xFF);
        }
        return result;
    }

    public static void writeEntries(BinaryStreamWriter writer, int[] paletteEntries) {
        for (int i = 0; i < paletteEntries.length; i++) {
            // Convert ARGB to ABGR
            final int value = paletteEntries[i];
            // This is the reverse swap. The high byte is always written as 0, so 0xFF112233
            // becomes 0x00332211 and any alpha is dropped.
            writer.writeInt32(((value & 0xFF) << 16)
                    | (value & 0x0000FF00)
                    | ((value >> 16) & 0xFF));
        }
    }
}
