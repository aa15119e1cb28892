/*
 * Holds a mutable pair of optional strings and gives it value semantics. copyTo writes both fields
 * into another instance, and duplicate, clone and Clone all build a fresh pair through it. equals
 * and hashCode both depend on name and value together, so a pair used as a hash key should not be
 * changed while it is stored.
 */
package com.aspose.imaging.internal.pairs;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

public class NameValuePair extends CloneableBase {
    private String name;
    private String value;

    public NameValuePair() {
    }

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Copies the two string references; target must not be null.
     */
    public void copyTo(NameValuePair target) {
        target.name = this.name;
        target.value = this.value;
    }

    public NameValuePair duplicate() {
        NameValuePair copy = new NameValuePair();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean matches(NameValuePair other) {
        return ObjectUtils.areEqual(other.name, name) && ObjectUtils.areEqual(other.value, value);
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        } else if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        } else if (!(obj instanceof NameValuePair)) {
            return false;
        } else {
            return matches((NameValuePair) obj);
        }
    }

    /**
     * first must not be null, because the call goes through its equals.
     */
    public static boolean areEqual(NameValuePair first, NameValuePair second) {
        return first.equals(second);
    }

    @Override
    public int hashCode() {
        // Example: name "a" (hash 97) with a null value gives 31 * 97 + 0 = 3007.
        return 31 * (name != null ? name.hashCode() : 0) + (value != null ? value.hashCode() : 0);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        // A target of any other type fails the cast with ClassCastException.
        copyTo((NameValuePair) target);
    }
}
