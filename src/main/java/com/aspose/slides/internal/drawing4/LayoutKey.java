/*
 * Holds a set of values (signature, version, two dimensions, a format descriptor, offset, count,
 * flags and a name) and gives them value semantics, so two instances with the same contents
 * compare equal and hash alike. The signature and version setters reject values whose low 32 bits
 * differ from one fixed constant each. The other setters store what they are given without checks.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class LayoutKey extends ObjectBase {
    private long signature;
    private long version;
    private long extra;
    private int height;
    private int width;
    private FormatDescriptor format;
    private int offset;
    private int count;
    private int flags;
    private String name;

    public final long getSignature() {
        return signature;
    }

    public final void setSignature(long signature) {
        // Only the low 32 bits are tested, so a value with extra high bits passes and is stored
        // whole, which then makes it unequal in equals to a key holding the bare constant.
        if ((signature & 0xffffffffL) != 1347637059L) {
            throw new ArgumentOutOfRangeException("value");
        }
        this.signature = signature;
    }

    public final long getVersion() {
        return version;
    }

    public final void setVersion(long version) {
        // As with the signature, the mask ignores the high half: 1024 | (1L << 32) passes and is
        // stored unchanged.
        if ((version & 0xffffffffL) != 1024L) {
            throw new ArgumentOutOfRangeException("value");
        }
        this.version = version;
    }

    public final int getWidth() {
        return height;
    }

    public final void setWidth(int height) {
        this.height = height;
    }

    public final int getHeight() {
        return width;
    }

    public final void setHeight(int width) {
        this.width = width;
    }

    public final FormatDescriptor getFormat() {
        return format;
    }

    public final void setFormat(FormatDescriptor format) {
        this.format = format;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    protected final boolean isEqualTo(LayoutKey other) {
        return signature == other.signature
                && version == other.version
                && extra == other.extra
                && height == other.height
                && width == other.width
                && ObjectHelper.areEqual(format, other.format)
                && offset == other.offset
                && count == other.count
                && flags == other.flags
                && StringUtil.areEqual(name, other.name);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // Requires the exact same runtime type, so an instance of a subclass never equals a
        // LayoutKey, even with identical fields.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }
        return isEqualTo((LayoutKey) obj);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as isEqualTo with a multiply-by-397-then-xor chain.
        // Longs are cast to int, keeping their low 32 bits, and a null format or name contributes
        // 0, so null fields are allowed.
        return (((((((((int) signature * 397 ^ (int) version) * 397 ^ (int) extra) * 397 ^ height) * 397 ^ width) * 397 ^ (format != null ? format.hashCode() : 0)) * 397 ^ offset) * 397 ^ count) * 397 ^ flags) * 397 ^ (name != null ? name.hashCode() : 0);
    }

}
