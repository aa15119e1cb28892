/*
 * Holds a mutable key and value pair that works both as a java.util.Map.Entry and as a
 * CloneableValue. Clone builds an empty entry and CloneTo fills it in, giving a shallow copy that
 * shares the key and value objects. Equality and hashCode both depend on the key and the value
 * together.
 */
package com.aspose.slides.Collections;

import com.aspose.slides.internal.od.CloneableValue;
import com.aspose.slides.ms.System.ApiType;
import com.aspose.slides.ms.System.ObjectHelper;

import java.util.Map;

@ApiType
public class DictionaryEntry extends CloneableValue<DictionaryEntry> implements Map.Entry {
    private Object key;
    private Object value;

    public DictionaryEntry() {
    }

    public DictionaryEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        // Returns the value being replaced, as Map.Entry requires, so the first set on an entry
        // made by the no-arg constructor returns null.
        Object prevValue = this.value;
        this.value = value;
        return prevValue;
    }

    @Override
    public void CloneTo(DictionaryEntry that) {
        that.key = this.key;
        that.value = this.value;
    }

    @Override
    public DictionaryEntry Clone() {
        DictionaryEntry obj = new DictionaryEntry();
        CloneTo(obj);
        return obj;
    }

    @Override
    public Object clone() {
        return Clone();
    }

    private boolean equalsEntry(DictionaryEntry that) {
        return ObjectHelper.equals(that.key, this.key) &&
                ObjectHelper.equals(that.value, this.value);
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        // With assertions disabled, a null argument gets past the assert and reaches this check,
        // which returns false instead of throwing an AssertionError.
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof DictionaryEntry)) return false;
        return equalsEntry((DictionaryEntry)obj);
    }

    public static boolean equals(DictionaryEntry obj1, DictionaryEntry obj2) {
        return obj1.equals(obj2);
    }

    @Override
    public int hashCode() {
        // A null part counts as 0, so a key hash of 1 and a value hash of 2 give 31*1+2=33.
        return 31 * (key != null ? key.hashCode() : 0) + (value != null ? value.hashCode() : 0);
    }
}
