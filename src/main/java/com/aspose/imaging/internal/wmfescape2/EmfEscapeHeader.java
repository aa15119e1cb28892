/*
 * Parses a fixed 34-byte header at the front of an escape payload into a magic value, version,
 * revision, flags, a reserved word, bounds and a declared data size, and copies every byte after
 * the header into data. Callers can use the static hasMagic check on a raw payload before
 * constructing, then use isValid to compare the parsed fields with the expected constants and with
 * the real trailing length. The constructor throws only on input that is too short; every other
 * problem shows up as isValid returning false.
 */
package com.aspose.imaging.internal.wmfescape2;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.exceptions.ImageException2;

public class EmfEscapeHeader {
    /**
     * Eight 4-byte fields plus one 2-byte flags field: 8 * 4 + 2 = 34.
     */
    private static final int HEADER_SIZE = 34;
    private static final int MAGIC_NUMBER = 1128680791;
    private static final int VERSION = 1;
    private static final int GDI_REVISION = 65536;
    private final long magic;
    private final long version;
    private final long revision;
    public final int flags;
    private final long reserved;
    public final long boundsLeft;
    public final long dataSize;
    public final long boundsTop;
    public final long boundsRight;
    public final byte[] data;

    public EmfEscapeHeader(byte[] bytes) {
        // A shorter array would make the reads below run past its end; an array of exactly 34
        // bytes is accepted and leaves data empty.
        if (bytes.length < HEADER_SIZE) {
            throw new ImageException2("META_ESCAPE_ENHANCED_METAFILE record is too short.");
        }
        this.magic = BinaryConverter.readUInt32(bytes, 0);
        // Offsets are cumulative: magic 0, version 4, revision 8, flags 12 (two bytes), reserved
        // 14, boundsLeft 18, dataSize 22, boundsTop 26, boundsRight 30, ending at 34.
        int versionOffset = 0 + 4;
        this.version = BinaryConverter.readUInt32(bytes, versionOffset);
        int revisionOffset = versionOffset + 4;
        this.revision = BinaryConverter.readUInt32(bytes, revisionOffset);
        int flagsOffset = revisionOffset + 4;
        this.flags = BinaryConverter.readUInt16(bytes, flagsOffset);
        int reservedOffset = flagsOffset + 2;
        this.reserved = BinaryConverter.readUInt32(bytes, reservedOffset);
        int boundsLeftOffset = reservedOffset + 4;
        this.boundsLeft = BinaryConverter.readUInt32(bytes, boundsLeftOffset);
        int dataSizeOffset = boundsLeftOffset + 4;
        this.dataSize = BinaryConverter.readUInt32(bytes, dataSizeOffset);
        int boundsTopOffset = dataSizeOffset + 4;
        this.boundsTop = BinaryConverter.readUInt32(bytes, boundsTopOffset);
        int boundsRightOffset = boundsTopOffset + 4;
        this.boundsRight = BinaryConverter.readUInt32(bytes, boundsRightOffset);
        int headerEnd = boundsRightOffset + 4;
        // Runs only when assertions are enabled and confirms that the offset chain matches
        // HEADER_SIZE.
        assert headerEnd == 34;
        // For a 40-byte input, length is 6 and data receives bytes 34 to 39.
        int length = bytes.length - headerEnd;
        this.data = new byte[length];
        System.arraycopy(bytes, headerEnd, this.data, 0, length);
    }

    public static boolean hasMagic(byte[] bytes) {
        // The test is strictly greater than four, so an array of exactly four bytes returns false
        // even if it holds the magic value.
        if (bytes.length > 4) {
            return BinaryConverter.readUInt32(bytes, 0) == 1128680791;
        }
        return false;
    }

    public boolean isValid() {
        if (this.magic != 1128680791) {
            return false;
        }
        if (this.version != 1) {
            return false;
        }
        if (this.revision != 65536) {
            return false;
        }
        if (this.reserved != 0) {
            return false;
        }
        // The declared size must be at most 8192 and must also equal the number of bytes actually
        // copied after the header.
        if (this.dataSize > 8192) {
            return false;
        }
        if (this.dataSize != ((long) this.data.length)) {
            return false;
        }
        return true;
    }
}
