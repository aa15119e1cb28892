/*
 * A mutable integer point that keeps its coordinates in a java.awt.Point and gives it value
 * behaviour: equality and hashing by coordinates, offsetting in place, copying into another
 * instance, and conversion to and from PointF2 and java.awt.Point. The copy, clone and Clone
 * methods each return a new instance filled by copyTo, so it shares no state with the source.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.values.CloneableValue;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Struct;

import java.awt.Point;

@Struct
public class IntPoint2 extends CloneableValue
{
	/**
	 * Holds the coordinates. Every getter, setter and offset reads or writes this object, and a
	 * new instance starts at (0, 0).
	 */
	private Point point = new Point(0, 0);

	/**
	 * Shared static instance starting at (0, 0). It has the same setters as any other instance.
	 */
	public static IntPoint2 empty = new IntPoint2();

	public IntPoint2()
	{
	}

	public static boolean notEqual(IntPoint2 p1,IntPoint2 p2)
	{
		if (p1.getX() != p2.getX() || p1.getY() != p2.getY()){
			return true;
		}

		return false;
	}
	
	public static PointF2 toPointF(IntPoint2 p)
	{
		return new PointF2(p.getX(), p.getY());
	}

	public IntPoint2(int x, int y)
	{
		point = new Point(x, y);
	}

	public int getX()
	{
		return point.x;
	}

	public void setX(int x)
	{
		point.x = x;
	}

	public int getY()
	{
		return point.y;
	}

	public void setY(int y)
	{
		point.y = y;
	}

	@Override
	public int hashCode()
	{
		// XOR of the coordinates gives equal points equal hashes. For example, (3, 5) gives 6, and
		// both (1, 2) and (2, 1) give 3.
		return getX() ^ getY();
	}

	public void offset(int dx, int dy)
	{
		point.x += dx;
		point.y += dy;
	}

	@Override
	public String toString()
	{
		// Formats both values with the default provider. The doubled braces come out as literal
		// braces, so (3, -1) prints as {X=3,Y=-1}.
		return StringUtil.format("{{X={0},Y={1}}}",
			IntegerHelper.toStringWith(getX(), DefaultFormat.getProvider()),
			IntegerHelper.toStringWith(getY(), DefaultFormat.getProvider()));
	}
	
	public void offsetBy(IntPoint2 p)
	{
		offset(p.getX(), p.getY());
	}

	public void copyTo(IntPoint2 p)
	{
		p.setX(getX());
		p.setY(getY());
	}

	public IntPoint2 copy()
	{
		IntPoint2 result = new IntPoint2();
		copyTo(result);
		return (IntPoint2)result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean equalsPoint(IntPoint2 p)
	{
		return (p.getX() == getX()) && (p.getY() == getY());
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
			return false;

		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		// Objects that are not IntPoint2 are never equal. For the rest, only the two coordinates
		// are compared.
		if (!(obj instanceof IntPoint2))
			return false;

		return equalsPoint((IntPoint2)obj);
	}

	public static boolean areEqual(IntPoint2 p1,IntPoint2 p2)
	{
		return p1.equals(p2);
	}

	public static Point toPoint(IntPoint2 p)
	{
		// Returns the backing Point itself rather than a copy, so changing it moves this point. A
		// null argument gives null.
		return p == null ? null : p.point;
	}

	public static IntPoint2 fromPointF(PointF2 pointF)
	{
		return pointF.toIntPoint();
	}

	public static IntPoint2 fromPointFFloor(PointF2 pointF)
	{
		return pointF.toIntPointFloor();
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object o)
	{
		copyTo((IntPoint2)o);
	}
}
