/*
 * Writes four planes, read as Y, Cb, Cr and K, into a three-byte raster. Each pixel is inverted,
 * converted from YCbCr to RGB, inverted again, normalized together with K and passed through a
 * ColorTransform. The constructor loads the profiles in the order sourceStream then profileStream,
 * substituting a ShortConstants fallback for either one that throws DataFormatException.
 */
package com.aspose.slides.internal.pixelwriter;

import com.aspose.slides.internal.colorprofile.transform.ColorTransform;
import com.aspose.slides.internal.exceptions.DataFormatException;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.formats.StreamWrapper;
import com.aspose.slides.internal.colorcache.DoubleArrayCache;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YcckWriter extends PixelWriter
{
	protected ColorTransform transform;

	public YcckWriter(int width, int height, StreamWrapper sourceStream, StreamWrapper profileStream, BufferedImage image)
	{
		super(width, height, image);
		this.transform = new DoubleArrayCache();

		try
		{
			this.transform.loadProfile(sourceStream.getBaseStream());
		}
		catch (DataFormatException e)
		{
			this.transform.loadProfile(ShortConstants.getSourceFallback().getStream());
		}
		try
		{
			this.transform.loadProfile(profileStream.getBaseStream());
		}
		catch (DataFormatException e)
		{
			this.transform.loadProfile(ShortConstants.getProfileFallback().getStream());
		}
	}

	@Override
	protected void writePixels(byte[][] source, int stride)
	{
		int component_count = 4;
		int color_component_count = 3;

		int src_offset = 0;
		int dest_offset = 0;
		double[] srcValues = new double[component_count];
		double[] dstValues = new double[color_component_count];
		byte[] destPixels = ((DataBufferByte)this.image.getRaster().getDataBuffer())
			.getData();
		for (int y = 0; y < this.height; y++)
		{
			for (int x = 0; x < this.width; x++)
			{
				// Every plane is inverted first, so a stored 255 becomes 0.
				int Y = 255 - (source[0][src_offset] & 255);
				int Cb = 255 - (source[1][src_offset] & 255);
				int Cr = 255 - (source[2][src_offset] & 255);
				int K = 255 - (source[3][src_offset] & 255);
				double cr = (double)Cr;
				double cb = (double)Cb;
				// Each constant offset is its coefficient times 128 (for example, 1.402 * 128 =
				// 179.456), which centres Cr on 128 without a separate subtraction. No clamping
				// follows, so any result outside 0..255 reaches the transform as scaled.
				double r = (double)Y + 1.402 * cr - 179.456;
				double g = (double)Y - 0.34414 * cb - 0.71414 * cr + 135.45984;
				double b = (double)Y + 1.7718 * cb - 226.816;
				double k = (double)K;
				// Inverting back means a pixel whose inverted Y, Cb and Cr are all 128 yields r, g
				// and b of about 127 before scaling.
				r = 255.0 - r;
				g = 255.0 - g;
				b = 255.0 - b;
				srcValues[0] = r / 255.0;
				srcValues[1] = g / 255.0;
				srcValues[2] = b / 255.0;
				srcValues[3] = k / 255.0;
				this.transform.transform(srcValues, dstValues);
				for (int i = 0; i < color_component_count; i++)
				{
					// The cast truncates, as in TransformWriter, so 0.5 gives 127.
					destPixels[dest_offset++] = (byte)(dstValues[i] * 255.0);
				}
				src_offset++;
			}
			src_offset += stride - this.width;
		}
	}
}
