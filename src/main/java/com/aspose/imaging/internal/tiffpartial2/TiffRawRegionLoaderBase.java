/*
 * Loads a rectangular region of a TIFF frame as raw bytes. A subclass reads the region, the bytes
 * are converted from the source pixel format to the target one when the two differ, and the result
 * goes to the raw data loader together with the region's corners. Target settings and load options
 * come from the raster reader. The source settings may be null, and then no conversion happens.
 */
package com.aspose.imaging.internal.tiffpartial2;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.pixelconvert.ConverterRegistry;
import com.aspose.imaging.internal.pixelconvert.PixelRowConverter;
import com.aspose.imaging.internal.tiffrawloader.TiffRawLoader;

public abstract class TiffRawRegionLoaderBase extends RasterLoaderBase 
{
	protected final TiffStreamReader reader;
	protected final RawDataSettings targetSettings;
	protected final RawDataSettings sourceSettings;
	protected final IPartialRawDataLoader loader;
	protected final LoadOptions options;

	private long pixelSize;
	
	protected TiffRawRegionLoaderBase(TiffStreamReader reader, RawDataSettings usedDataSettings, IPartialRawDataLoader loader, TiffRawLoader rasterReader)
	{
		super(rasterReader.getTiffOptions(), rasterReader.getFrame().getBufferFactory());
		this.reader = reader;
		targetSettings = rasterReader.getRawDataSettings();
		sourceSettings = usedDataSettings;
		this.loader = loader;
		options = rasterReader.getLoadOptions();
		pixelSize = targetSettings.getPixelDataFormat().getBitsPerPixel() / 8;

		// The 1x1 probe only tests whether a converter would exist; it reads fields that are all
		// assigned above it. If a converter would exist, the source bytes are added to the target
		// bytes, so a 32-bit target with an 8-bit source gives 4 + 1 = 5. This covers the
		// converted copy that convertRegion allocates next to the raw buffer.
		if (createConverter(new Rectangle(0, 0, 1, 1)) != null)
		{
		    pixelSize += (sourceSettings.getPixelDataFormat().getBitsPerPixel() / 8);
		}
	}


	@Override
	public void loadRegion(Rectangle rectangle)
	{
	    byte[] buffer = readRawRegion(rectangle);
	    buffer = convertRegion(buffer, rectangle);

	    loader.process(rectangle, buffer, rectangle.getLocation(), new Point(rectangle.getRight(), rectangle.getBottom()), options);
	}


	/**
	 * Gets the number of bytes needed for every pixel.
	 */
	@Override
	public long getByteCount()
	{
	    return pixelSize;
	}

	protected abstract byte[] readRawRegion(Rectangle rectangle);


	protected final byte[] convertRegion(byte[] buffer, Rectangle rectangle)
	{
	    PixelRowConverter converter = createConverter(rectangle);
	    if (converter == null)
	    {
	        return buffer;
	    }

	    // Conversion writes into a new array sized as computeRowStride times the region height.
	    // When no converter is needed, the raw buffer is returned unchanged.
	    int lineSize = computeRowStride(rectangle);
	    byte[] dst = new byte[lineSize * rectangle.getHeight()];
	    converter.convert(rectangle, buffer, 0, dst, 0);
	    return dst;
	}

	protected final byte[] allocateBuffer(Rectangle rectangle)
	{
	    // Rows are rounded up to whole bytes: 10 pixels at 1 bit each give (10 + 7) / 8 = 2 bytes,
	    // so 5 rows need 10 bytes.
	    int lineSize = (getContext().bitsPerPixel * rectangle.getWidth() + 7) / 8;
	    int dataSize = lineSize * rectangle.getHeight();
	    return (byte[]) AllocatorFactory.getSharedAllocator(2).allocate(byte.class, dataSize);
	}

	/**
	 * Computes raw data row size in source pixel data format.
	 *
	 * @param rectangle
	 *            The rectangle to process.
	 * @return Raw data row size in bytes.
	 */
	private int computeRowStride(Rectangle rectangle)
	{
	    int boundsLeft = rectangle.getLeft();
	    int boundsRight = rectangle.getRight();
	    // A region spanning the full image width, with the width read as unsigned, uses the source
	    // line size exactly as stored.
	    if (boundsLeft == 0 && boundsRight == (getContext().imageWidth & 0xffffffffL))
	    {
	        return sourceSettings.getLineSize();
	    }

	    int srcBitsPerPixel = sourceSettings.getPixelDataFormat().getBitsPerPixel();
	    // Otherwise the stride covers every byte touched from the first bit to the last. At 1 bit
	    // per pixel, left 9 and right 20 give (20 + 7) / 8 = 3 minus 9 / 8 = 1, which is 2 bytes.
	    int bitsLeft = srcBitsPerPixel * boundsLeft;
	    int bitsRight = srcBitsPerPixel * boundsRight;
	    int bytesLeft = bitsLeft / 8;
	    return (bitsRight + 7) / 8 - bytesLeft;
	}

	/**
	 * Creates pixel data row converter if required.
	 *
	 * @param bounds
	 *            The region.
	 * @return Pixel data row converter instance or <c>null</c> if no conversion is needed.
	 */
	private PixelRowConverter createConverter(Rectangle bounds)
	{
	    if (sourceSettings == null)
	    {
	        // no source data
	        return null;
	    }

	    PixelDataFormat dstPixelFormat = targetSettings.getPixelDataFormat();
	    PixelDataFormat srcPixelFormat = sourceSettings.getPixelDataFormat();
	    // No converter is made only when the formats are equal and both settings hold the same
	    // palette reference. Equal formats with different palette objects still get a converter.
	    if (PixelDataFormat.op_Equality (dstPixelFormat, srcPixelFormat))
	    {
	        if (targetSettings.getColorPalette() == sourceSettings.getColorPalette())
	        {
	            // Source and destination has same palette
	            return null;
	        }
	    }

	    Object userData = null;
	    if (options != null)
	    {
	        userData = options.getUserData();
	    }

	    // The destination stride is rounded up from the target bits per pixel, while the source
	    // stride comes from computeRowStride. User data is passed on only when load options exist.
	    return ConverterRegistry.convert(bounds.getWidth(), bounds.getHeight(), (targetSettings.getPixelDataFormat().getBitsPerPixel() * bounds.getWidth() + 7) / 8,
	        targetSettings.getColorPalette(), targetSettings.getPixelDataFormat(), bounds, sourceSettings.getColorPalette(), sourceSettings.getPixelDataFormat(), computeRowStride(bounds),
	            sourceSettings.getDitheringMethod(), sourceSettings.getIndexedColorConverter(), sourceSettings.getCustomColorConverter(), sourceSettings.getFallbackIndex(), userData);
	}
}
