/*
 * Holds an ordered list of TiffField entries behind a private lock and serializes only their
 * headers: a 16-bit entry count, then a tag, count and data length for each entry. Equality and
 * hashing walk the list item by item using TiffField's own equals and hashCode. copy builds a new
 * collection from per-field copies, and deepClone returns that copy.
 */
package com.aspose.imaging.internal.fields;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.system.collections.Generic.List;

public class FieldCollection implements DeepCloneable {
    /**
     * Monitor taken by the accessors, hashCode, copy and toBytes while they read or replace list
     * items.
     */
    private final Object lock = new Object();
    private List<TiffField> fields = new List<TiffField>();

    public FieldCollection() {
    }

    /**
     * Keeps the given list reference as the backing store rather than building a new one, so later
     * changes to that list show up here; null is rejected.
     */
    public FieldCollection(List<TiffField> fields) {
        if (fields == null)
            throw new ArgumentNullException("fields");
        this.fields = fields;
    }

    /**
     * Hands back the backing list itself, not a copy.
     */
    public final List<TiffField> getFields() {
        synchronized (lock) {
            return this.fields;
        }
    }

    public final int getCount() {
        synchronized (lock) {
            return this.fields.size();
        }
    }

    public final TiffField getField(int index) {
        synchronized (lock) {
            return this.fields.get_Item(index);
        }
    }

    public final void setField(int index, TiffField value) {
        synchronized (lock) {
            this.fields.set_Item(index, value);
        }
    }

    /**
     * Two nulls are equal and exactly one null is unequal; otherwise the lists are compared
     * through isEqualTo.
     */
    public static boolean areEqual(FieldCollection left, FieldCollection right) {
        if (ObjectUtils.referenceEquals(left, null)) {
            return ObjectUtils.referenceEquals(right, null);
        }
        if (ObjectUtils.referenceEquals(right, null)) {
            return ObjectUtils.referenceEquals(left, null);
        }
        return left.isEqualTo(right);
    }

    public static boolean areNotEqual(FieldCollection left, FieldCollection right) {
        return !areEqual(left, right);
    }

    @Override
    public boolean equals(Object value) {
        return (this == value) || (value instanceof FieldCollection && isEqualTo((FieldCollection) value));
    }

    public final boolean isEqualTo(FieldCollection other) {
        // Compares the two backing lists with ListUtils.sequenceEqual; other must not be null,
        // since its list is read directly.
        return com.aspose.imaging.internal.helpers.ListUtils.sequenceEqual(this.fields, other.fields);
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each field hash as hash = 23 * hash + h, so an empty
        // collection hashes to 17 and a single field with hash h gives 391 + h.
        int hash = 17;
        synchronized (lock) {
            if (this.fields != null) {
                for (int i = 0; i < this.fields.size(); i++) {
                    hash = 23 * hash + this.fields.get_Item(i).hashCode();
                }
            }
            return hash;
        }
    }

    public final FieldCollection copy() {
        List<TiffField> fields = new List<TiffField>();
        synchronized (lock) {
            for (int i = 0; i < this.fields.size(); i++) {
                // Each entry is replaced by its own TiffField.copy, so the new collection does not
                // share field objects with this one.
                fields.addItem(this.fields.get_Item(i).copy());
            }
        }
        return new FieldCollection(fields);
    }

    public final byte[] toBytes() {
        com.aspose.imaging.internal.streams.ByteArrayBuilder stream;
        synchronized (lock) {
            if (this.fields == null)
                throw new com.aspose.imaging.internal.Exceptions.Exception("Fields is null.");
            int count = this.fields.size();
            // The count prefix is an unsigned 16-bit value capped at 0xffff, so 3 fields write 3
            // but 70000 fields write 65535.
            int fieldsCount = MathUtils.min(0xffff, count) & 0xffff;
            stream = new com.aspose.imaging.internal.streams.ByteArrayBuilder(ByteConverter.getUInt16Bytes(fieldsCount));
            for (int i = 0; i < count; i++) {
                TiffField field = this.fields.get_Item(i);
                // Each entry takes TiffField.SIZE (10) bytes: 2 for the tag, 4 for the count and 4
                // for the data length, which is -1 when data is null; the data bytes themselves
                // are not written. For example, one field with 4 data bytes and one without give 2
                // + 20 = 22 bytes.
                stream.append(ByteConverter.getUInt16Bytes(field.getTag()));
                stream.append(ByteConverter.getUInt32Bytes(field.getCount()));
                stream.append(ByteConverter.getInt32Bytes(field.getDataLength()));
            }
        }
        return stream.toArray();
    }

    @Override
    public Object deepClone() {
        return copy();
    }
}
