/*
 * Holds an object slot, a FontInfo and a trailing byte block kept as is. On execution it wraps the
 * FontInfo in a FontWrapper bound to the render operation and stores it under the slot. read
 * copies everything after the FontInfo up to sizeLimit into bytes, and writeData writes the index,
 * FontInfo and those bytes back unchanged.
 */
package com.aspose.imaging.internal.records;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.font2.FontInfo;
import com.aspose.imaging.internal.font2.FontWrapper;
import com.aspose.imaging.internal.font2.LogFont;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;
import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.records2.Record;

import java.io.IOException;

public final class StringRecord extends Record {

    int index;
    FontInfo text;
    byte[] bytes;

    public StringRecord() {
    }

    public StringRecord(LogFont value, int index) {
        this.index = index;
        this.text = new FontInfo(value);
        // A record built from a LogFont has no trailing bytes, so its size is just the index and
        // the FontInfo.
        bytes = new byte[0];
    }

    @Override
    public void applyIndices(int[] indices) {
        index = this.lookup(indices, index);
    }

    @Override
    public void read(byte[] buf, int offset, int sizeLimit) throws ImageException2, IOException {
        index = BinaryConverter.readInt(buf, offset);
        offset += 4;

        text = new FontInfo();
        // readFrom returns the length it consumed, and adding that gives the absolute position
        // where the trailing bytes begin.
        int offsetAfter = offset + text.readFrom(buf, offset);

        // sizeLimit is used as an absolute end position in buf, not a length: with offset 108, a
        // 40-byte FontInfo and sizeLimit 160, the 12 bytes from 148 are copied.
        bytes = new byte[sizeLimit - offsetAfter];
        System.arraycopy(buf, offsetAfter, bytes, 0, sizeLimit - offsetAfter);
    }

    @Override
    public int getType() {
        return 82;
    }

    @Override
    public int getPayloadSize() {
        return 4 + this.text.byteSize() + bytes.length;
    }

    @Override
    public void execute(RenderOperation op, Metafile mtf, int flags) throws ImageException2 {
        FontWrapper font = new FontWrapper(op, this.text);
        op.putObject(index, font);
    }

    @Override
    public int writeData(byte[] buf, int offset) {
        BinaryConverter.writeInt(buf, offset, index);
        offset += 4;
        offset = this.text.writeTo(buf, offset);

        System.arraycopy(bytes, 0, buf, offset, bytes.length);
        return offset + bytes.length;
    }
}
