/*
 * Describes how an image brush wraps (flags, wrap mode, a clamp color, an object clamp value and a
 * reserved field) and builds a native image brush from it. createNativeBrush uses only the wrap
 * mode and the clamp color. Equality first checks the base data through equalsFormatBase, then
 * every own field, and needs the exact same runtime class.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.imaging.MultiFrameImage;
import com.aspose.slides.internal.metafileenums.ObjectClamp;
import com.aspose.slides.internal.metafileenums.WrapMode;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public class WrapBrushData extends FormatBase {
    private int flags;
    private long wrapMode;
    private ArgbColor clampColor;
    private int objectClamp;
    /**
     * Kept at zero through the setter, which rejects any other value.
     */
    private int reserved;

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final long getWrapMode() {
        return wrapMode;
    }

    public final void setWrapMode(long value) {
        wrapMode = value;
    }

    public final ArgbColor getClampColor() {
        return clampColor;
    }

    public final void setClampColor(ArgbColor value) {
        clampColor = value;
    }

    public final int getObjectClamp() {
        return objectClamp;
    }

    public final void setObjectClamp(int value) {
        objectClamp = value;
    }

    public final int getReserved() {
        return reserved;
    }

    public final void setReserved(int value) {
        // Any non-zero value throws ArgumentOutOfRangeException and leaves the field unchanged.
        if (value != 0) {
            throw new ArgumentOutOfRangeException("value");
        }
        reserved = value;
    }

    protected final boolean equalsWrapBrushData(WrapBrushData other) {
        return super.equalsFormatBase(other) && flags == other.flags && wrapMode == other.wrapMode
                && ObjectExtensions.equals(clampColor, other.clampColor) && objectClamp == other.objectClamp
                && reserved == other.reserved;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExtensions.referenceEquals(null, obj))
            return false;
        if (ObjectExtensions.referenceEquals(this, obj))
            return true;
        if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this))
            return false;
        return equalsWrapBrushData((WrapBrushData) obj);
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds each field in with 397; wrapMode is narrowed to int
        // and a null clamp color adds 0.
        return ((((super.hashCode() * 397 ^ flags) * 397 ^ (int) wrapMode) * 397
                ^ (clampColor != null ? clampColor.hashCode() : 0)) * 397 ^ objectClamp) * 397 ^ reserved;
    }

    @Override
    public String toString() {
        // Flags and reserved are left out of the text form.
        return StringExtensions.format("{0}, WrapMode: {1}, ClampColor: {2}, ObjectClamp: {3}", super.toString(),
                Enums.toEnumString(WrapMode.class, wrapMode), clampColor,
                Enums.toEnumString(ObjectClamp.class, objectClamp));
    }

    @Override
    public int getSize() {
        // The size is fixed, whatever the field values.
        return 24;
    }

    public final MultiFrameImage createNativeBrush() {
        MultiFrameImage brushImage = new MultiFrameImage();
        // The wrap mode is narrowed to int, and a clamp color must be set, since its ARGB value is
        // read here.
        brushImage.initializeFrameFrom((int) getWrapMode(), getClampColor().toColor().toArgb());
        return brushImage;
    }
}
