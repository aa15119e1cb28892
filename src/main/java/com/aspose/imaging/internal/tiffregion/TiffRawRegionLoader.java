/*
 * Loads a raw byte region of a strip-based TIFF frame through a CCITT decoder. The constructor
 * finds the strip that holds the region's top row and builds a packed-bit row reader there.
 * readRawRegion decodes the bytes and applies the lookup-table transform before the base class
 * converts and delivers them.
 */
package com.aspose.imaging.internal.tiffregion;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.fax.CcittDecoderBase;
import com.aspose.imaging.internal.fax.CcittDecoderFactory;
import com.aspose.imaging.internal.fw.PackedBitRowReader;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.tiffrawloader.TiffLookupTables;
import com.aspose.imaging.internal.tiffpartial.TiffRasterReader;
import com.aspose.imaging.internal.tiffpartial2.TiffRawRegionLoaderBase;

public class TiffRawRegionLoader extends TiffRawRegionLoaderBase {

	/** The pixel decoder. */
	protected final CcittDecoderBase pixelSource;

	public TiffRawRegionLoader(TiffRasterReader frame, TiffStreamReader reader, RawDataSettings usedDataSettings, IPartialRawDataLoader rawDataLoader, Rectangle bounds)
	{
	    // The base constructor runs first, so the settings and pixel size are fixed before the
	    // decoder exists.
	    super(reader, usedDataSettings, rawDataLoader, frame);
	    int fillOrder = frame.getFillOrder();
	    TiffStripDecoder ifd = new TiffStripDecoder(reader, frame.getTiffOptions(), frame.getStripOffsets(), frame.getStripByteCounts(), frame.getRowsPerStrip(), fillOrder);
	    int stripIndex = ifd.seekStrip(bounds.getY());
	    PackedBitRowReader rowReader = new PackedBitRowReader(bounds, frame.getWidth(), stripIndex, frame.getTiffOptions().getPhotometric() != 1);
	    pixelSource = CcittDecoderFactory.create(frame, ifd, bounds, rowReader);
	}

	/**
	 * Gets the number of bytes needed for every pixel.
	 */
	@Override
	public long getByteCount()
	{
	    // Returns a fixed 8 in place of the pixel size the base class computes, and region byte
	    // counts are derived from this value.
	    return 8L;
	}

	@Override
	protected byte[] readRawRegion(Rectangle rectangle)
	{
	    byte[] buffer = pixelSource.readBytes(rectangle);
	    TiffLookupTables.transformBytes(buffer, 0, buffer.length);
	    return buffer;
	}

}
