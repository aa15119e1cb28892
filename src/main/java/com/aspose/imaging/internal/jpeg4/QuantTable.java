package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.jpegcommon.JpegConstants;
import com.aspose.imaging.internal.jpegcommon.ZigzagOrder;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * There may be up to four quantization tables in a data stream, which may be
 * specified independently for each component or shared between components.
 */
public class QuantTable {

    /**
     * The high nibble holds the precision and the low nibble holds the table id.
     */
    public byte packedInfo;
    /**
     * Quantization table elements.
     */
    public int[] coefficients = new int[JpegConstants.BLOCK_SIZE];

    /**
     * Gets the precision of the quantization table entries.
     *
     * @return The precision specifies the precision of the Qk values until
     * table destination spec.
     */
    public byte getPrecision() {
        return (byte) ((packedInfo & 0xFF) >> 4);
    }

    /**
     * Sets the precision of the quantization table entries.
     *
     * @param value The precision value.
     */
    public void setPrecision(byte value) {
        // Only the low four bits of value survive the shift into the high nibble. The id nibble is
        // kept.
        packedInfo = (byte) ((packedInfo & 0x0F) | ((value & 0xFF) << 4));
    }

    /**
     * Gets the identifier of the quantization table.
     *
     * @return Identifies one of four quantization table destination to be used
     * at the decoding process. Assignment of table destination labels is
     * application specific.
     */
    public byte getId() {
        return (byte) ((packedInfo & 0xFF) & 0x0F);
    }

    /**
     * Sets the identifier of the quantization table.
     *
     * @param value The value.
     */
    public void setId(byte value) {
        packedInfo = (byte) (((packedInfo & 0xFF) & 0xF0) | (value & 0xFF));
    }

    /**
     * Creates a quantization table.
     *
     * @param id    The id of table.
     * @param table The source table.
     * @param scale 100 means keep the original.
     * @param clamp True to limit maximum quantization table value to 255,
     *              otherwise False and the table can have quantization values up
     *              to 32767 at high precision
     * @return An initialized instance of <see cref="QuantTable"/> class.
     */
    public static QuantTable createQuantTable(byte id, byte table[], int scale, boolean clamp) {
        QuantTable quantTable;
        quantTable = new QuantTable();
        quantTable.setId(id);
        quantTable.setPrecision((byte) 0);

        // Source entries are taken in their stored index order, with no zigzag reordering.
        for (int i = 0; i < JpegConstants.BLOCK_SIZE; i++) {
            // Scales by percent, rounding to nearest: entry 16 at scale 50 gives (800 + 50) / 100
            // = 8. Results are kept within 1..32767, so no entry is ever zero.
            int temp = (((table[i] & 0xFF) * scale + 50) / 100);
            if (temp <= 0) {
                temp = 1;
            }
            if (temp > 32767) {
                temp = 32767;
            }

            // With clamp the ceiling becomes 255, which fits one byte per entry.
            if (clamp) {
                if (temp > 255) {
                    temp = 255;
                }
            }
            quantTable.coefficients[i] = temp & 0xFFFF;
        }

        return quantTable;
    }

    /**
     * Reads the quantization tables.
     *
     * @param reader The reader.
     * @return The quantization tables.
     */
    public static QuantTable[] readTables(EntropyReader reader) {
        List<QuantTable> result = new List<QuantTable>();

        int[] len = {0};
        reader.readShort(len);
        // The segment length includes its own two bytes, so totalRead starts at 2. Tables are read
        // until totalRead reaches the length.
        int count = len[0];
        int totalRead = 2;

        while (totalRead < count) {
            QuantTable table = new QuantTable();
            int[] value = {0};
            reader.readByte(value);
            table.packedInfo = (byte) value[0];
            totalRead++;

            for (int i = 0; i < JpegConstants.BLOCK_SIZE; i++) {
                int[] data;
                // Precision 0 means one byte per entry. Any other precision means two bytes.
                if ((table.getPrecision() & 0xFF) == 0) {
                    int[] temp = {0};
                    reader.readByte(temp);
                    data = temp;
                    totalRead++;
                } else {
                    int[] temp = {0};
                    reader.readShort(temp);
                    data = temp;
                    totalRead += 2;
                }

                // Entries arrive in zigzag order, and ORDER maps each stream position to its
                // natural index.
                table.coefficients[ZigzagOrder.ORDER[i]] = data[0] & 0xFFFF;
            }

            result.addItem(table);
        }

        return (QuantTable[]) result.toArray(new QuantTable[0]);
    }

    /**
     * Writes the quantization tables.
     *
     * @param writer The writer.
     * @param tables The tables.
     */
    static void writeTables(SegmentWriter writer, QuantTable[] tables) {
        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xDB);

        int len = 2;

        for (QuantTable table : tables) {
            // Each table adds its info byte plus 64 entries of (1 + precision) bytes. This matches
            // the bytes written only for precision 0 or 1: one 8-bit table gives 2 + 1 + 64 = 67,
            // and one 16-bit table gives 2 + 1 + 64 + 64 = 131.
            len = ((len & 0xFFFF) + 1 + JpegConstants.BLOCK_SIZE * (table.getPrecision() & 0xFF) + 64) & 0xFFFF;
        }

        writer.writeUInt16(len);

        for (QuantTable table : tables) {
            writer.writeByte(table.packedInfo);

            for (int i = 0; i < JpegConstants.BLOCK_SIZE; i++) {
                // Entries are written back in zigzag order, mirroring readTables.
                if ((table.getPrecision() & 0xFF) == 0) {
                    writer.writeByte((byte) (table.coefficients[ZigzagOrder.ORDER[i]] & 0xFF));
                } else {
                    writer.writeUInt16(table.coefficients[ZigzagOrder.ORDER[i]]);
                }
            }
        }
    }

}
