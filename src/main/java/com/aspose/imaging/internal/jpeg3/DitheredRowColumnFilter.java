/*
 * Downsamples a strided block in place by 2x2 with an alternating 1/2 rounding bias, writing
 * results with the original row stride.
 */
package com.aspose.imaging.internal.jpeg3;

public class DitheredRowColumnFilter implements RowFilter2
{
	@Override
	public final void filter(short[] data, int offset, int length, int row)
	{
		final int rowCount = length / row;
		final int smallRow = row >> 1;
		final int smallRowCount = rowCount >> 1;
		int rowStart = offset;
		for (int k = 0; k < rowCount; k++)
		{
			final int firstIndex = rowStart;
			// Horizontal pair sums go into the row's first half; slot i reads slots 2i and 2i+1,
			// never earlier, so no pair is overwritten before it is read.
			for (int i = 0, s = rowStart + i * 2; i < smallRow; i++, s = rowStart + i * 2)
			{
				data[firstIndex + i] = (short)(data[s] + data[s + 1]);
			}
			rowStart += row;
		}
		rowStart = offset;
		int smallRowStart = offset;
		final int rowStep = row << 1;
		for (int m = 0; m < smallRowCount; m++)
		{
			int dither = 1;
			final int arrayOffset1 = rowStart;
			final int arrayOffset2 = rowStart + row;
			for (int x = 0; x < smallRow; x++)
			{
				// Output row m lands at row m, never after its source rows 2m and 2m+1, so unread
				// rows stay intact.
				data[smallRowStart + x] = (short)(data[arrayOffset1 + x] + data[arrayOffset2 + x] + dither >> 2);
				dither ^= 3;
			}
			smallRowStart += row;
			rowStart += rowStep;
		}
	}
}
