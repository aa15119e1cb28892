/*
 * Reads a record whose 16-bit value follows two leading bytes, and holds that value.
 */
package com.aspose.imaging.internal.jpeg;

public class ValueRecord {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static ValueRecord readValueRecord(JpegStreamReader r) {
        ValueRecord result = new ValueRecord();
        // The two leading bytes are discarded without being read into any field.
        r.skipBytes(2);
        int[] temp0 = {0};
        r.readUInt16(temp0);
        int value = temp0[0];
        result.value = value;
        return result;
    }
}
