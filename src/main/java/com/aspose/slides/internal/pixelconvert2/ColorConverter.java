package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.IndexedPalette;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.internal.numeric.TypeChecks;
import com.aspose.slides.internal.render4.ColorPalette2;
import com.aspose.slides.internal.render4.IndexMap;
import com.aspose.slides.internal.render4.IndexedConverter;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Color converter base class
 */
public abstract class ColorConverter
{
	/**
	 * Converter initializer
	 * 
	 * @param sourceItemsCount
	 *            Source items per scan line
	 * @param bitsPerSourceItem
	 *            Bits per source item count
	 * @param sourceLineSize
	 *            Source line size in bytes
	 * @param sourcePalette
	 *            Source palette
	 * @param sourcePixelType
	 *            Source pixel format
	 * @param sourceFormat
	 *            Source format rectangle
	 * @param targetPalette
	 *            Destination palette
	 * @param targetPixelType
	 *            Destination pixel format
	 * @param targetLineSize
	 *            Destination line size in bytes
	 * @param targetPaletteCount
	 *            Destination palette entries count
	 * @param indexedConverter
	 *            index converter for indexed formats
	 * @param indexMap
	 *            maps absolute values to indices in palette
	 * @param grayScaleIndex
	 *            index of gray scale color in palette
	 * @param tag
	 *            an arbitrary object stored with the converter
	 */
	public final void initialize(
			int sourceItemsCount,
			int bitsPerSourceItem,
			int sourceLineSize,
			ColorPalette2 sourcePalette,
			PixelFormat2 sourcePixelType,
			IntRectangle sourceFormat,
			ColorPalette2 targetPalette,
			PixelFormat2 targetPixelType,
			int targetLineSize,
			int targetPaletteCount,
			IndexedConverter indexedConverter,
			IndexMap indexMap,
			int grayScaleIndex,
			Object tag)
	{
		this.sourceItemsCount = sourceItemsCount;
		this.bitsPerSourceItem = bitsPerSourceItem;
		this.sourceLineSize = sourceLineSize;
		srcType = sourcePixelType;

		// Save the bounding rectangle
		sourceFormat.copyTo(this.sourceFormat);

		// Save the pixel type
		destinationLineSize = targetLineSize;
		pixelType = targetPixelType;

		// Get the number of bits per pixel
		bitsPerPixel = pixelType.getBitsPerPixel();

		// Calculate the begin and the end bits of the pixel row
		firstSourceBit = this.sourceFormat.getLeft() * bitsPerPixel;
		// Right edge is exclusive, so the last bit is one before right * bitsPerPixel; e.g. left
		// 3, right 10 at 4 bpp gives bits 12..39, bytes 1..4.
		lastSourceBit = (this.sourceFormat.getRight() * bitsPerPixel) - 1;

		// Get the first and the last bytes of the row
		firstByte = firstSourceBit / 8;
		lastByte = lastSourceBit / 8;

		// Check the supplied line size
		int dataSize = (lastByte - firstByte) + 1;
		this.tag = tag;
		// Measured with the destination bits per pixel over the source rectangle, so a wider
		// destination format raises the minimum line size.
		if (targetLineSize < dataSize)
		{
			throw new ArgumentOutOfRangeException(
						"destinationLineSize", 
						StringUtil.concat("Expected at least ", IntegerHelper.toString(dataSize), 
						" bytes for the line size, otherwise the destination data does not fit.")
				);
		}

		// Get the number of bits for each pixel item
		bitsPerPixelItem = sourcePixelType.getBitsPerPixel();
		// Rounded up to whole bytes: 10 items at 4 bits need (40 + 7) / 8 = 5 bytes.
		dataSize = (bitsPerPixelItem * sourceItemsCount + 7) / 8;
		if (sourceLineSize < dataSize)
		{
			throw new ArgumentOutOfRangeException(
					"lineSize",
					StringUtil.concat("Expected at least ", IntegerHelper.toString(dataSize), 
					" bytes for the line size, otherwise the source data does not fit.")
			);

		}

		// Save the last bytes
		destinationLastByte = (sourceItemsCount * bitsPerPixel - 1) / 8;
		// Last source byte touched by the rectangle's right edge; calcRowBytes compares against it
		// when trimming grouped rows.
		sourceLastByte = (this.sourceFormat.getRight() * bitsPerPixelItem - 1) / 8;

		// Get the number of pixels per byte
		pixelsPerByte = 8 / bitsPerPixel;

		this.sourcePalette = sourcePalette;
		destinationPalette = targetPalette;
		destinationPaletteCount = targetPaletteCount;
		this.indexedConverter = indexedConverter;
		noData = grayScaleIndex;
		this.indexMap = indexMap;

		// Runs after every field is set, because subclass setup reads palettes and bit counts; the
		// converter counts as initialized only once setup returns without throwing.
		setup();
		initialized = true;
	}

