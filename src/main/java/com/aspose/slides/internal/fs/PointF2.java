/*
 * A mutable float point backed by a java.awt.geom.Point2D.Float, with value-style equality,
 * copying, cloning and conversions to Point2D.Float and IntPoint2. Every accessor reads or writes
 * the one wrapped Point2D.Float, so any holder of that object shares the coordinates. The static
 * block registers a TypeChecks factory that builds a (0, 0) point through the no-argument
 * constructor.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.events2.CloneableValue;
import com.aspose.slides.internal.events2.ObjectFactory;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.RuntimeMetadata;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.awt.geom.Point2D;

@RuntimeMetadata
public class PointF2 extends CloneableValue
{
    private Point2D.Float point;
	/**
	 * This is one mutable instance starting at (0, 0), so setX or setY on it is seen by every user
	 * of EMPTY.
	 */
	public static PointF2 EMPTY = new PointF2();

    static{
        TypeChecks.registerType(PointF2.class, new ObjectFactory()
        {
            public PointF2 create()
            {
                return new PointF2();
            }

			@Override
			public Object createObject() {
				return create();
			}
        });
    }

    public PointF2()
    {
		this.point = new java.awt.geom.Point2D.Float(0, 0);
    }

    /**
     * Keeps the given object itself, so writes through this point and through the caller's
     * Point2D.Float are seen by both; fromPoint2D and toPoint2D share the object the same way.
     */
    public PointF2(Point2D.Float point)
    {
		this.point = point;
    }

    /**
     * Returns a new point and leaves both inputs unchanged; (1, 2) offset by (3, 4) gives (4, 6).
     * offsetValue computes the same.
     */
    public static PointF2 offset(PointF2 some, SizeF2 offset)
    {
        return new PointF2(some.getX() + offset.getWidth(), some.getY() + offset.getHeight());
    }

    /**
     * Uses float ==, so 0.0 equals -0.0 and a NaN coordinate never compares equal.
     */
    public static boolean areEqual(PointF2 left, PointF2 match)
    {
        return (left.getX() == match.getX() && left.getY() == match.getY());
    }

    public static boolean notEqual(PointF2 left, PointF2 match)
    {
        return (left.getX() != match.getX() || left.getY() != match.getY());
    }
    public PointF2(float lx, float ly)
    {
		this.point = new java.awt.geom.Point2D.Float(lx, ly);
    }
    public boolean isEmpty()
    {
        return getX() == 0.0 && getY() == 0.0;
    }

    public float getX()
    {
        return point.x;
    }
    public void setX(float lx)
    {
		point.x = lx;
    }

    public float getY()
    {
        return point.y;
    }
    public void setY(float ly)
    {
        point.y = ly;
    }
    @Override
    public int hashCode()
    {
        // Truncates each coordinate toward zero and XORs them: (1.7, 2.9) gives 1 ^ 2 = 3, and (2,
        // 1) gives 3 as well.
        return (int)getX() ^ (int)getY();
    }

    @Override
    public String toString()
    {
        return StringUtil.format("{{X={0}, Y={1}}}", SingleHelper.toStringWith(getX(), DefaultFormat.getCurrent()), SingleHelper.toStringWith(getY(), DefaultFormat.getCurrent()));
    }
    public static PointF2 offsetValue(PointF2 some, SizeF2 offset)
    {
        return new PointF2(some.getX() + offset.getWidth(), some.getY() + offset.getHeight());
    }
    public void copyTo(PointF2 copy)
    {
        copy.setX(getX());
        copy.setY(getY());
    }

    /**
     * The copy gets its own Point2D.Float, so later changes never pass between the two; clone and
     * Clone return this.
     */
    public PointF2 copy() {
        PointF2 copy = new PointF2();
        copyTo(copy);
        return copy;
    }
    @Override
    public Object clone()
    {
        return copy();
    }
    private boolean isEqualTo(PointF2 other)
    {
        return (
                other.getX() == getX()
                        && other.getY() == getY()
        );
    }
    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument fails here; otherwise the reference check below
        // returns false.
        assert obj != null;
        if (ObjectHelper.referenceEquals((Object)null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals((Object)this, obj)) {
            return true;
        }
        if (!(obj instanceof PointF2)) {
            return false;
        }
        return isEqualTo((PointF2)obj);
    }

    public static PointF2 fromPoint2D(Point2D.Float p) {
        if (p == null)
            return new PointF2(0, 0);
        else
            return new PointF2(p);
    }

    public static java.awt.geom.Point2D.Float toPoint2D(PointF2 p) {
        return p == null ? null : p.point;
    }

    /**
     * The int casts truncate toward zero: (-1.7, 2.9) becomes (-1, 2).
     */
    public IntPoint2 toPointTruncated() {
        return new IntPoint2((int)getX(), (int)getY());
    }

    public IntPoint2 toPointRounded()
    {
        // Math.round rounds halves up: (2.5, -1.5) becomes (3, -1).
        return new IntPoint2(Math.round(getX()), Math.round(getY()));
    }

    public static PointF2 fromPoint(IntPoint2 p) {
        return new PointF2(p.getX(), p.getY());
    }

    public static PointF2[] fromPointArray(IntPoint2[] v) {
        // A null array gives null and an empty one a new empty array; a null element makes
        // fromPoint throw NullPointerException.
        if (v == null)
            return null;
        if (v.length == 0)
            return new PointF2[0];
        PointF2[] d = new PointF2[v.length];
        for (int i = 0; i < v.length; i++)
            d[i] = fromPoint(v[i]);
        return d;
    }

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object arg0) {
		// A non-PointF2 argument makes the cast throw ClassCastException.
		copyTo((PointF2)arg0);
	}
}
