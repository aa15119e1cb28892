/*
 * A code and label pair with value equality. copyTo copies both fields into another instance, and
 * duplicate and Clone build a fresh copy through it. equals compares the code first, then the
 * label.
 */
package com.aspose.imaging.internal.demosaic;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

public class NamedValue extends CloneableBase {
    private int code;
    private String label;

    public NamedValue() {
    }

    public NamedValue(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int value) {
        code = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    public void copyTo(NamedValue destination) {
        destination.code = code;
        destination.label = label;
    }

    public NamedValue duplicate() {
        NamedValue clone = new NamedValue();
        copyTo(clone);
        return clone;
    }

    private boolean matchesFields(NamedValue other) {
        if (other.code != code) {
            return false;
        }
        return ObjectUtils.equalValues(other.label, label);
    }

    @Override
    public boolean equals(Object obj) {
        // Null compares unequal and the same reference compares equal, both before the type check.
        if (ObjectUtils.referenceEquals((Object) null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals((Object) this, obj)) {
            return true;
        }
        // A subclass instance also passes this check, and then only code and label are compared.
        if (!(obj instanceof NamedValue)) {
            return false;
        }
        return matchesFields((NamedValue) obj);
    }

    /**
     * For example, code 3 with label "a" hashes to 31 * 3 + 97 = 190.
     */
    @Override
    public int hashCode() {
        // hashCode uses the same fields as equals, so equal values hash alike.
        return 31 * code + (label == null ? 0 : label.hashCode());
    }

    /**
     * a must not be null, because equals is called on it directly; a null b gives false.
     */
    public static boolean areEqual(NamedValue a, NamedValue b) {
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        // The target is cast to NamedValue, so any other type throws ClassCastException.
        copyTo((NamedValue) target);
    }
}
