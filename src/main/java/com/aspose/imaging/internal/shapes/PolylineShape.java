/*
 * A shape with a position, an array of points and a separate count. save calls transform on the
 * position and on each array element. copy builds a new array by cloning each point, so changes to
 * the copy's points do not reach this shape's array.
 */
package com.aspose.imaging.internal.shapes;

import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.internal.drawing4.Matrix2;

public class PolylineShape extends Shape2
{
	private PointD[] points;
    /**
     * No code here ties this value to the array length; it is only stored, read and carried over
     * by copy.
     */
    private int count;

	public final PointD[] getPoints()
	{
		return points;
	}

	public final void setPoints(PointD[] value)
	{
		// The array reference itself is stored, so the caller and getPoints share the same array
		// and its elements.
		points = value;
	}

	public final int getCount()
	{
		return count;
	}

	public final void setCount(int value)
	{
		count = value;
	}

	@Override
	public void save(Matrix2 matrix)
	{
		position.transform(matrix);
		PointD[] pointArray = getPoints();
		// The position is transformed even when there are no points.
		if (pointArray == null)
		{
			return;
		}

		for (int i = 0; i < pointArray.length; i++)
		{
			pointArray[i].transform(matrix);
		}
	}

	@Override
	public Shape2 copy()
	{
		PolylineShape res = new PolylineShape();
		res.setPosition(getPosition());
        res.count = count;

        PointD[] pa = getPoints();
		// A null array stays null in the copy.
		if (pa != null)
		{
			res.points = new PointD[pa.length];
			PointD[] rpa = res.getPoints();
			for (int i = 0; i < rpa.length; i++)
			{
				rpa[i] = pa[i].Clone();
			}
		}

		return res;
	}
}
