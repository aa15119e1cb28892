/*
 * Holds one CIE XYZ triple as three floats with component-wise equality, copying and a
 * four-decimal string form. IccProfile.readHeader writes the header illuminant's package-private
 * fields directly, and duplicate and Clone each return a new object carrying the same three
 * values.
 */
package com.aspose.imaging.internal.icc;

import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.encoding2.TextBuilder;

public class CieXyz extends CloneableBase
{
    float xValue;
    float yValue;
    float zValue;

    public float getXValue()
    {
        return xValue;
    }

    public float getYValue()
    {
        return yValue;
    }

    public float getZValue()
    {
        return zValue;
    }

    public void setXValue(float value)
    {
        this.xValue = value;
    }

    public void setYValue(float value)
    {
        this.yValue = value;
    }

    public void setZValue(float value)
    {
        this.zValue = value;
    }

    /**
     * Uses float ==, so a NaN component never matches and 0.0f matches -0.0f; a null argument
     * throws NullPointerException.
     */
    public static boolean valuesEqual(CieXyz a, CieXyz x)
    {
        return (a.xValue == x.xValue) && (a.yValue == x.yValue) && (a.zValue == x.zValue);
    }

    public static boolean valuesDiffer(CieXyz a, CieXyz x)
    {
        return !valuesEqual(a, x);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof CieXyz))
        {
            return false;
        }

        // Null fails the instanceof check above, so it returns false before any field is read.
        return valuesEqual((CieXyz)obj, this);
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    @Override
    public String toString()
    {
        final TextBuilder text = new TextBuilder();
        text.appendFormat("[X={0:F4};", new Object[]{Float.valueOf(this.xValue)});
        text.appendFormat(" Y={0:F4};", new Object[]{Float.valueOf(this.yValue)});
        text.appendFormat(" Z={0:F4}]", new Object[]{Float.valueOf(this.zValue)});
        return text.toString();
    }

    /**
     * Overwrites all three values of the target in place; the target must not be null.
     */
    public void copyTo(  CieXyz obj)
    {
        obj.xValue = this.xValue;
        obj.yValue = this.yValue;
        obj.zValue = this.zValue;
    }

    public   CieXyz duplicate()
    {
          // Filled through copyTo, so duplicate and Clone pick up any change made there.
          CieXyz copy = new   CieXyz();
        copyTo(copy);
        return copy;
    }

    public static boolean areEqual( CieXyz a,   CieXyz x)
    {
        return a.equals(x);
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object obj)
    {
        copyTo((  CieXyz)obj);
    }
}
