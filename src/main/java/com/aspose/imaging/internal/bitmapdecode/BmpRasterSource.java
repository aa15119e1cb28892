package com.aspose.imaging.internal.bitmapdecode;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.CachedColorPalette;

/**
 Encapsulates an image through two sources -
 file stream container and bitmap header
 */
public class BmpRasterSource extends DisposableObject
{
	public static final int BITS_PER_BYTE = 8;

	private final BitmapHeader header;
	// Stream container with open stream related to the Bmp
	private final StreamContainer stream;
	private final IColorPalette palette;
	private CachedColorPalette indexedPalette;

	/**
	 * Initializes a new instance of the {@link BmpRasterSource}  class
	 *
	 * @param header - bmp identification data to describe the image
	 * @param streamContainer - stream container which provides the bmp data
	 * @param palette - image color palette, may be null
	 */
	protected BmpRasterSource(BitmapHeader header, StreamContainer streamContainer, IColorPalette palette)
	{
		// The header is not checked here; only the stream container is required.
		if (streamContainer == null)
		{
			throw new ArgumentNullException("streamContainer");
		}

		this.header = header;
		this.stream = streamContainer;
		this.palette = palette;
		// The cached palette exists only when a palette is given; otherwise getIndexedPalette
		// returns null.
		if (palette != null)
		{
			this.indexedPalette = new CachedColorPalette(palette);
		}
	}

	/**
	 * Indication of whether the image array contains indexed or direct data
	 *
	 * @return boolean - true value indicate that only indexed data is available
	 */
	public final boolean isIndexed()
	{
		// Only RLE-compressed images count as indexed, whatever their bit depth.
		return header.isRleCompressed();
	}

	protected IColorPalette getPalette()
	{
		return palette;
	}

	/**
	 * Gets the cached wrapper of the image color palette
	 *
	 * @return IColorPalette - indexed image color palette
	 */
	protected IColorPalette getIndexedPalette()
	{
		return indexedPalette;
	}

	protected BitmapHeader getHeader()
	{
		return header;
	}

	protected StreamContainer getStream()
	{
		return stream;
	}

	/**
	 * Works out where the rectangle's rows start in the file and how many bytes each row covers.
	 * At 4 bits, with left 3, right 10, width 20 and stride 12, this gives start byte 1, bit
	 * offset 4, 4 data bytes and 4 row bytes.
	 */
	public RegionLayout computeLayout(Rectangle rectangle)
	{
		RegionLayout result = new RegionLayout();
		long offset;
		int bxl = rectangle.getLeft() * header.getBitsPerPixel();

		result.startOffset = bxl / 8;
		result.bitOffset = bxl % 8;

		int xRight = rectangle.getRight();
		int nBits = xRight * header.getBitsPerPixel();

		// This is the number of bytes up to the one holding the last pixel, rounded up.
		offset = ((nBits - 1) / 8) + 1;

		int stride = header.getStride();
		result.dataByteCount = (int)(offset - result.startOffset);

		// A rectangle reaching the right edge reads up to the full stride, so the row padding is
		// included.
		if (xRight == header.getWidth())
		{
			offset = stride;
			result.endsOnByteBoundary = true;
		}
		else
		{
			result.endsOnByteBoundary = (nBits % 8 == 0);
		}

		// The row byte count can exceed the data byte count only when the padding is included.
		result.rowByteCount = (int)(offset - result.startOffset);
		result.startOffset += header.getDataOffset();

		if (header.getHeight() >= 0)
		{
			// Bottom-up bitmap: rows are stored from the last one
			result.startOffset += (stride * (header.getHeight() - 1 - rectangle.getTop()));
			// Moving to the next rectangle row goes backward one stride in the file.
			result.rowStep = -stride;
		}
		else
		{
			result.startOffset += (stride * rectangle.getTop());
			result.rowStep = stride;
		}

		return result;
	}
}
