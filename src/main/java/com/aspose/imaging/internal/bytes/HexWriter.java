/*
 * Plain value holder for a byte array, an offset, a length and a name, with copy, clone and
 * equality support. copyTo, duplicate and both clone forms copy the array reference rather than
 * its contents, so a copy and its source share one buffer and see each other's writes. equals
 * compares all four fields, and hashCode folds them with a multiplier of 31, hashing the array by
 * content through Arrays.hashCode.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

import java.util.Arrays;

public class HexWriter extends CloneableBase {
    public byte[] data;
    public int offset;
    public int length;
    public String name;

    public void copyTo(HexWriter target) {
        target.data = this.data;
        target.offset = this.offset;
        target.length = this.length;
        target.name = this.name;
    }

    public HexWriter duplicate() {
        HexWriter copy = new HexWriter();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return (Object) duplicate();
    }

    private boolean valuesEqual(HexWriter o) {
        return ObjectUtils.objectsEqual(o.data, data) && o.offset == offset && o.length == length && ObjectUtils.objectsEqual(o.name, name);
    }

    private static boolean checkNulls(Object a, Object b) {
        assert b != null;
        if (ObjectUtils.referenceEquals(null, b)) return true;
        if (ObjectUtils.referenceEquals(a, b)) return true;
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (checkNulls(this, obj)) return ObjectUtils.referenceEquals(this, obj);
        if (!(obj instanceof HexWriter)) return false;
        return valuesEqual((HexWriter) obj);
    }

    public static boolean areEqual(HexWriter a, HexWriter b) {
        return a.equals(b);
    }

    @Override
    public int hashCode() {
        // Starts at 0 and multiplies by 31 before adding each field, so field order matters; a
        // null data or name adds 0.
        int hc = 0;
        hc = hc * 31 + (data != null ? Arrays.hashCode(data) : 0);
        hc = hc * 31 + (int) offset;
        hc = hc * 31 + (int) length;
        hc = hc * 31 + (name != null ? name.hashCode() : 0);
        return hc;
    }

    @Override
    public Object Clone() {
        return (Object) duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((HexWriter) target);
    }
}
