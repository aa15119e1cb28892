package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.reflection.TypeResolver;
import com.aspose.imaging.system.IDisposable;

/**
 * Provides data points of the path
 */
public final class PathDataReader implements IDisposable{
    private final ShapePath path;
    private int subpathIndex = -1;
    private int runIndex = -1;

    /**
     * Initializes a new instance of the {@link PathDataReader} class.
     *
     * @param owner The owner.
     */
    public PathDataReader(ShapePath owner) {
        this.path = owner;
    }

    /**
     * Gets the number of points.
     */
    public int getPointCount() {
        return path != null ? path.getPathData().getCount() : 0;
    }

    /**
     * This shares runIndex with nextSegmentRun and nextContourRange, so it uses up the reader;
     * call reset() before iterating again.
     */
    public int countSubpaths() {
        int subpathCount = 0;
        int start = 0;
        int end = 0;
        boolean closed = false;
        int startRef[] = {start};
        int endRef[] = {end};
        boolean closedRef[] = {closed};

        while (this.nextContourRange(startRef, endRef, closedRef) != 0) {
            subpathCount++;
        }

        return subpathCount;
    }

    /**
     * Copies the specified region of points data to target arrays.
     * @param points The target array of points.
     * @param types The target array of types.
     * @param start The start index.
     * @param end The end index.
     */
    public int copyPoints(PathPoint[][] points, byte[][] types, int start, int end)
    {
        // Only the first element of each wrapper array is used, and the two must have the same
        // length.
        if ( points[0].length != types[0].length)
        {
            throw new ArgumentException("points.Length != types.Length");
        }

        int dstOfs = 0;
        int npoints = path.getPointCount();
        PathPoint[] points0 = path.getPoints();
        byte[] types0 = path.getPointTypes();
        // The end index is inclusive, and the loop is also bounded by the point count. The target
        // arrays must hold end - start + 1 entries or an index error results.
        for (int i = start; i <= end && i < npoints; ++i)
        {
            points[0][dstOfs] = points0[i];
            types[0][dstOfs++] = types0[i];
        }
        return dstOfs;
    }

    /**
     * Performs application-defined tasks associated with freeing, releasing, or resetting resources.
     */
    @Override
    public void dispose() {
    }

    /**
     * Passing getPointCount() as the inclusive end is safe because the loop stops at npoints.
     */
    public int copyAllPoints(PathPoint[][] points, byte[][] types)
    {
        return copyPoints(points, types, 0, path.getPointCount());
    }

    /**
     * Gets a value indicating whether this instance has cubic interpolation segments.
     */
    public boolean hasCubicSegments()
    {
        byte[] types = path.getPointTypes();
        for (int i = 0; i < types.length; i++)
        {
            // Low three bits hold the point type; 3 is a cubic bezier point.
            if ((types[i] & 0xff & 7) == 3)
            {
                return true;
            }
        }

        return false;
    }

    public int readSubpathInto( ShapePath target )
    	{
    		if ( target == null )
    		{
    			return 0;
    		}

    		int[] startIndex	= new int[]{ 0 };
    		int[] endIndex		= new int[]{ 0 };
    		// The returned count is end - start + 1, and the points are copied from the start
    		// index.
    		int result 		= this.nextSubpathRange( startIndex, endIndex );
    		int start 		= startIndex[ 0 ];

    		if ( result != 0 )
    		{
    			this.writeSubpath( path, start, result, target );
    		}

    		return result;
    	}

    	public int readSubpathFlagged( ShapePath target, boolean[] closed )
    	{
    		int[] start	= new int[]{ 0 };
    		int[] end	= new int[]{ 0 };
    		int result	= this.nextContourRange( start, end, closed );

    		// A null target still advances the reader, but it reports 0 and marks the range as
    		// closed.
    		if ( target == null )
    		{
    			result = 0;
    			closed[ 0 ] = true;
    		}
    		else if ( result != 0 )
    		{
    			this.writeSubpath( this.path, start[ 0 ], result, target );
    		}

    		return result;
    	}

    	private void writeSubpath( ShapePath source, int start, int count, ShapePath target )
    	{
    		// Each destination point is freshly created, so the target never shares PathPoint
    		// instances with this path.
    		PathPoint[] points = (PathPoint[]) ArrayFactory.toJavaArray( ArrayFactory.createInstance( TypeResolver.typeOf( PathPoint.class ), count ) );
    		byte[] pointTypes = new byte[ count ];

    		// The points are read from this reader's own path field, not from the source argument.
    		PathPoint[] setPoints = path.getPoints();
    		byte[] setPointTypes = path.getPointTypes();

    		for ( int index = 0; index < count; index++ )
    		{
    			setPoints[ start + index ].copyTo( points[ index ] );
    			pointTypes[ index ] = setPointTypes[ start + index ];
    		}

    		target.addPoints( points, pointTypes );
    	}

