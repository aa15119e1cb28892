/*
 * Pairs a key with a value, which can be set only through the constructor or CloneTo because there
 * are no setters. A static block registers a factory with TypeChecks that builds empty pairs.
 * Clone uses the same empty constructor plus CloneTo to make a shallow copy that shares the key
 * and value. equals and hashCode both use the key and the value together.
 */
package com.aspose.slides.Collections.Generic;

import com.aspose.slides.internal.od.CloneableValue;
import com.aspose.slides.internal.od.InstanceFactory;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.ApiType;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Pair of a key and a value.
 *
 * @param <TKey> Key type.
 * @param <TValue> Value type.
 */
@ApiType
public class KeyValuePair<TKey, TValue> extends CloneableValue<KeyValuePair> {
    private TKey key;
    private TValue value;

    static {
        // The factory's create and newInstance each return a new pair whose key and value are
        // null.
        TypeChecks.registerType(KeyValuePair.class, new InstanceFactory() {
            public KeyValuePair create() {
                return new KeyValuePair();
            }

            @Override
            public Object newInstance() {
                return create();
            }
        });
    }

    public KeyValuePair() {
    }

    public TKey getKey() {
        return key;
    }

    public TValue getValue() {
        return value;
    }

    public KeyValuePair(TKey key, TValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        // A null part prints as nothing, so key "a" with a null value gives "[a, ]".
        return StringUtil.concat("[", getKey() == null ? "" : getKey().toString(), ", ",
                getValue() == null ? "" : getValue().toString(), "]");
    }

    @Override
    public void CloneTo(KeyValuePair that) {
        that.key = this.key;
        that.value = this.value;
    }

    @Override
    public KeyValuePair Clone() {
        KeyValuePair pair = new KeyValuePair();
        CloneTo(pair);
        return pair;
    }

    @Override
    public Object clone() {
        return Clone();
    }

    private boolean equalsPair(KeyValuePair that) {
        return ObjectHelper.equals(that.key, this.key) &&
                ObjectHelper.equals(that.value, this.value);
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        // A null argument reaches this check only when assertions are off, and the method then
        // returns false.
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof KeyValuePair)) return false;
        return equalsPair((KeyValuePair)obj);
    }

    public static boolean equals(KeyValuePair obj1, KeyValuePair obj2) {
        return obj1.equals(obj2);
    }

    @Override
    public int hashCode() {
        // A null part counts as 0, so a key hash of 2 with a null value gives 31*2+0=62.
        return 31 * (key != null ? key.hashCode() : 0) + (value != null ? value.hashCode() : 0);
    }
}
