/*
 * A mutable float width and height backed by a java.awt.geom.Dimension2D, FloatSize by default,
 * with value-style equality, copies, addition and conversion to an integer Size2. Reads narrow the
 * Dimension2D's doubles to float, and every write goes through its setSize. An object passed to
 * fromDimension2D is therefore shared with the wrapper.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.geometry4.FloatSize;
import com.aspose.slides.internal.events2.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.RuntimeMetadata;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.awt.geom.Dimension2D;

@RuntimeMetadata
public class SizeF2 extends CloneableValue
{
    private Dimension2D size;
	/**
	 * Assigned a (0, 0) size in the static block; this single mutable instance is shared by every
	 * user of EMPTY.
	 */
	public static SizeF2 EMPTY;
    static{
		EMPTY = new SizeF2();
    }

    public SizeF2()
    {
		this.size = new FloatSize(0.0F, 0.0F);
    }

    /**
     * Stores the given Dimension2D itself rather than a copy; only fromDimension2D calls this.
     */
    private SizeF2(Dimension2D size) {
        this.size = size;
    }

    public static SizeF2 add(SizeF2 left, SizeF2 right)
    {
        // Adds component-wise into a new size: (1, 2) + (3, 4) gives (4, 6).
        return new SizeF2(left.getWidth() + right.getWidth(), left.getHeight() + right.getHeight());
    }

    public static boolean areEqual(SizeF2 left, SizeF2 right)
    {
        return (left.getWidth() == right.getWidth() && left.getHeight() == right.getHeight());
    }

    public static boolean notEqual(SizeF2 left, SizeF2 right)
    {
        return (left.getWidth() != right.getWidth() || left.getHeight() != right.getHeight());
    }

    /**
     * The point's x becomes the width and its y the height.
     */
    public SizeF2(PointF2 pt)
    {
        size = new FloatSize(0.0F, 0.0F);
        size.setSize(pt.getX(), pt.getY());
    }
    public SizeF2(float width, float height) {
        size = new FloatSize(0.0F, 0.0F);
		size.setSize(width, height);
    }
    public boolean isEmpty()
    {
        return getWidth() == 0.0 && getHeight() == 0.0;
    }

    public float getWidth()
    {
        return (float) size.getWidth();
    }
    public void setWidth(float value)
    {
        // setSize is the only write path, so the current height is passed back unchanged alongside
        // the new width.
        size.setSize(value, size.getHeight());
    }
    public float getHeight()
    {
        return (float) size.getHeight();
    }
    public void setHeight(float value)
    {
        size.setSize(size.getWidth(), value);
    }
    @Override
    public int hashCode()
    {
        // Truncated width XOR truncated height, as in PointF2: (3.9, 5.2) gives 3 ^ 5 = 6.
        return (int)getWidth() ^ (int)getHeight();
    }

    public Size2 toSize() {
        // The casts truncate toward zero: (2.9, -1.5) becomes a Size2 of (2, -1).
        int w = (int)getWidth();
        int h = (int)getHeight();
        return new Size2(w, h);
    }

    @Override
    public String toString()
    {
        return StringUtil.format("{{Width={0}, Height={1}}}", SingleHelper.toStringWith(getWidth(), DefaultFormat.getCurrent()), SingleHelper.toStringWith(getHeight(), DefaultFormat.getCurrent()));
    }

    public static SizeF2 fromDimension2D(Dimension2D d) {
        // A null input gives a new (0, 0) size rather than null, while toDimension2D maps null
        // back to null.
        if (d == null)
            return new SizeF2(0, 0);
        else
            return new SizeF2(d);
    }

    public static Dimension2D toDimension2D(SizeF2 value)
    {
        if (value == null)
            return null;
        else
            return value.size;
    }

    /**
     * Writes through the target's setters, so the target keeps its own Dimension2D.
     */
    public void copyTo(SizeF2 copy)
    {
        copy.setWidth(getWidth());
        copy.setHeight(getHeight());
    }

    public SizeF2 copy() {
        SizeF2 copy = new SizeF2();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean isEqualTo(SizeF2 other)
    {
        return (
                other.getWidth() == this.getWidth()
                        && other.getHeight() == this.getHeight()
        );
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument fails here; otherwise the next check returns
        // false.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof SizeF2)) {
            return false;
        }
        return isEqualTo((SizeF2)obj);
    }

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object arg0) {
		copyTo((SizeF2)arg0);
	}
}