    /**
     * Returns the next range of points delimited by path markers.
     * @param startIndex The start index.
     * @param endIndex The end index.
     */
    public int nextSubpathRange(int[] startIndex, int[] endIndex)
    {
        if (subpathIndex >= path.getPointCount())
        {
            startIndex[0] = 0;
            endIndex[0] = 0;
            return 0;
        }

        // The pre-increment skips the marker that ended the previous range. The first call starts
        // at index 0.
        startIndex[0] = ++subpathIndex;
        // 0x20 flags a path marker point.
        while (subpathIndex < path.getPointCount() && (path.getPointTypes()[subpathIndex] & 0x20) == 0)
        {
            subpathIndex++;
        }

        // If no marker is found, the range runs to the last point. For example, with 5 points and
        // no markers the first call returns 0..4, which is 5 points.
        endIndex[0] = subpathIndex < path.getPointCount() ? subpathIndex : path.getPointCount() - 1;
        return endIndex[0] - startIndex[0] + 1;
    }

    /**
     * Returns the next sequence of points which all
     * have the same type (flags and the same bezier curve type).
     * @param types The types.
     * @param startIndex The start index.
     * @param endIndex The end index.
     */
    public int nextSegmentRun(byte[] types, int[] startIndex, int[] endIndex)
    {
        // A non-short-circuit | is used, so both comparisons are always evaluated. A negative
        // runIndex (the state after reset) yields type 0.
        if (runIndex >= path.getPointCount() - 1 | runIndex < 0)
        {
            startIndex[0] = 0;
            endIndex[0] = 0;
            types[0] = runIndex < 0 ? 0 : path.getPointTypes()[path.getPointCount() - 1];
            return 0;
        }

        // A marker on the next point ends the runs without advancing, so later calls keep
        // returning 0 here.
        if ((path.getPointTypes()[runIndex + 1] & 0x20) != 0)
        {
            startIndex[0] = 0;
            endIndex[0] = 0;
            types[0] = path.getPointTypes()[runIndex];
            return 0;
        }

        startIndex[0] = runIndex++;
        endIndex[0] = startIndex[0];
        // The run type is taken from the low three bits of the point after the start, so the start
        // point may have a different type.
        types[0] = (byte) (path.getPointTypes()[startIndex[0] + 1] & 7);
        while (runIndex < path.getPointCount() && (path.getPointTypes()[runIndex] & 7) == (types[0]& 0xff))
        {
            runIndex++;
        }

        if (runIndex < path.getPointCount())
        {
            // The loop stops one past the run, and stepping back makes the last matching point
            // both the end and the start of the next run.
            runIndex -= 1;
            endIndex[0] = runIndex;
        }
        else
        {
            endIndex[0] = path.getPointCount() - 1;
        }

        return endIndex[0] - startIndex[0] + 1;
    }

    /**
     * Returns the next pair of start and end index of the points of a contour.
     * @param startIndex The start index.
     * @param endIndex The end index.
     * @param isClosed Pass out a value whether contour is closed.
     */
    public int nextContourRange( int[] startIndex, int[] endIndex, boolean[] isClosed)
    {
        // This skips ahead to the next point whose type byte is exactly 0. Any flag bit makes the
        // byte non-zero, so that point is not taken as a start.
        while (++runIndex < path.getPointCount() && path.getPointTypes()[runIndex] != 0)
        {
        }

        // A start on the final point, or none found, counts as the end of the contours, so
        // one-point contours are never returned.
        if (runIndex >= path.getPointCount() - 1)
        {
            startIndex[0] = 0;
            endIndex[0] = 0;
            isClosed[0] = true;
            return 0;
        }

        startIndex[0] = runIndex;
        int index = 1;
        // The contour extends until the next point whose type byte is 0, which is treated as the
        // next contour's start.
        while (runIndex + index < path.getPointCount() && path.getPointTypes()[runIndex +index] != 0)
        {
            index += 1;
        }

        if (runIndex + index < path.getPointCount())
        {
            endIndex[0] = runIndex + index - 1;
        }
        else
        {
            endIndex[0] = path.getPointCount() - 1;
        }

        // 0x80 flags the point that closes the subpath.
        isClosed[0] = (path.getPointTypes()[ endIndex[0] ] & 0x80) != 0;
        return endIndex[0] - startIndex[0]+1;
    }

    /**
     * Reset read position for the reader
     */
    public void reset()
    {
        // Both cursors return to -1, so the next range call starts again from index 0.
        subpathIndex = -1;
        runIndex = -1;
    }
}
