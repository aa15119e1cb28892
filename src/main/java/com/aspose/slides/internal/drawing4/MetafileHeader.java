/*
 * Holds header fields: a magic value and a version that the setters check against fixed constants,
 * plus sizes, flags, a palette, the pixel format, a color count and a description. equals and
 * hashCode compare and combine every field, with null-aware handling for the palette and
 * description.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class MetafileHeader extends ObjectBase {
    private long magic;
    private long version;
    private long reserved;
    private int headerSize;
    private int flags;
    private CloneableValue palette;
    private int bitsPerPixel;
    private int compression;
    private int colorCount;
    private String description;

    public final long getMagic() {
        return magic;
    }

    public final void setMagic(long value) {
        // Only the low 32 bits are checked, so any long whose low word equals the expected
        // constant is accepted and stored as given, upper bits included. Other values throw
        // ArgumentOutOfRangeException and leave the field unchanged; until set, magic stays 0.
        if ((value & 0xffffffffL) != 1347637059L) {
            throw new ArgumentOutOfRangeException("value");
        }
        magic = value;
    }

    public final long getVersion() {
        return version;
    }

    public final void setVersion(long value) {
        // Uses the same check as setMagic: the low 32 bits must equal 0x400, otherwise the
        // exception is thrown and the old value is kept.
        if ((value & 0xffffffffL) != 0x400L) {
            throw new ArgumentOutOfRangeException("value");
        }
        version = value;
    }

    public final int getHeaderSize() {
        return headerSize;
    }

    public final void setHeaderSize(int value) {
        headerSize = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final CloneableValue getPalette() {
        return palette;
    }

    public final void setPalette(CloneableValue value) {
        palette = value;
    }

    public final int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public final void setBitsPerPixel(int value) {
        bitsPerPixel = value;
    }

    public final int getCompression() {
        return compression;
    }

    public final void setCompression(int value) {
        compression = value;
    }

    public final int getColorCount() {
        return colorCount;
    }

    public final void setColorCount(int value) {
        colorCount = value;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String value) {
        description = value;
    }

    protected final boolean isEqualTo(MetafileHeader other) {
        // Palette and description, the only reference fields, go through the ObjectHelper and
        // StringUtil helpers; every other field, reserved included, is compared with ==.
        return magic == other.magic && version == other.version && reserved == other.reserved && headerSize == other.headerSize && flags == other.flags && ObjectHelper.areEqual(palette, other.palette) && bitsPerPixel == other.bitsPerPixel && compression == other.compression && colorCount == other.colorCount && StringUtil.equals(description, other.description);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // An exact runtime type match is required, so instances of a subclass never compare equal
        // to a plain MetafileHeader.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }
        return isEqualTo((MetafileHeader) obj);
    }

    @Override
    public int hashCode() {
        // Long fields contribute their low 32 bits through the int cast, and a null palette or
        // description adds 0, so a header with unset fields hashes without throwing.
        int hashCode = (int) magic;
        hashCode = (hashCode * 397) ^ (int) version;
        hashCode = (hashCode * 397) ^ (int) reserved;
        hashCode = (hashCode * 397) ^ headerSize;
        hashCode = (hashCode * 397) ^ flags;
        hashCode = (hashCode * 397) ^ (palette != null ? palette.hashCode() : 0);
        hashCode = (hashCode * 397) ^ bitsPerPixel;
        hashCode = (hashCode * 397) ^ compression;
        hashCode = (hashCode * 397) ^ colorCount;
        hashCode = (hashCode * 397) ^ (description != null ? description.hashCode() : 0);
        return hashCode;
    }

    public final Object convertTo(ExecutionContext context) {
        throw new NotImplementedException();
    }
}
