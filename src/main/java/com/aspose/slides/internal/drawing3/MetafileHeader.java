/*
 * Builds on a CommentRecord, copies its two comment identifiers, and holds a version, a checksum,
 * an embedded metafile with its size, and two fields that may only hold zero. The reserved and
 * flags setters enforce that zero rule by throwing; the other setters accept any value. toString,
 * equality and hashing all cover the six fields.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

public class MetafileHeader extends CommentRecord {
    private int version;
    // <summary>
    // Reserved: MUST be set to zero.
    // </summary>
    private short reserved;
    private long checksum;
    // <summary>
    // Flags: reserved, MUST be set to zero.
    // </summary>
    private int flags;
    private long winMetafileSize;
    private com.aspose.slides.internal.thumbnails.MetafileImage winMetafile;

    public final int getVersion() {
        return version;
    }

    public final void setVersion(int value) {
        version = value;
    }

    public final short getReserved() {
        return reserved;
    }

    public final void setReserved(short value) {
        // Any non-zero value throws ArgumentOutOfRangeException before the field changes; since
        // this setter is the only writer of the field, reserved always stays 0.
        if (value != 0) {
            throw new ArgumentOutOfRangeException("value");
        }
        reserved = value;
    }

    public final long getChecksum() {
        return checksum;
    }

    public final void setChecksum(long value) {
        checksum = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        // Follows the same rule as setReserved: only 0 is stored, and any other value throws and
        // leaves flags at 0.
        if (value != 0) {
            throw new ArgumentOutOfRangeException("value");
        }
        flags = value;
    }

    public final long getWinMetafileSize() {
        return winMetafileSize;
    }

    public final void setWinMetafileSize(long value) {
        winMetafileSize = value;
    }

    public final com.aspose.slides.internal.thumbnails.MetafileImage getWinMetafile() {
        return winMetafile;
    }

    public final void setWinMetafile(com.aspose.slides.internal.thumbnails.MetafileImage value) {
        winMetafile = value;
    }

    public MetafileHeader(CommentRecord comment) {
        super(comment);
        // Copies both comment identifiers from the source comment into this header through the
        // setters.
        setCommentIdentifier(comment.getCommentIdentifier());
        setPublicCommentIdentifier(comment.getPublicCommentIdentifier());
    }

    public String toString() {
        // The version is printed through Enums.toEnumString against MetafileVersion rather than as
        // a bare number.
        return com.aspose.slides.ms.System.StringUtil.format("{0}, Version: {1}, Reserved: {2}, Checksum: {3}, Flags: {4}, WinMetafileSize: {5}, WinMetafile: {6}", super.toString(), com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.metafile.MetafileVersion.class, getVersion()), getReserved(), getChecksum(), getFlags(), getWinMetafileSize(), getWinMetafile());
    }

    protected final boolean equalsHeader(MetafileHeader other) {
        return super.equalsComment(other) && version == other.version && reserved == other.reserved && checksum == other.checksum && flags == other.flags && winMetafileSize == other.winMetafileSize && com.aspose.slides.ms.System.ObjectHelper.equals(winMetafile, other.winMetafile);
    }

    public boolean equals(Object obj) {
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (com.aspose.slides.ms.System.ObjectHelper.getClassOf(obj) != com.aspose.slides.ms.System.ObjectHelper.getClassOf(this)) {
            return false;
        }
        return equalsHeader((MetafileHeader) obj);
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        // Because & binds tighter than ^, only the low 16 bits of version enter the hash; a
        // version of 0x00010002 adds the term 0x0002.
        hashCode = (hashCode * 397) ^ version & 0xFFFF;
        hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ShortHelper.hashShort(reserved);
        // The int casts cut checksum and winMetafileSize to their low 32 bits.
        hashCode = (hashCode * 397) ^ (int) checksum;
        hashCode = (hashCode * 397) ^ flags;
        hashCode = (hashCode * 397) ^ (int) winMetafileSize;
        hashCode = (hashCode * 397) ^ (winMetafile != null ? winMetafile.hashCode() : 0);
        return hashCode;
    }

}
