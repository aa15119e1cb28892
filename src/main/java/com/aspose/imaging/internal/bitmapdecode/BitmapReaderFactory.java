/*
 * Builds the pixel reader that fits a bitmap header. The compression value is checked first
 * against the accepted set, then the bit depth picks one of six reader classes. The 1-, 4- and
 * 8-bit readers receive the palette and the 16-, 24- and 32-bit readers do not; any other depth,
 * including 2 bits, throws NotSupportedException.
 */
package com.aspose.imaging.internal.bitmapdecode;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.bitmapreaders.Bitmap16BppReader;
import com.aspose.imaging.internal.bitmapreaders.Bitmap1BppReader;
import com.aspose.imaging.internal.bitmapreaders.Bitmap24BppReader;
import com.aspose.imaging.internal.bitmapreaders.Bitmap32BppReader;
import com.aspose.imaging.internal.bitmapreaders.Bitmap4BppReader;
import com.aspose.imaging.internal.bitmapreaders.Bitmap8BppReader;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Provides a factory method to create appropriate bitmap reader.
 */
public final class BitmapReaderFactory
{
	public static IndexedBitmapReader createReader(StreamContainer stream, BitmapHeader header, IColorPalette palette)
	{
		long compression = header.getCompression();
		// Accepted: compression 0, the two run-length cases from isRleCompressed, compression 3,
		// and whatever isUncompressed reports true for.
		if (!((compression == 0) || (header.isRleCompressed()) || (compression == 3) || (header.isUncompressed())))
		{
			throw new NotSupportedException("Compression other than RGB, RLE4, Bitfields, RLE8 and DXT1 currently is not supported at the moment.");
		}

		IndexedBitmapReader reader = null;
		
		switch (header.getBitsPerPixel())
		{
			case 1:
				reader = new Bitmap1BppReader(header, stream, palette);
				break;
			case 4:
				reader = new Bitmap4BppReader(header, stream, palette);
				break;
			case 8:
				reader = new Bitmap8BppReader(header, stream, palette);
				break;
			case 16:
				reader = new Bitmap16BppReader(header, stream);
				break;
			case 24:
				reader = new Bitmap24BppReader(header, stream);
				break;
			case 32:
				reader = new Bitmap32BppReader(header, stream);
				break;
			default:
				throw new NotSupportedException(StringUtils2.format("The requested {0} bits count is not supported.", new Object[]{Integer.valueOf(header.getBitsPerPixel())}));
		}
		
		return reader;
	}
	
	private BitmapReaderFactory()
	{
	}
}
