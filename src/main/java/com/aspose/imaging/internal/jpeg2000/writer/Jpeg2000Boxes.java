/*
 * Groups five small value types used when writing boxes. BoxRange and BoxEntry hold scalar fields,
 * BoxRangeList and BoxDescriptor bundle arrays with counts, and BoxData, the only public nested
 * type, combines payload bytes, a length, lists, descriptors and a compressed flag. All five
 * follow one pattern: copyTo assigns field by field, copy builds a fresh instance through copyTo,
 * Clone and CloneTo forward to those, and equals compares every field that copyTo writes. Copies
 * are shallow, so an object and its clones share their arrays.
 */
package com.aspose.imaging.internal.jpeg2000.writer;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

public final class Jpeg2000Boxes {
    private Jpeg2000Boxes() {
    }

    private static class BoxRange extends CloneableBase {
        private int start;

        private int end;

        private int length;

        public void copyTo(BoxRange target) {
            target.start = start;
            target.end = end;
            target.length = length;
        }

        public BoxRange copy() {
            BoxRange dst = new BoxRange();
            copyTo(dst);
            return dst;
        }

        private boolean equalsTo(BoxRange obj) {
            return obj.start == start && obj.end == end && obj.length == length;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof BoxRange)) return false;
            return equalsTo((BoxRange) obj);
        }

        @Override
        public int hashCode() {
            // By Java precedence this is (start ^ end) | length, and it uses only the compared
            // fields, so equal ranges always hash alike; for example start 4, end 6 and length 1
            // give 2 | 1 = 3.
            return start ^ end | length;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            // A target that is not a BoxRange throws ClassCastException; the other CloneTo methods
            // cast the same way.
            copyTo((BoxRange) target);
        }
    }

    static class BoxRangeList extends CloneableBase {
        private BoxRange[] ranges;

        private int size;

        /**
         * Only code inside Jpeg2000Boxes can construct a list, because the constructor is private.
         */
        private BoxRangeList() {
        }

        public void copyTo(BoxRangeList target) {
            // Assigns the array reference, so the copy and the source share one ranges array, and
            // an element changed through either is seen by both.
            target.ranges = ranges;
            target.size = size;
        }

        public BoxRangeList copy() {
            BoxRangeList dst = new BoxRangeList();
            copyTo(dst);
            return dst;
        }

        private boolean equalsTo(BoxRangeList obj) {
            // Array equality is left to ObjectUtils.areEqual, and size is compared separately, so
            // equal arrays with different sizes are not equal lists.
            return ObjectUtils.areEqual(obj.ranges, ranges) && obj.size == size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof BoxRangeList)) return false;
            return equalsTo((BoxRangeList) obj);
        }

        @Override
        public int hashCode() {
            // Hashes only ranges.length and size, so lists that differ only in element values
            // share a hash; ranges must be set before this is called.
            return ranges.length ^ size;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((BoxRangeList) target);
        }
    }


    private static class BoxEntry extends CloneableBase {
        private int index;

        private byte kind;

        private byte flags;

        public void copyTo(BoxEntry target) {
            target.index = index;
            target.kind = kind;
            target.flags = flags;
        }

        public BoxEntry copy() {
            BoxEntry dst = new BoxEntry();
            copyTo(dst);
            return dst;
        }

        private boolean equalsTo(BoxEntry obj) {
            return obj.index == index && obj.kind == kind && obj.flags == flags;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof BoxEntry)) return false;
            return equalsTo((BoxEntry) obj);
        }

        @Override
        public int hashCode() {
            // The bytes are sign-extended to int before the OR, so a negative kind or flags sets
            // all the high bits; for example kind -1 makes the hash -1 whatever the index is.
            return index | kind | flags;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((BoxEntry) target);
        }
    }


    static class BoxDescriptor extends CloneableBase {
        private long[] offsets;

        private byte[] header;

        private byte[] data;

        private BoxEntry[] entries;

        private int count;

        private byte kind;

        private BoxDescriptor() {
        }

        public void copyTo(BoxDescriptor target) {
            target.offsets = offsets;
            target.header = header;
            target.data = data;
            target.entries = entries;
            target.count = count;
            target.kind = kind;
        }

        public BoxDescriptor copy() {
            BoxDescriptor dst = new BoxDescriptor();
            copyTo(dst);
            return dst;
        }

        private boolean equalsTo(BoxDescriptor obj) {
            return ObjectUtils.areEqual(obj.offsets, offsets) && ObjectUtils.areEqual(obj.header, header) && ObjectUtils.areEqual(obj.data, data) && ObjectUtils.areEqual(obj.entries, entries) && obj.count == count && obj.kind == kind;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof BoxDescriptor)) return false;
            return equalsTo((BoxDescriptor) obj);
        }

        @Override
        public int hashCode() {


            // By precedence this is ((header.length & data.length & entries.length) ^
            // offsets.length ^ kind) | count. For example, lengths 8, 12 and 4 give 0, then ^ 2
            // for offsets gives 2, ^ kind 1 gives 3, and | count 4 gives 7.
            return header.length & data.length & entries.length ^ offsets.length ^ kind | count;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((BoxDescriptor) target);
        }
    }

    /**
     * The fields are package-private so that Jpeg2000Writer, in the same package, sets them
     * directly; only payload and length have public getters.
     */
    public static class BoxData extends CloneableBase {
        byte[] payload;

        long length;

        BoxRangeList[] lists;

        BoxDescriptor[] descriptors;

        boolean compressed;

        public byte[] getPayload() {
            // Returns the stored array itself, so a caller can change the box's payload bytes
            // through it.
            return payload;
        }

        public long getLength() {
            return length;
        }

        public static boolean isSame(BoxData a, BoxData b) {
            // Delegates to a.equals, so a must be non-null; a null b gives false.
            return a.equals(b);
        }

        public void copyTo(BoxData target) {
            target.payload = payload;
            target.length = length;
            target.lists = lists;
            target.descriptors = descriptors;
            target.compressed = compressed;
        }

        public BoxData copy() {
            BoxData dst = new BoxData();
            copyTo(dst);
            return dst;
        }

        private boolean equalsTo(BoxData obj) {
            return ObjectUtils.areEqual(obj.payload, payload) && obj.length == length && ObjectUtils.areEqual(obj.lists, lists) && ObjectUtils.areEqual(obj.descriptors, descriptors) && obj.compressed == compressed;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof BoxData)) return false;
            return equalsTo((BoxData) obj);
        }

        @Override
        public int hashCode() {
            // Groups as (payload.length ^ (int) length) | (lists.length ^ (descriptors.length &
            // mask)), and the compressed flag only masks descriptors.length. For example payload
            // 10, length 10, lists 2, descriptors 3 and compressed true give 0 | (2 ^ 3) = 1.
            return payload.length ^ (int) length | lists.length ^ descriptors.length & (compressed ? 0xFF : 0);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((BoxData) target);
        }
    }
}
