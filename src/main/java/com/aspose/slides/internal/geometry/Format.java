/*
 * Holds the stroke settings of a line: arrow types, join, width, weight, compound type, dash style
 * and two line-end property objects. Setters store plain values and reject negative widths and
 * weights. copy() builds a new Format field by field, calling copy() on the dash style and on both
 * line ends, and cloneT() returns that same result.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.events2.NameIndex;

public final class Format implements IGenericCloneable
{
    public Format()
    {
        headEnd = new LineEndProperties();
        tailEnd = new LineEndProperties();
    }

    public static double getDefaultWidth()
    {
        // The two 1.5 factors cancel, so the default width is 800000.
        return 1.5 * 800000.0 / 1.5;
    }

    public void setStartArrowType(int value)
    {
        startArrowType = value;
    }

    public void setEndArrowType(int value)
    {
        endArrowType = value;
    }

    public void setJoinType(int value)
    {
        joinType = value;
    }

    public void setLineWidth(double value)
    {
        // Zero is accepted; only negative widths throw.
        if (value < 0.0)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        lineWidth = value;
    }

    public static int getDefaultLineWidth()
    {
        return 25400;
    }

    public void setWeight(double value)
    {
        if (value < 0.0)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        weight = value;
        // enforce a minimum weight
        final double dw = 9525.0;
        // A weight below 9525 is raised to 9525: setWeight(5000) stores 9525, while setWeight(-1)
        // throws before this check is reached.
        if (weight < dw)
        {
            weight = dw;
        }
    }

    public void setCompoundType(int value)
    {
        compoundType = value;
    }

    public void setDashStyle(LineDash value)
    {
        // Passing the instance already held returns early without copying. Any other null argument
        // throws. Otherwise the field stores the result of value.copy(), not the argument itself.
        if (dashStyle != value)
        {
            if (null == value)
            {
                throw new ArgumentNullException("value");
            }

            dashStyle = value.copy();
        }
    }

    /**
     * Returns the held object itself, so changes made through it show up in this Format.
     */
    public LineEndProperties getHeadEnd()
    {
        return headEnd;
    }

    public LineEndProperties getTailEnd()
    {
        return tailEnd;
    }

    /**
     * Clones this element.
     *
     * @return A copy of this element.
     */
    public Format copy()
    {
        Format format = new Format();
        format.startArrowType = startArrowType;
        format.endArrowType = endArrowType;
        format.joinType = joinType;
        format.lineWidth = lineWidth;
        format.weight = weight;
        format.compoundType = compoundType;

        format.dashStyle = dashStyle.copy();
        format.headEnd = headEnd.copy();
        format.tailEnd = tailEnd.copy();

        return format;
    }

    private int startArrowType = -1;
    private int endArrowType = 1;
    private int joinType = -1;
    private double lineWidth = getDefaultWidth();
    /**
     * weight starts at 25400, above the 9525 minimum that setWeight enforces.
     */
    private double weight = getDefaultLineWidth();
    private int compoundType = 0;
    private LineDash dashStyle = new DashStyle(0);
    private LineEndProperties headEnd;
    private LineEndProperties tailEnd;
    private static final NameIndex lineStyleNames = new NameIndex("ctr", "in", "flat", "rnd", "sq", "dbl", "sng", "thickThin", "thinThick", "tri");

    @Override
    public Object cloneT()
    {
        return copy();
    }
}
