/*
 * Holds a pair of 32-bit integers that are read from a stream and written back in the same
 * X-then-Y order. All copying goes through copyTo, which copy, clone, Clone and CloneTo reuse, and
 * equality compares both fields by value.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.binary.LittleEndianCodec;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.ms.System.ObjectHelper;

public class CoordinatePair extends CloneableValue {
    public int originX;
    public int originY;

    /**
     * Each coordinate is read as a little-endian 32-bit int, X first, so the field order must stay
     * in step with writeTo.
     */
    static CoordinatePair fromStream(Stream2 instream) {
        CoordinatePair obj = new CoordinatePair();
        obj.originX = LittleEndianCodec.readInt32(instream);
        obj.originY = LittleEndianCodec.readInt32(instream);
        return obj;
    }

    /**
     * Each signed field is converted to its unsigned form before writing, so negative coordinates
     * keep their bit pattern on disk.
     */
    public void writeTo(EscherOutputStream outstream) {
        outstream.writeUnsigned(CommonUtils.intToUnsigned(originX));
        outstream.writeUnsigned(CommonUtils.intToUnsigned(originY));
    }

    /**
     * Overwrites both fields of the given target in place, so newObj must be non-null.
     */
    public void copyTo(CoordinatePair newObj) {
        newObj.originX = this.originX;
        newObj.originY = this.originY;
    }

    public CoordinatePair copy() {
        CoordinatePair newObj = new CoordinatePair();
        copyTo(newObj);
        return newObj;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsFields(CoordinatePair other) {
        return other.originX == originX && other.originY == originY;
    }

    @Override
    public boolean equals(Object other) {
        // The null check comes first so equalsFields never dereferences a null argument.
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        if (!(other instanceof CoordinatePair)) {
            return false;
        }
        return equalsFields(((CoordinatePair) other));
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // A target that is not a CoordinatePair throws ClassCastException here.
        copyTo((CoordinatePair) target);
    }
}
