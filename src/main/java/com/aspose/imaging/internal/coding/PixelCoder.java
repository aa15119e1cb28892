/*
 * Interface for a pixel coder: length and Point2 state queries, bit skipping, an x range, and
 * block decode and encode.
 */
package com.aspose.imaging.internal.coding;

import com.aspose.imaging.internal.bytes.Point2;

public interface PixelCoder
{
	int getLength();

	Point2 getState();

	boolean hasMore();

	void skipBits(final int bitsCount);

	void setRange(final int minX, final int maxX);

	void decodeBlock(final byte[] pixels, final int width, final int[] pix, final int[] refs);

	void encodeBlock(final int[] array, final int[] pix);
}
