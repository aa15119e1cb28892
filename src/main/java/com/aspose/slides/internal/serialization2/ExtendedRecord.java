/*
 * Fixed-size record of two 16-bit words, a one-byte encoded value and a trailing byte, written to
 * a stream as seven bytes. copyTo underlies duplicate, both clone variants and CloneTo, and
 * equality compares all four fields.
 */
package com.aspose.slides.internal.serialization2;

import com.aspose.slides.internal.common.ByteWriter;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public class ExtendedRecord extends CloneableValue {

    public int firstWord;

    public int secondWord;

    public byte trailingByte;

    public int encodedValue;

    public final void writeTo(Stream2 stream) {
        // Only the low 16 bits of each word are written, so 70000 is stored as 4464. Two values
        // that differ above bit 15 write the same bytes yet still compare unequal.
        ByteWriter.writeUInt16(stream, this.firstWord & 65535);
        ByteWriter.writeUInt16(stream, this.secondWord & 65535);
        // encodedValue is written before trailingByte, the reverse of the field order, and a zero
        // byte ends the record: 2 + 2 + 1 + 1 + 1 = 7 bytes.
        stream.writeByte(ByteConversion.toByte(this.encodedValue));
        stream.writeByte(this.trailingByte);
        stream.writeByte((byte) 0);
    }

    public void copyTo(ExtendedRecord other) {
        other.firstWord = this.firstWord;
        other.secondWord = this.secondWord;
        other.trailingByte = this.trailingByte;
        other.encodedValue = this.encodedValue;
    }

    public ExtendedRecord duplicate() {
        ExtendedRecord copy = new ExtendedRecord();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean matches(ExtendedRecord other) {
        return other.firstWord == this.firstWord && other.secondWord == this.secondWord && other.trailingByte == this.trailingByte && other.encodedValue == this.encodedValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof ExtendedRecord)) {
            return false;
        }
        return matches((ExtendedRecord) obj);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object obj) {
        copyTo((ExtendedRecord) obj);
    }
}
