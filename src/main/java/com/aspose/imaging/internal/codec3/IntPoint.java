/*
 * A two-int point with value equality and copying; a static block registers a Provider with
 * ValueConverter that builds fresh zeroed points, and Clone and CloneTo route to copy and copyTo.
 */
package com.aspose.imaging.internal.codec3;

import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.enums.Provider;
import com.aspose.imaging.internal.enums.ValueConverter;

public class IntPoint extends CloneableBase
{
	static {
		ValueConverter.registerConverter(IntPoint.class, new Provider() {

			public IntPoint create() {
				return new IntPoint();
			}

			@Override
			public Object get() {
				return create();
			}
		});
	}
    int x;
    int y;

    public IntPoint()
    {

    }

    public IntPoint(int x, int y)
            {
        this();
        this.x = x;
        this.y = y;
    }

    /**
     * Gives the same result as new IntPoint(), since int fields start at 0; each call returns a
     * new object.
     */
    public static IntPoint zero()
    {
        IntPoint p = new IntPoint();
        p.x = 0;
        p.y = 0;
        return p;
    }

    void reset()
    {
        x = 0;
        y = 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof IntPoint))
            return false;
        return isEqualTo((IntPoint)obj);
    }

    @Override
    public int hashCode()
    {
        {
            // Multiplies x by 397 so that swapped coordinates usually differ: (1,2) gives 399 and
            // (2,1) gives 795.
            return (x * 397) ^ y;
        }
    }

    public boolean isEqualTo(IntPoint other)
    {
        return x == other.x && y == other.y;
    }

    /**
     * lhs must be non-null because equals is called on it; a null rhs gives false.
     */
    public static boolean areEqual(IntPoint lhs, IntPoint rhs)
    {
        return lhs.equals(rhs);
    }

    public static boolean notEqual(IntPoint lhs, IntPoint rhs)
    {
        return !lhs.equals(rhs);
    }

    /**
     * t must be non-null, and its coordinates are overwritten.
     */
    public void copyTo(IntPoint t)
    {
        t.x = this.x;
        t.y = this.y;
    }

    public IntPoint copy()
    {
        IntPoint newElement = new IntPoint();
        copyTo(newElement);
        return newElement;
    }

    public static boolean isEqual(IntPoint tL, IntPoint bR) {
        return tL.equals(bR);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object t) {
        copyTo((IntPoint)t);
    }
}