	/**
	 * Convert the source data. Returns number of bytes stored into output.
	 * 
	 * @param area
	 *            source rectangular area
	 * @param data
	 *            the data to convert
	 * @param dataOffset
	 *            position in data to start the conversion from
	 * @param outputData
	 *            output data
	 * @param outputDataOffset
	 *            position in output data to start writing from
	 * @return number of bytes used by the converter
	 */
	public final int convert(IntRectangle area, byte[] data, int dataOffset, byte[] outputData, int outputDataOffset) {
		if (!initialized) {
			throw new ApplicationException2("The color converter is not initialized.");
		}

		if (data == null) {
			throw new ArgumentNullException("data");
		}

		// Rejects an offset at or past the end (nothing to read) and a negative offset.
		if (((data.length - dataOffset) <= 0) || ((data.length - dataOffset) > data.length)) {
			throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
		}

		if (outputData == null) {
			throw new ArgumentNullException("outputData");
		}

		// Unlike the source check, an offset equal to the length passes; the byte count check
		// below still catches it when any output is produced.
		if (((outputData.length - outputDataOffset) < 0)
					|| ((outputData.length - outputDataOffset) > outputData.length)) {
			throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
		}

		int bytesStored = 0;
		// Only the part of the requested area inside the saved source rectangle is converted; an
		// empty overlap stores nothing and returns 0.
		IntRectangle r = IntRectangle.intersect(sourceFormat.copy(), area.copy()).copy();
		int width = r.getWidth();
		int height = r.getHeight();
		int left = r.getLeft();
		int startLeft = area.getLeft();
		if ((width > 0) && (height > 0)) {
			int startX = (left * bitsPerPixelItem);
			// Rows skipped from the area's top to the overlap's top, in source bytes.
			int startY = (int) ((r.getTop() - area.getTop()) * sourceLineSize);
			// Byte offset relative to the area's own left edge, since data is assumed to start at
			// the area's left; e.g. area left 2, overlap left 5 at 8 bits gives 3 bytes in.
			int startOffset = (int) (((startX / 8) - (startLeft * bitsPerPixelItem / 8)) + startY) + dataOffset;
			int destLineSize = calcRowBytes(startX, width, height);
			bytesStored = destLineSize * height;
			// Checked before any write, so a short buffer leaves outputData unchanged.
			if (outputData.length - outputDataOffset < bytesStored) {
				String exMsg = StringUtil.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes", 
											bytesStored, outputData.length - outputDataOffset);
				throw new ArgumentOutOfRangeException("outputData", exMsg);
			}

			convertLine(data, startOffset, startX, width, height, outputData, outputDataOffset, destLineSize);
		}

