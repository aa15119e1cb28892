/*
 * Optional value holder: hasValue marks whether value is set, and the constructor rejects null, so
 * a present value is never null. Equality, hashing and text treat an empty instance like null.
 * copy, clone and Clone produce shallow copies that share the value reference.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.events2.CloneableValue;
import com.aspose.slides.internal.events2.TypeChecks;

@ValueType
public class Nullable2<T> extends CloneableValue {
    private T value;
    private boolean hasValue;

    public final T getValue() {
        // Throws InvalidOperationException when empty instead of returning null.
        if (!this.hasValue) {
            throw new InvalidOperationException("Nullable object must have a value.");
        }

        return this.value;
    }

    public final boolean hasValue() {
        return this.hasValue;
    }

    public Nullable2() {
    }

    public Nullable2(T value) {
        if (value == null) {
            throw new InvalidOperationException("Nullable object must have a value.");
        }

        this.value = value;
        this.hasValue = true;
    }

    public final T getValueOrDefault(Class<?> type) {
        // When empty, returns TypeChecks.defaultValue(type) cast to T, so type should correspond
        // to T.
        return hasValue() ? this.value : (T) TypeChecks.defaultValue(type);
    }

    public final T getValueOrElse(T defaultValue) {
        return hasValue() ? value : defaultValue;
    }

    @Override
    public boolean equals(Object obj) {
        // An empty Nullable2 and a null reference both count as having no value, so new
        // Nullable2() equals null and equals any other empty instance.
        boolean otherHasNoValue = obj == null || (obj instanceof Nullable2 && !((Nullable2<?>) obj).hasValue());

        if (!hasValue)
            return otherHasNoValue;
        if (otherHasNoValue)
            return false;
        if (obj instanceof Nullable2<?>)
            return this.value.equals(((Nullable2<?>) obj).getValue());
        // A present value also equals a raw object holding an equal value, so new Nullable2(5)
        // equals the Integer 5.
        return this.value.equals(obj);
    }

    @Override
    public int hashCode() {
        // All empty instances hash to 0, which matches their being equal to each other.
        if (!hasValue)
            return 0;
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        if (!hasValue)
            return "";
        return this.value.toString();
    }

    public void copyTo(Nullable2<T> valueCopy) {
        if (valueCopy == null) {
            valueCopy = new Nullable2<T>();
        }
        // Copies both fields into the given instance; the value reference is shared, not cloned.
        valueCopy.hasValue = this.hasValue;
        valueCopy.value = this.value;
    }

    public Nullable2<T> copy() {
        Nullable2<T> copy = new Nullable2<T>();
        this.copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    public static boolean valueEquals(Nullable2 nullable1, Nullable2 nullable2) {
        // A null reference counts as an empty instance, so null equals new Nullable2(); two
        // present values are compared with equals.
        if (nullable1 == null || nullable2 == null) {
            if (nullable1 == null && nullable2 == null)
                return true;

            if (nullable1 == null)
                return !nullable2.hasValue;
            else
                return !nullable1.hasValue;
        }

        if (!nullable1.hasValue && !nullable2.hasValue)
            return true;
        if (nullable1.hasValue && !nullable2.hasValue)
            return false;
        if (!nullable1.hasValue && nullable2.hasValue)
            return false;

        return nullable1.value.equals(nullable2.value);
    }

    public static boolean valueNotEquals(Nullable2 nullable1, Nullable2 nullable2) {
        return !valueEquals(nullable1, nullable2);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object valueCopy) {
        copyTo((Nullable2<T>) valueCopy);
    }
}
