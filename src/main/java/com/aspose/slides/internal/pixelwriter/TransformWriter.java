/*
 * Writes four-plane pixels into a three-byte raster by running each pixel through a
 * ColorTransform. The constructor loads two profiles, first from sourceStream and then from
 * profileStream. Each load falls back to a ShortConstants stream if it throws DataFormatException,
 * and writePixels then uses the loaded transform for every pixel.
 */
package com.aspose.slides.internal.pixelwriter;

import com.aspose.slides.internal.colorprofile.transform.ColorTransform;
import com.aspose.slides.internal.exceptions.DataFormatException;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.formats.StreamWrapper;
import com.aspose.slides.internal.colorcache.DoubleArrayCache;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class TransformWriter extends PixelWriter
{
	/**
	 * It is created and loaded in the constructor, before any writePixels call.
	 */
	protected ColorTransform transform;

	public TransformWriter(int width, int height, StreamWrapper sourceStream, StreamWrapper profileStream, BufferedImage image)
	{
		super(width, height, image);
		this.transform = new DoubleArrayCache();

		try
		{
			this.transform.loadProfile(sourceStream.getBaseStream());
		}
		catch (DataFormatException e)
		{
			// A failure on the first profile does not stop the second load, because the second try
			// runs either way.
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
		int srcOffset = 0;
		int destOffset = 0;
		double[] srcValues = new double[component_count];
		double[] dstValues = new double[color_component_count];
		byte[] destPixels = ((DataBufferByte)this.image.getRaster().getDataBuffer())
			.getData();
		for (int y = 0; y < this.height; y++)
		{
			for (int x = 0; x < this.width; x++)
			{
				for (int i = 0; i < component_count; i++)
				{
					// Each byte is masked to 0..255 and scaled to 0..1, so 204 becomes 0.8.
					srcValues[i] = (double)(source[i][srcOffset] & 255) / 255.0;
				}
				// srcValues and dstValues are reused for every pixel, so each call must fill
				// dstValues afresh.
				this.transform.transform(srcValues, dstValues);
				for (int i = 0; i < color_component_count; i++)
				{
					// The cast truncates: 0.5 becomes 127.5 and then 127.
					destPixels[destOffset++] = (byte)(dstValues[i] * 255.0);
				}
				srcOffset++;
			}
			srcOffset += stride - this.width;
		}
	}
}
