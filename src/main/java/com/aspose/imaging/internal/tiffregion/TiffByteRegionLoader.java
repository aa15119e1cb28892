/*
 * Tiled variant of the raw region loader. A TiledRawProcessor walks the tiles of the requested
 * region and calls fetchBytes for each one. fetchBytes decodes the tile, applies the lookup
 * transform, repacks the rows for the target settings and converts the pixel format when needed.
 */
package com.aspose.imaging.internal.tiffregion;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.fw.PackedBitRowReader;
import com.aspose.imaging.internal.tiffrawloader.TiffLookupTables;
import com.aspose.imaging.internal.tiffpartial.TiffRasterReader;
import com.aspose.imaging.internal.tiling.ByteTileSource;
import com.aspose.imaging.internal.tiling.ScanlineUtils;
import com.aspose.imaging.internal.tiling.TiledRawProcessor;

public class TiffByteRegionLoader extends TiffRawRegionLoader implements ByteTileSource
{
    private final TiffRasterReader frame;

	public TiffByteRegionLoader(TiffRasterReader frame, TiffStreamReader reader, RawDataSettings usedDataSettings, IPartialRawDataLoader rawDataLoader, Rectangle bounds)
	{
	    super(frame, reader, usedDataSettings, rawDataLoader, bounds);
	    this.frame = frame;
	
	}

	@Override
	public void loadRegion(Rectangle region)
	{
        // When no source settings were given, the target settings describe the tile data instead.
        RawDataSettings sourceSettings = this.sourceSettings != null ? this.sourceSettings: targetSettings;
	    TiledRawProcessor tiledProcessor = new TiledRawProcessor(frame.getWidth(), frame.getTileWidth(), frame.getTileHeight(), loader, sourceSettings, this.options);
	    tiledProcessor.processTiles(region, this);
	}

	@Override
	public final byte[] fetchBytes(int samplesRead, int region_Y, int region_W, Rectangle rectangle)
	{
	    // A new row reader spans one tile width from index 0, and samplesRead picks the strip to
	    // decode. The steps must run in this order, because packing works on the transformed bytes
	    // and conversion works on the packed ones.
	    pixelSource.setRowReader(new PackedBitRowReader(rectangle, frame.getTileWidth(), 0, frame.getTiffOptions().getPhotometric() == 0));
	    pixelSource.setStripIndex(samplesRead);
	    byte[] buffer = pixelSource.readBytes(rectangle);
	    TiffLookupTables.transformBytes(buffer, 0, buffer.length);
	    ScanlineUtils.packRows(buffer, rectangle, targetSettings, frame);
	    return convertRegion(buffer, rectangle);
	}

}
