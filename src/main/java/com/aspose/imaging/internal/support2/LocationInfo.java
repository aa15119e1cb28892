/*
 * Records a source reference together with a line and a column, and treats two records with the
 * same three fields as equal. duplicate, clone, Clone and CloneTo all copy through copyTo, which
 * shares the source reference rather than copying it.
 */
package com.aspose.imaging.internal.support2;

import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

class LocationInfo extends CloneableBase {
    public CacheLocker source;
    public int line;
    public int column;

    public LocationInfo() {
    }

    public void copyTo(LocationInfo target) {
        target.source = this.source;
        target.line = this.line;
        target.column = this.column;
    }

    public LocationInfo duplicate() {
        LocationInfo copy = new LocationInfo();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean matches(LocationInfo other) {
        // The source is compared with ObjectUtils.areEqual, while line and column are compared by
        // value.
        return ObjectUtils.areEqual(other.source, source) && other.line == line && other.column == column;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        } else if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        } else if (!(obj instanceof LocationInfo)) {
            return false;
        } else {
            return matches((LocationInfo) obj);
        }
    }

    public static boolean areEqual(LocationInfo first, LocationInfo second) {
        return first.equals(second);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * (source != null ? source.hashCode() : 0) + line) + column;
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((LocationInfo) target);
    }
}
