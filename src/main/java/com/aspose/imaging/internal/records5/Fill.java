/*
 * Pairs a Matrix with a Region2 as an Element2, and Layer refers to one as its source. Both fields
 * stay null until set, since no constructor assigns them.
 */
package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.bytes.Matrix;

public final class Fill extends Element2
{
    private Matrix matrix;
    private Region2 region;

    public final Matrix getMatrix()
    {
        return this.matrix;
    }

    public final void setMatrix(Matrix value)
    {
        this.matrix = value;
    }

    public final Region2 getRegion()
    {
        return this.region;
    }

    public final void setRegion(Region2 value)
    {
        this.region = value;
    }
}
