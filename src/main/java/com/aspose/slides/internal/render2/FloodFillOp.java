/*
 * Performs a border flood fill on the playback state's raster image with the current solid brush
 * colour. The record's start point is mapped through the context's stroke transform and rounded
 * half to even. From there a breadth-first search paints each 4-connected pixel whose colour
 * differs from the record's colour reference and stops at pixels that match it. Pixels are copied
 * into an int array, changed there, and written back only when a fill happened; the bitmap is then
 * unlocked.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Queue;
import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SolidBrush2;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.metafile.PlaybackState;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.state.FloodFillRecord;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.ms.System.MathHelper;

public class FloodFillOp extends Rop2Operation
{
	@Override
	public void renderRop(Owner obj, GraphicsContext context, PlaybackState target)
	{
		FloodFillRecord op = (FloodFillRecord)obj;

		//NOTE: only solid fill is currently supported
		SolidBrush2 solidBrush = TypeChecks.tryCast(target.getCurrentBrush(), SolidBrush2.class);
		// Brushes other than SolidBrush2, and a null brush, leave the image untouched.
		if (solidBrush == null)
		{
			return;
		}

		int newColor = solidBrush.getColor().toArgb();
		int oldColor = op.getColorRef().getColor().toArgb();

		PointF2[] points = new PointF2[1];
		points[0] = new PointF2(op.getXStart(), op.getYStart());

		context.getStroke().transformPoints(points);
		int ofs_x = TypeChecks.castToInt32(MathHelper.roundToEven(points[0].getX()), 14);
		int ofs_y = TypeChecks.castToInt32(MathHelper.roundToEven(points[0].getY()), 14);

		IntRectangle rect = new IntRectangle(0,0,target.getRasterImage().getWidth(),target.getRasterImage().getHeight());
		// A start point outside the image returns before any bits are locked.
		if (!rect.contains(new IntPoint2(ofs_x, ofs_y)))
		{
			return;
		}
		BitmapData data = target.getRasterImage().lockBits(rect.copy(), 3, 2498570);
		// getFlags() divided by 4 is used as the row length in ints: with getFlags() 400, pixel
		// (3, 2) sits at index 3 + 2 * 400 / 4 = 203.
		int[] pixels = new int[(data.getFlags() / 4) * data.getHeight()];
		ByteBuffers.readInts(data.getPixelBuffer(), pixels, 0, pixels.length);

		// Starting on a pixel of the border colour fills nothing and skips the write-back.
		if (pixels[ofs_x + ofs_y * data.getFlags() / 4] != oldColor)
		{
			List<IntPoint2> mask = new List<IntPoint2>();
			Queue<IntPoint2> qe = new Queue<IntPoint2>();
			qe.enqueue(new IntPoint2(ofs_x, ofs_y));

			// Fill outwards until pixels of the border colour are reached.
			while (qe.size() > 0)
			{
				IntPoint2 n = qe.dequeue().copy();
				if (oldColor != pixels[n.getX() + n.getY() * data.getFlags() / 4])
				{
					pixels[n.getX() + n.getY() * data.getFlags() / 4] = newColor;
					mask.addItem(n.copy());

					IntPoint2 west = new IntPoint2(n.getX() - 1, n.getY());
					IntPoint2 east = new IntPoint2(n.getX() + 1, n.getY());
					IntPoint2 north = new IntPoint2(n.getX(), n.getY() - 1);
					IntPoint2 south = new IntPoint2(n.getX(), n.getY() + 1);

					enqueueIfUnvisited(west.copy(), rect.copy(), qe, mask);
					enqueueIfUnvisited(east.copy(), rect.copy(), qe, mask);
					enqueueIfUnvisited(north.copy(), rect.copy(), qe, mask);
					enqueueIfUnvisited(south.copy(), rect.copy(), qe, mask);
				}
			}

			ByteBuffers.writeInts(pixels, 0, data.getPixelBuffer(), pixels.length);
		}

		target.getRasterImage().unlockBits(data);
	}

	private static void enqueueIfUnvisited(IntPoint2 point, IntRectangle rect, Queue<IntPoint2> qe, List<IntPoint2> mask)
	{
		// A point is queued only if it lies in the image and is neither already waiting in the
		// queue nor already painted, so each pixel is painted at most once.
		if (rect.contains(point.copy()) &&
			!qe.contains(point.copy()) && !mask.containsItem(point.copy()))
		{
			qe.enqueue(point.copy());
		}
	}
}
