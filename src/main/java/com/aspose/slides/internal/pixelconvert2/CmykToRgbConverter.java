/*
 * Converts CMYK pixels to RGB through the inherited convertCached, either from interleaved samples
 * (convertLine) or from four separate planes (convertPlanes). Each CMYK byte is inverted and
 * scaled to 0..1 before that call, and each RGB fraction it returns is scaled back to 0..255.
 * pixelType's order selects whether the three output bytes are written red-first or blue-first.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.od.TypeChecks;

public class CmykToRgbConverter extends CachedColorConverter
{
	@Override
	protected void convertLine(byte[] src, int srcOffset, int srcLength, int width, int height, byte[] dst, int dstOffset, int dstStride)
	{
		double[] cmyk = new double[4];
		double[] rgb = new double[3];
		// The source step per pixel comes from srcType and the destination step from pixelType, so
		// extra source channels are skipped and only the first three bytes of each output pixel
		// are written.
		int channels = srcType.getCount();
		int pixelBytes = pixelType.getCount();
		int srcPos = srcOffset;
		int dstPos = dstOffset;
		boolean bgr = pixelType.getOrder() == 1;
		for (int row = 0; row < height; row++)
		{
			int s = srcPos;
			int d = dstPos;
			for (int col = 0; col < width; col++)
			{
				// A byte of 255 becomes 0.0 and 0 becomes 1.0; for example, 64 becomes 191/255,
				// about 0.749.
				cmyk[0] = (255 - (src[s] & 0xff)) / 255.0;
				cmyk[1] = (255 - (src[s + 1] & 0xff)) / 255.0;
				cmyk[2] = (255 - (src[s + 2] & 0xff)) / 255.0;
				cmyk[3] = (255 - (src[s + 3] & 0xff)) / 255.0;
				convertCached(cmyk, rgb);
				if (bgr)
				{
					dst[d] = TypeChecks.toByte((rgb[2] * 255.0D), 14);
					dst[d + 1] = TypeChecks.toByte((rgb[1] * 255.0D), 14);
					dst[d + 2] = TypeChecks.toByte((rgb[0] * 255.0D), 14);
				}
				else
				{
					dst[d] = TypeChecks.toByte((rgb[0] * 255.0D), 14);
					dst[d + 1] = TypeChecks.toByte((rgb[1] * 255.0D), 14);
					dst[d + 2] = TypeChecks.toByte((rgb[2] * 255.0D), 14);
				}
				s += channels;
				d += pixelBytes;
			}
			// Rows step by sourceLineSize rather than width * channels, so source row padding is
			// honoured.
			srcPos += sourceLineSize;
			dstPos += dstStride;
		}
	}

	@Override
	protected void convertPlanes(IntRectangle rect, byte[][] src, int srcOffset, int srcLength, int width, int height, byte[] dst, int dstOffset, int dstStride, int srcStride)
	{
		int planeCount = 4;
		int rgbCount = 3;

		double[] cmyk = new double[planeCount];
		double[] rgb = new double[rgbCount];

		int srcPos = srcOffset;
		int dstPos = dstOffset;

		boolean bgr = pixelType.getOrder() == 1;

		for (int row = 0; row < height; row++)
		{
			int d = dstPos;
			for (int col = rect.getLeft(); col < rect.getRight(); col++)
			{
				// Each plane holds one byte per sample: srcPos marks the row and col runs from the
				// rectangle's left edge to its right edge, so srcOffset and srcStride address the
				// planes.
				int srcIndex = srcPos + col;
				cmyk[0] = (255 - (src[0][srcIndex] & 0xff)) / 255.0;
				cmyk[1] = (255 - (src[1][srcIndex] & 0xff)) / 255.0;
				cmyk[2] = (255 - (src[2][srcIndex] & 0xff)) / 255.0;
				cmyk[3] = (255 - (src[3][srcIndex] & 0xff)) / 255.0;
				convertCached(cmyk, rgb);
				if (bgr)
				{
					// Output advances three bytes per pixel here, regardless of
					// pixelType.getCount().
					dst[d++] = TypeChecks.toByte((rgb[2] * 255.0D), 14);
					dst[d++] = TypeChecks.toByte((rgb[1] * 255.0D), 14);
					dst[d++] = TypeChecks.toByte((rgb[0] * 255.0D), 14);
				}
				else
				{
					dst[d++] = TypeChecks.toByte((rgb[0] * 255.0D), 14);
					dst[d++] = TypeChecks.toByte((rgb[1] * 255.0D), 14);
					dst[d++] = TypeChecks.toByte((rgb[2] * 255.0D), 14);
				}
			}

			// The source row step comes from srcStride here, while convertLine uses sourceLineSize.
			srcPos += srcStride;
			dstPos += dstStride;
		}
	}
}
