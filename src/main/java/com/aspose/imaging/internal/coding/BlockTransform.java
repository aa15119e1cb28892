/*
 * Interface for a block transform with two pixel-array operations, a reset and an int table
 * getter.
 */
package com.aspose.imaging.internal.coding;

public interface BlockTransform
{
	byte[] transform(final byte[] array, final int[] pix);

	void process(final byte[] inputPixels, final int x, final int y, final int bitsPerPixel);

	void reset();

	int[] getTable();
}
