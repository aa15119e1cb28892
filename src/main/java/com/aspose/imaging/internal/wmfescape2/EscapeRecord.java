/*
 * Reads and writes an escape record body made of a signed 16-bit escape code, an unsigned 16-bit
 * byte count and that many payload bytes. getSize and write both pass the end of the payload
 * through wordAlign, so the reported size and the returned position include any alignment padding.
 */
package com.aspose.imaging.internal.wmfescape2;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.wmfrecords.WmfRecord;

import java.io.IOException;

public final class EscapeRecord extends WmfRecord {
    // Escape function code of a metafile comment.
    public static final short MFCOMMENT = 15;
    short escapeId;
    byte[] payload;

    @Override
    public void read(byte[] bytes, int i, int size) throws ImageException2, IOException {
        this.escapeId = BinaryConverter.readInt16(bytes, i);
        int countOffset = i + 2;
        int count = BinaryConverter.readUInt16(bytes, countOffset);
        int position = countOffset + 2;
        // Comparing count with the remaining length, rather than adding it to position, cannot
        // overflow. An oversized count throws ImageException2 instead of an index error. For
        // example, with 10 bytes and i = 0, position is 4 and count may be at most 6.
        if (position > bytes.length || count > bytes.length - position) {
            throw new ImageException2("META_ESCAPE record is too short.");
        }
        this.payload = new byte[count];
        for (int index = 0; index < this.payload.length; index++) {
            this.payload[index] = bytes[position];
            position++;
        }
    }

    @Override
    public int getRecordType() {
        return 1574;
    }

    @Override
    public int getSize() {
        return BinaryConverter.wordAlign(this.payload.length + 4);
    }

    @Override
    public int write(byte[] bytes, int i) {
        BinaryConverter.writeInt16(bytes, i, this.escapeId);
        int countOffset = i + 2;
        // The length is narrowed to a short but keeps its low 16 bits, so read's unsigned parse
        // recovers lengths up to 65535.
        BinaryConverter.writeInt16(bytes, countOffset, (short) this.payload.length);
        int dataOffset = countOffset + 2;
        System.arraycopy(this.payload, 0, bytes, dataOffset, this.payload.length);
        // Returns the position just past the payload, passed through wordAlign.
        return BinaryConverter.wordAlign(dataOffset + this.payload.length);
    }

    public short getEscapeId() {
        return this.escapeId;
    }

    /**
     * Returns the internal array itself, so changes made by a caller change the record.
     */
    public byte[] getPayload() {
        return this.payload;
    }
}
