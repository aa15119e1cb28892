package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

/**
 * Represents two values together, one of boolean, other of the string type
 */
public class LoaderOptions extends CloneableBase {
    /** The flag */
    public boolean flag;
    /** The value of string type */
    public String name;

    /**
     * Returns the hash code for this instance.
     *
     * @return A 32-bit signed integer hash code
     */
    @Override
    public int hashCode() {
        // A null name hashes to 0, consistent with equals, which accepts null names. 1231
        // and 1237 are the same constants Boolean.hashCode uses.
        return ((flag ? 1231 : 1237) ^ (name == null ? 0 : name.hashCode()));
    }

    /**
     * Copies values of this entity to the specified {@link LoaderOptions}
     * @param target The {@link LoaderOptions} to be updated with values of the current entity
     */
    public void copyTo(LoaderOptions target) {
        target.flag = this.flag;
        target.name = this.name;
    }

    /**
     * Creates a shallow copy of the current instance
     *
     * @return Returns the copy of the current instance
     */
    public LoaderOptions duplicate() {
        // Shallow copy: the name reference is shared, which is harmless because strings are
        // immutable.
        LoaderOptions copy = new LoaderOptions();
        copyTo(copy);
        return copy;
    }

    private boolean valuesEqual(LoaderOptions other) {
        // ObjectUtils.areEqual is used for name, so two null names compare equal here.
        return (other.flag == flag) && ObjectUtils.areEqual(other.name, name);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Subclasses also pass this check and compare by their flag and name fields alone.
        if (!(obj instanceof LoaderOptions)) {
            return false;
        }

        return valuesEqual((LoaderOptions) obj);
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((LoaderOptions) target);
    }
}
