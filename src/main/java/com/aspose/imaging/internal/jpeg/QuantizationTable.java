/*
 * Holds one quantization table as a header byte and 64 values, and reads, writes, scales and
 * compares such tables. readTables and writeTables map between the segment order and the array
 * through JpegConstants.zigZag in both directions, so a read followed by a write reproduces the
 * segment bytes. createScaled derives a table from a default matrix and a quality percentage.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.jpeg.common.JpegConstants;
import com.aspose.imaging.system.collections.Generic.List;

public class QuantizationTable extends CloneableBase {
    // High four bits hold the table precision (0 - 8 bit, 1 - 16 bit), low four bits the table id
    private byte header;
    /**
     * 64 entries, each stored at the position JpegConstants.zigZag gives for its place in segment
     * order.
     */
    private int[] values;

    public byte getHeader() {
        return this.header;
    }

    public int[] getValues() {
        return this.values;
    }

    /**
     * Scales each entry by qFactor percent, rounding to nearest, then clamps it to at least 1 and
     * at most 255 or 65535. For example, entry 16 with qFactor 50 gives (800 + 50) / 100 = 8.
     * defaultTable is copied index for index, without the zigZag mapping.
     */
    public static QuantizationTable createScaled(byte id, byte[] defaultTable, int qFactor, boolean lowPrecision) {
        QuantizationTable table = new QuantizationTable();
        table.setId(id);
        table.setPrecision((byte) 0);
        int[] matrix = new int[64];
        for (int i = 0; i < 64; i++) {
            int q = ((defaultTable[i] & 0xff) * qFactor + 50) / 100;
            if (q <= 0) q = 1;
            if (lowPrecision && q > 255)
                q = 255;
            else if (!lowPrecision && q > 65535)
                q = 65535;
            matrix[i] = q & 0xffff;
        }
        table.values = matrix;
        return table;
    }

    /**
     * The segment may hold several tables. Each takes 1 header byte plus 64 bytes at precision 0,
     * or 128 bytes otherwise. For example, length 132 = 2 + 65 + 65 holds two 8-bit tables.
     */
    public static QuantizationTable[] readTables(JpegStreamReader r) {
        List<QuantizationTable> tables = new List<QuantizationTable>();
        int readed = 0;
        int[] temp = {0};
        r.readUInt16(temp);
        int length = temp[0];
        readed = 2;
        while (readed < length) {
            QuantizationTable table = new QuantizationTable();
            int[] temp4 = {0};
            r.readByte(temp4);
            int header = temp4[0];
            table.header = (byte) header;
            readed += 1;
            int[] table2 = new int[64];
            if ((table.getPrecision() & 0xff) == 0) {
                for (int i = 0; i < 64; i++) {
                    int[] temp0 = {0};
                    r.readByte(temp0);
                    int value = temp0[0];
                    readed++;
                    table2[JpegConstants.zigZag[i]] = value & 0xffff;
                }
            } else {
                for (int i = 0; i < 64; i++) {
                    int[] temp3 = {0};
                    r.readUInt16(temp3);
                    int value = temp3[0];
                    readed += 2;
                    table2[JpegConstants.zigZag[i]] = value & 0xffff;
                }
            }

            table.values = table2;
            tables.addItem(table);
        }

        return tables.toArray(new QuantizationTable[0]);
    }

    public static void writeTables(JpegMarkerWriter v, QuantizationTable[] tables) {
        v.writeByte((byte) 0xFF);
        v.writeByte((byte) 0xDB);
        int tablesSize = 2;
        for (QuantizationTable table : tables) {
            // An 8-bit table takes 65 bytes and a 16-bit table 129, so one of each gives a length
            // of 2 + 65 + 129 = 196.
            tablesSize += 65 + (64 * (table.getPrecision() & 0xff));
        }

        v.writeUInt16(tablesSize);
        for (QuantizationTable table : tables) {
            v.writeByte(table.header);
            int[] qTable = table.values;
            if ((table.getPrecision() & 0xff) == 0) {
                for (int i = 0; i < 64; i++)
                    v.writeByte((byte) qTable[JpegConstants.zigZag[i]]);
            } else {
                for (int i = 0; i < 64; i++)
                    v.writeUInt16(qTable[JpegConstants.zigZag[i]]);
            }
        }
    }

    public byte getPrecision() {
        return (byte) ((this.header & 0xff) >> 4);
    }

    public void setPrecision(byte precision) {
        this.header = (byte) ((this.header & 0x0f) | ((precision & 0xff) << 4));
    }

    public byte getId() {
        return (byte) ((this.header & 0xff) & 0x0F);
    }

    private void setId(byte id) {
        this.header = (byte) (((this.header & 0xff) & 0xf0) | (id & 0xff));
    }

    /**
     * other receives this table's values array itself, not a copy, so later changes to that array
     * show in both tables.
     */
    public void copyTo(QuantizationTable other) {
        other.header = this.header;
        other.values = this.values;
    }

    public QuantizationTable copy() {
        QuantizationTable other = new QuantizationTable();
        copyTo(other);
        return other;
    }

    private boolean isSameAs(QuantizationTable quantizationTable) {
        return quantizationTable.header == this.header
                && ObjectUtils.arraysEqual(quantizationTable.values, this.values);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof QuantizationTable))
            return false;

        return isSameAs((QuantizationTable) obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // obj must be a QuantizationTable, or the cast throws ClassCastException.
        this.copyTo((QuantizationTable) obj);
    }
}
