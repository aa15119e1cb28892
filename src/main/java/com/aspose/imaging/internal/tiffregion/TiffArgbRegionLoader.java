/*
 * Tiled variant of the ARGB region loader. loadRegion hands the region to a TiledIntProcessor
 * built from the frame width and tile sizes, which calls fetchInts back for each tile and passes
 * the pixels to the pixel loader.
 */
package com.aspose.imaging.internal.tiffregion;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.fw.RunLengthRowReader;
import com.aspose.imaging.internal.tiffpartial.TiffRasterReader;
import com.aspose.imaging.internal.tiling.IntTileSource;
import com.aspose.imaging.internal.tiling.TiledIntProcessor;

public class TiffArgbRegionLoader extends TiffArgbBaseLoader implements IntTileSource
{
    private final TiffRasterReader frame;

	public TiffArgbRegionLoader(TiffRasterReader frame, TiffStreamReader reader, IPartialArgb32PixelLoader pixelLoader, Rectangle region)
	{
	    super(frame, reader, pixelLoader, region.Clone());
	    this.frame = frame;
	}

	@Override
	public void loadRegion(Rectangle region)
	{
	    TiledIntProcessor tiledProcessor = new TiledIntProcessor(frame.getWidth(), frame.getTileWidth(), frame.getTileHeight(), loader);
	    tiledProcessor.processTiles(region, this);
	}

	@Override
	public final int[] fetchInts(int samplesRead, int region_Y, int region_W, Rectangle rectangle)
	{
	    // Each tile is decoded with a fresh row reader spanning the tile width from index 0, and
	    // samplesRead selects the strip to read. Here the flag is true only when photometric is 0.
	    pixelSource.setRowReader(new RunLengthRowReader(rectangle, frame.getTileWidth(), 0, frame.getTiffOptions().getPhotometric() == 0));
	    pixelSource.setStripIndex(samplesRead);
	    return pixelSource.readInts(rectangle);
	}

}
