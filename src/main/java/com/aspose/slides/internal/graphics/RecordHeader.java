/*
 * Holds the header shared by all records: type code, 16-bit flag word, total size, data size,
 * stream offset and the DataSource the record came from. Subclasses add payload fields and
 * override getPayloadSize. getTotalLength and updateLengths turn that payload size into the
 * header's size fields. Bit and byte helpers read and write parts of the flag word, and equality
 * compares type, flags, size and data size.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.hatch.RecordType;
import com.aspose.slides.internal.source.DataSource;
import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.ms.System.Enum;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.ShortExt;
import com.aspose.slides.ms.System.StringExtensions;

public class RecordHeader extends ObjectBase {
    private DataSource source;
    private short type;
    private short flags;
    private int size;
    private int dataSize;
    private long offset;

    public RecordHeader() {
    }

    public RecordHeader(DataSource source) {
        this.source = source;
    }

    public RecordHeader(RecordHeader header) {
        // Copies every header field including offset; flags are assigned to the field directly, so
        // an overridden setFlags is not called here.
        this(header.getSource());

        setType(header.getType());
        flags = header.getFlags();
        size = header.getSize();
        dataSize = header.getDataSize();
        offset = header.offset;
    }

    public final DataSource getSource() {
        return source;
    }

    public final short getType() {
        return type;
    }

    public final void setType(short value) {
        type = value;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short value) {
        flags = value;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        size = value;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int value) {
        dataSize = value;
    }

    public final void setOffset(long value) {
        offset = value;
    }

    public final byte getFlagsLowByte() {
        // Keeps bits 0–7; flags 0x8085 give 0x85.
        return (byte) (flags & 0xff);
    }

    public final void setFlagsLowByte(byte value) {
        // Clears the low byte first, then the mask on value stops a negative byte from
        // sign-extending: (byte)0x85 would otherwise widen to 0xFF85 and overwrite the high byte.
        flags &= ~0xff;
        flags |= (value & 0xff);
    }

    public final byte getFlagsHighByte() {
        // Masking with 0xff00 before shifting discards the sign extension of the widened short;
        // flags 0x8085 give 0x80.
        return (byte) ((flags & 0xff00) >> 8);
    }

    public int getPayloadSize() {
        // Any record type that is sized, padded or passed to updateLengths must override this.
        throw new NotSupportedException("Should be overridden in inheritors");
    }

    public final int getTotalLength() {
        int payloadSize = getPayloadSize();
        // Rounds up to the next multiple of 4, e.g. 10 becomes 12 for a total of 24, while 8 stays
        // 8 for a total of 20.
        if (payloadSize % 4 != 0) {
            payloadSize += 4 - (payloadSize % 4);
        }

        return 12 + payloadSize; // 12-byte header plus the payload padded to a multiple of 4
    }

    public final void updateLengths() {
        // The size must be set first because the data size is derived from it.
        setSize(getTotalLength());
        setDataSize(getSize() - 12);
    }

    public final boolean isFlagSet(int flag) {
        boolean set = false;
        // Meaningful for flag 0–15; flag 15 gives 0x8000, which still matches because the
        // sign-extended flags keep that bit.
        int bit = 1 << flag;
        if ((flags & bit) == bit) {
            set = true;
        }
        return set;
    }

    public final byte getFlagsByte() {
        // Gives the same result as getFlagsLowByte.
        return (byte) (flags & 0xff);
    }

    public final void setFlag(int flag, boolean value) {
        int bit = 1 << flag;
        // The short cast keeps only 16 bits, so only flags 0–15 have any effect.
        flags = (short) (value ? (getFlags() | bit) : (getFlags() & ~bit));
    }

    public final void setFlagsByteValue(byte value) {
        // Works the same way as setFlagsLowByte, clearing and masking the low byte.
        flags &= ~0xff;
        flags |= (value & 0xff);
    }

    @Override
    public String toString() {
        // The type is shown through RecordType's enum names rather than as a number.
        return StringExtensions.format("Type: {0}, Flags: {1}, Size: {2}, DataSize: {3}, Offset: {4}",
                Enum.toEnumString(RecordType.class, type), flags, size, dataSize, offset);
    }

    protected final boolean isEqualTo(RecordHeader other) {
        // Source and offset take no part in equality.
        return type == other.type && flags == other.flags && size == other.size && dataSize == other.dataSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj))
            return false;
        if (ObjectExt.referenceEquals(this, obj))
            return true;
        if (ObjectExt.getType(obj) != ObjectExt.getType(this))
            return false;
        return isEqualTo((RecordHeader) obj);
    }

    @Override
    public int hashCode() {
        return ((((source != null ? source.hashCode() : 0) * 397 ^ type) * 397
                ^ ShortExt.getHashCode(flags)) * 397 ^ size) * 397 ^ dataSize;
    }
}
