/*
 * Holds a float array of scalars and an array of ArgbColor segments. The no-argument constructor
 * gives one entry in each, and the count constructor sizes both to the count.
 */
package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.internal.Exceptions.OverflowException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;

public final class PathData2
{
    private float[] scalars;
    private ArgbColor[] segments;

    public PathData2()
    {
        scalars = new float[1];
        segments = new ArgbColor[]{new ArgbColor()};
    }

    public PathData2(int count)
    {
        // A negative count throws OverflowException, while zero gives two empty arrays.
        if (count < 0)
            throw new OverflowException("Arithmetic operation resulted in an overflow");

        scalars = new float[count];
        // The array is built by ArrayFactory from the ArgbColor type info, then cast to
        // ArgbColor[].
        segments = (ArgbColor[]) ArrayFactory.toArray(ArrayFactory.newArray(ValueConverter.getTypeInfo(ArgbColor.class), count));
    }

    public ArgbColor[] getSegments()
    {
        return segments;
    }

    public void setSegments(ArgbColor[] value)
    {
        segments = value;
    }

    public float[] getScalars()
    {
        return scalars;
    }

    public void setScalars(float[] value)
    {
        scalars = value;
    }
}
