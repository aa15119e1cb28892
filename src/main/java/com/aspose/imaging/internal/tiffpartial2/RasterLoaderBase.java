/*
 * Abstract base for TIFF region loaders that keeps a buffer factory and a snapshot of the TIFF
 * options taken at construction. Subclasses supply loadRegion and the per-pixel byte count, and
 * the region byte count and row offset are derived from that count. Two helpers choose decoders:
 * one tests whether a 64-bit ARGB pixel loader can be served, and the other builds a CMYK or RGB
 * row decoder from the snapshot.
 */
package com.aspose.imaging.internal.tiffpartial2;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialArgb64PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.RegionByteCounter;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.pixelconversion.CmykPixelDecoder;
import com.aspose.imaging.internal.pixelconversion.RgbPixelDecoder;
import com.aspose.imaging.internal.fv.IRowBuffer;
import com.aspose.imaging.internal.tiffrawloader.TiffLookupTables;
import com.aspose.imaging.internal.tiffrawloader.TiffOptionsSnapshot;

public abstract class RasterLoaderBase extends DisposableObject implements RegionByteCounter {
	private final BufferFactory dataSource;
	private final TiffOptionsSnapshot context;
	
	protected RasterLoaderBase(TiffOptions tiffOptions, BufferFactory dataSource)
	{
		this.dataSource = dataSource;
		context = new TiffOptionsSnapshot(tiffOptions);
	}
	
	@Override
	public final BufferFactory getDataSource() {
		return dataSource;
	}
	
	@Override
	public final void setDataSource(BufferFactory value) {
	}

	
	protected final TiffOptionsSnapshot getContext() 
	{
		return context;
	}
	
	@Override
	public abstract void loadRegion(Rectangle rectangle);

	/**
	 * Gets the number of bytes needed for every pixel.
	 */
	@Override
	public abstract long getByteCount();

	/**
	 * The result is height times row size; a 10x4 rectangle at 8 bytes per pixel gives 80 bytes
	 * per row and 320 bytes in total.
	 */
	@Override
	public final long getRegionByteCount(Rectangle rectangle)
	{
	    return rectangle.getHeight() * getRegionOffset(rectangle);
	}

	@Override
	public final long getRegionOffset(Rectangle rectangle)
	{
	    return rectangle.getWidth() * getByteCount();
	}

	protected static boolean isArgb64Compatible(IPartialArgb32PixelLoader pixelLoader, TiffLookupTables lookupTables)
	{
	    boolean result = false;
	    // The result is true only when the loader also implements the 64-bit interface and every
	    // sample is 16 bits wide. The mask reads each sample count as an unsigned 16-bit value.
	    if (ValueConverter.isInstance2(pixelLoader, IPartialArgb64PixelLoader.class))
	    {
	        result = true;
	        for (int bitsPerSample : lookupTables.getFrame().getFrameOptions().getBitsPerSample())
	        {
	            if ((bitsPerSample & 0xffff) != 16)
	            {
	                result = false;
	                break;
	            }
	        }
	    }

	    return result;
	}

	protected final IRowBuffer createRegionReader(TiffOptionsSnapshot state, Rectangle rectangle, LoadOptions loadOptions)
	{
	    // Returns null when there is no snapshot or buffered data, or when photometric is neither
	    // 2 (RGB) nor 5 (separated) without ink names. Byte order comes from the data source.
	    if (state != null && state.memoryStream != null)
	    {
	        if (state.photometric == 5 && state.inkNames == null)
	        {
	            return new CmykPixelDecoder(state.memoryStream, loadOptions, rectangle, !dataSource.isLittleEndian());
	        }
	        else if (state.photometric == 2)
	        {
	            return new RgbPixelDecoder(state.memoryStream, loadOptions, rectangle, !dataSource.isLittleEndian());
	        }
	    }

	    return null;
	}
}