		return bytesStored;
	}

	public final int convertPlanar(
			IntRectangle area,
			byte[][] data,
			int dataOffset,
			byte[] destination,
			int destOffset,
			int planeLineSize)
	{
		if (!initialized)
			throw new ApplicationException2("The color converter is not initialized.");

		if (data == null) {
			throw new ArgumentNullException("data");
		}

		// Checks against the number of planes, not the bytes within a plane.
		if (((data.length - dataOffset) <= 0) || ((data.length - dataOffset) > data.length)) {
			throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
		}

		if (destination == null) {
			throw new ArgumentNullException("outputData");
		}

		if (((destination.length - destOffset) < 0)
					||
					((destination.length - destOffset) > destination.length))
		{
			throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
		}

		int bytesWritten = 0;
		IntRectangle r = IntRectangle.intersect(sourceFormat.copy(), area.copy()).copy();
		int width = r.getWidth();
		int height = r.getHeight();
		int left = r.getLeft();
		int startLeft = area.getLeft();
		if ((width > 0) && (height > 0))
		{
			int startX = left * bitsPerPixelItem;
			int startY = (int)((r.getTop() - area.getTop()) * sourceLineSize);
			int startOffset = (int) (((startX / 8) - ((startLeft * bitsPerPixelItem) / 8)) + startY) 
					+ dataOffset;
			int destLineSize = calcRowBytes(startX, width, height);
			bytesWritten = destLineSize * height;
			// The destination size is not checked here, unlike convert.
			convertPlanes(r.copy(), data, startOffset, startX, width, height,
					destination, destOffset, destLineSize, planeLineSize);
		}

		return bytesWritten;
	}

	protected static ColorPalette2 padPalette(ColorPalette2 palette, int bitsPerPixel)
	{
		// Palette must hold one entry per possible index: 4 bits need 16 entries.
		int count = TypeChecks.scaleToInt(MathHelper.pow(2d, bitsPerPixel), 14);
		ColorPalette2 result = palette;
		if (palette.getCount() < count)
		{
			int[] entries = palette.getEntries();
			int[] newEntries = new int[count];
			// Missing entries stay 0, so out-of-range indices read as zero colour instead of
			// failing.
			System.arraycopy(entries, 0, newEntries, 0, entries.length);
			result = new IndexedPalette(newEntries);
		}

		return result;
	}

	protected final byte[] mapIndices(
			IndexedConverter indexedConverter,
			PixelFormat2 srcPixelFormat,
			PixelFormat2 destPixelFormat,
			int dataCount,
			int destinationPaletteCount)
	{
		byte[] mapDest = new byte[dataCount];
		if (indexedConverter == null)
			throw new ArgumentNullException("indexedConverter");

		indexedConverter.convert(mapDest, srcPixelFormat, destPixelFormat);
		for (int i = 0; i < dataCount; i++)
		{
			// Masked to 0..255 so byte values above 127 compare as unsigned.
			if ((mapDest[i] & 0xff) >= destinationPaletteCount) {
				throw new ArgumentOutOfRangeException("indexedConverter", StringUtil
							.concat("The converted value at map index ", IntegerHelper.toString(i),
							" is not valid since it goes out of destination entries range."));
			}
		}

		return mapDest;
	}

	protected abstract void convertLine(byte[] src, int startOffset, int startX, int width, int height, 
			byte[] destination, int destStartOffset, int bytesPerLine);

	protected void convertPlanes(
			IntRectangle sourceFormat, 
			byte[][] planes, 
			int startOffset, 
			int startX, 
			int width, 
			int height, 
			byte[] dst, 
			int destOffset, 
			int destLineSize, 
			int planeLineSize)
	{
		int channels = srcType.getChannelCount();
		byte[] interleaved = new byte[startOffset + sourceLineSize * height];
		// planeOffset adds the rectangle top row on top of startOffset, which already includes the
		// row skip from the area.
		int planeOffset = startOffset + (sourceFormat.getTop() * planeLineSize);
		int interleavedOffset = startOffset;
		// Interleaved rows use sourceLineSize as stride, so a row must hold width * channels
		// bytes.
		for (int h = 0; h < height; h++, planeOffset += planeLineSize, interleavedOffset += sourceLineSize)
		{
			int dstOffset = interleavedOffset;
			for (int w = 0, planeIdx = planeOffset; w < width; w++, planeIdx += 1)
			{
				for (int channel = 0; channel < channels; channel++) {
					interleaved[dstOffset++] = planes[channel][planeIdx];
				}
			}
		}

		convertLine(interleaved, startOffset, startX, width, height, dst, destOffset, destLineSize);
	}

	protected void setup()
	{
	}

	protected final int calcRowBytes(int startX, int width, int height)
	{
		// Converts the source bit position into the matching destination bit position: item 5 at 8
		// bits becomes bit 160 at 32 bits.
		int startPixel = startX / bitsPerPixelItem * bitsPerPixel;
		int leftByte = startPixel / 8;
		int rightByte = (startPixel + width * bitsPerPixel - 1) / 8;
		int bytesPerLine = (rightByte - leftByte) + 1;
		// A full-width row over several lines uses the declared line size, keeping any row
		// padding.
		if (leftByte == 0 && rightByte == destinationLastByte && height > 1)
		{
			bytesPerLine = destinationLineSize;
		}
		else if (bitsPerPixelItem / bitsPerPixel > 1)
		{
			int lastSrcByte = (startX + width * bitsPerPixelItem - 1) / 8;
			int delta = bitsPerPixelItem / bitsPerPixel;
			// account for unused bytes in each group
			if (lastSrcByte % delta < delta - 1 && lastSrcByte != sourceLastByte)
			{
				bytesPerLine--;
			}

		}

		return bytesPerLine;
	}

	public int sourceItemsCount;
	public int bitsPerSourceItem;
	public int sourceLineSize;
	public PixelFormat2 srcType;
	public IntRectangle sourceFormat = new IntRectangle();
	public int destinationLineSize;
	public PixelFormat2 pixelType;
	public int bitsPerPixel;
	public int firstSourceBit;
	public int lastSourceBit;
	public int firstByte;
	public int lastByte;
	public int bitsPerPixelItem;
	public int destinationLastByte;
	private int sourceLastByte;
	public int pixelsPerByte;
	public ColorPalette2 sourcePalette;
	public ColorPalette2 destinationPalette;
	public int destinationPaletteCount;
	public IndexedConverter indexedConverter;
	public int noData;
	public IndexMap indexMap;
	private boolean initialized;
	protected Object tag;

	
}
