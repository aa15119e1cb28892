package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Holds a byte mask whose size is fixed by the constructor bounds. resampleFrom replaces the
 * pixels with a bilinear resample of a layer mask scaled to those bounds.
 */
public final class ByteMaskResampler
{
	public ByteMaskResampler(int width, int height)
	{
		this.setBounds(new Rectangle(0, 0, width, height));
		// One byte per mask pixel, row-major. For example, 4x3 bounds give 12 bytes.
		this.pixels = new byte[this.getBounds().getWidth() * this.getBounds().getHeight()];
	}

	/**
	 * 	Gets the pixels.

	 	@return The pixels.
	 */
	private byte[] pixels;
	public final byte[] getPixels()
	{
		return pixels;
	}
	public final void setPixels(byte[] value)
	{
		pixels = value;
	}

	/**
	 * Gets the bounds of the resampling mask
	 */
	private Rectangle bounds = new Rectangle();
	public final Rectangle getBounds()
	{
		return bounds.Clone();
	}
	private void setBounds(Rectangle value)
	{
		bounds = value.Clone();
	}
	/**
	 * Resamples the mask image to the target size
	 * @param fixedSource Pixels array of source image
	 * @param currentWidth Width of source image
	 * @param currentHeight Height of source image
	 * @param targetWidth Required width of the resampled image
	 * @param targetHeight Required height of the resampled image
	 * @return Array with the resampled image
	 */
	private static byte[] resample(byte[] fixedSource, int currentWidth, int currentHeight, int targetWidth, int targetHeight)
	{
		// A zero target width or height gives an empty array and skips the loops.
		byte[] data = new byte[targetWidth * targetHeight];
        // Calculate the scale factor between the source image and the resized image
        float scaleX = (currentWidth - 1) / (float)targetWidth;
        // Dividing (current - 1) by the target size keeps scaleX * x below currentWidth - 1 for
        // every x, so the source position stays inside the image.
        float scaleY = (currentHeight - 1) / (float)targetHeight;
        int dataIndex = 0;
        int nextX = currentWidth > 1 ? 1 : 0;
        // A single-column or single-row source sets the step to 0, so the neighbour reads fall
        // back to the same pixel instead of running past the row or the array.
        int nextY = currentHeight > 1 ? currentWidth : 0;
        for (int y = 0; y < targetHeight; y++)
        {
            for (int x = 0; x < targetWidth; x++)
            {
                /*** Bi linear interpolation ************/
                int sourceX = ValueConverter.toInt(scaleX * x);
                int sourceY = ValueConverter.toInt(scaleY * y);
                float dx = scaleX * x - sourceX;
                float dy = scaleY * y - sourceY;
                int sourceIndex = sourceX + sourceY * currentWidth;
                // Samples are shifted by -0.5 and restored at the next step. The four weights sum
                // to 1, so before clamping the result stays near 0..255.
                double resamplerPixel 
                    = ((fixedSource[sourceIndex] & 0xff) / 255.0 - 0.5) * (1 - dx) * (1 - dy) +
                    ((fixedSource[sourceIndex + nextX] & 0xff) / 255.0 - 0.5) * dx * (1 - dy) +
                    ((fixedSource[sourceIndex + nextY] & 0xff) / 255.0 - 0.5) * dy * (1 - dx) +
                    ((fixedSource[sourceIndex + nextY + nextX] & 0xff) / 255.0 - 0.5) * (dx * dy);
                resamplerPixel += 0.5;
                resamplerPixel *= 255;
                // Clamped to 0..255 so rounding drift cannot wrap the byte.
                data[dataIndex++] = ValueConverter.toByte(MathUtils.max(0.0, MathUtils.min(255.0, resamplerPixel)));
            }
        }
		return data;
	}
	/**
	 * pixels must hold layerBounds width * height bytes, row-major. The result takes the size of
	 * this mask's bounds.
	 */
	public final void resampleFrom(Rectangle layerBounds, byte[] pixels)
	{
		this.pixels = resample(
			pixels,
			layerBounds.getWidth(),
			layerBounds.getHeight(),
			this.getBounds().getWidth(),
			this.getBounds().getHeight());
	}
}
