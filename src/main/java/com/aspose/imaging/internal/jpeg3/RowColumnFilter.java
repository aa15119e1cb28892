/*
 * Downsamples a strided block in place by 2x2, truncating each four-sample sum, and writes results
 * with the original row stride.
 */
package com.aspose.imaging.internal.jpeg3;

public class RowColumnFilter implements RowFilter2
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
			for (int i = 0, s = rowStart + i * 2; i < smallRow; i++, s = rowStart + i * 2)
			{
				// Writing slot i reads slots 2i and 2i+1, which are never earlier, so no unread
				// pair is overwritten.
				data[firstIndex + i] = (short)(data[s] + data[s + 1]);
			}
			rowStart += row;
		}
		rowStart = offset;
		int smallRowStart = offset;
		final int rowStep = row << 1;
		for (int m = 0; m < smallRowCount; m++)
		{
			final int arrayOffset1 = rowStart;
			final int arrayOffset2 = rowStart + row;
			for (int x = 0; x < smallRow; x++)
			{
				// Adds vertical neighbours of the halved rows; the first pass already summed
				// horizontal pairs, so >> 2 yields the 2x2 mean.
				data[smallRowStart + x] = (short)(data[arrayOffset1 + x] + data[arrayOffset2 + x] >> 2);
			}
			smallRowStart += row;
			rowStart += rowStep;
		}
	}

}
