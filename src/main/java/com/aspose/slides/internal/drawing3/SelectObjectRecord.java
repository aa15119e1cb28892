/*
 * Record that selects a drawing object on top of ArrayRecordBase, holding a brush as an
 * ObjectInfo, a pen as a ColorValue and a handle. Equality and hashing extend the ArrayRecordBase
 * versions with these three fields.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.ColorValue;
import com.aspose.slides.internal.drawing4.ObjectInfo;
import com.aspose.slides.ms.System.ObjectHelper;

public class SelectObjectRecord extends ArrayRecordBase {
    public SelectObjectRecord(RecordContext copy) {
        super(copy);
    }

    /**
     * Gets the Brush.
     */
    private ObjectInfo brush;

    public final ObjectInfo getBrush() {
        return brush;
    }

    /**
     * Sets the Brush.
     */
    public final void setBrush(ObjectInfo value) {
        brush = value;
    }

    /**
     * Gets the Pen.
     */
    private ColorValue pen;

    public final ColorValue getPen() {
        return pen;
    }

    /**
     * Sets the Pen.
     */
    public final void setPen(ColorValue value) {
        pen = value;
    }

    /**
     * Gets the Handle.
     */
    private long handle;

    public final long getHandle() {
        return handle;
    }

    /**
     * Sets the Handle.
     */
    public final void setHandle(long value) {
        handle = value;
    }

    /**
     * The brush and the pen are compared with ObjectHelper.objectsEqual, so the result depends on
     * the equals methods of ObjectInfo and ColorValue; the handle is compared as a full long.
     */
    protected final boolean equalsSelectObject(SelectObjectRecord other) {
        return super.equalsArrayRecordBase(other)
                && ObjectHelper.objectsEqual(brush, other.brush)
                && ObjectHelper.objectsEqual(pen, other.pen)
                && handle == other.handle;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        // The runtime types must match exactly, so a subclass instance never equals a
        // SelectObjectRecord.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
        return equalsSelectObject((SelectObjectRecord) obj);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = (result * 397) ^ (brush != null ? brush.hashCode() : 0);
        result = (result * 397) ^ (pen != null ? pen.hashCode() : 0);
        // Only the low 32 bits of the handle reach the hash.
        result = (result * 397) ^ ((int) handle);
        return result;
    }
}
