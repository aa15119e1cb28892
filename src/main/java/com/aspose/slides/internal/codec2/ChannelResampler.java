/*
 * Converts between interleaved pixel bytes and separate per-channel planes, using the subsampling
 * factors a ChannelScaler describes. unpackChannels copies each channel of a rectangle into one
 * reused buffer and extends it to the padded size by repeating the last column and the last row.
 * It can then reduce the bit depth, and it box-averages the buffer down through
 * downsampleComponent. upsampleComponents goes the other way, repeating each plane sample over its
 * xScale by yScale block of output pixels.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.jpeg.BlockMath;

public class ChannelResampler
{
	public static byte[][] unpackChannels(byte[] data, int offset, ChannelScaler scaler, IntRectangle rect)
	{
		int count = scaler.getCount();

		byte[] rowBuffer = new byte[BlockMath.paddedSize(rect.getWidth(), scaler.getMaxA() & 255) * BlockMath.paddedSize(rect.getHeight(), scaler.getMaxB() & 255)];
		byte[][] result = new byte[count][];

		// Source rows are getScaleA pixels wide, with count bytes per pixel. For top 2, left 5,
		// scaleA 100 and 3 channels, the first byte sits 615 past offset, and ch then picks the
		// channel within that pixel.
		int index = offset + ((rect.getTop() * scaler.getScaleA()) + rect.getLeft()) * count;
		// Jumps from just past the rectangle's right edge to its left edge on the next source row.
		int skipEnd = (scaler.getScaleA() - rect.getWidth()) * count;

		for (int ch = 0; ch < count; ch++)
		{
			int src = index + ch, dst = 0;
			for (int y = 0; y < rect.getHeight(); y++)
			{
				for (int x = 0; x < rect.getWidth(); x++)
				{
					rowBuffer[dst++] = data[src];
					src += count;
				}

				// Requires a width of at least 1; the padding columns repeat the row's last real
				// sample.
				byte lastVal = rowBuffer[dst - 1];

				for (int x = rect.getWidth(); x < BlockMath.paddedSize(rect.getWidth(), scaler.getMaxA() & 255); x++)
				{
					rowBuffer[dst++] = lastVal;
				}

				src += skipEnd;
			}

			// end is the start of the last real row, and every padding row below it is a copy of
			// that row.
			int end = (rect.getHeight() - 1) * BlockMath.paddedSize(rect.getWidth(), scaler.getMaxA() & 255);
			int endDst = end + BlockMath.paddedSize(rect.getWidth(), scaler.getMaxA() & 255);
			for (int y = rect.getHeight(); y < BlockMath.paddedSize(rect.getHeight(), scaler.getMaxB() & 255); y++)
			{
				System.arraycopy(rowBuffer, end, rowBuffer, endDst, BlockMath.paddedSize(rect.getWidth(), scaler.getMaxA() & 255));

				endDst += BlockMath.paddedSize(rect.getWidth(), scaler.getMaxA() & 255);
			}

			// Only below 8 bits of gain: offset 0 keeps the top bits by shifting, and offset 1
			// keeps the low bits by masking. With gain 4, the byte 0xAB becomes 0x0A or 0x0B, and
			// any other offset throws.
			if (scaler.getGain() < 8)
			{
				switch (scaler.getOffset())
				{
				case 0:
					{
						int rshift = 8 - scaler.getGain();
						for (int i = 0; i < rowBuffer.length; i++)
						{
							rowBuffer[i] = (byte)((rowBuffer[i] & 255) >> rshift);
						}

						break;
					}
				case 1:
					{
						int mask = ((1 << scaler.getGain())) - 1;
						for (int i = 0; i < rowBuffer.length; i++)
						{
							rowBuffer[i] = (byte)(((rowBuffer[i] & 255) & mask));
						}

						break;
					}
				default:
					throw new ArgumentOutOfRangeException();
				}
			}

			// rowBuffer is reused for the next channel, so each result must be a separate array,
			// which downsampleComponent returns on both of its paths.
			result[ch] = downsampleComponent(rowBuffer, BlockMath.paddedSize(rect.getWidth(), scaler.getMaxA() & 255), BlockMath.paddedSize(rect.getHeight(), scaler.getMaxB() & 255), ch, scaler);
		}

		return result;
	}

	public static byte[][] upsampleComponents(byte[][] planes, ChannelScaler scaler, IntRectangle rect)
	{
		byte[][] result = new byte[scaler.getCount()][];
		for (int c = 0; c < scaler.getCount(); c++)
		{
			byte[] buffer = new byte[rect.getWidth() * rect.getHeight()];

			// With maxA 2 and a channel factor of 1, xScale is 2, so each plane sample fills two
			// output pixels.
			int xScale = (scaler.getMaxA() & 255) / (scaler.getChannelA()[c] & 255);
			int yScale = (scaler.getMaxB() & 255) / (scaler.getChannelB()[c] & 255);

			int rowSkip = BlockMath.scaledSize(rect.getWidth() * (scaler.getChannelA()[c] & 255), scaler.getMaxA() & 255);

			for (int y = 0; y < rect.getHeight(); y++)
			{
				int start = y * rect.getWidth();
				int rowOffset = (y / yScale) * rowSkip;
				for (int x = 0; x < rect.getWidth(); x++)
				{
					buffer[start + x] = planes[c][rowOffset + (x / xScale)];
				}
			}

			result[c] = buffer;
		}

		return result;
	}

	private static byte[] downsampleComponent(byte[] src, int width, int height, int component, ChannelScaler scaler)
	{
		// At full resolution the buffer is copied rather than returned, because the caller
		// overwrites it for the next channel.
		if (scaler.getChannelA()[component] == scaler.getMaxA() && scaler.getChannelB()[component] == scaler.getMaxB())
		{
			byte[] copy = new byte[src.length];
			System.arraycopy(src, 0, copy, 0, src.length);

			return copy;
		}

		byte[] buffer = new byte[width * (scaler.getChannelA()[component] & 255) / (scaler.getMaxA() & 255) * (height * (scaler.getChannelB()[component] & 255) / (scaler.getMaxB() & 255))];
		int xScale = (scaler.getMaxA() & 255) / (scaler.getChannelA()[component] & 255);
		int yScale = (scaler.getMaxB() & 255) / (scaler.getChannelB()[component] & 255);

		int area = xScale * yScale;
		int di = 0;
		for (int y = 0; y < scaler.getScaledB()[component]; y++)
		{
			int rowOffset = y * yScale * width;
			for (int x = 0; x < scaler.getScaledA()[component]; x++)
			{
				int sum = 0;
				int offset = rowOffset + x * xScale;
				for (int i = 0; i < yScale; i++)
				{
					for (int j = 0; j < xScale; j++)
					{
						sum += src[offset + j] & 255;
					}

					offset += width;
				}

				// Integer division truncates: a 2 by 2 block of 10, 11, 12 and 13 sums to 46 and
				// stores 11.
				int val = sum / area;
				buffer[di++] = (byte)val;
			}
		}

		return buffer;
	}
}
