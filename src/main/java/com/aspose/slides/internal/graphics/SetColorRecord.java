/*
 * Holds one ARGB colour in a fixed four-byte payload. Equality and hashing depend only on the
 * colour, so two records with the same colour are equal whatever their header flags.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.metafile.ArgbColor;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class SetColorRecord extends BaseRecord {
    private ArgbColor color;

    public SetColorRecord() {
        setType((short)0x4009);
    }

    public SetColorRecord(RecordHeader header) {
        super(header);
    }

    public final ArgbColor getColor() {
        return color;
    }

    public final void setColor(ArgbColor color) {
        this.color = color;
    }

    @Override
    public int getPayloadSize() {
        return 4;
    }

    @Override
    public String toString() {
        // Unlike its sibling records, this wraps the whole text in square brackets.
        return StringUtil.format("[{0}, Color: {1}]", super.toString(), color);
    }

    protected final boolean isEqualTo(SetColorRecord other) {
        return ObjectHelper.isEqual(color, other.color);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.isSame(null, obj)) {
            return false;
        }
        if (ObjectHelper.isSame(this, obj)) {
            return true;
        }
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }
        return isEqualTo((SetColorRecord)obj);
    }

    @Override
    public int hashCode() {
        // A null colour hashes to 0 instead of failing.
        return (color != null ? color.hashCode() : 0);
    }
}
