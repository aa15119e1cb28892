/*
 * Loads a TIFF region as 32-bit ARGB pixels through a CCITT decoder, which is positioned at
 * construction on the strip that holds the region's top row. loadRegion decodes the whole region
 * into one int array, and RectangleProcessor then splits it according to the load options. A
 * private copier cuts each part out of that array and passes it to the pixel loader. The data
 * source is only stored and returned, and it starts as null.
 */
package com.aspose.imaging.internal.tiffregion;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.fax.CcittDecoderBase;
import com.aspose.imaging.internal.fax.CcittDecoderFactory;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionByteCounter;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.fw.RunLengthRowReader;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.tiffpartial.TiffRasterReader;

public class TiffArgbBaseLoader implements RegionByteCounter
{
	protected final IPartialArgb32PixelLoader loader;
	
	private final LoadOptions options;
	
	protected final CcittDecoderBase pixelSource;
	
	private BufferFactory dataSource;
	
	/**
	 * Saves each sub-rectangle that RectangleProcessor reports, reading from the decoded pixels of
	 * the whole bounds. Every sub-rectangle must lie inside those bounds, or the copies read out
	 * of range.
	 */
	private static class PixelRegionCopier implements RegionSaver 
	{
	    private final IPartialArgb32PixelLoader loader;
	    private final int[] pixels;
	    private final Rectangle bounds = new Rectangle();
			
		public PixelRegionCopier(int[] pixels, IPartialArgb32PixelLoader loader, Rectangle bounds)
		{
			this.loader = loader;
			this.pixels = pixels;
			bounds.CloneTo(this.bounds);
		}
	
		@Override
		public final void saveRegion(Rectangle rectangle) 
	    {
	        // When the part equals the whole region, the decoded array is passed on without a
	        // copy.
	        if (Rectangle.op_Equality (rectangle, bounds))
	        {
	            loader.process(rectangle, pixels, rectangle.getLocation(), new Point(rectangle.getRight(), rectangle.getBottom()));
	        }
	        else
	        {
	            int rowSize = rectangle.getWidth();
	            int dataSize = rowSize * rectangle.getHeight();
	            int[] data = new int[dataSize];

	            int rownum = rectangle.getTop() - bounds.getTop();
	            int sourceRowSize = bounds.getWidth();

	            // A full-width part is one contiguous run in the source array, so a single copy
	            // starting at the row offset times the bounds width is enough.
	            if (rectangle.getLeft() == bounds.getLeft() && rectangle.getRight() == bounds.getRight())
	            {
	                System.arraycopy(pixels, rownum * sourceRowSize, data, 0, dataSize);
	            }
	            else
	            {
	                // Otherwise each row is copied on its own. With bounds 100 wide at the origin
	                // and a part at left 20, top 10, width 30, row i starts at (10 + i) * 100 +
	                // 20.
	                int colnum = rectangle.getLeft() - bounds.getLeft();
	                for (int i = 0, length = rectangle.getHeight(); i < length; i++, rownum++)
	                {
	                    int offset = (rownum * sourceRowSize) + colnum;
	                    System.arraycopy(pixels, offset, data, i * rowSize, rowSize);
	                }
	            }

	            loader.process(rectangle, data, rectangle.getLocation(), new Point(rectangle.getRight(), rectangle.getBottom()));
	        }
	    }
	}

	public TiffArgbBaseLoader(TiffRasterReader frame, TiffStreamReader reader, IPartialArgb32PixelLoader pixelLoader, Rectangle region)
	{
	    loader = pixelLoader;
	    int fillOrder = frame.getFillOrder();
	    TiffStripDecoder ifd = new TiffStripDecoder(reader, frame.getTiffOptions(), frame.getStripOffsets(), frame.getStripByteCounts(), frame.getRowsPerStrip(), fillOrder);

	    // seekStrip returns the strip that contains the region's first row. The row reader starts
	    // there and uses the full frame width, and its last argument is true unless photometric is
	    // 1.
	    int stripIndex = ifd.seekStrip(region.getY());
	    RunLengthRowReader rowReader = new RunLengthRowReader(region, frame.getWidth(), stripIndex, frame.getTiffOptions().getPhotometric() != 1);

	    options = frame.getLoadOptions();
	    pixelSource = CcittDecoderFactory.create(frame, ifd, region, rowReader);
	}


	/**
	 * Gets the data source.
	 */
	@Override
	public final BufferFactory getDataSource() {
		return dataSource;
	}
	
	/**
	 * Sets the data source.
	 */
	@Override
	public final void setDataSource(BufferFactory data) {
		dataSource = data;
	}

	@Override
	public void loadRegion(Rectangle region)
	{
		int[] pixels = pixelSource.readInts(region);

		RegionSaver listener = new PixelRegionCopier(pixels, loader, region);
		RectangleProcessor.processWithListener(region, listener, options);
	}

	/**
	 * Gets the number of bytes needed to load a region of an image.
	 */
	@Override
	public final long getRegionByteCount(Rectangle region)
	{
	    return region.getHeight() * getRegionOffset(region);
	}

	/**
	 * Gets the number of bytes needed to load a region of the image.
	 */
	@Override
	public final long getRegionOffset(Rectangle region)
	{
	    return region.getWidth() * getByteCount();
	}

	/**
	 * Gets the number of bytes needed for every pixel.
	 */
	@Override
	public final long getByteCount()
	{
	    return 16L;
	}
}
