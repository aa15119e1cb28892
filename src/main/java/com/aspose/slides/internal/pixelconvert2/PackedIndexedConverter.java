/*
 * Quantizes pixels whose first three bytes are blue, green, red to palette indices and packs them
 * into destination bytes, high bits first, starting at the given shift. An index above indexMask
 * is replaced by noData.
 */
package com.aspose.slides.internal.pixelconvert2;

/**
 * Index formats converter
 */
public class PackedIndexedConverter extends IndexedPixelConverter
{
	private byte packed;

	@Override
	protected void convertPixels(
			byte[] src, 
			int spos, 
			int startX, 
			int width, 
			int height, 
			byte[] dst, 
			int dpos, 
			int destLineSize, 
			int shift)
	{
		for (int h = 0; h < height; h++)
		{
			int srcLine = spos + (sourceLineSize * h);
			int dstLine = (h * destLineSize) + dpos;
			int shiftV = shift;
			for (int w = 0, sindex = srcLine; w < width; w++)
			{
				int pixelIndex = sindex;
				byte b = src[pixelIndex++];
				byte g = src[pixelIndex++];
				byte r = src[pixelIndex];
				int color = (((0xff << 24) | (r & 0xff) << 16) | (g & 0xff) << 8) | (b & 0xff);
				int index = palette.quantize(color);
				if (index > indexMask) {
					index = noData;
				}

				packed = (byte) ((packed & 0xff) | (byte) (index << shiftV) & 0xff);
				shiftV -= bitsPerPixel;
				// A byte is written when it is full or when the row ends, so a row's last byte
				// keeps zeros in its unused low bits.
				if ((shiftV < 0) || ((w + 1) == width))
				{
					shiftV = offset;
					dst[dstLine++] = packed;
					packed = (byte) 0;
				}

				sindex += bytesPerPixel;
			}
		}
	}
}
