/*
 * Wraps a four-point Geometry built from a shared flag pattern and lets a DataPoint fill and
 * stroke it. dispose releases that Geometry at most once.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.ms.System.GC;
import com.aspose.slides.ms.System.IDisposable;

class PathDrawable implements IDisposable
{
	private Geometry path = new Geometry();

	private boolean disposed = false;
	/**
	 * A shared template; the four-point constructor clones it before use so the static copy is
	 * never changed.
	 */
	private static byte[] flags = new byte[]{0, 1, 1, (byte)0x81};
	/**
	 * EMPTY uses the protected constructor, so it keeps the Geometry from the field initializer.
	 */
	public static final PathDrawable EMPTY = new PathDrawable();

	protected PathDrawable()
	{

	}

	public PathDrawable(PointF2 pt1, PointF2 pt2, PointF2 pt3, PointF2 pt4, boolean stroke)
	{
		byte[] pathFlags = flags.clone();

		if (stroke)
			pathFlags[3] = (byte)(((int)pathFlags[3] & 0xFF) | 0x80);

		path = new Geometry(new PointF2[]{pt1, pt2, pt3, pt4}, pathFlags);
	}

	@Override
	public final void dispose()
	{
		release(true);
		GC.suppressFinalize(this);
	}

	protected void release(boolean disposing)
	{
		// The disposed flag makes repeated calls release the Geometry only once; with disposing
		// false, only the flag is set.
		if (!disposed)
		{
			if (disposing)
			{
				path.dispose();
			}

			this.disposed = true;
		}
	}

	public final void draw(PenSettings pen, TransformedPaint paint, DataPoint dataPoint)
	{
		// A fill at 0.5f and a stroke both need a DataPoint and at least one point in the path.
		if (dataPoint != null && path.getPointCount() > 0)
			dataPoint.fillPath(path, 0.5f);

		if (dataPoint != null && path.getPointCount() > 0)
			dataPoint.strokePath(path);
	}
}
