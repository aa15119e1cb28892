package com.aspose.imaging.internal.bitmapdecode;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.bmploaders.Bmp16BitLoader;
import com.aspose.imaging.internal.bmploaders.Bmp1BitLoader;
import com.aspose.imaging.internal.bmploaders.Bmp24BitLoader;
import com.aspose.imaging.internal.bmploaders.Bmp32BitLoader;
import com.aspose.imaging.internal.bmploaders.Bmp4BitLoader;
import com.aspose.imaging.internal.bmploaders.Bmp8BitLoader;
import com.aspose.imaging.internal.conversion.StringUtils;

public final class BmpLoaderFactory
{
	/**
	 * Creates an instance of {@link BmpRasterLoader} class based on bitmap header information
	 *
	 * @param streamContainer - data stream container
	 * @param header - bitmap header.
	 * @param palette - image color palette
	 * @param loadOptions - the load options
	 * @return BmpRasterLoader - an instance of pixel loader object for indicated bit count.
	 */
	public static BmpRasterLoader create(StreamContainer streamContainer, BitmapHeader header, IColorPalette palette,
		LoadOptions loadOptions)
	{
		// Compression is checked before bit depth, so an unsupported compression fails here even
		// when the bit count is valid.
		long compression = header.getCompression();
		// 0 - RGB, 3 - Bitfields, 1 - RLE8, 2 - RLE4
		if (!(compression == 0L || compression == 3L
			|| compression == 1L || compression == 2L
			|| header.isDxtCompressed()))
		{
			throw new NotSupportedException("Compression other than RGB or Bitfields or RLE8 or DXT1 currently is not supported.");
		}

		BmpRasterLoader imageLoader = null;

		// Only the indexed depths 1, 4 and 8 receive the palette; the direct-color loaders never
		// see it. Any other depth is rejected below.
		switch (header.getBitsPerPixel())
		{
			case 1:
				imageLoader = new Bmp1BitLoader(header, streamContainer, palette, loadOptions);
				break;
			case 4:
				imageLoader = new Bmp4BitLoader(header, streamContainer, palette, loadOptions);
				break;
			case 8:
				imageLoader = new Bmp8BitLoader(header, streamContainer, palette, loadOptions);
				break;
			case 16:
				imageLoader = new Bmp16BitLoader(header, streamContainer, loadOptions);
				break;
			case 24:
				imageLoader = new Bmp24BitLoader(header, streamContainer, loadOptions);
				break;
			case 32:
				imageLoader = new Bmp32BitLoader(header, streamContainer, loadOptions);
				break;
			default:
				// All the rest bits per pixel are not supported
				throw new NotSupportedException(
					StringUtils.format("The requested {0} bits count is not supported.",
						new Object[] { header.getBitsPerPixel() }));
		}

		return imageLoader;
	}

	private BmpLoaderFactory()
	{
	}
}
