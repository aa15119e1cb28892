/*
 * Holds a label, a string value and integer flags for one DICOM entry. They start as empty strings
 * and zero. copy and Clone build a new instance through copyTo, and equals compares all three
 * fields.
 */
package com.aspose.imaging.internal.dicom3;

import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.enums.CloneableBase;

public class DicomValue extends CloneableBase
{
    private String label = "";
    private String value = "";
    private int flags = 0;

    /**
     * Gets the label.
     * 
     *  @return The label.
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * Sets the label.
     * 
     *  @param value The label.
     */
    public void setLabel(String value)
    {
        label = value;
    }

    /**
     *  Gets the value.
     * 
     *  @return The value.
     */
    public String getValue()
    {
        return value;
    }

    /**
     *  Sets the value.
     * 
     *  @param value The value.
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     *  Gets the value flags.
     * 
     *  @return The flags.
     */
    public int getFlags()
    {
        return flags;
    }

    /**
     *  Sets the value flags.
     * 
     *  @param value The flags.
     */
    public void setFlags(int value)
    {
        flags = value;
    }

    /**
     * Overwrites all three fields of target. The strings are shared references, not duplicated.
     */
    public void copyTo(DicomValue target)
    {
        target.label = this.label;
        target.value = this.value;
        target.flags = this.flags;
    }

    public DicomValue copy()
    {
        DicomValue memberwiseClone = new DicomValue();
        this.copyTo(memberwiseClone);
        return memberwiseClone;
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Requires this instance's value and label to be non-null for the comparison to run.
     */
    private boolean equalsFields(DicomValue other)
    {
        return this.flags == other.flags && this.value.equals(other.value) && this.label.equals(other.label);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Null and identity are checked before the type test, so comparing an instance with itself
        // never reaches equalsFields.
        if (ObjectExtensions.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectExtensions.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof DicomValue))
        {
            return false;
        }
        return equalsFields((DicomValue)obj);
    }

    /**
     * Delegates to a.equals, so a must not be null. A null b gives false.
     */
    public static boolean areEqual(DicomValue a, DicomValue b)
    {
        return a.equals(b);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    /**
     * obj must be a DicomValue, or the cast throws ClassCastException.
     */
    @Override
    public void CloneTo(Object obj)
    {
        copyTo((DicomValue) obj);
    }
}
