/*
 * Copies a block from a ByteStore into a byte array, reading only inside a width by height area
 * and filling the rest of the block by repeating its nearest edge rows and columns.
 */
package com.aspose.imaging.internal.codec3;

import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.mathutils.ArrayHelper;

public final class BlockEdgeExtender
{
	public static void prepare(ByteStore store, int w, int h, int border) {}

	/**
	 * borderLeft and borderTop act as the block's width and height, and borderRight and
	 * borderBottom act as its column and row in the area.
	 */
	static void extendBorders(byte[] data, int ofs, ByteStore store, int dstPitch, int srcPitch, int borderLeft, int borderTop, int borderRight, int borderBottom, int width, int height)
	{
		// A block lying wholly outside the area vertically is moved so that it overlaps one row,
		// and ofs shifts to match: with height 10, row 12 moves ofs back 3 rows.
		if (borderBottom >= height)
		{
			ofs += (height - 1 - borderBottom) * srcPitch;
			borderBottom = height - 1;
		}
		else if (borderBottom <= -borderTop)
		{
			ofs += (1 - borderTop - borderBottom) * srcPitch;
			borderBottom = 1 - borderTop;
		}

		if (borderRight >= width)
		{
			ofs += (width - 1 - borderRight);
			borderRight = width - 1;
		}
		else if (borderRight <= -borderLeft)
		{
			ofs += (1 - borderLeft - borderRight);
			borderRight = 1 - borderLeft;
		}

		// The in-area part spans rows y0..y1 and columns x0..x1; width 10, block width 4 and
		// column 8 give x1 = 2.
		int y0 = ArrayHelper.max(0, -borderBottom);
		int x0 = ArrayHelper.max(0, -borderRight);
		int y1 = ArrayHelper.min(borderTop, height - borderBottom);
		int x1 = ArrayHelper.min(borderLeft, width - borderRight);
		int stripeLen = x1 - x0;

		int dstOfs = 0;
		int srcOfs = ofs + (y0 * srcPitch + x0);
		dstOfs += x0;

		int i;
		for (i = 0; i < y0; i++)
		{
			ByteBuffer2.copy(store, srcOfs, data, dstOfs, stripeLen);
			dstOfs += dstPitch;
		}

		for (; i < y1; i++)
		{
			ByteBuffer2.copy(store, srcOfs, data, dstOfs, stripeLen);
			srcOfs += srcPitch;
			dstOfs += dstPitch;
		}

		// Steps back to the last copied row so that it is repeated below.
		srcOfs -= srcPitch;
		for (; i < borderTop; i++)
		{
			ByteBuffer2.copy(store, srcOfs, data, dstOfs, stripeLen);
			dstOfs += dstPitch;
		}

		// replicate the outermost copied pixels into the left and right margins of each row
		int start = dstOfs - (borderTop * dstPitch + x0);
		while (borderTop-- != 0)
		{
			byte[] k = data;
			for (int j = 0; j < x0; j++) k[start + j] = k[start + x0];

			for (int j = x1; j < borderLeft; j++) k[start + j] = k[start + x1 - 1];

			start += dstPitch;
		}
	}

	private BlockEdgeExtender() {}
}
