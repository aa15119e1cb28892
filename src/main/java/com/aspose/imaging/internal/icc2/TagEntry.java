package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.encoding2.TextBuilder;

/**
 * Represents an ICC profile tag descriptor.
 */
class TagEntry extends CloneableBase
{
    /**
     * Tag signature.
     */
    public int tagSignature;

    /**
     * Tag offset, in bytes.
     */
    public long offset;

    /**
     * Tag size, in bytes.
     */
    public long size;

    /**
     * Initializes a new instance of the {@link TagEntry} class.
     */
    public TagEntry() {
    }

    /**
     * Converts the value of this instance to it friendly textual representation.
     *
     * @return String that represents this TagEntry.
     */
    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();
        sb.appendFormat("[TagSignature={0};", new Object[]{tagSignature});
        sb.appendFormat(" Offset={0};", new Object[]{offset});
        sb.appendFormat(" Size={0}]", new Object[]{size});

        return sb.toString();
    }

    /**
     * Copies the data from the current instance to the given output parameter.
     *
     * @param target Output parameter to copy data into.
     */
    public void copyTo(TagEntry target) {
        // Copies all three fields, so a copy is separate from its source.
        target.tagSignature = this.tagSignature;
        target.offset = this.offset;
        target.size = this.size;
    }

    /**
     * Returns a copy of the current instance.
     *
     * @return Copy of the current instance.
     */
    public TagEntry copy() {
        TagEntry newt = new TagEntry();
        copyTo(newt);
        return newt;
    }

    /**
     * Returns a clone of the current instance.
     *
     * @return Returns a clone of the current instance.
     */
    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Compares the object with another instance.
     *
     * @param other Object to compare with.
     * @return true if the object is equal to the given object; otherwise, false.
     */
    private boolean matches(TagEntry other) {
        // Two entries match only when signature, offset and size are all equal.
        return (other.tagSignature == this.tagSignature) &&
                (other.offset == this.offset) &&
                (other.size == this.size);
    }

    /**
     * Specifies whether the current object equals to the other object.
     *
     * @param obj The object to be compared.
     * @return true if the object is equal to the given object; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        // Null is never equal; the same reference is equal without a field compare.
        if (ObjectUtils.referenceEquals(null, obj))
            return false;

        if (ObjectUtils.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof TagEntry))
            return false;

        return matches((TagEntry) obj);
    }

    /**
     * Returns a value indicating whether two objects are equal.
     *
     * @param lside Left-side object to compare.
     * @param rside Right-side object to compare.
     * @return true if the objects are equal; otherwise, false.
     */
    public static boolean isEqual(TagEntry lside, TagEntry rside) {
        // Throws NullPointerException when lside is null; a null rside gives false.
        return lside.equals(rside);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((TagEntry) target);
    }
}
