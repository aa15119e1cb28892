/*
 * Supplies compression id 1 for RLE pixel data. It builds a PsdRleScanlineReader over the stream,
 * starting at the given offset and using the header and the format's scanline copier.
 */
package com.aspose.imaging.internal.rasterloaders;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.PartialLoaderFactory;
import com.aspose.imaging.internal.imageresources.PartialPixelLoader;
import com.aspose.imaging.internal.imageresources.PsdRleScanlineReader;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;
import com.aspose.imaging.internal.psdheader.PsdHeader;

public class RleRasterLoaderFactory implements PartialLoaderFactory
{
	@Override
	public short getResourceId()
	{
		// RLE compressed data
		return 1;
	}

	@Override
	public PartialPixelLoader createPartial(StreamContainer stream, long baseStreamOffset, PsdHeader header, ScanlineCopier pixelSource)
	{
		// The id returned above is stored in each loader's PixelFormatSpec, so pairing any loader
		// with this factory marks its spec as RLE while the copier stays the same.
		return new PsdRleScanlineReader(stream, baseStreamOffset, header, pixelSource);
	}
}
