/*
 * Holds an integer key with an index, a weight and a long extra value, and defines identity by key
 * alone: equals, hashCode and isSameKey read only key. The four-argument constructor sets all
 * three values and their flags. The two-argument one sets key and weight and leaves index and
 * extra at zero. Two shared comparators order records by key or by index.
 */
package com.aspose.slides.internal.table;

import com.aspose.slides.internal.fontformat.StreamFormat;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Comparator;

public class Record {
    private int key;
    private int index;
    private boolean hasIndex;
    private int weight;
    private boolean hasWeight;
    private long extra;
    private boolean hasExtra;
    /**
     * Shared comparator instances that hold no state, so one instance serves every caller.
     */
    public static Record.ByKeyComparator byKey = new Record.ByKeyComparator();
    public static Record.ByValueComparator byValue = new Record.ByValueComparator();

    public Record(int key, long extra, int index, int weight) {
        this.key = key;
        this.extra = extra;
        this.hasExtra = true;
        this.index = index;
        this.hasIndex = true;
        this.weight = weight;
        this.hasWeight = true;
    }

    public Record(int key, int weight) {
        this.key = key;
        this.extra = 0L;
        this.hasExtra = false;
        this.index = 0;
        this.hasIndex = false;
        this.weight = weight;
        this.hasWeight = true;
    }

    /**
     * Null gives false and the same reference gives true before keys are compared. Records with
     * different index, weight or extra still count as the same when their keys match.
     */
    public final boolean isSameKey(Record other) {
        if (ObjectHelper.referenceEquals((Object) null, other)) {
            return false;
        } else if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        } else {
            return other.key == this.key;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals((Object) null, obj)) {
            return false;
        } else if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        } else if (ObjectHelper.getType(obj) != TypeChecks.typeOf(Record.class)) {
            return false;
        } else {
            return this.isSameKey((Record) obj);
        }
    }

    @Override
    public int hashCode() {
        // Returning the key keeps hashCode consistent with equals, which also compares only keys.
        return this.key;
    }

    public final int getKey() {
        return this.key;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final long getExtra() {
        return this.extra;
    }

    @Override
    public final String toString() {
        // Builds "[name, extra, index, weight]", with the key rendered by StreamFormat.formatName
        // and the three numbers in hexadecimal through the x format, so an index of 26 prints as
        // 1a.
        StringAccumulator builder = new StringAccumulator();
        builder.appendString("[");
        builder.appendString(StreamFormat.formatName(key));
        builder.appendString(", ");
        builder.appendString(StringUtil.format("{0:x}", this.extra));
        builder.appendString(", ");
        builder.appendString(StringUtil.format("{0:x}", this.index));
        builder.appendString(", ");
        builder.appendString(StringUtil.format("{0:x}", this.weight));
        builder.appendString("]");
        return builder.toString();
    }

    /**
     * Orders by index, ascending. Records made with the two-argument constructor all have index 0
     * and compare equal here.
     */
    public static class ByValueComparator implements Comparator {
        public final int compareValues(Record x, Record y) {
            return x.getIndex() - y.getIndex();
        }

        @Override
        public int compare(Object x, Object y) {
            return this.compareValues((Record) x, (Record) y);
        }
    }

    /**
     * Orders by key, ascending. compare casts both arguments to Record, so any other element type
     * throws ClassCastException.
     */
    public static class ByKeyComparator implements Comparator {
        public final int compareKeys(Record x, Record y) {
            return x.getKey() - y.getKey();
        }

        @Override
        public int compare(Object x, Object y) {
            return this.compareKeys((Record) x, (Record) y);
        }
    }
}
