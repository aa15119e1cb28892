/*
 * Returns the part of a rectangle lying in one horizontal band of 8 * mcusPerRow rows, keeping its
 * x and width.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.Rectangle;

public final class BandRegions
{
	public static Rectangle getBandRectangle(int blockRow, int lastBlockRow, int mcusPerRow, Rectangle rectangle)
	{
		// E.g. mcusPerRow 2 gives 16-row bands; for rows 10..40, band 0 is 10..16, band 1 is
		// 16..32 and the last band is 32..40.
		int bandHeight = 8 * mcusPerRow;
		int firstBlockRow = rectangle.getY() / bandHeight;
		int top = blockRow == firstBlockRow ? rectangle.getY() : blockRow * bandHeight;
		int height;
		if (blockRow == lastBlockRow) {
			if (blockRow == firstBlockRow) {
				height = rectangle.getBottom() - rectangle.getY();
			} else {
				height = rectangle.getBottom() - blockRow * bandHeight;
			}
		} else if (blockRow == firstBlockRow) {
			height = (blockRow + 1) * bandHeight - rectangle.getY();
		} else {
			height = bandHeight;
		}

		return new Rectangle(rectangle.getX(), top, rectangle.getWidth(), height);
	}

	private BandRegions()
	{
	}
}
